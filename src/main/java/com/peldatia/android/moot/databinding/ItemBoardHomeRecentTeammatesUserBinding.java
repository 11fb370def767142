/*
 * Declares the recent-teammate user row's view handles and its two bound variables, a click
 * listener and a history-card item. The setters stay abstract so the implementation class decides
 * how each change marks itself dirty and triggers a rebind. The constructor only stores the views
 * it receives.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.LfgCardListener;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryCardBinder;

public abstract class ItemBoardHomeRecentTeammatesUserBinding extends ViewDataBinding {

    public final View backgroundView;
    public final View dividerView;
    public final FrameLayout footerLayout;
    public final FrameLayout contentLayout;
    public final ProfileImageView profileImageView;
    public final TextView titleTextView;
    public final MultilineHorizontalView tagListView;
    public final ImageView thumbnailView;

    protected LfgCardListener clickHandler;

    protected LfgHistoryCardBinder postItem;

    /**
     * The parameter order differs from the field order; a subclass must pass views in this
     * signature's order, or views end up under the wrong names.
     */
    protected ItemBoardHomeRecentTeammatesUserBinding(DataBindingComponent bindingComponent, View view, int localFieldCount
        , View backgroundView
        , TextView titleTextView, FrameLayout contentLayout, ImageView thumbnailView
        , MultilineHorizontalView tagListView, ProfileImageView profileImageView, FrameLayout footerLayout
        , View dividerView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.backgroundView = backgroundView;
        this.titleTextView = titleTextView;
        this.contentLayout = contentLayout;
        this.thumbnailView = thumbnailView;
        this.tagListView = tagListView;
        this.profileImageView = profileImageView;
        this.footerLayout = footerLayout;
        this.dividerView = dividerView;
    }

    /**
     * Implemented to store the listener that card clicks are forwarded to.
     */
    public abstract void setClickHandler(LfgCardListener clickHandler);

    public abstract void setPostItem(LfgHistoryCardBinder postItem);
}
