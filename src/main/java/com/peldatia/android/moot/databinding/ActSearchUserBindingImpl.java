/*
 * Binds the user search screen and styles its selected-users strip. mapBindings fills eleven
 * slots: slots 0 and 1 have no id entry, and slots 2 to 10 are found by id. The constructor casts
 * them into ActSearchUserBinding in its parameter order. executeBindings applies a rounded
 * background whenever the single dirty bit is set, which happens at construction and on each
 * invalidateAll.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;

public class ActSearchUserBindingImpl extends ActSearchUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The ids cover slots 2 through 10; slots 0 and 1 are filled by mapBindings without an id
        // entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.act_search_user_no_data_tv, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.act_dm_list_swipe_rl, 4);
        sViewsWithIds.put(R.id.act_search_user_select_user_hsv, 5);
        sViewsWithIds.put(R.id.act_search_user_select_user_ll, 6);
        sViewsWithIds.put(R.id.act_search_user_to_tv, 7);
        sViewsWithIds.put(R.id.act_search_user_edit_tv, 8);
        sViewsWithIds.put(R.id.act_search_user_delete_iv, 9);
        sViewsWithIds.put(R.id.act_search_user_rv, 10);
    }

    public ActSearchUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 11 is slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActSearchUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order: slot 4 (act_dm_list_swipe_rl) comes
        // first, slot 0 second as a FrameLayout, and slot 1 is cast to ConstraintLayout.
        super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[9]
            , (com.peldatia.android.moot.customview.CustomStyleEditText) bindings[8]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[10]
            , (ConstraintLayout) bindings[1]
            , (HorizontalScrollView) bindings[5]
            , (LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[3]
            );
        // Clears the tags on these two views once the mapping has been read from them.
        this.contentFrame.setTag(null);
        this.selectedUsersLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag in use and stands for a full rebind.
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
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags together under the lock, so a request that arrives during
        // this pass leaves its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The styling below uses only resources, so it needs to run only when bit 0 is set, not on
        // every frame.
        if ((dirtyFlags & 0x1L) != 0) {

            // Sends 0.0f and 0 as the first two values, the dp17_5 dimension and two nulls, and
            // then the dm_search_user_searchbar_background color, which getColorFromResource reads
            // through the view's own context.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.selectedUsersLayout, 0.0f, 0, this.selectedUsersLayout.getResources().getDimension(R.dimen.dp17_5), null, null, getColorFromResource(selectedUsersLayout, R.color.dm_search_user_searchbar_background));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
