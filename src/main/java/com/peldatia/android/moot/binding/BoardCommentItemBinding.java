/*
 * Holds the views and the two bound variables for a board comment row. A subclass finds the views
 * and passes each one to the constructor once. It then fills item and handler through its setters,
 * and a bind or a tap reads them back. Nothing here draws or listens by itself.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;

/**
 * The view fields are final and set only by the constructor, so a binding keeps the same view
 * instances for its whole life.
 */
public abstract class BoardCommentItemBinding extends ViewDataBinding {
///////////////////////////////////////////////////////////////////////////
    // variables
///////////////////////////////////////////////////////////////////////////

    protected PostCardBinder item;
    /**
     * The subclass setters write item and handler, and the bind and tap code reads them later; the
     * shown subclass null-checks both before use.
     */
    protected BoardItemEventHandler handler;

///////////////////////////////////////////////////////////////////////////
    // controls
///////////////////////////////////////////////////////////////////////////

    public final TextView nicknameView;
    public final TextView replyCountView;
    public final TextView contentView;
    public final ConstraintLayout contentArea;
    public final View dividerView;
    public final DrawableTextView likeButton;
    public final TextView likeCountView;
    public final TextView dateView;
    public final RoundRectCutImageView thumbnailView;
    public final LinearLayout loungeArea;

///////////////////////////////////////////////////////////////////////////
    // construct
///////////////////////////////////////////////////////////////////////////

    protected BoardCommentItemBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount
            , final ConstraintLayout contentArea// 0
            , final TextView nickname// 1
            , final View divider// 2
            , final RoundRectCutImageView thumbnail// 3
            , final LinearLayout loungeArea// 4
            , final TextView content// 5
            , final TextView date// 6
            , final TextView replyCount// 7
            , final TextView likeCount// 8
            , final DrawableTextView likeButton// 9
    ) {
        // localFieldCount sets how many observed objects the binding can track, and the shown
        // subclass passes 2. The views are stored as given, so callers must pass them in parameter
        // order: for example, the second view argument becomes nicknameView.
        super(bindingComponent, root, localFieldCount);
        this.contentArea = contentArea;
        this.nicknameView = nickname;
        this.dividerView = divider;
        this.thumbnailView = thumbnail;
        this.loungeArea = loungeArea;
        this.contentView = content;
        this.dateView = date;
        this.replyCountView = replyCount;
        this.likeCountView = likeCount;
        this.likeButton = likeButton;
    }

}
