/*
 * Binds a level-up profile card to its layout. A card binder supplies the notice message, header
 * and a profile object, and a profile listener receives clicks. Setters and profile change notices
 * OR bits into a shared dirty-flag word and request a rebind. executeBindings takes and clears
 * that word under the lock, then updates only the views whose bits are set. Clicks on the name
 * view and on a plain view go through two ItemClickListener instances into onItemClick, which
 * forwards them with the current card binder.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.user.LevelupUserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.ItemPrimaryListener;
import com.peldatia.android.moot.feature.board.binders.common.LevelUpBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class LevelupProfileBinding extends BaseLevelupProfileBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the watermark image needs an id lookup; it fills slot 7, which the constructor
        // passes on as thirdImageView.
        sViewsWithIds.put(R.id.act_lounge_profile_moot_watermark_iv, 7);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final View mboundView3;
    @NonNull
    private final TextView mboundView5;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LevelupProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 and the seven child views at 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LevelupProfileBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (ImageView) bindings[7]
                , (CustomStyleTextView) bindings[6]
                , (CustomStyleTextView) bindings[1]
        );
        // Clears the tag on each view that the binding pass writes to; thirdImageView, found by
        // id, is left as it is.
        this.badgeImageView.setTag(null);
        this.coverImageView.setTag(null);
        this.levelTextView.setTag(null);
        this.nameView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        // The numbers 1 and 2 given to the two listeners are the sourceId values onItemClick
        // switches on: 1 for nameView and 2 for mboundView3.
        mCallback2 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the everything bit and falls inside every mask executeBindings tests
                // (0xc, 0xd and 0x8). The first pass after construction therefore loads profile
                // data, sets the texts and also attaches the click listeners, which no other bit
                // does.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 410 and 113 returns false, telling the caller this binding has no such
        // variable.
        if (410 == variableId) {
            setProfileBinder((ItemPrimaryListener) variable);
        }
        else if (113 == variableId) {
            setCardBinder((LevelUpBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileBinder(@Nullable ItemPrimaryListener ProfileBinder) {
        this.profileBinder = ProfileBinder;
        synchronized(this) {
            // Bit 0x2 lies in none of the masks executeBindings tests, so a new listener changes
            // no view; it only takes effect when onItemClick next reads the field.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setCardBinder(@Nullable LevelUpBinder CardBinder) {
        this.cardBinder = CardBinder;
        synchronized(this) {
            // Bit 0x4 falls in mask 0xc, which refreshes the texts, and in mask 0xd, which reloads
            // the profile, images and level.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the profile registered in executeBindings; updateRegistration is only
                // called with slot 0 here, so any other slot returns false.
                return updateProfileDirty((LevelupUserProfile) object, fieldId);
        }
        return false;
    }
    private boolean updateProfileDirty(LevelupUserProfile ProfileObj, int fieldId) {
        // Only a whole-object change (BR._all) sets bit 0x1. Notices for single fields return
        // false, so no rebind is requested for them.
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
        // Bits: 0x1 profile changed, 0x2 profileBinder set, 0x4 cardBinder set, 0x8 everything.
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step means a setter running during this
            // pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileBadgeImageUrl = null;
        java.lang.String stringValueOfProfileLevel = null;
        java.lang.String cardBinderHeader = null;
        int profileLevel = 0;
        java.lang.String cardBinderNoticeMessage = null;
        com.peldatia.android.moot.feature.board.binders.common.ItemPrimaryListener profileBinder = this.profileBinder;
        java.lang.String profileCoverImageUrl = null;
        com.peldatia.android.moot.feature.board.binders.common.LevelUpBinder cardBinder = this.cardBinder;
        LevelupUserProfile profile = null;

        // Mask 0xc is cardBinder or everything. For example, after setCardBinder the word is 0x4,
        // and 0x4 & 0xc is 0x4, so the message and header are read again. A null cardBinder leaves
        // both values null, and null is then passed to setText.
        if ((dirtyFlags & 0xcL) != 0) {


            if ((dirtyFlags & 0xcL) != 0) {
                if (cardBinder != null) {
                    // read cardBinder.noticeMessage
                    cardBinderNoticeMessage = cardBinder.getNoticeMessage();
                    // read cardBinder.header
                    cardBinderHeader = cardBinder.getHeader();
                }
            }
        }

        // Mask 0xd adds the profile bit, so a change notice on the profile (0x1) reloads the
        // images and level without touching the two texts.
        if ((dirtyFlags & 0xdL) != 0) {

            if (cardBinder != null) {
                // read cardBinder.profile
                profile = cardBinder.getProfile();
            }
            // Registering on each such pass moves the observation to whatever profile the card
            // binder now returns, or drops it when that profile is null.
            updateRegistration(0, profile);


            // With no profile, the level stays 0, so mboundView5 shows "0" while both image URLs
            // stay null.
            if ((dirtyFlags & 0xdL) != 0) {
                if (profile != null) {
                    // read profile.level
                    profileLevel = profile.getLevel();
                    // read profile.appFeedBadgeImageUrl
                    profileBadgeImageUrl = profile.getAppFeedBadgeImageUrl();
                    // read profile.coverImageUrl
                    profileCoverImageUrl = profile.getCoverImageUrl();
                }
                // read String.valueOf(profile.level)
                stringValueOfProfileLevel = String.valueOf(profileLevel);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            ImageBindingAdapter.loadImage(this.badgeImageView, profileBadgeImageUrl, ImageLoader.ImageSize.NOT_MODIFY);
            ImageBindingAdapter.loadImage(this.coverImageView, profileCoverImageUrl, ImageLoader.ImageSize.LARGE);
            TextViewBindingAdapter.setText(this.mboundView5, stringValueOfProfileLevel);
        }
        // Only the everything bit attaches the listeners; later passes without 0x8 skip this
        // block, and the listeners set earlier stay in place.
        if ((dirtyFlags & 0x8L) != 0) {

            this.nameView.setOnClickListener(mCallback1);
            this.mboundView3.setOnClickListener(mCallback2);
        }
        // nameView shows the card binder's notice message and levelTextView its header; neither
        // text comes from the profile.
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.nameView, cardBinderNoticeMessage);
            TextViewBindingAdapter.setText(this.levelTextView, cardBinderHeader);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View view) {
        // localize variables for thread safety
        // profileBinder != null
        boolean profileBinderJavaLangObjectNull = false;
        // cardBinder
        com.peldatia.android.moot.feature.board.binders.common.LevelUpBinder cardBinder = this.cardBinder;
        // profileBinder
        com.peldatia.android.moot.feature.board.binders.common.ItemPrimaryListener profileBinder = this.profileBinder;

        // Both cases ignore the click while profileBinder is null. Case 1 is a primary click and
        // case 2 a secondary one, and each passes the clicked view and the card binder, which may
        // be null.
        switch(sourceId) {
            case 1: {


                profileBinderJavaLangObjectNull = (profileBinder) != (null);
                if (profileBinderJavaLangObjectNull) {




                    profileBinder.onItemPrimaryClick(view, cardBinder);
                }
                break;
            }
            case 2: {


                profileBinderJavaLangObjectNull = (profileBinder) != (null);
                if (profileBinderJavaLangObjectNull) {




                    profileBinder.onItemSecondaryClick(view, cardBinder);
                }
                break;
            }
        }
    }
}
