/*
 * Base binding for a user post card row. It holds thirteen view references, a BoardBinderHandler
 * for events and a PostCardBinder for card data. The constructor fills the views once, and the
 * subclass decides which value reaches which view. Field names do not always match what the
 * subclass writes into them: for example, titleText receives the publish date, and dateText and
 * statusText receive the dislike and like counts.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.BoardBinderHandler;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;

public abstract class ItemBoardUserCardTypeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final IconOverdrawImageView thumbnail;
    @NonNull
    public final RoundRectCutImageView roundThumbnail;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final CustomStyleTextView styledText;
    // variables
    @Nullable
    protected BoardBinderHandler itemViewData;
    @Nullable
    protected PostCardBinder itemData;

    protected ItemBoardUserCardTypeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.CheckBox checkBox
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView titleText
        , android.view.View divider
        , com.peldatia.android.moot.customview.image.IconOverdrawImageView thumbnail
        , com.peldatia.android.moot.customview.image.RoundRectCutImageView roundThumbnail
        , android.widget.TextView subtitleText
        , android.widget.LinearLayout infoLayout
        , android.widget.TextView countText
        , android.widget.TextView dateText
        , android.widget.TextView statusText
        , android.widget.ImageView badgeImage
        , com.peldatia.android.moot.customview.CustomStyleTextView styledText
    ) {
        // localFieldCount reserves the observation slots. The subclass passes 2, one for the view
        // model and one for its LiveData.
        super(bindingComponent, root, localFieldCount);
        this.checkBox = checkBox;
        this.container = container;
        this.titleText = titleText;
        this.divider = divider;
        this.thumbnail = thumbnail;
        this.roundThumbnail = roundThumbnail;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.countText = countText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.badgeImage = badgeImage;
        this.styledText = styledText;
    }
}
