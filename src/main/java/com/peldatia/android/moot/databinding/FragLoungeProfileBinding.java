/*
 * Declares the abstract base of the lounge profile binding. It holds public final references to
 * the layout's views, assigned once in the constructor, and three protected variables that the
 * abstract setters leave to subclasses to fill. This class sets no view state and reads none of
 * the variables. A subclass supplies the views in constructor parameter order and the binding work
 * behind setUserProfile, setLoungeUserProfile and setProfileViewModel.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileFragment.ProfileItemClickListener;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class FragLoungeProfileBinding extends ViewDataBinding {

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinatorLayout;

    public final TextView nameText;

    public final ImageView avatarImage;

    public final LinearLayout infoContainer;

    public final ProfileImageView profileImage;

    public final ProgressBar loadingProgress;

    public final CustomStyleTextView introText;

    public final ImageView coverImage;

    public final DrawableTextView followButton;

    public final LinearLayout followContainer;

    public final TextView followCountText;

    public final AdvancedSwipeRefreshLayout swipeRefresh;

    public final NewsAwareTabLayout tabLayout;

    public final LinearLayout postContainer;

    public final TextView postCountText;

    public final TextView fanCountText;

    public final LinearLayout fanContainer;

    public final CustomStyleTextView levelText;

    public final CustomStyleTextView scoreText;

    public final CustomStyleTextView rankText;

    public final CustomStyleTextView nicknameText;

    public final CustomStyleTextView bioText;

    public final CustomStyleTextView genderText;

    public final CustomStyleTextView ageText;

    public final CustomStyleTextView regionText;

    public final MootProgressBar progressBar;

    public final ImageView badgeImage;

    public final TextToolbar toolbar;

    public final View divider;

    public final AppBarLayout appBar;

    public final View overlay;

    public final ViewPager viewPager;

    /**
     * This and the two fields below are written only by subclasses; this class never reads them.
     */
    protected UserProfile mUserProfile;

    protected LoungeUserProfile mLoungeUserProfile;

    /**
     * Holds a ProfileItemClickListener, the same type that setProfileViewModel takes.
     */
    protected ProfileItemClickListener mProfileViewModel;

    /**
     * Parameters are positional and many share a type (TextView, LinearLayout,
     * CustomStyleTextView). Passing two of the same type in swapped order still compiles but puts
     * the wrong view in each field. Nothing here checks for null.
     */
    protected FragLoungeProfileBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinatorLayout, TextView nameText, ImageView avatarImage, LinearLayout infoContainer, ProfileImageView profileImage, ProgressBar loadingProgress, CustomStyleTextView introText, ImageView coverImage, DrawableTextView followButton, LinearLayout followContainer, TextView followCountText, AdvancedSwipeRefreshLayout swipeRefresh, NewsAwareTabLayout tabLayout, LinearLayout postContainer, TextView postCountText, TextView fanCountText, LinearLayout fanContainer, CustomStyleTextView levelText, CustomStyleTextView scoreText, CustomStyleTextView rankText, CustomStyleTextView nicknameText, CustomStyleTextView bioText, CustomStyleTextView genderText, CustomStyleTextView ageText, CustomStyleTextView regionText, MootProgressBar progressBar, ImageView badgeImage, TextToolbar toolbar, View divider, AppBarLayout appBar, View overlay, ViewPager viewPager) {
        // _localFieldCount sizes the observer slots the base class keeps, so it must cover every
        // slot id a subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.infoContainer = infoContainer;
        this.profileImage = profileImage;
        this.loadingProgress = loadingProgress;
        this.introText = introText;
        this.coverImage = coverImage;
        this.followButton = followButton;
        this.followContainer = followContainer;
        this.followCountText = followCountText;
        this.swipeRefresh = swipeRefresh;
        this.tabLayout = tabLayout;
        this.postContainer = postContainer;
        this.postCountText = postCountText;
        this.fanCountText = fanCountText;
        this.fanContainer = fanContainer;
        this.levelText = levelText;
        this.scoreText = scoreText;
        this.rankText = rankText;
        this.nicknameText = nicknameText;
        this.bioText = bioText;
        this.genderText = genderText;
        this.ageText = ageText;
        this.regionText = regionText;
        this.progressBar = progressBar;
        this.badgeImage = badgeImage;
        this.toolbar = toolbar;
        this.divider = divider;
        this.appBar = appBar;
        this.overlay = overlay;
        this.viewPager = viewPager;
    }

    /**
     * Abstract with no default; how storing a value triggers a rebind is left to each subclass.
     */
    public abstract void setUserProfile(UserProfile userProfile);

    public abstract void setLoungeUserProfile(LoungeUserProfile loungeUserProfile);

    public abstract void setProfileViewModel(ProfileItemClickListener profileViewModel);
}
