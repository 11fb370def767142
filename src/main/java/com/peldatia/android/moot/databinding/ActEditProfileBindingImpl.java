/*
 * Binds the edit-profile screen's views. The constructor maps the layout into fifteen slots, hands
 * them to the base class, clears the binding tags and marks everything dirty, which starts a first
 * rebind. Dirty bits in mDirtyFlags record what must be redone: invalidateAll sets 0x8 and a
 * whole-profile change sets 0x1, each under the object's lock. executeBindings takes and clears
 * those bits. When 0x8 is set, it sizes the cover image from the screen width and places the
 * profile image and toolbar from screen measurements. The setters only store their values.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.picker.BadgePicker;
import com.peldatia.android.moot.customview.picker.ColorPicker;
import com.peldatia.android.moot.customview.picker.StringPicker;
import com.peldatia.android.moot.customview.picker.TitlePicker;
import com.peldatia.android.moot.customview.profile.userTag.UserTagPresenterFactory;
import com.peldatia.android.moot.feature.toolbar.TextNavigationTextToolbar;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.List;

public class ActEditProfileBindingImpl extends ActEditProfileBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views found by ID rather than by binding tag fill slots 4 to 14. Slots 0 to 3 are the
        // tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.act_profile_edit_rv, 4);
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.act_lounge_collapsing_toolbar_l, 6);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_moot_watermark_iv, 7);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_badge_iv, 8);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_edit_iv, 9);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_cover_picker_iv, 10);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_color_picker, 11);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_badge_picker, 12);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_title_picker, 13);
        sViewsWithIds.put(R.id.frag_edit_profile_bio_string_picker, 14);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it. Bit 0x1 marks a profile change and 0x8 a full invalidation.
     */
    private long mDirtyFlags = -1;

    public ActEditProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 15 slots, by binding
        // tag for tagged views and through sViewsWithIds for the rest.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActEditProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields. Local field 0 is the profile, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
                , (CollapsingToolbarLayout) bindings[6]
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[4]
                , (AppBarLayout) bindings[5]
                , (ImageView) bindings[8]
                , (BadgePicker) bindings[12]
                , (ColorPicker) bindings[11]
                , (ImageView) bindings[1]
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (ProfileImageView) bindings[2]
                , (ImageView) bindings[7]
                , (StringPicker) bindings[14]
                , (TitlePicker) bindings[13]
                , (TextNavigationTextToolbar) bindings[3]
                );
        // Clearing the plain tags removes the markers mapBindings read. setRootTag then stores
        // this binding on the root view.
        this.coordinator.setTag(null);
        this.thumbnail.setTag(null);
        this.profileImage.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops a pending 0x1 bit. 0x8 is the only bit
                // executeBindings acts on.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including 0x1, which executeBindings takes but
            // doesn't act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes by variable ID. Any ID other than 59, 203 or 306 leaves every field unchanged and
        // returns false.
        if (59 == variableId) {
            setTags((List<java.lang.String>) variable);
        } else if (203 == variableId) {
            setUserTag((UserTagPresenterFactory) variable);
        } else if (306 == variableId) {
            setProfile((MyProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value. No dirty bit is set and no rebind is requested here.
     */
    public void setTags(@Nullable List<java.lang.String> tags) {
        this.mTags = tags;
    }
    public void setUserTag(@Nullable UserTagPresenterFactory tagItem) {
        this.mTagItem = tagItem;
    }
    public void setProfile(@Nullable MyProfile profile) {
        this.mProfile = profile;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProfileChange((MyProfile) object, fieldId);
        }
        return false;
    }
    private boolean onProfileChange(MyProfile Profile, int fieldId) {
        // Only a change to the whole object (BR._all) marks the profile dirty. A change to a
        // single property returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so a change that arrives while binding
        // runs sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float profileImageTopMargin = 0.0F;
        long screenDirtyFlags = dirtyFlags & 0x8L;
        int statusBarHeight = 0;

        if (screenDirtyFlags != 0) {
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            int profileImageOffset;
            if (screenUtil != null) {
                statusBarHeight = screenUtil.getStatusBarHeight();
                // Subtracted from the cover height, so the profile image starts 53 dp above the
                // cover's bottom edge.
                profileImageOffset = screenUtil.dpToPx(53.0F);
            } else {
                profileImageOffset = 0;
            }
            // the cover is 5/12 of the screen width high
            profileImageTopMargin = ScreenUtil.getInstance().getScreenSize().x / 12.0F * 5.0F - profileImageOffset;
        }

        if (screenDirtyFlags != 0) {
            // Example: on a screen 1080 px wide the cover is 1080 / 12 * 5 = 450 px high. If
            // dpToPx(53) gives 159 px, the profile image's top margin is 450 - 159 = 291 px.
            ViewStyles.setLayoutHeightPx(this.thumbnail, ScreenUtil.getInstance().getScreenSize().x / 12.0F * 5.0F);
            ViewStyles.setTopMargin(this.profileImage, profileImageTopMargin);
            // The toolbar is pushed down by the status bar height, which stays 0 when
            // ScreenUtil.getInstance() returned null above.
            ViewStyles.setTopMargin(this.toolbar, (float) statusBarHeight);
        }
    }
}
