/*
 * Declares the four views and the item and handler fields shared by the following-user row
 * binding; a subclass passes the mapped views to the constructor and stores the
 * FollowingUserBinder and FollowingUserListener that its binding and click code read.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.FollowingUserListener;
import com.peldatia.android.moot.feature.board.binders.common.FollowingUserBinder;

public abstract class ItemBoardFollowingUserBinding extends ViewDataBinding {

    public final ImageView leadingIcon;
    public final CustomStyleTextView nameText;
    public final ImageView trailingIcon;
    public final ProfileImageView profileImage;
    protected FollowingUserBinder mItemBinder;
    protected FollowingUserListener mItemHandler;

    /**
     * localFieldCount tells the base how many observable objects the subclass may register;
     * ItemBoardFollowingUserBindingImpl passes 1.
     */
    protected ItemBoardFollowingUserBinding(final DataBindingComponent bindingComponent, final View root, final int localFieldCount, final ImageView leadingIcon, final CustomStyleTextView nameText, final ImageView trailingIcon, final ProfileImageView profileImage) {
        super(bindingComponent, root, localFieldCount);
        this.leadingIcon = leadingIcon;
        this.nameText = nameText;
        this.trailingIcon = trailingIcon;
        this.profileImage = profileImage;
    }

}
