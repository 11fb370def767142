/*
 * Abstract binding for a received photo message item that exposes four views: image, container,
 * frame and a styled text view that the subclass uses for the sender's name. It also holds a
 * handler and a view model variable, named differently from the listener and item of the other
 * photo binding but of the same types. The constructor stores each view once for the subclass to
 * bind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

public abstract class ItemDmMessagePhotoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView messageImage;
    @NonNull
    public final LinearLayout messageContainer;
    @NonNull
    public final FrameLayout messageFrame;
    @NonNull
    public final CustomStyleTextView messageContent;

    // variables
    protected DMMessageItemViewModel.MessageItemListener mHandler;
    protected DMMessageItemViewModel mViewModel;

    /**
     * The subclass passes 2 as the local field count, one slot for the view model and one for the
     * user profile it observes.
     */
    protected ItemDmMessagePhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                      ImageView messageImage, LinearLayout messageContainer, FrameLayout messageFrame,
                                      CustomStyleTextView messageContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageImage = messageImage;
        this.messageContainer = messageContainer;
        this.messageFrame = messageFrame;
        this.messageContent = messageContent;
    }

}
