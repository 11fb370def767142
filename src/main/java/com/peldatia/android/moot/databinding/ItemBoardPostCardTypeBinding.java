/*
 * Declares the view handles and bound variables for a board post card row. Eleven views are
 * located by the implementing class and handed through the constructor. The PostCardBinder
 * supplies the card state, and an optional event handler receives clicks. The implementation
 * writes viewModel and binder, then reads them when it rebinds and when a view is clicked, so
 * these fields are the state the two classes share.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;

public abstract class ItemBoardPostCardTypeBinding extends ViewDataBinding {
    protected PostCardBinder viewModel;

    /**
     * May stay null; every click callback checks it first and does nothing when it is null.
     */
    @Nullable
    protected BoardItemEventHandler binder;

    public final CustomStyleTextView titleTextView;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final RoundRectCutImageView thumbnailImage;
    public final FrameLayout thumbnailContainer;
    public final ImageView bookmarkIcon;
    public final CustomStyleTextView subtitleText;
    public final CustomStyleTextView countText;
    public final ImageView arrowIcon;
    public final CustomStyleTextView tagText;
    public final ImageView badgeImage;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observable objects the subclass may
     * register; the implementation passes 2, one for the state LiveData and one for the state it
     * holds.
     */
    protected ItemBoardPostCardTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , CustomStyleTextView titleTextView, LinearLayout leftLayout, LinearLayout rightLayout, RoundRectCutImageView thumbnailImage
            , FrameLayout thumbnailContainer, ImageView bookmarkIcon, CustomStyleTextView subtitleText, CustomStyleTextView countText
            , ImageView arrowIcon, CustomStyleTextView tagText, ImageView badgeImage) {
        super(bindingComponent, root, localFieldCount);
        this.titleTextView = titleTextView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailContainer = thumbnailContainer;
        this.bookmarkIcon = bookmarkIcon;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.arrowIcon = arrowIcon;
        this.tagText = tagText;
        this.badgeImage = badgeImage;
    }

    /**
     * Returns the card binder last set through the variable setter, or null before any has been
     * set.
     */
    public PostCardBinder getViewModel() {
        return viewModel;
    }
}
