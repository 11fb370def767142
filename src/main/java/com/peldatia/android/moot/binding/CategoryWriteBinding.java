/*
 * Binds a write-screen layout of eleven indexed views to a StepUploadViewModelAware, showing
 * either the view model's title or a hint string in the category text view. The constructor maps
 * the view tree once into an array, hands the views to PostingWriteBinding, clears two tags and
 * marks everything dirty. setViewModel and invalidateAll only raise bits in mDirtyFlags and
 * request a rebind; executeBindings later takes and clears those bits under the lock and writes
 * the text.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.StepUploadViewModelAware;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PostItemAddView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class CategoryWriteBinding extends PostingWriteBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 0 and 1, the root and the category text, are not listed here; they are the two views
     * whose tags the constructor clears.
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
     * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with 0x2;
     * any nonzero value makes hasPendingBindings report true.
     */
    private long mDirtyFlags = -1;

    public CategoryWriteBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the size of the bindings array, one slot for each index 0 through 10 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CategoryWriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields are registered, which is why onFieldChange has nothing to
        // handle; slot 1 becomes the inherited categoryText.
        super(bindingComponent, root, 0, (CollapsingToolbarLayout) bindings[7], (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2], (PostItemAddView) bindings[10],
                (LinearLayout) bindings[3], (DragDropRecyclerView) bindings[5], (FrameLayout) bindings[4],
                (LinearLayout) bindings[8], (CustomStyleTextView) bindings[1], (AppBarLayout) bindings[6], (TextToolbar) bindings[9]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        categoryText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the hint is shown even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites any pending bits with 0x2, the full-refresh bit, which passes the 0x3
            // mask exactly as a view model change does.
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
        // Only variable id 306 is accepted; any other id returns false and nothing is stored.
        if (306 == variableId) {
            setViewModel((StepUploadViewModelAware) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StepUploadViewModelAware viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, so changes arriving during binding set
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.api.service.bang.entity.board.StepUploadViewModelAware viewModel = this.viewModel;
        java.lang.String postCategoryViewModelTitle = null;
        boolean viewModelIsNull = false;

        // 0x3 covers a new view model (0x1) and a full refresh (0x2); either one reselects the
        // title or hint branch.
        if ((dirtyFlags & 0x3L) != 0) {

            viewModelIsNull = viewModel == null;
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsNull) {
                    // 0x8 and 0x4 only record the chosen branch in the local copy; they never
                    // reach mDirtyFlags.
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {

            if (viewModel != null) {
                postCategoryViewModelTitle = viewModel.getTitle();
            }
        }

        String postWriteCategoryText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelIsNull) {
                // Example: right after construction dirtyFlags is 0x2 and viewModel is null, so
                // 0x8 is set and this hint is shown; a non-null model whose getTitle returns null
                // gets null text instead.
                postWriteCategoryText = this.categoryText.getResources().getString(R.string.question_write_category_hint);
            } else {
                postWriteCategoryText = postCategoryViewModelTitle;
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.categoryText, postWriteCategoryText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
