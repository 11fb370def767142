/*
 * Binds the comment-writing layout, which declares no variables, so the work happens at
 * construction. mapBindings fills a 23-slot array using the id-to-slot table, then the constructor
 * hands the views to the superclass, records the root and calls invalidateAll to mark one pending
 * pass. Each later pass only swaps the dirty flags to zero under the lock. setVariable and
 * onFieldChange return without changing any state.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public class ActCommentCreateBindingImpl extends ActCommentCreateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root, so
     * the ids take slots 1 to 22.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.comment_profile_area, 2);
        sViewsWithIds.put(R.id.to, 3);
        sViewsWithIds.put(R.id.profile_image, 4);
        sViewsWithIds.put(R.id.profile_badge, 5);
        sViewsWithIds.put(R.id.profile_name, 6);
        sViewsWithIds.put(R.id.comment_post_area, 7);
        sViewsWithIds.put(R.id.parentContent, 8);
        sViewsWithIds.put(R.id.edittext, 9);
        sViewsWithIds.put(R.id.attached_media, 10);
        sViewsWithIds.put(R.id.attach_area, 11);
        sViewsWithIds.put(R.id.attach_photo, 12);
        sViewsWithIds.put(R.id.attach_meme, 13);
        sViewsWithIds.put(R.id.attach_gif, 14);
        sViewsWithIds.put(R.id.view_post_attach_giphy_swipe_rl, 15);
        sViewsWithIds.put(R.id.view_post_attach_giphy_rl, 16);
        sViewsWithIds.put(R.id.view_post_attach_giphy_logo_iv, 17);
        sViewsWithIds.put(R.id.view_post_attach_giphy_rv, 18);
        sViewsWithIds.put(R.id.view_post_attach_giphy_no_result_tv, 19);
        sViewsWithIds.put(R.id.gif_search_layout, 20);
        sViewsWithIds.put(R.id.gif_search_keyword, 21);
        sViewsWithIds.put(R.id.gif_search_close, 22);
    }

    /**
     * Starts with every bit set, so a pending pass is reported even before the constructor's
     * invalidateAll narrows it to bit 1; reads and writes go through this object's lock.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout root;

    public ActCommentCreateBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // 23 is the root slot plus the 22 id slots; this count must grow with any slot added to
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private ActCommentCreateBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] objects) {
        // The argument order must match the parameters of ActCommentCreateBinding exactly; array
        // indexes do not follow that order.
        super(bindingComponent, root, 0, (LinearLayout) objects[11], (ImageView) objects[14], (ImageView) objects[13], (ImageView) objects[12], (AspectRatioImageView) objects[10], (TextView) objects[7], (ConstraintLayout) objects[2], (EditText) objects[9], (CustomStyleTextView) objects[22], (CustomStyleEditText) objects[21], (LinearLayout) objects[20], (TextView) objects[8], (ImageView) objects[5], (ImageView) objects[4], (CustomStyleTextView) objects[6], (TextView) objects[3], (TextToolbar) objects[1], (ImageView) objects[17], (TextView) objects[19], (LinearLayout) objects[16], (RecyclerView) objects[18], (SwipeRefreshLayout) objects[15]);
        // Slot 0 holds the root LinearLayout; its tag is cleared before setRootTag attaches this
        // binding to the root view.
        this.root = (LinearLayout) objects[0];
        this.root.setTag(null);
        setRootTag(root);
        // Requests the first pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; with no variables, executeBindings clears it and sets no
            // views.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use to write
        // them.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Reports every variable id as set, although none are stored here.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears in one locked step, so a flag set by invalidateAll during a pass stays
        // set for the next one; the local copy is not read afterwards.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observable fields are registered, so no change is ever handled.
        switch (localFieldId) {
        }
        return false;
    }
}
