/*
 * Declares typed, final references to the views of the post creation screen: an app bar with a
 * collapsing toolbar, a coordinator layout, a drag-and-drop list inside its wrapper, a container
 * layout and an item-add view. The constructor only forwards the binding arguments to
 * ViewDataBinding and stores each view. Subclasses must pass the views in exactly the parameter
 * order declared here.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.PostItemAddView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActPostCreateBinding extends ViewDataBinding {
  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final PostItemAddView postItemAddView;

  public final LinearLayout containerLayout;

  /**
   * Comes from the view with id posting_dragdrop_rv, which is nested inside dragDropWrapper.
   */
  public final DragDropRecyclerView dragDropRecyclerView;

  public final FrameLayout dragDropWrapper;

  public final AppBarLayout appBarLayout;

  public final TextToolbar toolbar;

  /**
   * Because the parameter order is the contract for subclasses, renaming or reordering a parameter
   * requires changing the matching cast in ActPostCreateBindingImpl.
   */
  protected ActPostCreateBinding(DataBindingComponent bindingComponent, View root_,
      int localFieldCount, CollapsingToolbarLayout collapsingToolbar,
      CoordinatorLayout coordinatorLayout, PostItemAddView postItemAddView,
      LinearLayout containerLayout, DragDropRecyclerView dragDropRecyclerView,
      FrameLayout dragDropWrapper, AppBarLayout appBarLayout, TextToolbar toolbar) {
    super(bindingComponent, root_, localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.postItemAddView = postItemAddView;
    this.containerLayout = containerLayout;
    this.dragDropRecyclerView = dragDropRecyclerView;
    this.dragDropWrapper = dragDropWrapper;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }
}
