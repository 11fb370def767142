/*
 * Binds the previous-comments row. The constructor locates the frame and two text views, wraps
 * itself in two click listeners and schedules a full rebind. The setters store item and subItem
 * and mark dirty bits, but executeBindings only attaches the click listeners during a full rebind;
 * both variables are read at click time instead. onItemClick then routes each click to the item
 * using the callback id given at construction.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemBoardDetailPrevCommentsBindingImpl extends ItemBoardDetailPrevCommentsBinding implements ItemClickListener.ItemClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all three come from their tagged positions in the layout.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    private final android.widget.FrameLayout frameLayout;
    private final com.peldatia.android.moot.customview.CustomStyleTextView textView1;
    private final com.peldatia.android.moot.customview.CustomStyleTextView textView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemBoardDetailPrevCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects 3 views: index 0 is the frame root, and 1 and 2 are the text views, which the
        // private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }
    private ItemBoardDetailPrevCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the lookup tag once the view is captured; the same is done for each bound view.
        this.frameLayout.setTag(null);
        this.textView1 = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1];
        this.textView1.setTag(null);
        this.textView2 = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2];
        this.textView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        mCallback2 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier variable bits are dropped; 0x4 alone makes
                // executeBindings reattach the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Any id other than 410 or 113 returns false, meaning this binding does not take that
            // variable.
            if (410 == variableId) {
                setItem((com.peldatia.android.moot.feature.boarddetail.binders.CommentNavListener) variable);
            }
            else if (113 == variableId) {
                setSubItem((com.peldatia.android.moot.feature.boarddetail.binders.CommentPrevBinder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setItem(com.peldatia.android.moot.feature.boarddetail.binders.CommentNavListener Item) {
        this.mItem = Item;
        synchronized(this) {
            // executeBindings ignores bit 0x1, so the pass it triggers changes no view; the new
            // item takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setSubItem(com.peldatia.android.moot.feature.boarddetail.binders.CommentPrevBinder SubItem) {
        this.mSubItem = SubItem;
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
            // The flags are copied and cleared under the lock, so a setter running at the same
            // time marks bits for the next pass instead of losing them.
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.boarddetail.binders.CommentNavListener item = this.mItem;

        // Example: after construction the flags are 0x4, so the listeners attach. A later
        // setSubItem leaves only 0x2, this test fails, and nothing is redone.
        if ((dirtyFlags & 0x4L) != 0) {

            this.textView1.setOnClickListener(mCallback1);
            this.textView2.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item
        com.peldatia.android.moot.feature.boarddetail.binders.CommentNavListener item = this.mItem;
        // subItem
        com.peldatia.android.moot.feature.boarddetail.binders.CommentPrevBinder subItem = this.mSubItem;


        // switch
        switch(callbackArg_0) {
            // This is textView1's listener. It forwards to onItemLongClicked with the clicked view
            // and subItem, and does nothing when no item is set.
            case 1: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {






                    item.onItemLongClicked(callbackArg_1, subItem);
                }
                break;
            }
            // This is textView2's listener, which forwards to onItemClicked under the same null
            // check.
            case 2: {
                // item != null
                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {





                    item.onItemClicked(callbackArg_1, subItem);
                }
                break;
            }
        }
    }
    // flag mapping
    // flag 0 (0x1L) item
    // flag 1 (0x2L) subItem
}
