/*
 * Binds the profile sticker picker popup by mapping four views from the inflated tree. Three of
 * them go to StickerPickerPopupBinding, and this class keeps the inner LinearLayout itself. The
 * dialog, handler and view model setters only store their values. So the one rebind scheduled by
 * invalidateAll draws the rounded background, and executeBindings acts on no other bit. Dirty bits
 * are read and cleared under the binding's own lock.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;
import com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class SelectProfileStickerPopupBindingImpl extends StickerPickerPopupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the recycler view slot 2 and the divider shadow slot 3 in the bindings array that
     * mapBindings fills.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.divider_shadow, 3);
    }
    // views
    private final LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Creates the binding and calls {@link #invalidateAll()} at the end to force binding updates.
     *
     * @param bindingComponent   The binding component.
     * @param root               The root view.
     */
    public SelectProfileStickerPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root into an array of four slots, which is enough for the highest
        // index used here, 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SelectProfileStickerPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which onFieldChange handles. Slot 3
        // is passed as closeImage, slot 0 as container and slot 2 as recyclerView.
        super(bindingComponent, root, 1
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[2]
                );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every view field is assigned, so the scheduled bind never touches an unset
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits, including the -1L start value, with just 0x8, the only
            // bit executeBindings acts on.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the caller can tell this layout has no such
        // variable.
        if (410 == variableId) {
            setHandler((ProfileStickerDialog.OnStickerDoneListener) variable);
        }
        else if (302 == variableId) {
            setDialog((DialogInterface) variable);
        }
        else if (306 == variableId) {
            setViewModel((SelectProfileStickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested, and the same holds
     * for setDialog and setViewModel below.
     */
    public void setHandler(@Nullable ProfileStickerDialog.OnStickerDoneListener Handler) {
        this.stickerHandler = Handler;
    }
    @Override
    public void setDialog(@Nullable DialogInterface Dialog) {
        this.dialog = Dialog;
    }
    public void setViewModel(@Nullable SelectProfileStickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0
                :
                return onChangeViewModel((SelectProfileStickerViewModel) object
                        , fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SelectProfileStickerViewModel ViewModel, int fieldId) {
        // Only a whole-object notification (BR._all) marks bit 0x1 and asks for a rebind. Any
        // other field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so changes that arrive while binding
            // stays in progress are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Applies the rounded background using the dp20 dimension and the board_lfg_bg_v3
            // color, both read from the layout's own resources.
            ViewStyles.setRoundedBackground(this.rootLayout, 0.0F, 0, this.rootLayout.getResources().getDimension(R.dimen.dp20), null, "popup_sticker", getColorFromResource(this.rootLayout, R.color.board_lfg_bg_v3));
        }
    }
}
