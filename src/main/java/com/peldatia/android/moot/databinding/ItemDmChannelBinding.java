/*
 * Declares the public view references and two bindable variables for one DM channel row, and
 * leaves both setters to a subclass that turns variable changes into view updates. The constructor
 * passes the component, the root and the local field count to ViewDataBinding, then stores each
 * view exactly as it is given.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.dm.ChannelItemModel;
import com.peldatia.android.moot.feature.dm.DMChannelListFragment;

abstract public class ItemDmChannelBinding extends ViewDataBinding {
    @NonNull
    public final GroupProfileView profileView;
    @NonNull
    public final CustomStyleTextView titleText;
    @NonNull
    public final CustomStyleTextView subtitleText;
    @NonNull
    public final CustomStyleTextView countText;
    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Listener that receives the row's click and long-click events. It is assigned through
     * setHandler.
     */
    @Bindable
    protected DMChannelListFragment.ChannelActionListener handler;

    /**
     * Channel data shown in the row. The implementing subclass observes it for property changes.
     */
    @Bindable
    protected ChannelItemModel viewModel;

    /**
     * _localFieldCount is the number of observable objects the subclass registers.
     */
    protected ItemDmChannelBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , GroupProfileView profileView, CustomStyleTextView titleText, CustomStyleTextView subtitleText
        , CustomStyleTextView countText, LinearLayout infoLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.profileView = profileView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.infoLayout = infoLayout;
    }

    public abstract void setHandler(@Nullable DMChannelListFragment.ChannelActionListener Handler);
    public abstract void setViewModel(@Nullable ChannelItemModel ViewModel);
}
