/*
 * Renders an EditorPick into one card. Its image URL is loaded into the rounded image, its title
 * and lounge name go to two text views, and the lounge-name view is visible only when
 * StringUtils.hasText accepts the name. setEditorPick sets bit 1 and invalidateAll sets bit 2, and
 * executeBindings redraws all four outputs whenever either bit is set. The pick is not observed,
 * so edits inside the same object appear only after another setEditorPick or invalidateAll.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardFeedEditorsPickCardBindingImpl extends ItemBoardFeedEditorsPickCardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final CustomStyleTextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemBoardFeedEditorsPickCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found by tag since no id map is given: the root ConstraintLayout at 0,
        // the image at 1, the title view at 2 and the lounge-name view at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBoardFeedEditorsPickCardBindingImpl(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 0
                , (RoundRectCutImageView) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (CustomStyleTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.image.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone marks the full refresh; any nonzero value keeps hasPendingBindings
                // true.
                mDirtyFlags = 0x2L;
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
        // Only id 65 is accepted, and its value is cast to EditorPick; any other id returns false.
        if (65 == variableId) {
            setEditorPick((EditorPick) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEditorPick(@Nullable EditorPick EditorPick) {
        this.mEditorPick = EditorPick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable slot exists to report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setEditorPick made during the view
        // updates sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String editorPickImageUrl = null;
        java.lang.String editorPickLoungeName = null;
        boolean editorPickLoungeNameIsNotBlank = false;
        java.lang.String editorPickTitle = null;
        com.peldatia.android.api.service.bang.entity.board.EditorPick editorPick = mEditorPick;

        // Mask 3 covers both bits. Example: setEditorPick(null) gives flags 1, the three strings
        // stay null, and hasText is called with null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (editorPick != null) {
                // read editorPick.imageUrl
                editorPickImageUrl = editorPick.getImageUrl();
                // read editorPick.loungeName
                editorPickLoungeName = editorPick.getLoungeName();
                // read editorPick.title
                editorPickTitle = editorPick.getTitle();
            }

            editorPickLoungeNameIsNotBlank = StringUtils.hasText(editorPickLoungeName);


        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null URL is still passed here, together with ImageSize.SMALL, the
            // img_placeholder_album drawable and a final true flag. The title goes to mboundView2
            // and the lounge name to mboundView3, whose visibility follows the hasText result
            // computed above.
            ImageBindingAdapter.loadImage(this.image, editorPickImageUrl, ImageLoader.ImageSize.SMALL, R.drawable.img_placeholder_album, true);
            TextViewBindingAdapter.setText(this.mboundView2, editorPickTitle);
            TextViewBindingAdapter.setText(this.mboundView3, editorPickLoungeName);
            ViewStyles.setVisible(this.mboundView3, editorPickLoungeNameIsNotBlank);
        }
    }
}
