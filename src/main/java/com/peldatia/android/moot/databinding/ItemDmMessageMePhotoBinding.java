/*
 * Abstract binding for a photo message item layout that holds an image view, a container and a
 * frame, each fixed once by the constructor. It also holds listener and item variables that a
 * subclass sets and reads while binding or when a click arrives.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel.MessageItemListener;

public abstract class ItemDmMessageMePhotoBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ImageView messageImage;
    @NonNull
    public final LinearLayout messageContainer;
    @NonNull
    public final FrameLayout messageFrame;
    // variables
    protected MessageItemListener mListener;
    protected DMMessageItemViewModel mItem;

    /**
     * The subclass resolves each view from the inflated root before calling this, so the three
     * fields are never reassigned afterwards.
     */
    protected ItemDmMessageMePhotoBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                    ImageView messageImage, LinearLayout messageContainer, FrameLayout messageFrame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageImage = messageImage;
        this.messageContainer = messageContainer;
        this.messageFrame = messageFrame;
    }

}
