/*
 * Declares the eight view handles and two bound variables for a profile Lfg favorite card. The
 * generated subclass fills the handles from the array mapBindings builds and does the binding
 * work.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener;

public abstract class ItemBoardProfileLfgFavoriteCardBinding extends ViewDataBinding {
    public final ProfileImageView profileImageView;
    public final View divider;
    public final DrawableTextView nameView;
    public final DrawableTextView infoView;
    /**
     * The subclass fills this with the host_area view and rootLayout with the lfg_section view.
     * Neither has a binding expression, and the outer root is a separate field of the subclass.
     */
    public final LinearLayout historyLayout;
    public final CustomStyleTextView statusView;
    public final ImageView iconView;
    public final ConstraintLayout rootLayout;
    /**
     * This binder is watched in local slot 0 and the user it returns is watched in slot 1. Their
     * values fill the card texts, image and badge.
     */
    protected LfgHistoryBinder lfgHistoryBinder;
    /**
     * Holds the click listener. Changing it updates no view, because it is read only when a tap
     * arrives.
     */
    protected LfgHistoryListener lfgHistoryData;


    protected ItemBoardProfileLfgFavoriteCardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldatia.android.moot.customview.image.ProfileImageView profileImageView
            , android.view.View divider
            , com.peldatia.android.moot.customview.DrawableTextView nameView
            , com.peldatia.android.moot.customview.DrawableTextView infoView
            , android.widget.LinearLayout historyLayout
            , com.peldatia.android.moot.customview.CustomStyleTextView statusView
            , android.widget.ImageView iconView
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
    ) {
        // The subclass passes 2 here, one local field for the binder and one for its user.
        super(bindingComponent, root, localFieldCount);
        this.profileImageView = profileImageView;
        this.divider = divider;
        this.nameView = nameView;
        this.infoView = infoView;
        this.historyLayout = historyLayout;
        this.statusView = statusView;
        this.iconView = iconView;
        this.rootLayout = rootLayout;
    }

}
