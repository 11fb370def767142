/*
 * Colors the sticker popup's title by whether the view model holds a sticker, and draws a rounded
 * background on an inner container. Views come from a 4-slot mapBindings array. The view model is
 * observed in local field slot 0, so its changes reach onFieldChange, which sets dirty bits that
 * executeBindings reads. Bit 0x1 means the model was replaced or fully changed, 0x8 means its
 * field 401 changed, and 0x10 means a full invalidation. The mask 0x19 covers all three for the
 * title, while only 0x10 redraws the container.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;
import com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class StickerPopupBindingImpl extends StickerPopupBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    @NonNull
    private final LinearLayout container;
    /**
     * Starts with all bits set; the constructor's invalidateAll then reduces the flags to 0x10.
     */
    private long mDirtyFlags = -1L;

    public StickerPopupBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, StickerPopupBindingImpl.sIncludes, StickerPopupBindingImpl.sViewsWithIds));
    }

    private StickerPopupBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // A localFieldCount of 1 reserves the single observable slot that setViewModel registers
        // as slot 0. bindings[1], the container, has no parent field and is kept privately here.
        super(bindingComponent, root, 1, (LinearLayout) bindings[0], (CustomStyleTextView) bindings[2], (RecyclerView) bindings[3]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x10, but that bit falls inside the 0x19 mask, so a full invalidation
            // rebinds both the title and the container.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Ids 410, 302 and 306 select the handler, the dialog and the view model. Any other id
        // returns false, telling the caller the variable was not consumed.
        if (410 == variableId) {
            setHandler((ProfileStickerDialog.OnStickerDoneListener) variable);
        } else if (302 == variableId) {
            setDialog((DialogInterface) variable);
        } else {
            if (306 != variableId) {
                return false;
            }
            setViewModel((SelectProfileStickerViewModel) variable);
        }
        return true;
    }

    @Override
    public void setHandler(@Nullable final ProfileStickerDialog.OnStickerDoneListener iHandler) {
        // Only stores the listener; unlike setViewModel, it neither marks a dirty bit nor requests
        // a rebind.
        handler = iHandler;
    }

    @Override
    public void setDialog(@Nullable final DialogInterface Dialog) {
        dialog = Dialog;
    }

    @Override
    public void setViewModel(@Nullable final SelectProfileStickerViewModel ViewModel) {
        // Moves observation in slot 0 to the new model, so its later property changes arrive
        // through onFieldChange with localFieldId 0. A null model leaves the slot unobserved.
        updateRegistration(0, ViewModel);
        viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // Reports property 306, the same id setVariable maps to the view model, to this binding's
        // own listeners.
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((SelectProfileStickerViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(SelectProfileStickerViewModel viewModel, final int fieldId) {
        // BR._all means every property may have changed, so it is handled like replacing the
        // model, with bit 0x1.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Only field 401 triggers a rebind. Other ids return false, meaning no redraw is needed.
        if (fieldId == 401) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives mid-pass is kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelStickerEquals = 0;
        SelectProfileStickerViewModel viewModel = this.viewModel;

        Object userSticker = null;
        boolean viewModelStickerIsNull = false;

        int viewModelStickerEqualsViewView = 0;

        // Trace: with no model, or getSticker() returning null, the title gets the disable point
        // color as its background and WT30 text. With a sticker, it gets the enable color and WT
        // text.
        if ((dirtyFlags & 0x19L) != 0L) {
            if (viewModel != null) {
                userSticker = viewModel.getSticker();
            }
            // A null model and a model without a sticker follow the same disabled branch.
            viewModelStickerIsNull = userSticker == null;
            if ((dirtyFlags & 0x19L) != 0L) {
                // Record which color branch was chosen: disabled (no sticker) or enabled
                if (viewModelStickerIsNull) {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                }
            }

            viewModelStickerEquals = getColorFromResource(titleText, viewModelStickerIsNull ? R.color.common_point_color_disable
                    : R.color.common_point_color_enable);

            viewModelStickerEqualsViewView = getColorFromResource(titleText, viewModelStickerIsNull ? R.color.WT30 : R.color.WT);
        }
        // The text color and the background are applied together, so both always come from the
        // same branch.
        if ((0x19L & dirtyFlags) != 0L) {
            titleText.setTextColor(viewModelStickerEqualsViewView);
            ViewStyles.setRoundedBackground(titleText, 0, 0, titleText.getResources().getDimension(R.dimen.dp25), null, null, viewModelStickerEquals);
        }
        // 0x10 is set only by invalidateAll, so the container background is bound once
        if ((dirtyFlags & 0x10L) != 0) {
            // Passes the dp20 dimension, the "popup_default_profile_sticker" string and the
            // board_lfg_bg_v3 color to ViewStyles.
            ViewStyles.setRoundedBackground(container, 0, 0, container.getResources().getDimension(R.dimen.dp20), null, "popup_default_profile_sticker", getColorFromResource(container, R.color.board_lfg_bg_v3));
        }
    }
}
