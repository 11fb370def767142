/*
 * Binds a NormalSortingItem to a sorting row and wires two click targets to the presenter. A
 * container tap goes through listener id 1 to onLikeClick, and a tap on mTitle goes through id 2
 * to onPostCardClick, both with the current item. Setters mark dirty bits, and invalidateAll in
 * the constructor sets 0x4, so listeners are attached on the first pass. executeBindings snapshots
 * and clears the bits before updating visibility, icon, title text and top margin.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemBoardSortingBindingImpl extends ItemBoardSortingBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only R.id.divider is listed, mapped to slot 5, so mapBindings also collects the divider by
     * its id; that slot becomes mDivider.
     */
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout container;
    private final android.widget.ImageView avatarView;
    private final com.peldatia.android.moot.customview.CustomStyleTextView titleView;


    // listeners
    private final android.view.View.OnClickListener onItemClickListener; // 1
    private final android.view.View.OnClickListener onMoreClickListener; // 2

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
    }

    public ItemBoardSortingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // There are six slots: 0 root ConstraintLayout, 1 container, 2 avatar, 3 title text, 4 the
        // mTitle view, 5 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemBoardSortingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0 /* localFieldCount */,
                (android.widget.TextView) bindings[4],
                (android.view.View) bindings[5],
                (android.widget.LinearLayout) bindings[1]);
        this.mTitle.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.avatarView = (android.widget.ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.titleView = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3];
        this.titleView.setTag(null);
        this.mContainer.setTag(null);

        setRootTag(root);
        // listeners
        onMoreClickListener = new ItemClickListener(this, 2);
        onItemClickListener = new ItemClickListener(this, 1);
        // This comes after both listeners exist, because the pass it schedules attaches them.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Decimal 4 is the same full-refresh bit 0x4 that the listener block tests.
            mDirtyFlags = 4L;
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
        // setItem takes the ItemClickListener and stores it in mPresenter, while setState stores
        // the NormalSortingItem in mItem. Any other id returns false.
        if (410 == variableId) {
            setItem((com.peldatia.android.moot.feature.board.binders.normal.ItemClickListener) variable);
        }

        else if (113 == variableId) {
            setState((com.peldatia.android.moot.feature.board.binders.normal.NormalSortingItem) variable);
        }

        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.peldatia.android.moot.feature.board.binders.normal.ItemClickListener Item) {
        this.mPresenter = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        // Bit 0x1 is tested by no block in executeBindings; the presenter is read only when a
        // click arrives.
        super.requestRebind();
    }
    public void setState(com.peldatia.android.moot.feature.board.binders.normal.NormalSortingItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the bits together with the copy under the lock keeps bits from a concurrent
            // setter for the next pass.
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.normal.ItemClickListener presenter = mPresenter;
        com.peldatia.android.moot.feature.board.binders.normal.NormalSortingItem item = mItem;
        boolean pureIsSortActive = false;
        android.graphics.drawable.Drawable drawable = null;
        boolean isDrawableExist = false;
        java.lang.String title = null;
        int padding = 0;

        // With a null item every value keeps its default: selection false, no drawable, null text
        // and padding 0.
        if ((dirtyFlags & 0x6L) != 0) {
            if (item != null) {
                pureIsSortActive = item.isSelected();
                drawable = item.getIcon();
                title = item.getTitle();
                padding = item.getPadding();
            }
            // Example: if getIcon() returns null, isDrawableExist is false, so the avatar receives
            // a null drawable and a false visibility.
            if (drawable != null) {
                isDrawableExist = true;

            } else {
                isDrawableExist = false;

            }
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // mTitle's visibility is driven by isSelected(); the title string goes to titleView
            // instead.
            ViewStyles.setVisible(this.mTitle, pureIsSortActive);
            ImageBindingAdapter.setImageDrawable(this.avatarView, drawable);
            ViewStyles.setVisible(this.avatarView, isDrawableExist);
            TextViewBindingAdapter.setText(this.titleView, title);
            // getPadding() is applied as the container's top margin, and a null item gives 0.
            ViewStyles.setTopMargin(this.mContainer, padding);
        }
        // Only the full-refresh bit attaches listeners, so later setState calls leave them in
        // place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mTitle.setOnClickListener(onMoreClickListener); // 2
            this.mContainer.setOnClickListener(onItemClickListener); // 1
        }

    }

    @Override
    public final void onItemClick(int flag, android.view.View view) {
        // Any flag other than 1 or 2 falls through and does nothing.
        switch(flag) {
            case 1: {
                com.peldatia.android.moot.feature.board.binders.normal.ItemClickListener presenterHandler = mPresenter;
                com.peldatia.android.moot.feature.board.binders.normal.NormalSortingItem presenterHandlerItem = mItem;

                // null 이 아닌 경우
                boolean valueOf = presenterHandler != null;
                if (valueOf) {
                    // callback bound method
                    presenterHandler.onLikeClick(view, presenterHandlerItem);
                    return ;
                }
                break;
            }
            case 2: {
                com.peldatia.android.moot.feature.board.binders.normal.ItemClickListener presenterHandler = mPresenter;
                com.peldatia.android.moot.feature.board.binders.normal.NormalSortingItem presenterHandlerItem = mItem;

                // null 이 아닌 경우
                boolean valueOf = presenterHandler != null;
                if (valueOf) {
                    // callback bound method
                    presenterHandler.onPostCardClick(view, presenterHandlerItem);
                    return ;
                }
                break;
            }
        }
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change is ever handled.
        return false;
    }
}
