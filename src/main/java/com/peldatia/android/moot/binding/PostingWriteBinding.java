/*
 * Abstract base holding the views of a posting write layout as public final fields, together with
 * the view model they show. A subclass maps the view tree, passes each view to the constructor in
 * the fixed parameter order, then implements setViewModel to store the model and schedule a
 * rebind. Every view field is assigned once here and cannot be reassigned.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.StepUploadViewModelAware;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.PostItemAddView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class PostingWriteBinding extends ViewDataBinding {

    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final PostItemAddView attachItemView;
    public final LinearLayout container;
    public final DragDropRecyclerView dragDropList;
    public final FrameLayout dragDropWrapper;
    public final LinearLayout headerBoard;
    /**
     * Filled from slot 1 by CategoryWriteBinding, which writes either a title or a hint into it.
     */
    public final CustomStyleTextView categoryText;
    public final AppBarLayout appBarLayout;
    public final TextToolbar toolbar;

    /**
     * Set by the subclass's setViewModel and read on each binding pass; may be null.
     */
    protected StepUploadViewModelAware viewModel;

    /**
     * localFieldCount is the number of observable-field slots the subclass registers;
     * CategoryWriteBinding passes 0.
     */
    protected PostingWriteBinding(DataBindingComponent bindingComponent, View root,
                                  int localFieldCount, CollapsingToolbarLayout collapsingToolbar,
                                  CoordinatorLayout coordinator, PostItemAddView attachItemView,
                                  LinearLayout container, DragDropRecyclerView dragDropList,
                                  FrameLayout dragDropWrapper, LinearLayout headerBoard,
                                  CustomStyleTextView categoryText, AppBarLayout appBarLayout, TextToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.attachItemView = attachItemView;
        this.container = container;
        this.dragDropList = dragDropList;
        this.dragDropWrapper = dragDropWrapper;
        this.headerBoard = headerBoard;
        this.categoryText = categoryText;
        this.appBarLayout = appBarLayout;
        this.toolbar = toolbar;
    }

    /**
     * Implementations store the model, mark it dirty and request a rebind instead of binding at
     * once.
     */
    public abstract void setViewModel(@Nullable StepUploadViewModelAware viewModel);
}
