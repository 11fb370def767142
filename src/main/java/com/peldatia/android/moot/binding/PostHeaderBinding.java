/*
 * Binds a post's title into a title text view of a layout with eleven indexed views, the rest of
 * which go to PostBindingBase's constructor. setPost and invalidateAll raise bits in mDirtyFlags
 * and ask for a rebind; executeBindings takes and clears the bits under the lock and, when bit 0x1
 * or 0x2 was set, writes the title. A null post clears the title text rather than showing a
 * placeholder.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PostItemAddView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.google.android.material.appbar.AppBarLayout;

public class PostHeaderBinding extends PostBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1, the root and the title text, are not listed; the constructor takes them from
     * the array and clears their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.act_lounge_coordinator_l, 2);
        sViewsWithIds.put(R.id.posting_container, 3);
        sViewsWithIds.put(R.id.posting_dragdrop_wrapper_rl, 4);
        sViewsWithIds.put(R.id.posting_dragdrop_rv, 5);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 6);
        sViewsWithIds.put(R.id.act_lounge_collapsing_toolbar_l, 7);
        sViewsWithIds.put(R.id.posting_header_board, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.posting_attach_item_view, 10);
    }

    private final LinearLayout rootLayout;
    /**
     * Kept here rather than in the superclass; slot 1 is the only view this binding writes.
     */
    private final CustomStyleTextView titleText;
    private long mDirtyFlags = -1;

    public PostHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 11 slots, indices 0 to 10, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private PostHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[7], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2], (PostItemAddView) bindings[10], (LinearLayout) bindings[3], (DragDropRecyclerView) bindings[5], (FrameLayout) bindings[4], (LinearLayout) bindings[8], (AppBarLayout) bindings[6], (TextToolbar) bindings[9]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (CustomStyleTextView) bindings[1];
        titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x2, which executeBindings handles the same way as a post
            // change.
            mDirtyFlags = 0x2L;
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
        // 306 is the only variable id taken; any other id returns false, and a non-Post value for
        // 306 throws ClassCastException at the cast.
        if (306 == variableId) {
            setPost((Post) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPost(Post post) {
        // The post is stored before its flag is raised, so the pass that sees 0x1 reads the new
        // value.
        this.post = post;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String postTitle = null;
        com.peldatia.android.api.service.bang.entity.board.Post post = this.post;

        // 0x3 means a new post (0x1) or a full refresh (0x2); with neither, the title is left as
        // it was.
        if ((dirtyFlags & 0x3L) != 0) {

            if (post != null) {
                // postTitle stays null when post is null, and the adapter then receives null.
                postTitle = post.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, postTitle);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

}
