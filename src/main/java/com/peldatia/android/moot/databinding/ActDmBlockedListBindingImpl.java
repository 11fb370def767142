/*
 * Binds the blocked-users screen layout: a root frame holding a no-data text, a toolbar, a
 * swipe-refresh layout and a recycler view. Each view is looked up by id and handed to the base
 * binding as a field. No binding expressions are evaluated, so the dirty-flag cycle only records
 * that a pass is pending and then clears it. The block view model passed through setVariable is
 * stored but drives no view here.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.dm.block.BlockedUserListViewModel;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public class ActDmBlockedListBindingImpl extends ActDmBlockedListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the array needs 5 entries.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_dm_blocked_no_data_tv, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.act_dm_list_swipe_rl, 3);
        sViewsWithIds.put(R.id.act_dm_list_rv, 4);
    }

    // 0x2: full rebind
    private long mDirtyFlags = -1L;
    private final FrameLayout mRootLayout;

    public ActDmBlockedListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActDmBlockedListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (RecyclerView) bindings[4]
            , (AdvancedSwipeRefreshLayout) bindings[3]
            , (TextToolbar) bindings[2]
            );
        this.mRootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag now that the view is held in a field.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Starts with a full pass pending, so the first executeBindings clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 306 is accepted. Any other id returns false and nothing is stored.
        if (306 == variableId) {
            setBlockItem((BlockedUserListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBlockItem(BlockedUserListViewModel BlockItem) {
        // Only keeps the reference: no dirty bit is set and no rebind is requested.
        this.blockViewModel = BlockItem;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock, so a bit set by invalidateAll during a
            // pass stays in mDirtyFlags for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (local field count 0), so there is never a field change to
        // react to.
        return false;
    }
}
