/*
 * Concrete board-detail binding: it locates four views, hands them to the superclass, and then
 * only tracks a dirty flag, since it declares no variables and observes no fields. invalidateAll
 * in the constructor marks the flag and schedules executeBindings, which just clears it.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.board.create.CommentCreateView;
import com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbar;

public class ActBoardDetailBindingImpl extends ActBoardDetailBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Maps view ids to binding-array slots: toolbar to 1, view pager to 2, comment view to 3;
        // slot 0, the root, is not listed here.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 1);
        viewsWithIds.put(R.id.viewpager, 2);
        viewsWithIds.put(R.id.act_board_detail_comment_cv, 3);
    }

    public ActBoardDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, covering the root at index 0 plus indices 1 through 3 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private ActBoardDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CommentCreateView) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (BoardDetailToolbar) bindings[1]
            , (ViewPager) bindings[2]
            );
        // Clears the tag that marked the root for mapBindings.
        this.coordinatorLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer sets every bit once super() returns, before the
                // constructor body runs, so this call replaces that value with 0x1.
                mDirtyFlags = 0x1L;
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
        
        // This binding declares no variables, so no variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
