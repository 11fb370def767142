/*
 * Abstract binding that exposes twenty-two views of one screen as public final fields, each
 * assigned once in the constructor from arguments a subclass supplies. It stores no variables of
 * its own and passes the observable field count straight to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Abstract holder exposing every view of a full-screen layout with a toolbar, top and bottom bars,
 * an input area, an empty state and a refreshable list.
 */
public abstract class ActCommentCreateBinding extends ViewDataBinding {

    // views
    public final LinearLayout attachmentLayout;
    public final ImageView backButton;
    public final ImageView closeButton;
    public final ImageView searchButton;
    public final AspectRatioImageView thumbnail;
    public final TextView dateText;
    /**
     * rootLayout is a field like the others, and nothing in this class ties it to the _root view
     * passed to the constructor.
     */
    public final ConstraintLayout rootLayout;
    public final EditText inputEditText;
    public final CustomStyleTextView titleText;
    public final CustomStyleEditText contentEdit;
    public final LinearLayout searchLayout;
    public final TextView countText;
    public final ImageView sendButton;
    public final ImageView attachButton;
    public final CustomStyleTextView nameText;
    public final TextView statusText;
    /**
     * toolbar is the only TextToolbar and refreshLayout the only SwipeRefreshLayout, so unlike the
     * ImageView and TextView groups, those two cannot be swapped without a compile error.
     */
    public final TextToolbar toolbar;
    public final ImageView moreButton;
    public final TextView emptyText;
    public final LinearLayout emptyLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    /**
     * A subclass must pass the views in exactly this parameter order, since several share a type
     * and a swapped pair would still compile. For example, backButton, closeButton and
     * searchButton are all ImageView, and dateText, countText, statusText and emptyText are all
     * TextView.
     */
    protected ActCommentCreateBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , LinearLayout attachmentLayout
        , ImageView backButton
        , ImageView closeButton
        , ImageView searchButton
        , AspectRatioImageView thumbnail
        , TextView dateText
        , ConstraintLayout rootLayout
        , EditText inputEditText
        , CustomStyleTextView titleText
        , CustomStyleEditText contentEdit
        , LinearLayout searchLayout
        , TextView countText
        , ImageView sendButton
        , ImageView attachButton
        , CustomStyleTextView nameText
        , TextView statusText
        , TextToolbar toolbar
        , ImageView moreButton
        , TextView emptyText
        , LinearLayout emptyLayout
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
    ) {
        // Java requires the super call first. Each final field must then be assigned exactly once,
        // so adding a view means adding a field, a parameter and an assignment together.
        super(_bindingComponent, _root, _localFieldCount);
        // Arguments are stored as given with no null check, so a view missing from the layout
        // surfaces later as a null field rather than as an error here.
        this.attachmentLayout = attachmentLayout;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.searchButton = searchButton;
        this.thumbnail = thumbnail;
        this.dateText = dateText;
        this.rootLayout = rootLayout;
        this.inputEditText = inputEditText;
        this.titleText = titleText;
        this.contentEdit = contentEdit;
        this.searchLayout = searchLayout;
        this.countText = countText;
        this.sendButton = sendButton;
        this.attachButton = attachButton;
        this.nameText = nameText;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.moreButton = moreButton;
        this.emptyText = emptyText;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
