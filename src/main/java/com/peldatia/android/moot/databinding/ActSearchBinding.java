/*
 * Declares final, non-null references to the search screen's views: a root layout, a search bar
 * with back and delete buttons and an edit text, and two lists. The constructor forwards the
 * binding arguments to ViewDataBinding and stores each view once. Subclasses must supply them in
 * the declared order.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActSearchBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @androidx.annotation.NonNull
    public final android.widget.ImageView backButton;
    @androidx.annotation.NonNull
    public final android.widget.ImageView deleteButton;
    @androidx.annotation.NonNull
    public final android.widget.EditText editText;
    /**
     * This is one of two separate RecyclerViews; it is passed before recyclerView in the
     * constructor, so the two must not be swapped.
     */
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView latestKeywordList;
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout searchBar;

    /**
     * Seven views follow localFieldCount, in the order of the fields above; a subclass that passes
     * them in another order would put views in the wrong fields.
     */
    protected ActSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.ImageView backButton
        , android.widget.ImageView deleteButton
        , android.widget.EditText editText
        , androidx.recyclerview.widget.RecyclerView latestKeywordList
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.constraintlayout.widget.ConstraintLayout searchBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.editText = editText;
        this.latestKeywordList = latestKeywordList;
        this.recyclerView = recyclerView;
        this.searchBar = searchBar;
    }
}
