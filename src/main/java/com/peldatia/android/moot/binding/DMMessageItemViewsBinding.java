/*
 * Holds the views of one direct-message item row for Android data binding, together with a
 * listener and a view model for that row. The constructor hands the binding component, root view
 * and local field count to ViewDataBinding, then keeps one final reference per child view so
 * callers can reach them without looking them up by id.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

public abstract class DMMessageItemViewsBinding extends ViewDataBinding {

    /**
     * Neither this field nor viewModel is set by the constructor, so both stay null until
     * assigned.
     */
    protected DMMessageItemViewModel.MessageItemListener handler;
    protected DMMessageItemViewModel viewModel;
    public final TextView timeText;
    public final ImageView profileImage;
    public final TextView nameText;
    public final LinearLayout contentLayout;
    public final FrameLayout rootLayout;
    public final CustomStyleTextView contentText;
    public final TextView unreadText;
    public final CustomStyleTextView nicknameText;

    protected DMMessageItemViewsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        TextView timeText, ImageView profileImage, TextView nameText, LinearLayout contentLayout, FrameLayout rootLayout, CustomStyleTextView contentText, TextView unreadText, CustomStyleTextView nicknameText
    ) {
        // The parent constructor must run first; localFieldCount is passed through unchanged.
        super(bindingComponent, root, localFieldCount);
        // Every view field is final, so each must be assigned exactly once here.
        this.timeText = timeText;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        this.contentText = contentText;
        this.unreadText = unreadText;
        this.nicknameText = nicknameText;
    }
}
