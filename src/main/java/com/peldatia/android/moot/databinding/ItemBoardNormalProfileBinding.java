/*
 * Holds the views of a board post card layout as final fields, plus a listener and a view model
 * that subclasses bind. The constructor stores each view it is given and registers the nested
 * profile binding so the two rebind together.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileActionListener;
import com.peldatia.android.moot.feature.board.binders.normal.NormalProfileBinder;

/**
 * Base binding for a board item layout: exposes the avatar, texts, dividers, thumbnail, menu
 * button and a nested reaction bar binding.
 */
public abstract class ItemBoardNormalProfileBinding extends ViewDataBinding {

    public final ImageView avatarImage;

    public final CustomStyleTextView bodyText;

    public final View bottomDivider;

    public final TextView dateText;

    public final CustomStyleTextView footerText;

    /**
     * This stays null until a subclass assigns it, because nothing in this class sets or reads it.
     */
    protected NormalProfileActionListener listener;

    protected NormalProfileBinder viewModel;

    public final ImageView menuButton;

    /**
     * This is a nested binding for the included profile layout, not a View, so it carries its own
     * pending changes.
     */
    public final LayoutBoardProfileBinding profile;

    public final CustomStyleTextView subtitleText;

    public final ImageView thumbnailImage;

    public final TextView timeText;

    public final View topDivider;

    public final CustomStyleTextView titleText;

    /**
     * Each view arrives already resolved by the caller. None is checked for null here, so a
     * missing view stays null in its final field.
     */
    protected ItemBoardNormalProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                   View topDivider, View bottomDivider, TextView timeText,
                                   CustomStyleTextView titleText, ImageView avatarImage,
                                   ImageView thumbnailImage, CustomStyleTextView subtitleText,
                                   CustomStyleTextView bodyText, TextView dateText,
                                   CustomStyleTextView footerText,
                                   LayoutBoardProfileBinding profile,
                                   ImageView menuButton) {
        // localFieldCount sets how many observable slots the base binding tracks for this card.
        super( bindingComponent, root, localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.timeText = timeText;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
        this.bodyText = bodyText;
        this.dateText = dateText;
        this.footerText = footerText;
        this.profile = profile;
        // Registering the nested binding makes its pending changes run with this binding's rebind
        // instead of on their own.
        setContainedBinding(this.profile);
        // None of these assignments reads another, so their order only matters relative to the
        // setContainedBinding call on profile.
        this.menuButton = menuButton;
    }
}
