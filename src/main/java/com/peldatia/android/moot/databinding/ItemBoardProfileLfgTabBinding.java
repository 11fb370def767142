/*
 * Base binding for a profile tab header row. It keeps five public views, stored once in the
 * constructor, and two protected variables, a UserTabBinder item and an LfgHistoryListener.
 * ItemBoardProfileLfgTabBindingImpl fills them through setItem and setHandler, then reads them in
 * executeBindings and onItemClick.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener;
import com.peldatia.android.moot.feature.board.binders.common.UserTabBinder;

public abstract class ItemBoardProfileLfgTabBinding extends ViewDataBinding {

    public final ImageView leftIcon;

    public final CustomStyleTextView titleText;

    public final ImageView rightIcon;

    public final CustomStyleTextView subtitleText;

    public final ConstraintLayout container;

    /**
     * Despite its name, this field holds the UserTabBinder item, which the subclass's setItem
     * stores here.
     */
    protected UserTabBinder headerListener;

    protected LfgHistoryListener listener;

    protected ItemBoardProfileLfgTabBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView leftIcon
        , CustomStyleTextView titleText
        , ImageView rightIcon
        , CustomStyleTextView subtitleText
        , ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.titleText = titleText;
        this.rightIcon = rightIcon;
        this.subtitleText = subtitleText;
        this.container = container;
    }

}
