/*
 * Abstract binding that exposes the comment input view, coordinator layout, board-detail toolbar
 * and view pager as public final fields. Each field is set once from the constructor arguments
 * that the subclass resolves.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.customview.board.create.CommentCreateView;
import com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbar;

public abstract class ActBoardDetailBinding extends ViewDataBinding {
    public final CommentCreateView commentCreateView;

    public final CoordinatorLayout coordinatorLayout;

    public final BoardDetailToolbar toolbar;

    public final ViewPager viewPager;

    /**
     * Each view argument is stored as given; the subclass supplies them already cast from its
     * mapped bindings array.
     */
    protected ActBoardDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            CommentCreateView commentCreateView, CoordinatorLayout coordinatorLayout, BoardDetailToolbar toolbar,
            ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.commentCreateView = commentCreateView;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
}
