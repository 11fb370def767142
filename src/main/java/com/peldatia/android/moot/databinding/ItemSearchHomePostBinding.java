/*
 * Holds the views and variables of a post row bound through the Data Binding library. The
 * constructor receives thirteen views that are already located and keeps them in final fields. Two
 * protected fields hold an event handler and a PostCardBinder, which a subclass reads when it
 * binds text, images and visibility and when it handles taps. The constructor only stores
 * references; all binding work and change tracking live in the subclass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;

public abstract class ItemSearchHomePostBinding extends ViewDataBinding {
    
    // declare view and variable
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView dateView;
    @NonNull
    public final View dividerView;
    @NonNull
    public final IconOverdrawImageView iconImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final RoundRectCutImageView cutImageView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout loungeArea;
    @NonNull
    public final TextView commentCountText;
    @NonNull
    public final TextView dislikeCountText;
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final ImageView reportIcon;
    @NonNull
    public final CustomStyleTextView titleTextView;
    /**
     * Read when a tap happens, not while binding, so replacing it changes what the next click or
     * long press calls without any view update.
     */
    protected com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler eventHandler;
    /**
     * Source of the row's LiveData view model and of its highlighted title; when null, every
     * view-model value falls back to its default and the title becomes null.
     */
    protected com.peldatia.android.moot.feature.board.binders.common.PostCardBinder placeholder;
    
    protected ItemSearchHomePostBinding(@Nullable androidx.databinding.DataBindingComponent parentComponent, @NonNull View root, int localFieldCount,
            @NonNull ConstraintLayout rootLayout,
            @NonNull TextView dateView,
            @NonNull View dividerView,
            @NonNull IconOverdrawImageView iconImage,
            @NonNull FrameLayout contentFrame,
            @NonNull RoundRectCutImageView cutImageView,
            @NonNull TextView titleView,
            @NonNull LinearLayout loungeArea,
            @NonNull TextView commentCountText,
            @NonNull TextView dislikeCountText,
            @NonNull TextView likeCountText,
            @NonNull ImageView reportIcon,
            @NonNull CustomStyleTextView titleTextView
    ) {
        // localFieldCount is the number of observable slots the subclass registers; the subclass
        // passes 2.
        super(parentComponent, root, localFieldCount
        );
        // Filled from binding slot 12, which the subclass maps from the content area id; the row's
        // root view is a separate view held in the subclass.
        this.rootLayout = rootLayout;
        this.dateView = dateView;
        this.dividerView = dividerView;
        this.iconImage = iconImage;
        this.contentFrame = contentFrame;
        this.cutImageView = cutImageView;
        this.titleView = titleView;
        this.loungeArea = loungeArea;
        this.commentCountText = commentCountText;
        this.dislikeCountText = dislikeCountText;
        this.likeCountText = likeCountText;
        this.reportIcon = reportIcon;
        this.titleTextView = titleTextView;
    }
}
