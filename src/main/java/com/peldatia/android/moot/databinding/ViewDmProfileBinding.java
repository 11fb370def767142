/*
 * Declares the abstract binding for a DM profile row. It holds the profile image view passed in by
 * a subclass constructor, keeps the bound profile and click handler in protected fields, and
 * leaves both setters to the subclass.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.customview.dm.DmProfilePresenter;

public abstract class ViewDmProfileBinding extends ViewDataBinding {

    public final ImageView profileImage;

    protected BaseUserProfile mProfile;

    protected DmProfilePresenter mClickHandler;

    protected ViewDmProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ImageView profileImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.profileImage = profileImage;
    }

    public abstract void setProfile(BaseUserProfile profile);

    /**
     * Returns whatever profile the subclass setter last stored, or null before any is set.
     */
    public BaseUserProfile getProfile() {
        return mProfile;
    }

    public abstract void setClickHandler(DmProfilePresenter clickHandler);

}
