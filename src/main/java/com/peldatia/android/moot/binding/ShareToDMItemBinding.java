/*
 * Declares the data-binding contract for one row of the share-to-DM list, exposing the row's views
 * as final public fields set once at construction. Concrete subclasses implement the three setters
 * that receive the view-mode handler, channel handler and channel model.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.dm.ChannelItemModel;
import com.peldatia.android.moot.feature.share.ShareToDMActivity;

public abstract class ShareToDMItemBinding extends ViewDataBinding {

    // variables
    protected ShareToDMActivity.ShareViewModeHandler viewModeHandler;
    protected ChannelItemModel requestHandler;
    protected ShareToDMActivity.ShareChannelHandler channelHandler;
    // views
    public final ImageView checkImage;
    public final GroupProfileView groupProfile;
    public final CustomStyleTextView nameText;
    public final TextView countText;
    public final CustomStyleTextView statusText;
    public final LinearLayout profileNameLayout;

    /**
     * The views arrive already looked up from the inflated row, and the final fields keep them
     * from being reassigned.
     */
    protected ShareToDMItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView checkImage
            , GroupProfileView groupProfile
            , CustomStyleTextView nameText
            , TextView countText
            , CustomStyleTextView statusText
            , LinearLayout profileNameLayout
    ) {
        // localFieldCount tells ViewDataBinding how many observable fields this binding tracks.
        super(bindingComponent, root, localFieldCount);
        this.checkImage = checkImage;
        this.groupProfile = groupProfile;
        this.nameText = nameText;
        this.countText = countText;
        this.statusText = statusText;
        this.profileNameLayout = profileNameLayout;
    }

    public abstract void setViewModeHandler(ShareToDMActivity.ShareViewModeHandler viewModeHandler);

    public abstract void setChannelHandler(ShareToDMActivity.ShareChannelHandler channelHandler);

    /**
     * Takes a ChannelItemModel, the same type as the requestHandler field.
     */
    public abstract void setRequestItemHandler(ChannelItemModel requestItemHandler);

}
