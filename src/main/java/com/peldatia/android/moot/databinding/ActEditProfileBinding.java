/*
 * Gives a profile-edit binding typed access to its views. A subclass resolves each view from the
 * inflated layout and passes it to the constructor, which stores it in a final field that callers
 * can reach once construction ends. The three protected model fields start as null. This class
 * neither sets nor reads them; only subclasses do.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.picker.BadgePicker;
import com.peldatia.android.moot.customview.picker.ColorPicker;
import com.peldatia.android.moot.customview.picker.StringPicker;
import com.peldatia.android.moot.customview.picker.TitlePicker;
import com.peldatia.android.moot.customview.profile.userTag.UserTagPresenterFactory;
import com.peldatia.android.moot.feature.toolbar.TextNavigationTextToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

/**
 * Base holding the profile screen views, plus the profile, tag list and tag presenter factory that
 * subclasses bind.
 */
public abstract class ActEditProfileBinding extends ViewDataBinding {


    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final RecyclerView recycler;
    public final AppBarLayout appBar;
    public final ImageView badgeImage;

    public final BadgePicker badgePicker;

    public final ColorPicker colorPicker;
    /**
     * The shown subclass sets this view's height to five twelfths of the screen width.
     */
    public final ImageView thumbnail;
    public final ImageView closeButton;
    public final ImageView editButton;
    public final ProfileImageView profileImage;
    public final ImageView shareButton;

    public final StringPicker stringPicker;
    public final TitlePicker titlePicker;

    /**
     * The shown subclass gives this toolbar a top margin equal to the status bar height.
     */
    public final TextNavigationTextToolbar toolbar;


    protected MyProfile mProfile;


    protected List<String> mTags;


    protected UserTagPresenterFactory mTagItem;


    /**
     * The argument order must match the order of the casts the subclass makes from its bindings
     * array. Swapping two ImageView arguments would still compile but would wire each field to the
     * wrong view.
     */
    protected ActEditProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, RecyclerView recycler, AppBarLayout appBar, ImageView badgeImage, BadgePicker badgePicker, ColorPicker colorPicker,
                                      ImageView thumbnail, ImageView closeButton,
                                      ImageView editButton, ProfileImageView profileImage,
                                      ImageView shareButton, StringPicker stringPicker, TitlePicker titlePicker, TextNavigationTextToolbar toolbar) {
        // localFieldCount sets how many observer slots the superclass reserves for
        // updateRegistration. The shown subclass passes 1.
        super(bindingComponent, root, localFieldCount);

        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.recycler = recycler;

        this.appBar = appBar;
        this.badgeImage = badgeImage;
        this.badgePicker = badgePicker;
        this.colorPicker = colorPicker;
        this.thumbnail = thumbnail;
        this.closeButton = closeButton;
        this.editButton = editButton;
        this.profileImage = profileImage;
        this.shareButton = shareButton;
        this.stringPicker = stringPicker;
        this.titlePicker = titlePicker;

        this.toolbar = toolbar;

    }

}
