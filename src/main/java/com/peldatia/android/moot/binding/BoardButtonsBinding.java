/*
 * Binds a row of comment sorting controls to a CommentSortingBinder item and an ItemClickHandler.
 * Setters and property change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and updates just the views
 * whose mask matches. The item is observed through local field slot 0, so its property changes
 * reach onFieldChange. Taps on three labels return through ItemClickListener instances into
 * onItemClick, which forwards them to the handler with a sort index of 0, 1 or 2.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentSortingBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.ItemClickHandler;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class BoardButtonsBinding extends ButtonsBaseBinding implements ItemClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final android.util.SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;
    }

    private final android.widget.LinearLayout mRootLayout;
    private final android.widget.TextView mLeftLabel;
    private final android.widget.TextView mCenterLabel;
    private final android.widget.LinearLayout mRightRoot;
    private final android.widget.TextView mRightLabel;
    private final android.widget.TextView mTopLabel;
    private final android.widget.TextView mBottomLabel;
    private final android.view.View.OnClickListener mLeftClick;
    private final android.view.View.OnClickListener mCenterClick;
    private final android.view.View.OnClickListener mRightClick;

    /**
     * Dirty bits: 0x1 means item replaced or wholly changed, 0x2 handler replaced, 0x4, 0x8 and
     * 0x10 item properties 73, 10 and 90, and 0x20 full invalidation. The constructor's
     * invalidateAll replaces the initial -1 with 0x20 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public BoardButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings locates the seven views of the layout, which the private constructor reads
        // from bindings[0] to bindings[6].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }
    private BoardButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local field slot, which setItem uses for the item.
        super(bindingComponent, root, 1
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mLeftLabel = (android.widget.TextView) bindings[1];
        this.mLeftLabel.setTag(null);
        this.mCenterLabel = (android.widget.TextView) bindings[2];
        this.mCenterLabel.setTag(null);
        this.mRightRoot = (android.widget.LinearLayout) bindings[3];
        this.mRightRoot.setTag(null);
        this.mRightLabel = (android.widget.TextView) bindings[4];
        this.mRightLabel.setTag(null);
        this.mTopLabel = (android.widget.TextView) bindings[5];
        this.mTopLabel.setTag(null);
        this.mBottomLabel = (android.widget.TextView) bindings[6];
        this.mBottomLabel.setTag(null);
        setRootTag(root);
        // listeners
        mLeftClick = new ItemClickListener(this, 1);
        mCenterClick = new ItemClickListener(this, 3);
        mRightClick = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only 0x20, which every mask in
                // executeBindings includes, so the next pass refreshes text, visibility, alpha and
                // listeners together.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including 0x2 from a handler change that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (410 == variableId) {
            setHandler((ItemClickHandler) variable);
        }
        else if (113 == variableId) {
            setItem((CommentSortingBinder) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only bit 0x2 is set, and no mask in executeBindings tests it, because the handler is read
     * when a click happens rather than at binding time.
     */
    public void setHandler(ItemClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(CommentSortingBinder Item) {
        // Moves the slot 0 observation to the new item, so property changes on the old item no
        // longer reach onFieldChange.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem((CommentSortingBinder) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each item property id to its own dirty bit so only the dependent views refresh; a
     * whole-object change marks 0x1, which every item mask includes. Returning false for other ids
     * means no rebind is scheduled for them.
     */
    private boolean onChangeItem(CommentSortingBinder Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared in one locked step, so changes arriving during the pass set
        // new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemClickHandler handler = this.mHandler;
        java.lang.String itemGetSortLabel = null;
        CommentSortingBinder item = this.mItem;
        boolean itemIsAscendingOrder = false;
        boolean itemIsNotAscendingOrder = false;
        float rightLabelAlpha = 0;
        float topLabelAlpha = 0;
        float bottomLabelAlpha = 0;

        // 0x3d is the union of the three item masks below; each combines 0x1 and 0x20 with one
        // property bit, e.g. 0x25 = 0x20 | 0x4 | 0x1 for the left label text.
        if ((dirtyFlags & 0x3dL) != 0) {

            if ((dirtyFlags & 0x25L) != 0) {

                    if (item != null) {
                        // read item.sortLabel
                        itemGetSortLabel = item.getCommentCountLabel();
                    }
            }
            // With a null item the order reads as not ascending, so the center label is hidden and
            // the right root shown; exactly one of the two is made visible.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (item != null) {
                        // read item.isAscendingOrder()
                        itemIsAscendingOrder = item.isAscending();
                    }

                    // read !item.isAscendingOrder()
                    itemIsNotAscendingOrder = !itemIsAscendingOrder;
            }

            if ((dirtyFlags & 0x31L) != 0) {
                // A null item leaves the index at 0, so the right label is the one shown opaque.
                int itemGetSortType = 0;

                if (item != null) {
                    // read item.sortType
                    itemGetSortType = item.getSortIndex();
                }

                boolean sortTypeIsOne = itemGetSortType == 1;
                boolean sortTypeIsZero = itemGetSortType == 0;
                boolean sortTypeIsTwo = itemGetSortType == 2;

                if ((dirtyFlags & 0x31L) != 0) {
                    if (sortTypeIsOne) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (sortTypeIsZero) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (sortTypeIsTwo) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }

                // the label of the selected sort type is fully opaque, the others are dimmed
                bottomLabelAlpha = (sortTypeIsTwo) ? 1.0f : 0.3f;
                // Example: sort index 2 gives bottom 1.0, top 0.3 and right 0.3; an index outside
                // 0 to 2 dims all three.
                topLabelAlpha = (sortTypeIsOne) ? 1.0f : 0.3f;
                rightLabelAlpha = (sortTypeIsZero) ? 1.0f : 0.3f;
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
                TextViewBindingAdapter.setText(this.mLeftLabel, itemGetSortLabel);
        }
        if ((dirtyFlags & 0x29L) != 0) {
                ViewStyles.setVisible(this.mCenterLabel, itemIsAscendingOrder);
                ViewStyles.setVisible(this.mRightRoot, itemIsNotAscendingOrder);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                ViewStyles.setAlphaValue(this.mRightLabel, rightLabelAlpha);
                ViewStyles.setAlphaValue(this.mTopLabel, topLabelAlpha);
                ViewStyles.setAlphaValue(this.mBottomLabel, bottomLabelAlpha);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Each label gets the listener whose id maps to the sort index it shows opaque:
                // the right label reports 0, the top label 1 and the bottom label 2.
                this.mRightLabel.setOnClickListener(mLeftClick);
                this.mTopLabel.setOnClickListener(mRightClick);
                this.mBottomLabel.setOnClickListener(mCenterClick);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_1, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        ItemClickHandler handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // item
        CommentSortingBinder item = mItem;


        // Ids 1, 2 and 3 become sort indexes 0, 1 and 2; any other id does nothing, as does a
        // click while no handler is set. The item is passed even when null.
        switch(callbackArg_1) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onItemClick(callbackArg_0, item, 0);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onItemClick(callbackArg_0, item, 1);
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {

                    handler.onItemClick(callbackArg_0, item, 2);
                }
                break;
            }
        }
    }
}
