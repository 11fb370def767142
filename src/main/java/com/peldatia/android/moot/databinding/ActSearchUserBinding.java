/*
 * Abstract view holder for a user search layout with eleven final view fields. They cover a
 * refresh layout around the result list, a search field with a delete button, a horizontal strip
 * inside its own bar, an empty-state text and the toolbar. A subclass casts each view out of the
 * mapped array and passes them in constructor order; this class only stores them and binds no
 * data.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a user search screen with a search field, selected-user chips strip, result
 * list, refresh layout and empty-state text.
 */
public abstract class ActSearchUserBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout swipeRefreshLayout;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout contentFrame;
    @androidx.annotation.NonNull
    public final android.widget.ImageView deleteButton;
    @androidx.annotation.NonNull
    public final com.peldatia.android.moot.customview.CustomStyleEditText searchEdit;
    @androidx.annotation.NonNull
    public final TextView noDataText;
    @androidx.annotation.NonNull
    public final RecyclerView userRecyclerView;
    /**
     * Distinct from selectedUsersContainer: this is the outer bar, which the subclass gives a
     * rounded background, while the container sits inside the horizontal scroll view.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout selectedUsersLayout;
    @androidx.annotation.NonNull
    public final HorizontalScrollView selectedUsersScroll;
    @androidx.annotation.NonNull
    public final LinearLayout selectedUsersContainer;
    @androidx.annotation.NonNull
    public final android.widget.ImageView toText;
    @androidx.annotation.NonNull
    public final com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar;

    /**
     * The content frame is the root view and the selected users layout is a tagged view, both
     * supplied by the subclass.
     */
    protected ActSearchUserBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout swipeRefreshLayout
        , android.widget.FrameLayout contentFrame
        , android.widget.ImageView deleteButton
        , com.peldatia.android.moot.customview.CustomStyleEditText searchEdit
        , TextView noDataText
        , RecyclerView userRecyclerView
        , ConstraintLayout selectedUsersLayout
        , HorizontalScrollView selectedUsersScroll
        , LinearLayout selectedUsersContainer
        , android.widget.ImageView toText
        , com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar
    ) {
        // Each field is assigned exactly once, in parameter order, which is also the order in
        // which a subclass must supply the views.
        super(bindingComponent, root, localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.contentFrame = contentFrame;
        this.deleteButton = deleteButton;
        this.searchEdit = searchEdit;
        this.noDataText = noDataText;
        this.userRecyclerView = userRecyclerView;
        this.selectedUsersLayout = selectedUsersLayout;
        this.selectedUsersScroll = selectedUsersScroll;
        this.selectedUsersContainer = selectedUsersContainer;
        this.toText = toText;
        this.toolbar = toolbar;
    }
}
