/*
 * Holds final references to the app bar, toolbar, layout containers, drag-and-drop list and
 * add-item view of a post screen, plus the Post it binds, on top of ViewDataBinding. A subclass
 * supplies the views through the constructor and decides what binding a Post does.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.customview.PostItemAddView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class PostBindingBase extends ViewDataBinding {
  public final CollapsingToolbarLayout collapsingToolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final PostItemAddView postItemAddView;

  public final LinearLayout containerLayout;

  public final DragDropRecyclerView dragDropRecyclerView;

  public final FrameLayout dragDropWrapper;

  public final LinearLayout attachItemContainer;

  public final AppBarLayout appBarLayout;

  public final TextToolbar toolbar;

  /**
   * Written through setPost, which each concrete subclass must implement.
   */
  protected Post post;

  /**
   * Each view reference is assigned once here, after the base constructor receives the root view
   * and the number of observed fields; all of these values come from the subclass.
   */
  protected PostBindingBase(DataBindingComponent bindingComponent, View root_, int localFieldCount,
      CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout,
      PostItemAddView postItemAddView, LinearLayout containerLayout,
      DragDropRecyclerView dragDropRecyclerView, FrameLayout dragDropWrapper,
      LinearLayout attachItemContainer, AppBarLayout appBarLayout, TextToolbar toolbar) {
    super(bindingComponent, root_, localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.postItemAddView = postItemAddView;
    this.containerLayout = containerLayout;
    this.dragDropRecyclerView = dragDropRecyclerView;
    this.dragDropWrapper = dragDropWrapper;
    this.attachItemContainer = attachItemContainer;
    this.appBarLayout = appBarLayout;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so callers can hand a Post to any subclass; which views it updates, if any, is up to
   * that subclass.
   */
  public abstract void setPost(Post post);
}
