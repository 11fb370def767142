/*
 * Binds a hidden post row: a root RelativeLayout holding a title view. setBinder stores the
 * handler and setState stores the item, and each marks its own dirty bit. On the first full pass,
 * executeBindings attaches click and long-click listeners to the container. Those listeners look
 * up the handler and item only when fired, so later setter calls need no view updates to take
 * effect.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItemImpl;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener.ItemLongClickCallback;

public class ItemBoardNormalHiddenBindingImpl extends ItemBoardNormalHiddenBinding implements ItemClickCallback, ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The view with id R.id.title is mapped to slot 1, which becomes titleText. Slot 0 is the
        // root container, which mapBindings fills without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
    }

    private long mDirtyFlags;
    private final RelativeLayout container;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;

    public ItemBoardNormalHiddenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped, for the container and the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemBoardNormalHiddenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0, so nothing is observed and onFieldChange always returns false.
        super(bindingComponent, root, 0, (CustomStyleTextView) bindings[1]);
        // -1 sets every bit, so the binding reads as pending from construction until the first
        // executeBindings.
        this.mDirtyFlags = -1L;
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        this.clickListener = new ItemClickListener(this, 1);
        this.longClickListener = new ItemLongClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit layout: 0x1 is the handler, 0x2 the item and 0x4 the full rebind, which is the
            // only bit executeBindings acts on.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Id 410 goes to setBinder and id 113 to setState. Other ids return false.
        if (410 == variableId) {
            setBinder((PostItemListener) variable);
        } else if (113 == variableId) {
            setState((PostBoardItemImpl) variable);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setBinder(PostItemListener listener) {
        this.handler = listener;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setState(PostBoardItemImpl state) {
        this.item = state;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PostItemListener listener = this.handler;
        PostBoardItemImpl state = this.item;
        // Listeners go on the container rather than the title, so a tap anywhere in the row
        // counts, and they are set only on a full rebind.
        if ((dirtyFlags & 0x4) != 0L) {
            this.container.setOnClickListener(this.clickListener);
            this.container.setOnLongClickListener(this.longClickListener);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        PostItemListener listener = this.handler;
        PostBoardItemImpl state = this.item;
        // Without a handler the click is ignored. A null item is still forwarded when a handler is
        // present.
        if (listener != null) {
            listener.onPostClick(view, state);
        }
    }

    @Override
    public final boolean onItemLongClick(int position, View view) {
        boolean handled = false;
        PostItemListener listener = this.handler;
        PostBoardItemImpl state = this.item;
        // The handler decides whether the long click is consumed. With no handler it returns
        // false.
        if (listener != null) {
            handled = listener.onItemLongClick(view, state);
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
