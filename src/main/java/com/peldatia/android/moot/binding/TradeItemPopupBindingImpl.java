/*
 * Binds a text-input popup to a TextInputViewModel, a TextInputListener held in viewModelMode, and
 * a dialog. Setters and observed view-model property changes OR bits into mDirtyFlags and request
 * a rebind. executeBindings takes and clears the bits, rereads only the values behind them, and
 * updates the title, input field, buttons and clear icon. Clicks on the cancel and confirm texts
 * return through onItemClick, which hands the dialog and view model to the listener's negative or
 * positive method.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.input.text.TextInputViewModel;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class TradeItemPopupBindingImpl extends EditPopupBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the underline view is found by id, in slot 7. The other seven slots come from the
     * layout's binding tags, giving the 8 passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dlg_popup_trade_item_edit_bottom_line_v, 7);
    }

    // confirm button click (source id 2)
    private final View.OnClickListener mCallback1;
    /**
     * Bits: 0x1 view model replaced, 0x2 listener, 0x4 dialog, 0x8 and 0x10 view-model field ids
     * 262 and 381, 0x20 full rebind, and 0x40/0x80 the validity branch taken in a pass. The -1
     * lasts only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1;
    // cancel button click (source id 1)
    private final View.OnClickListener mCallback2;
    public TradeItemPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Click callbacks are created before invalidateAll, so the first full pass, under bit 0x20,
     * can attach them to the cancel and confirm texts.
     */
    private TradeItemPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (CustomStyleTextView) bindings[5]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[4]
                , (CustomStyleTextView) bindings[6]
                , (View) bindings[7]
                , (CustomStyleEditText) bindings[3]
                , (CustomStyleTextView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.cancelText.setTag(null);
        this.contentContainer.setTag(null);
        this.closeImage.setTag(null);
        this.confirmText.setTag(null);
        this.inputEdit.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        mCallback1 = new ItemClickListener(this, 2);
        mCallback2 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 requests a full rebind
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 410 stores the listener through setViewModelMode; unknown ids return false and store
     * nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setViewModelMode((TextInputViewModel.TextInputListener) variable);
        } else if (302 == variableId) {
            setDialog((DialogInterface) variable);
        } else if (306 == variableId) {
            setViewModel((TextInputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 feeds no mask in executeBindings, so swapping the listener updates no view;
     * onItemClick reads viewModelMode when a click arrives.
     */
    @Override
    public void setViewModelMode(TextInputViewModel.TextInputListener ViewModelMode) {
        this.viewModelMode = ViewModelMode;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setDialog(DialogInterface Dialog) {
        this.dialog = Dialog;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(302);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TextInputViewModel ViewModel) {
        // Switches observation in local slot 0 to the new model so its property changes reach
        // onFieldChange; the old model stops reporting.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((TextInputViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Only field ids 262 and 381 get their own bits. BR._all maps to 0x1, which every mask
     * includes, so it refreshes everything. Other ids return false, so no rebind is requested for
     * them.
     */
    private boolean onChangeViewModel(TextInputViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 262) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 381) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change arriving during the pass sets new bits
        // and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int isValidViewColorEnableViewCommonPointColorEnableViewCommonWriteTextColor4 = 0;
        java.lang.String viewModelTitle = null;
        boolean isValid = false;
        TextInputViewModel.TextInputListener ViewModelMode = viewModelMode;
        java.lang.String viewModelInputText = null;
        int viewModelMaxLength = 0;
        java.lang.String viewModelConfirmButtonText = null;
        java.lang.String viewModelHint = null;
        android.content.DialogInterface Dialog = dialog;
        TextInputViewModel ViewModel = viewModel;
        java.lang.String viewModelCancelButtonText = null;
        boolean hasText = false;
        boolean hasTitle = false;

        if ((dirtyFlags & 0x39) != 0) {


            // 0x29 covers field 262, so a change there rereads only hasText and toggles
            // closeImage.
            if (((dirtyFlags & 0x29) != 0)) {
                if (ViewModel != null) {
                    hasText = ViewModel.hasText();
                }
            }
            // The texts, hint and max length are read only on a full rebind or a new model,
            // because no single field bit is in 0x21. A property change on 262 or 381 therefore
            // never writes getText back into the edit field.
            if (((dirtyFlags & 0x21) != 0)) {
                if (ViewModel != null) {
                    viewModelTitle = ViewModel.getTitle();
                    viewModelHint = ViewModel.getPlaceholder();
                    viewModelConfirmButtonText = ViewModel.getDoneButtonText();
                    viewModelInputText = ViewModel.getText();
                    viewModelMaxLength = ViewModel.getMaxLength();
                    viewModelCancelButtonText = ViewModel.getCancelButtonText();
                }
                // A null title, including when there is no model, hides titleText.
                hasTitle = viewModelTitle != null;
            }
            // Example: when field 381 changes, bit 0x10 is set and only the 0x31 blocks run. The
            // confirm text gets the point color and enabled state when isValid is true, or the
            // lighter text color and disabled state otherwise. With no model, isValid stays false.
            if (((dirtyFlags & 0x31) != 0)) {
                if (ViewModel != null) {
                    isValid = ViewModel.isValid();
                }

                if ((dirtyFlags & 0x31) != 0) {
                    if (isValid) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }

                if (((dirtyFlags & 0x31) != 0)) {
                    isValidViewColorEnableViewCommonPointColorEnableViewCommonWriteTextColor4 = isValid ? getColorFromResource(confirmText, R.color.common_point_color_enable) : getColorFromResource(confirmText, R.color.common_write_text_color_4);
                }
            }
        }
        if ((dirtyFlags & 0x21) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.cancelText, viewModelCancelButtonText);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.confirmText, viewModelConfirmButtonText);
            // The input uses the androidx adapter, which leaves the field untouched when its text
            // already equals the new value.
            TextViewBindingAdapter.setText(this.inputEdit, viewModelInputText);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setHint(this.inputEdit, viewModelHint);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setMaxTextLength(this.inputEdit, viewModelMaxLength);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            ViewStyles.setVisible(this.titleText, hasTitle);
        }
        // Full-rebind-only work: attaches both click callbacks and the rounded background once.
        if ((dirtyFlags & 0x20) != 0) {

            this.cancelText.setOnClickListener(mCallback2);
            ViewStyles.setRoundedBackground(this.contentContainer, 0f, 0, this.contentContainer.getResources().getDimension(R.dimen.dp3), null, null, getColorFromResource(this.contentContainer, R.color.dlg_text_input_background));
            this.confirmText.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x29) != 0) {

            ViewStyles.setVisible(this.closeImage, hasText);
        }
        if ((dirtyFlags & 0x31) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.confirmText, isValidViewColorEnableViewCommonPointColorEnableViewCommonWriteTextColor4);
            ViewStyles.setEnabledState(this.confirmText, isValid);
        }
    }

    /**
     * Source id 1 calls onNegativeClick and 2 calls onPositiveClick, each with the dialog and
     * model as they are at click time; either may be null. A null listener makes both clicks do
     * nothing.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        switch (sourceId) {
            case 1: {
                TextInputViewModel.TextInputListener ViewModelMode = viewModelMode;
                android.content.DialogInterface Dialog = dialog;
                TextInputViewModel ViewModel = viewModel;

                if (ViewModelMode != null) {
                    ViewModelMode.onNegativeClick(Dialog, ViewModel);
                }
                break;
            }
            case 2: {
                TextInputViewModel.TextInputListener ViewModelMode = viewModelMode;
                android.content.DialogInterface Dialog = dialog;
                TextInputViewModel ViewModel = viewModel;

                if (ViewModelMode != null) {
                    ViewModelMode.onPositiveClick(Dialog, ViewModel);
                }
                break;
            }
            default:
                break;
        }
    }
}
