/*
 * Declares the data binding for one blocked-user row: four view references taken from the layout,
 * plus a click handler and a list view model that the generated subclass stores and binds. Callers
 * supply both through the two abstract setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.dm.block.BlockedUserViewModel;
import com.peldatia.android.moot.feature.dm.block.DMBlockedListActivity;

abstract public class ItemDmBlockedUserBinding extends ViewDataBinding {
    @NonNull
    public final TextView unblockButton;
    @NonNull
    public final ImageView profileImage;
    @NonNull
    public final CustomStyleTextView nameText;
    @NonNull
    public final LinearLayout profileNameArea;

    /**
     * Receives profile-image and unblock clicks; the subclass reads this field at click time.
     */
    @Bindable
    protected DMBlockedListActivity.BlockItemListener handler;

    /**
     * Passed unchanged to each handler callback, and its items LiveData supplies the row's data.
     */
    @Bindable
    protected BlockedUserViewModel viewModel;

    protected ItemDmBlockedUserBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , TextView unblockButton, ImageView profileImage, CustomStyleTextView nameText, LinearLayout profileNameArea
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.unblockButton = unblockButton;
        this.profileImage = profileImage;
        this.nameText = nameText;
        this.profileNameArea = profileNameArea;
    }

    public abstract void setHandler(@Nullable DMBlockedListActivity.BlockItemListener Handler);
    public abstract void setViewModel(@Nullable BlockedUserViewModel ViewModel);
}
