/*
 * Abstract data binding base for a layout holding a GroupProfileView, with fields for a
 * HighlightedChannelItemModel and a join-click listener that subclasses fill through the two
 * abstract setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.dm.openchat.HighlightedChannelItemModel;
import com.peldatia.android.moot.feature.lounge.openchat.OpenChatFragment;

abstract public class GroupProfileBaseBinding extends ViewDataBinding {
    public final GroupProfileView profileView;
    protected HighlightedChannelItemModel profileBinder;
    protected OpenChatFragment.OnJoinClickListener openChatViewModel;

    /**
     * localeFieldCount is passed on to ViewDataBinding as the number of observable fields the
     * subclass watches.
     */
    protected GroupProfileBaseBinding(DataBindingComponent _bindingComponent, View root, int localeFieldCount, GroupProfileView profileView) {
        super(_bindingComponent, root, localeFieldCount);
        this.profileView = profileView;
    }
    abstract public void setOpenChatBinder(OpenChatFragment.OnJoinClickListener Binder);
    abstract public void setDmBinder(HighlightedChannelItemModel Binder);
}
