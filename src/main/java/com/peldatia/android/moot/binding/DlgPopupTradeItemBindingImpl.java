/*
 * Binds an item-search trade popup to its view model, a listener and a dialog. Setters and
 * view-model property callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads only the view-model
 * values whose bits are set, and pushes them into the views. A confirm-button click comes back
 * through onItemClick, which reports the model's current selected item to the listener together
 * with the dialog.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.board.ItemSearchDialog;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class DlgPopupTradeItemBindingImpl extends DlgPopupTradeItemBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps layout ids to binding slots 8 to 11 for views that have no binding expressions. Slots 0
     * to 7 come from the layout's binding tags, which is why mapBindings is asked for 12 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.dlg_popup_trade_item_edit_bottom_line_v, 8);
        sViewsWithIds.put(R.id.dlg_popup_trade_item_cancel_tv, 9);
        sViewsWithIds.put(R.id.space, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
    }

    private final View.OnClickListener mCallback;

    /**
     * Bits: 0x1 view model replaced, 0x2 listener, 0x4 dialog, 0x8/0x10/0x20/0x40/0x80 view-model
     * field ids 33, 98, 226, 364 and 262, and 0x100 full rebind. The value starts at -1 until the
     * constructor's invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1;

    private final FrameLayout frameRoot;

    public DlgPopupTradeItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    /**
     * Casts the slots to the superclass view fields and clears their binding tags. It then builds
     * the click callback before invalidateAll, so the first full pass can attach it to the confirm
     * button.
     */
    private DlgPopupTradeItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (CustomStyleTextView) bindings[9]
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[5]
                , (CustomStyleTextView) bindings[6]
                , (View) bindings[8]
                , (CustomStyleEditText) bindings[4]
                , (ImageView) bindings[3]
                , (CustomStyleTextView) bindings[2]
                , (RecyclerView) bindings[11]
                , (View) bindings[10]
        );
        this.root.setTag(null);
        this.container.setTag(null);
        this.iconView.setTag(null);
        this.confirmButton.setTag(null);
        this.inputField.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        this.frameRoot = (FrameLayout) bindings[7];
        this.frameRoot.setTag(null);
        setRootTag(root);
        // Built with this binding as its ItemClickCallback and source id 1; onItemClick does not
        // look at the id.
        mCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x100 requests a full rebind
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is still set, including right after construction until the first
     * executeBindings clears the 0x100 request.
     */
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
     * Routes a variable id to its setter and returns false for any id this layout does not
     * declare, leaving the value unstored.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setListener((ItemSearchDialog.BoardPopupListener) variable);
        } else if (302 == variableId) {
            setDialog((DialogInterface) variable);
        } else if (306 == variableId) {
            setViewModel((ItemSearchDialog.BoardPopupItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 is tested by no mask in executeBindings, so changing the listener updates no view;
     * onItemClick reads the field when the click happens.
     */
    @Override
    public void setListener(ItemSearchDialog.BoardPopupListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    /**
     * Like the listener, the dialog drives no view; bit 0x4 only keeps hasPendingBindings true
     * until the next pass.
     */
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
    public void setViewModel(ItemSearchDialog.BoardPopupItem ViewModel) {
        // Moves the observable registration in local slot 0 to the new model, so only its property
        // changes reach onFieldChange. A null model just drops the old registration.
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
                return onChangeViewModel((ItemSearchDialog.BoardPopupItem) object, fieldId);
        }
        return false;
    }

    /**
     * Each field id sets its own bit so executeBindings rereads only that value. BR._all falls
     * back to 0x1, which every mask includes. Returning false for other ids tells the base class
     * no rebind is needed.
     */
    private boolean onChangeViewModel(ItemSearchDialog.BoardPopupItem ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 33) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 98) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 226) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 364) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 262) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        android.content.DialogInterface Dialog = dialog;
        boolean viewModelSearchAwareMissing = false;
        java.lang.String viewModelTitle = null;
        SoundSearchAware searchAware = null;
        java.lang.String viewModelHint = null;
        int viewModelSearchAwareIsEnableConfirmButtonViewColorEnableViewCommonPointColorEnableViewCommonWriteTextColor4 = 0;
        ItemSearchDialog.BoardPopupListener Listener = listener;
        boolean viewModelHasText = false;
        boolean viewModelSearchAwareHasIconUrl = false;
        java.lang.String viewModelSearchAwareIconUrl = null;
        boolean viewModelSearchAware = false;
        ItemSearchDialog.BoardPopupItem ViewModel = viewModel;

        // 0x1f9 is the union of every mask below. Example: a change to field 33 sets only 0x8, so
        // of the checks here only 0x109 matches; the pass reads just the title and updates only
        // titleText.
        if ((dirtyFlags & 0x1f9L) != 0) {


            if (((dirtyFlags & 0x181L) != 0)) {
                if (ViewModel != null) {
                    viewModelHasText = ViewModel.hasQueryOrSelection();
                }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                if (ViewModel != null) {
                    viewModelTitle = ViewModel.getTitle();
                }
            }
            if (((dirtyFlags & 0x121L) != 0)) {
                if (ViewModel != null) {
                    searchAware = ViewModel.getSelectedItem();
                }


                // Both flags come from one null test. With no selected item, the confirm button is
                // disabled in the lighter text color and frameRoot is shown; with one, the button
                // is enabled in the point color.
                viewModelSearchAwareMissing = (searchAware) == (null);
                viewModelSearchAware = ((searchAware) != (null));


                if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModelSearchAware) {
                        // These bits live only in the local copy for this pass, where 0x400 gates
                        // the icon-URL read below.
                        dirtyFlags |= 0x400L | 0x1000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x800L;
                    }
                }

                viewModelSearchAwareIsEnableConfirmButtonViewColorEnableViewCommonPointColorEnableViewCommonWriteTextColor4 = viewModelSearchAware ? getColorFromResource(confirmButton, R.color.common_point_color_enable) : getColorFromResource(confirmButton, R.color.common_write_text_color_4);
            }
            if (((dirtyFlags & 0x141L) != 0)) {
                if (ViewModel != null) {
                    viewModelHint = ViewModel.getHint();
                }
            }
            if (((dirtyFlags & 0x111L) != 0)) {
                if (ViewModel != null) {
                    viewModelImageUrl = ViewModel.getSelectedIconUrl();
                }
            }
        }
        // 0x400 is only set when a search target is present
        if ((dirtyFlags & 0x400L) != 0) {
            viewModelSearchAwareIconUrl = (searchAware != null) ? searchAware.getIconUrl() : null;
            viewModelSearchAwareHasIconUrl = (viewModelSearchAwareIconUrl) != (null);
        }

        // Example: a selected item whose getIconUrl returns null sets 0x400 and reads a null URL.
        // thumbnailVisible is then false, so the thumbnail stays hidden even though frameRoot is
        // hidden too.
        boolean thumbnailVisible = false;
        if ((dirtyFlags & 0x121L) != 0) {
            thumbnailVisible = viewModelSearchAware ? viewModelSearchAwareHasIconUrl : false;
        }

        // Runs only on a full rebind, so the background and click listener are set once after
        // construction or invalidateAll rather than on every property change.
        if ((dirtyFlags & 0x100L) != 0) {

            ViewStyles.setRoundedBackground(this.container, 0f, 0, this.container.getResources().getDimension(R.dimen.dp3), null, null, getColorFromResource(this.container, R.color.common_background_5));
            this.confirmButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            ViewStyles.setVisible(this.iconView, viewModelHasText);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setTextColorRes(this.confirmButton, viewModelSearchAwareIsEnableConfirmButtonViewColorEnableViewCommonPointColorEnableViewCommonWriteTextColor4);
            ViewStyles.setEnabledState(this.confirmButton, viewModelSearchAware);
            ViewStyles.setVisible(this.thumbnail, thumbnailVisible);
            ViewStyles.setVisible(this.frameRoot, viewModelSearchAwareMissing);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            TextViewBindingAdapter.setHint(this.inputField, viewModelHint);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The image URL comes from getSelectedIconUrl under bit 0x10, apart from the
            // visibility test above, which uses the selected item's getIconUrl.
            ImageBindingAdapter.loadImage(this.thumbnail, viewModelImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }

    /**
     * Ignores sourceId and does nothing unless both listener and view model are set; the dialog
     * may be null. The selected item is read at click time, so it can be newer than what the last
     * pass bound.
     */
    @Override
    public final void onItemClick(int sourceId, View view) {
        ItemSearchDialog.BoardPopupListener Listener = listener;
        android.content.DialogInterface Dialog = dialog;
        ItemSearchDialog.BoardPopupItem ViewModel = viewModel;

        if ((Listener) != (null) && (ViewModel) != (null)) {
            Listener.onItemSelected(Dialog, ViewModel.getSelectedItem());
        }
    }
}
