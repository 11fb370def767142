/*
 * Binds a board author's profile header from a ProfileBinder and routes long clicks on the root
 * and clicks on the profile image to a ProfileListener. The setters mark dirty bits.
 * executeBindings then reads the state's getters, pushes text, images and profile info into the
 * views and the included profile layout, and runs that layout's bindings. The author UserProfile
 * is registered as observed field 1, so its change events trigger a partial rebind without a new
 * state object. Both callbacks read the listener and state at click time.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;

public class ItemBoardDetailProfileBindingImpl extends ItemBoardDetailProfileBinding implements ItemLongClickListener.ItemLongClickCallback, ItemClickListener.ItemClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root at index 0 includes layout_board_profile, whose binding lands at index 5; the
        // view with id dot is found by id at index 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
                new java.lang.String[] {"layout_board_profile"},
                new int[] {5},
                new int[] {com.peldatia.android.moot.R.layout.layout_board_profile});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.peldatia.android.moot.R.id.dot, 6);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ImageView profileImageView;
    // listeners
    private final android.view.View.OnLongClickListener mLongCallback;
    private final android.view.View.OnClickListener mCallback;
    // runtime
    private long mDirtyFlags = -1L;

    public ItemBoardDetailProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
    }
    private ItemBoardDetailProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: slot 0 is the included profileLayout and slot 1 is the author
        // profile registered in executeBindings. bindings[1] is profileImage and bindings[2] is
        // the view kept here as profileImageView.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[6]
            , (LayoutBoardProfileBinding) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.boardTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.profileImageView = (android.widget.ImageView) bindings[2];
        this.profileImageView.setTag(null);
        this.profileImage.setTag(null);
        this.boardDate.setTag(null);
        setRootTag(root);
        // listeners
        mLongCallback = new com.peldatia.android.moot.listener.ItemLongClickListener(this, 1);
        mCallback = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the listener bit, and it also satisfies the 0x1a and 0x18 masks in
                // executeBindings, so a full pass reads every state value and resets both
                // listeners.
                mDirtyFlags = 0x10L;
        }
        // The included binding is invalidated too, so executeBindingsOn redraws its views in the
        // same pass.
        profileLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because executeBindings
        // drives it.
        if (profileLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            if (410 == variableId) {
                setProfileAction((com.peldatia.android.moot.feature.boarddetail.binders.ProfileListener) variable);
            }
            else if (113 == variableId) {
                setProfileState((com.peldatia.android.moot.feature.boarddetail.binders.ProfileBinder) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setProfileAction(com.peldatia.android.moot.feature.boarddetail.binders.ProfileListener ProfileAction) {
        this.mProfileAction = ProfileAction;
        synchronized(this) {
            // Bit 0x4 is outside every mask in executeBindings, so a new action changes no view;
            // the callbacks pick it up on the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setProfileState(com.peldatia.android.moot.feature.boarddetail.binders.ProfileBinder ProfileState) {
        this.mProfileState = ProfileState;
        synchronized(this) {
            // Bit 0x8 falls in both the 0x1a and 0x18 masks, so a new state refreshes every view
            // and the author registration.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout observes under the same lifecycle.
        profileLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed field fires: slot 0 maps to the included layout and slot 1 to
        // the author profile.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileLayout((LayoutBoardProfileBinding) object, fieldId);
            case 1 :
                return onChangeProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileLayout(LayoutBoardProfileBinding ProfileLayout, int fieldId) {
        // Only a whole-object change (BR._all) is handled; any other field id returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is outside every mask in executeBindings, so it marks the binding as
                    // pending without updating any view.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfile(com.peldatia.android.api.service.bang.entity.user.UserProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 matches the 0x1a mask, so the author is re-read and passed to
                    // profileLayout.setProfile again.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock lets setters that run during the pass queue
            // their bits for the next one.
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.boarddetail.binders.ProfileListener profileAction = this.mProfileAction;
        boolean profileStateProfileImageGif = false;
        java.lang.String profileStateReadCountText = null;
        com.peldatia.android.api.service.bang.entity.user.UserProfile profile = null;
        java.lang.String profileStateProfileImageUrl = null;
        com.peldatia.android.moot.feature.boarddetail.binders.ProfileBinder profileState = this.mProfileState;
        java.lang.String profileStateBadgeImageUrl = null;
        com.peldatia.android.moot.feature.board.binders.UserProfileItem profileStateProfileInfo = null;
        long profileStateCreatedAt = 0L;

        // 0x1a covers profile (0x2), profileState (0x8) and listeners (0x10). Example: a profile
        // change alone gives 0x2, which passes this test but fails 0x18, so only the author is
        // re-read and re-registered.
        if ((dirtyFlags & 0x1aL) != 0) {
            if ((dirtyFlags & 0x18L) != 0) {
                    // A null state leaves every value at its default: null strings and profile
                    // info, createdAt 0, and gif false.
                    if (profileState != null) {
                        // read profileState.readCountText
                        profileStateReadCountText = profileState.getReadCountText();
                        // read profileState.profileInfo
                        profileStateProfileInfo = profileState.getProfileInfo();
                        // read profileState.profileImageUrl
                        profileStateProfileImageUrl = profileState.getProfileImageUrl();
                        // read profileState.badgeImageUrl
                        profileStateBadgeImageUrl = profileState.getBadgeImageUrl();
                        // read profileState.profileInfo
                        profileState.getProfileInfo();
                        // read profileState.createdAt
                        profileStateCreatedAt = profileState.getCreatedAt();
                    }
                // read profileState.profileInfo != null
                boolean profileStateProfileInfoJavaLangObjectNull = (profileStateProfileInfo) != (null);
                // read profileState.profileInfo.isProfileImageGif()
                boolean profileStateProfileInfoIsProfileImageGif = false;
                // isProfileImageGif is only asked when profile info exists; otherwise the image
                // loads as non-gif.
                if (profileStateProfileInfoJavaLangObjectNull) {


                    profileStateProfileInfoIsProfileImageGif = profileStateProfileInfo.isProfileImageGif();
                }
                profileStateProfileImageGif = profileStateProfileInfoIsProfileImageGif;
            }
                    if (profileState != null) {
                        // read profileState.author
                        profile = profileState.getAuthor();
                    }
            // Moves the observation from the previous author to the current one, which may be
            // null, so later change events from this object set bit 0x2.
            updateRegistration(1, profile);
        }
        // 0x18 means a state change or a full rebind; an author-only change (0x2) skips these view
        // updates.
        if ((dirtyFlags & 0x18L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setPublishDate(this.boardTitle, profileStateCreatedAt);
            // The badge URL loads into profileImageView as a small square.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImageView, profileStateBadgeImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL);
            this.profileLayout.setBoard(profileStateProfileInfo);
            // The profile URL loads into a circular thumb, with the img_profile_36 drawable also
            // passed and the gif flag taken from the profile info read above.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImage, profileStateProfileImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, com.peldatia.android.moot.R.drawable.img_profile_36, profileStateProfileImageGif);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boardDate, profileStateReadCountText);
        }
        // Only a full rebind reattaches the listeners; when they fire, the callbacks read
        // mProfileAction and mProfileState themselves.
        if ((dirtyFlags & 0x10L) != 0) {

            this.rootLayout.setOnLongClickListener(mLongCallback);
            this.profileImage.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.profileLayout.setProfile(profile);
        }
        // Runs the included layout's pending bindings now, so its views update in the same pass as
        // this binding's.
        executeBindingsOn(this.profileLayout);
    }
    // callback impls
    @Override
    public final boolean onItemLongClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // profileAction != null
        boolean profileActionJavaLangObjectNull = false;
        // profileAction
        com.peldatia.android.moot.feature.boarddetail.binders.ProfileListener profileAction = this.mProfileAction;
        // profileState
        com.peldatia.android.moot.feature.boarddetail.binders.ProfileBinder profileState = this.mProfileState;



        // Without an action the long click returns false, which leaves the event unconsumed.
        profileActionJavaLangObjectNull = (profileAction) != (null);
        return profileActionJavaLangObjectNull ? profileAction.onBinderLongClick(callbackArg_1, profileState) : false;
    }
    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // profileAction
        com.peldatia.android.moot.feature.boarddetail.binders.ProfileListener profileAction = this.mProfileAction;
        // profileAction != null
        boolean profileActionJavaLangObjectNull = false;
        // profileState
        com.peldatia.android.moot.feature.boarddetail.binders.ProfileBinder profileState = this.mProfileState;


        // A click with no action set is dropped.
        profileActionJavaLangObjectNull = (profileAction) != (null);
        if (profileActionJavaLangObjectNull) {


            profileAction.onProfileClicked(callbackArg_1, profileState);
        }
    }
    // flag mapping
    // flag 0 (0x1L) profileLayout
    // flag 1 (0x2L) profile
    // flag 2 (0x4L) profileAction
    // flag 3 (0x8L) profileState
    // flag 4 (0x10L) listeners
}
