/*
 * Concrete binding for the user search screen. The public constructor asks mapBindings to walk the
 * inflated view tree into a ten-slot array, using the id-to-index table built in the static block.
 * The private constructor then casts those slots into the view fields of SearchScreenBinding. It
 * declares no bindable variables, so its only binding work is a rounded background on the content
 * layout. invalidateAll sets a single dirty bit and requests a rebind, and executeBindings later
 * takes those bits under the same lock.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public class SearchUserBinding extends SearchScreenBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to slots 2 to 9. Slots 0 and 1 have no entry here and are found through their
     * view tags, which the constructor clears afterwards.
     */
    private static final android.util.SparseIntArray viewsWithIds = new android.util.SparseIntArray();

    static {
        viewsWithIds.put(R.id.act_search_user_no_data_tv, 2);
        viewsWithIds.put(R.id.toolbar, 3);
        viewsWithIds.put(R.id.act_dm_list_swipe_rl, 4);
        viewsWithIds.put(R.id.act_search_user_to_tv, 5);
        viewsWithIds.put(R.id.act_search_user_edit_tv, 6);
        viewsWithIds.put(R.id.act_search_user_delete_iv, 7);
        viewsWithIds.put(R.id.act_search_user_rv, 8);
        viewsWithIds.put(R.id.divider_shadow, 9);
    }

    public SearchUserBinding(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root) {
        // A count of 10 covers the eight id-mapped views plus the two tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewsWithIds));
    }

    private SearchUserBinding(
            final androidx.databinding.DataBindingComponent bindingComponent,
            final View root,
            final Object[] bindings
    ) {
        super(bindingComponent, root, 0, (AdvancedSwipeRefreshLayout) bindings[4], (ConstraintLayout) bindings[0], (ImageView) bindings[7],
                (CustomStyleEditText) bindings[6], (TextView) bindings[2], (RecyclerView) bindings[8], (ConstraintLayout) bindings[1],
                (ImageView) bindings[5], (ImageView) bindings[9], (TextToolbar) bindings[3]);
        this.emptyLayout.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the background is applied on the first rebind.
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this class sets and checks, and it stands for the static
            // styling.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // No variables exist, so every id is reported as handled without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // The local field count is 0, so no observable field can ever trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing the flags together under the lock means an invalidateAll that
            // runs mid-pass sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {

                // getDimension turns dp17 into pixels, and the BK_30 color is resolved through
                // this view's context before both are handed to setRoundedBackground.
                com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.contentLayout, 0f, 0x000000, this.contentLayout.getResources().getDimension(R.dimen.dp17), null, null, getColorFromResource(this.contentLayout, R.color.BK_30));
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
