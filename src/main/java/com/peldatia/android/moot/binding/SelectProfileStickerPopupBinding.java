/*
 * Binds a sticker-selection popup layout to a completion listener, a dialog and a view model. The
 * constructor fills a four-slot view array, passes slots 3, 0 and 2 to the base class and keeps
 * slot 1 as rootLayout. One dirty-flag word, guarded by this, records what must be rebound:
 * invalidateAll sets 0x8 and a view-model-wide change sets 0x1. executeBindings takes and clears
 * the flags and styles the root's background only when 0x8 is among them.
 */
package com.peldatia.android.moot.binding;

import android.content.DialogInterface;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.popup.profile.ProfileStickerDialog;
import com.peldatia.android.moot.feature.popup.profile.SelectProfileStickerViewModel;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class SelectProfileStickerPopupBinding extends SelectProfileStickerBaseBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Only two ids are mapped here. Slots 0 and 1 are not listed and are filled by mapBindings
        // without this map.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.recycler_view, 2);
        viewsWithIds.put(R.id.divider_shadow, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public SelectProfileStickerPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private SelectProfileStickerPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[2]
            );
        // The tags on both bound containers are cleared once each has been captured.
        this.container.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests 0x8 before styling the background, so every invalidateAll,
                // including the constructor's, restyles it on the next pass.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id that it does not route to one of the three setters.
        if (410 == variableId) {
            setSticker((ProfileStickerDialog.OnStickerDoneListener) variable);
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




    public void setSticker(@Nullable ProfileStickerDialog.OnStickerDoneListener sticker) {
        // The setters only store references. None of them sets a dirty bit or requests a rebind.
        this.sticker = sticker;
    }
    @Override
    public void setDialog(@Nullable DialogInterface dialog) {
        this.dialog = dialog;
    }
    public void setViewModel(@Nullable SelectProfileStickerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model, and any other id reports no change.
                return onChangeViewModel((SelectProfileStickerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SelectProfileStickerViewModel viewModel, int fieldId) {
        // 0 means every property of the view model changed
        if (fieldId == BR._all) {
                        synchronized(this) {
                // Sets 0x1, a bit that executeBindings does not test.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while binding runs is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the copy is 0x8, and 0x8 & 0x8 is nonzero, so the
        // background is set. After only a view-model change the copy is 0x1, 0x1 & 0x8 is 0, and
        // the block is skipped.
        if ((dirtyFlags & 0x8L) != 0) {
            // getDimension returns dp20 already converted to pixels as a float. The color is
            // resolved from the board color resource using this view.
            ViewStyles.setTopRoundedBackground(this.rootLayout, 0.0f, 0, this.rootLayout.getResources().getDimension(R.dimen.dp20), null, "popup_sticker",
                        getColorFromResource(this.rootLayout, R.color.board_lfg_bg_v3));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
