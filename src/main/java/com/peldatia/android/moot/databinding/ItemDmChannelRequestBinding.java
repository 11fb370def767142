/*
 * Declares the abstract binding for one row of a DM channel request list. It holds references to
 * seven row views and three bindable fields: the request item, the view mode and a listener. In
 * the shown implementation, each setter stores its value, marks a dirty bit and requests a rebind,
 * and the views are refreshed in a later binding pass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.dm.request.DMChannelRequestItem;
import com.peldatia.android.moot.feature.dm.request.DMChannelRequestListActivity;
import com.peldatia.android.moot.feature.dm.request.RequestChannelViewMode;

/**
 * Base binding for a row in the channel request list. Subclasses hold the bound variables and
 * refresh the views when a setter is called.
 */
public abstract class ItemDmChannelRequestBinding extends ViewDataBinding {
    @Bindable
    protected DMChannelRequestItem requestState;
    /**
     * The implementation observes this in local slot 0, so a change to its mode field rebinds the
     * checkbox and action button.
     */
    @Bindable
    protected RequestChannelViewMode viewMode;
    /**
     * Read only when a click or long press arrives, so replacing it changes no view.
     */
    @Bindable
    protected DMChannelRequestListActivity.RequestListener activity;
    public final GroupProfileView groupProfileView;
    public final CheckBoxImageView checkBoxImage;
    public final LinearLayout contentArea;
    public final CustomStyleTextView recentMessageText;
    public final TextView requestCountText;
    public final CustomStyleTextView titleText;
    public final LinearLayout footerLayout;

    /**
     * localFieldCount is passed to ViewDataBinding and gives the number of observable slots the
     * concrete subclass tracks.
     */
    protected ItemDmChannelRequestBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , GroupProfileView groupProfileView
            , CheckBoxImageView checkBoxImage
            , LinearLayout contentArea
            , CustomStyleTextView recentMessageText, TextView requestCountText, CustomStyleTextView titleText, LinearLayout footerLayout) {
        // localFieldCount must match the observable slots the subclass registers. The shown
        // implementation passes 3.
        super(bindingComponent, root, localFieldCount);
        this.groupProfileView = groupProfileView;
        this.checkBoxImage = checkBoxImage;
        this.contentArea = contentArea;
        this.recentMessageText = recentMessageText;
        this.requestCountText = requestCountText;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

    public abstract void setActivity(@Nullable DMChannelRequestListActivity.RequestListener activity);

    /**
     * In the implementation, null hides both the checkbox and the action button.
     */
    public abstract void setViewMode(@Nullable RequestChannelViewMode viewMode);

    @Nullable
    public DMChannelRequestItem getRequestState() {
        // This is set as soon as the setter runs, before the views rebind, so it can be newer than
        // what the row shows.
        return this.requestState;
    }

    public abstract void setRequestState(@Nullable DMChannelRequestItem requestState);

}
