/*
 * Declares the post-card detail binding. A subclass constructor passes in eight views, which are
 * kept as public final fields. Three protected fields are filled by the subclass setters and read
 * in its executeBindings.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.board.create.CommentCreateView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Base for the post detail screen. The three abstract setters are the variables that the concrete
 * layout binding must implement. mShowFlag, mItemModel and mClickListener hold their values.
 */
public abstract class ActCommentThreadBinding extends ViewDataBinding {
    public final CommentCreateView createView;
    public final CustomStyleTextView titleView;
    public final CustomStyleTextView subtitleView;
    public final RoundRectCutImageView thumbView;
    public final ImageView likeIcon;
    public final ImageView commentIcon;
    public final RecyclerView recyclerView;
    public final TextToolbar toolbar;
    protected Boolean mShowFlag;
    protected PostCardBinder mItemModel;
    protected View.OnClickListener mClickListener;

    /**
     * Arguments are taken by position, and the subclass passes entries of its bindings array out
     * of slot order, so swapping two same-typed parameters would compile yet hand over the wrong
     * views.
     */
    protected ActCommentThreadBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , CommentCreateView createView
        , CustomStyleTextView titleView
        , CustomStyleTextView subtitleView
        , RoundRectCutImageView thumbView
        , ImageView likeIcon
        , ImageView commentIcon
        , RecyclerView recyclerView
        , TextToolbar toolbar
        ) {
        // localFieldCount sets how many observable slots the base tracks; the subclass passes 2.
        super(bindingComponent, root, localFieldCount);
        this.createView = createView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.thumbView = thumbView;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
    public abstract void setClickListener(View.OnClickListener ClickListener);
    /**
     * The subclass stores this value in mItemModel, and setExpanded stores into mShowFlag, so
     * these field names do not follow the setter names.
     */
    public abstract void setViewModel(PostCardBinder ViewModel);
    /**
     * A Boolean object rather than a primitive, so the value may be null.
     */
    public abstract void setExpanded(Boolean Expanded);
}
