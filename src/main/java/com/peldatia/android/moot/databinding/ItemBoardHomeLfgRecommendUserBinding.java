/*
 * Declares the bindable row of three user slots. Each slot has a frame, a badge image, a
 * ProfileImageView and a text view. The class keeps the three UserProfile values and one
 * UserProfileListener in protected fields. The subclass implements the four setters, which store
 * these values and drive every view update, so callers pass data in only through those setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.UserProfileListener;

public abstract class ItemBoardHomeLfgRecommendUserBinding extends ViewDataBinding {

    /**
     * The views come already located and are stored once. The parameter named firstProfile is the
     * first avatar view, not a UserProfile, and the view passed as aboutMe is stored in
     * statusText.
     */
    protected ItemBoardHomeLfgRecommendUserBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout profileFrame
            , FrameLayout secondFrame
            , FrameLayout thirdFrame
            , ImageView badge
            , ImageView secondBadge
            , ImageView thirdBadge
            , ProfileImageView firstProfile
            , ProfileImageView secondProfile
            , ProfileImageView thirdProfile
            , CustomStyleTextView name
            , CustomStyleTextView level
            , CustomStyleTextView aboutMe
    ) {
        super(bindingComponent, root, localFieldCount);
        this.profileFrame = profileFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.badgeImage = badge;
        this.secondBadgeImage = secondBadge;
        this.thirdBadgeImage = thirdBadge;
        this.firstAvatar = firstProfile;
        this.secondAvatar = secondProfile;
        this.thirdAvatar = thirdProfile;
        this.nameText = name;
        this.levelText = level;
        this.statusText = aboutMe;
    }
    /**
     * The subclass records each value in the matching protected field, sets a dirty bit and
     * requests a rebind.
     */
    public abstract void setProfile(UserProfile profile);
    public abstract void setViewData(UserProfileListener viewData);
    public abstract void setSecondProfile(UserProfile secondProfile);
    public abstract void setThirdProfile(UserProfile thirdProfile);
    /**
     * Final view references, three per kind, one for each user slot; they never change after
     * construction.
     */
    public final FrameLayout profileFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final ImageView badgeImage;
    public final ImageView secondBadgeImage;
    public final ImageView thirdBadgeImage;
    public final ProfileImageView firstAvatar;
    public final ProfileImageView secondAvatar;
    public final ProfileImageView thirdAvatar;
    public final CustomStyleTextView nameText;
    public final CustomStyleTextView levelText;
    public final CustomStyleTextView statusText;
    /**
     * Current bound values, written by the setters and read at bind and click time; any of them
     * may be null.
     */
    protected UserProfile firstProfile;
    protected UserProfile secondProfile;
    protected UserProfile thirdProfile;
    protected UserProfileListener viewData;
}
