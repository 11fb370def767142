/*
 * Holds the views of a trading-card list item as public final fields, plus a CardActionListener
 * handler and a TradingCardBinder item for a subclass to bind. The constructor passes the binding
 * component, root view and local field count to ViewDataBinding and stores each view exactly as
 * given. Assigning handler and item, and reacting to changes in them, is left to the concrete
 * binding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.CardActionListener;
import com.peldatia.android.moot.feature.board.binders.common.TradingCardBinder;

public abstract class LfgSectionBaseBinding extends ViewDataBinding {
    // views
    public final TextView titleView;
    public final TextView timeView;
    public final CustomStyleTextView bodyView;
    public final ImageView avatarView;
    public final TextView actionView;
    public final ConstraintLayout cardLayout;
    public final ProfileImageView profileView;
    public final CustomStyleTextView statusView;
    public final MultilineHorizontalView tagsView;

    // variables
    protected CardActionListener handler;
    /**
     * Both variables are protected so a subclass setter can assign them; nothing in this class
     * sets them, so they start null.
     */
    protected TradingCardBinder item;


    /**
     * localFieldCount is the number of observable slots the subclass will register; the view
     * arguments are stored as given, with no null check.
     */
    protected LfgSectionBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, TextView timeView, CustomStyleTextView bodyView, ImageView avatarView, TextView actionView, ConstraintLayout cardLayout, ProfileImageView profileView, CustomStyleTextView statusView, MultilineHorizontalView tagsView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.timeView = timeView;
        this.bodyView = bodyView;
        this.avatarView = avatarView;
        this.actionView = actionView;
        this.cardLayout = cardLayout;
        this.profileView = profileView;
        this.statusView = statusView;
        this.tagsView = tagsView;
    }
}
