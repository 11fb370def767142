/*
 * Binds a NextPostBinder (headerItem) and a NextPostRenderer (sectionItem) onto the next-post row.
 * The header drives the icon's visibility, the title text and the title colour. A click on the row
 * root is forwarded to the renderer together with the header. Setters mark dirty bits and request
 * a rebind, and executeBindings snapshots and clears those bits before updating the views. No
 * observable field is registered, so only setter calls or invalidateAll cause a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemBoardDetailNextPostBindingImpl extends ItemBoardDetailNextPostBinding implements ItemClickListener.ItemClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 and 4 are found by id (next_bg, swipe_text) and passed to super without their tags
     * cleared; slots 0, 1 and 2 have their tags cleared in the constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.next_bg, 3);
        sViewsWithIds.put(R.id.swipe_text, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemBoardDetailNextPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
            sIncludes, sViewsWithIds));
    }
    private ItemBoardDetailNextPostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // An observed-field count of 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.image.IconOverdrawImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
            );
        this.iconImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ItemClickListener(this, 1);
        // Sets 0x4, so the first pass attaches mCallback; because 0x4 also passes the 0x6 test,
        // that pass applies the header values, or their defaults when the header is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with the full-rebind bit 0x4 instead of ORing it in.
                mDirtyFlags = 0x4L;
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

    /**
     * Id 410 fills sectionItem and 113 fills headerItem; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (410 == variableId) {
                setBoardItem((com.peldatia.android.moot.feature.boarddetail.binders.NextPostRenderer) variable);
            }
            else if (113 == variableId) {
                setBoardSubItem((com.peldatia.android.moot.feature.boarddetail.binders.NextPostBinder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x1 is tested by no mask in executeBindings, so setting the renderer redraws nothing; it
     * is read only at click time.
     */
    public void setBoardItem(com.peldatia.android.moot.feature.boarddetail.binders.NextPostRenderer SectionItem) {
        this.sectionItem = SectionItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    /**
     * Bit 0x2 passes the 0x6 test, so the icon visibility, title and text colour are refreshed.
     */
    public void setBoardSubItem(com.peldatia.android.moot.feature.boarddetail.binders.NextPostBinder headerItem) {
        this.headerItem = headerItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.boarddetail.binders.NextPostRenderer sectionItem = this.sectionItem;
        com.peldatia.android.moot.feature.boarddetail.binders.NextPostBinder headerItem = this.headerItem;
        java.lang.String headerItemTitle = null;
        boolean headerItemIsUnavailable = false;
        int headerItemImageVisibility = 0;

        // With a null header the defaults stand: a null title, not unavailable, and visibility 0,
        // which is View.VISIBLE, so the icon shows.
        if ((dirtyFlags & 0x6L) != 0) {
                    if (headerItem != null) {
                        // read headerItem.title
                        headerItemTitle = headerItem.getTitle();
                        // read headerItem.isUnavailable()
                        headerItemIsUnavailable = headerItem.isUnavailable();
                        // read headerItem.imageVisibility
                        headerItemImageVisibility = headerItem.getImageVisibility();
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.iconImage.setVisibility(headerItemImageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, headerItemTitle);
            // setTextColorByState receives the unavailable flag together with both the
            // board_content_disable and board_content colours.
            com.peldatia.android.moot.util.binding.ViewStyles.setTextColorByState(this.secondaryText, headerItemIsUnavailable, getColorFromResource(this.secondaryText, com.peldatia.android.moot.R.color.board_content_disable), getColorFromResource(this.secondaryText, com.peldatia.android.moot.R.color.board_content));
        }
        // Only the full-rebind bit attaches the click listener; later header or renderer changes
        // keep the one already attached.
        if ((dirtyFlags & 0x4L) != 0) {

            this.rootLayout.setOnClickListener(mCallback);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // headerItem
        com.peldatia.android.moot.feature.boarddetail.binders.NextPostBinder headerItem = this.headerItem;
        // sectionItem
        com.peldatia.android.moot.feature.boarddetail.binders.NextPostRenderer sectionItem = this.sectionItem;
        // sectionItem != null
        boolean sectionItemJavaLangObjectNull = false;



        // The callback id is ignored because the root is the only clickable view. Without a
        // renderer the click is dropped; otherwise onItemLongPress gets the clicked view and the
        // header, which may be null.
        sectionItemJavaLangObjectNull = (sectionItem) != (null);
        if (sectionItemJavaLangObjectNull) {


            sectionItem.onItemLongPress(callbackArg_1, headerItem);
        }
    }
    // flag mapping
    // flag 0 (0x1L) sectionItem
    // flag 1 (0x2L) headerItem
}
