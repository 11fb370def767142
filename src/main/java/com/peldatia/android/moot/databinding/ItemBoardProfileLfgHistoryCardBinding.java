/*
 * Declares the view references for a history card layout: nine public final views, each stored
 * once in the constructor, and two protected variables, a listener and an LfgHistoryBinder item,
 * that concrete subclasses fill and read when binding. The class has no binding logic of its own.
 * It only forwards the component, root and local field count to ViewDataBinding and keeps the
 * views it is handed.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener;

public abstract class ItemBoardProfileLfgHistoryCardBinding extends ViewDataBinding {

    public final ProfileImageView profileImage;

    public final DrawableTextView gameTitleText;

    public final DrawableTextView gameIdText;

    public final LinearLayout playerSection;

    public final CustomStyleTextView nameText;

    public final LinearLayout hostArea;

    public final CustomStyleTextView hostNameText;

    public final ConstraintLayout rootLayout;

    public final DrawableTextView playedText;

    protected LfgHistoryListener listener;

    protected LfgHistoryBinder lfgHistory;

    /**
     * The views arrive already resolved. Several parameters share a type, so swapping two of them
     * would still compile, and the order must match what a subclass passes.
     */
    protected ItemBoardProfileLfgHistoryCardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ProfileImageView profileImage
        , DrawableTextView gameTitleText
        , DrawableTextView gameIdText
        , LinearLayout playerSection
        , CustomStyleTextView nameText
        , LinearLayout hostArea
        , CustomStyleTextView hostNameText
        , ConstraintLayout rootLayout
        , DrawableTextView playedText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileImage = profileImage;
        this.gameTitleText = gameTitleText;
        this.gameIdText = gameIdText;
        this.playerSection = playerSection;
        this.nameText = nameText;
        this.hostArea = hostArea;
        this.hostNameText = hostNameText;
        this.rootLayout = rootLayout;
        this.playedText = playedText;
    }

}
