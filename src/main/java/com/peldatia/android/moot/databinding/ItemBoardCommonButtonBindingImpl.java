/*
 * Binds a single text button inside a frame: the BioBinder supplies the label and a color for the
 * start drawable, and a click on the frame goes to the ProfileBioListener. setBinder (bit 0x1) and
 * setCommentItem (bit 0x2) store the variables and request a rebind, and invalidateAll sets the
 * full-refresh bit 0x4. executeBindings rebinds the text for 0x2 or 0x4 and attaches the click
 * listener and background only for 0x4.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemBoardCommonButtonBindingImpl extends ItemBoardCommonButtonBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; the frame ends up at slot 0 and the text view at slot 1 of the
     * 2-slot array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final FrameLayout frame;
    private final android.view.View.OnClickListener clickListener;
    private long mDirtyFlags = -1L;

    public ItemBoardCommonButtonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemBoardCommonButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
        );
        this.textView.setTag(null);
        this.frame = (android.widget.FrameLayout) bindings[0];
        this.frame.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 stores a ProfileBioListener and id 113 a BioBinder; any other id returns false.
        if (410 == variableId) {
            setBinder((com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener) variable);
        } else if (113 == variableId) {
            setCommentItem((com.peldatia.android.moot.feature.board.binders.common.BioBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBinder(com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binder) {
        this.item = binder;
        synchronized (this) {
            // A binder change alone (0x1) fails the 0x6 mask, so no view is rebound; the listener
            // is read only when the frame is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setCommentItem(com.peldatia.android.moot.feature.board.binders.common.BioBinder commentItem) {
        this.handler = commentItem;
        synchronized (this) {
            // 0x2 passes the 0x6 mask, so the next pass re-reads the text and color.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorInt = 0;

        com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binderItem = item;
        com.peldatia.android.moot.feature.board.binders.common.BioBinder commentItemHandler = handler;
        java.lang.CharSequence commentItemText = null;

        if ((dirtyFlags & 0x6L) != 0) {

            // With no BioBinder the text is null and the color stays 0.
            if (commentItemHandler != null) {
                // read commentItem.color
                androidColorInt = commentItemHandler.getColor();
                // read commentItem.text
                commentItemText = commentItemHandler.getText();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.textView, commentItemText);
            // getDimension returns the dp4 size in pixels, read from resources again on every text
            // pass.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableStart(this.textView, androidColorInt,
                    this.textView.getResources().getDimension(R.dimen.dp4));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener and rounded background depend on nothing set later, so they are applied
            // only on full refresh, which the constructor triggers.
            this.frame.setOnClickListener(clickListener);
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.frame, 0.0F, 0,
                    this.frame.getResources().getDimension(R.dimen.dp4), null,
                    null, getColorFromResource(this.frame, R.color.profile_bio_add_btn_background));
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener binderItem = item;
        boolean binderItemJavaLangObjectNull = false;
        com.peldatia.android.moot.feature.board.binders.common.BioBinder commentItem = handler;

        // Reads both variables at click time; with no listener nothing happens, and the BioBinder
        // is passed even when null.
        binderItemJavaLangObjectNull = (binderItem) != (null);
        if (binderItemJavaLangObjectNull) {
            binderItem.onBioSecondaryClick(callbackArg_0, commentItem);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        return false;
    }
}
