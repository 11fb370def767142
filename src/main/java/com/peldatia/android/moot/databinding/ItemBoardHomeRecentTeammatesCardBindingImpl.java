/*
 * Binds the recent-teammates card. The constructor maps the views, creates one reusable click
 * listener and requests a full first binding. executeBindings attaches that listener to the action
 * button only when the full-invalidation bit is set. Each click is routed through onItemClick to
 * the current click handler's header callback.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LfgCardListener;
import com.peldatia.android.moot.feature.board.binders.common.RecentTeammatesBinder;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemBoardHomeRecentTeammatesCardBindingImpl extends ItemBoardHomeRecentTeammatesCardBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the list container gets an ID mapping, to position 2; the private constructor treats
     * position 1 as the action button and 0 as the root.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.list_view, 2);
    }

    // views
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 records a new click handler and 0x4 a full invalidation; -1 keeps the binding
     * pending until the constructor's invalidateAll sets 0x4.
     */
    private long dirtyFlags = -1L;

    public ItemBoardHomeRecentTeammatesCardBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private ItemBoardHomeRecentTeammatesCardBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (LinearLayout) bindings[2]
            , (CustomStyleTextView) bindings[1]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        actionButton.setTag(null);

        setRootTag(view);
        // Created once so the same listener instance is attached on every full rebind; the id 1 is
        // passed back to onItemClick, which ignores it.
        clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (410 == variableId) {
            setClickHandler((LfgCardListener) variable);
        } else if (113 == variableId) {
            setListItem((RecentTeammatesBinder) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Marks bit 0x1 and notifies observers of property 410; the listener itself is attached only
     * on bit 0x4, and the new handler takes effect because onItemClick reads the field at click
     * time.
     */
    public void setClickHandler(LfgCardListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setListItem(RecentTeammatesBinder listItem) {
        this.listItem = listItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock so a setter that runs during binding
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final LfgCardListener clickHandler = this.clickHandler;

        if ((dirtyFlags & 0x4L) != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void onItemClick(int postion, View view) {
        final LfgCardListener clickHandler = this.clickHandler;
        final boolean clickHandlerMixClickHandler = (clickHandler != null);
        if (clickHandlerMixClickHandler) {
            clickHandler.onHeaderClick(view);
        }
    }
}
