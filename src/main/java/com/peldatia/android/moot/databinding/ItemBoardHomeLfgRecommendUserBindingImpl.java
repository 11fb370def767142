/*
 * Binds three UserProfile objects and a UserProfileListener to a row of sixteen views, and routes
 * six click sources back to the listener. A setter stores a value, sets a bit in mDirtyFlags and
 * requests a rebind. Observed profiles and their badges also set bits through onFieldChange when
 * one of their properties notifies. executeBindings then takes and clears the bits under the lock
 * and refreshes only the views whose masks match. Bit 0x400000, set by invalidateAll, forces every
 * view. Clicks reach onItemClick through ItemClickListener instances, whose numeric ids pick the
 * listener method and the profile.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Implementing ItemClickCallback lets a single onItemClick serve all six click listeners, told
 * apart by source id.
 */
public class ItemBoardHomeLfgRecommendUserBindingImpl extends ItemBoardHomeLfgRecommendUserBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Both are null, so mapBindings has no included layouts and no views to find by id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludedLayouts = null;
        sViewsWithIds = null;
    }
    /**
     * Views held only by this subclass: the root LinearLayout and the three member layouts, which
     * get click listeners and rounded backgrounds but no profile data.
     */
    private final android.widget.LinearLayout rootLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout firstMemberLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout secondMemberLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout thirdMemberLayout;
    /**
     * Six click listeners, created once in the constructor and attached in the 0x400000 pass of
     * executeBindings. The id each one passes back, not its field name, decides the action traced
     * in onItemClick.
     */
    private final View.OnClickListener firstItemClickListener;
    private final View.OnClickListener thirdItemClickListener;
    private final View.OnClickListener rootClickListener;
    private final View.OnClickListener secondIconClickListener;
    private final View.OnClickListener secondClickListener;
    private final View.OnClickListener secondItemClickListener;

    /**
     * mapBindings is asked for 16 views, so bindings holds indices 0 to 15, which the private
     * constructor casts into place.
     */
    public ItemBoardHomeLfgRecommendUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludedLayouts, sViewsWithIds));
    }
    private ItemBoardHomeLfgRecommendUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six observable slots, 0 to 5, are reserved. Per the updateRegistration calls, slots 1, 3
        // and 5 hold the first, second and third profile. Slots 2, 0 and 4 hold those profiles'
        // badges. Indices 7 to 10 are the second profile's avatar, badge, text and frame, and 12
        // to 15 the third's.
        super(bindingComponent, root, 6
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[13]
            , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[2]
            , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[7]
            , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[12]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[9]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[14]
            );
        // The tags used to locate views are cleared once the views are mapped, so no binding
        // markers stay on them.
        this.profileFrame.setTag(null);
        this.secondFrame.setTag(null);
        this.thirdFrame.setTag(null);
        // Index 11 becomes secondMemberLayout and index 6 becomes thirdMemberLayout. By index
        // order, thirdMemberLayout sits next to the second profile's views at 7 to 10, and
        // secondMemberLayout next to the third's at 12 to 15.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstMemberLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.firstMemberLayout.setTag(null);
        this.secondMemberLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.secondMemberLayout.setTag(null);
        this.thirdMemberLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.thirdMemberLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.secondBadgeImage.setTag(null);
        this.thirdBadgeImage.setTag(null);
        this.firstAvatar.setTag(null);
        this.secondAvatar.setTag(null);
        this.thirdAvatar.setTag(null);
        this.nameText.setTag(null);
        this.levelText.setTag(null);
        this.statusText.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // listeners
        firstItemClickListener = new ItemClickListener(this, 2);
        // Odd ids call onUserClick and even ids call onUserFollowClick. Ids 1 and 2 use
        // firstProfile, 3 and 4 secondProfile, and 5 and 6 thirdProfile.
        thirdItemClickListener = new ItemClickListener(this, 3);
        rootClickListener = new ItemClickListener(this, 1);
        secondIconClickListener = new ItemClickListener(this, 6);
        secondClickListener = new ItemClickListener(this, 4);
        secondItemClickListener = new ItemClickListener(this, 5);
        // Must run after the listeners exist, because the first executeBindings attaches them. It
        // replaces the all-ones starting value of mDirtyFlags with 0x400000.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs. Bit 0x400000 is part of every mask in executeBindings, so it covers
     * any bits it overwrites.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings. There are no included layouts to
     * ask as well.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter. Any other id returns false and changes nothing. A
     * value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // These numeric ids are the same ones the setters pass to notifyPropertyChanged.
        if (410 == variableId) {
            setViewData((com.peldatia.android.moot.feature.board.binders.common.UserProfileListener) variable);
        }
        else if (344 == variableId) {
            setProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) variable);
        }
        else if (341 == variableId) {
            setSecondProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) variable);
        }
        else if (339 == variableId) {
            setThirdProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The listener is not observed, and no mask in executeBindings tests bit 0x40, so setting it
     * changes no view. onItemClick reads the current field when a click happens.
     */
    @Override
    public void setViewData(com.peldatia.android.moot.feature.board.binders.common.UserProfileListener ViewData) {
        this.viewData = ViewData;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    /**
     * updateRegistration moves slot 1 to observe the new profile, so its later property
     * notifications reach onFieldChange; a null profile just stops the observing. Bit 0x2 is part
     * of every first-profile mask, so the next pass refreshes all of that profile's views.
     */
    @Override
    public void setProfile(com.peldatia.android.api.service.bang.entity.user.UserProfile Profile) {
        updateRegistration(1, Profile);
        this.firstProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(344);
        super.requestRebind();
    }
    /**
     * Same pattern as setProfile, using slot 3 and bit 0x8 for the second profile's views.
     */
    @Override
    public void setSecondProfile(com.peldatia.android.api.service.bang.entity.user.UserProfile SecondProfile) {
        updateRegistration(3, SecondProfile);
        this.secondProfile = SecondProfile;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(341);
        super.requestRebind();
    }
    /**
     * Same pattern as setProfile, using slot 5 and bit 0x20 for the third profile's views.
     */
    @Override
    public void setThirdProfile(com.peldatia.android.api.service.bang.entity.user.UserProfile ThirdProfile) {
        updateRegistration(5, ThirdProfile);
        this.thirdProfile = ThirdProfile;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(339);
        super.requestRebind();
    }

    /**
     * Sends an observable slot to its handler. Going by the executeBindings registrations, slot 0,
     * handled by onFirstBadgeChanged, holds secondProfile's badge. Slot 2, handled by
     * onSecondBadgeChanged, holds firstProfile's badge. A true result makes the library request a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstBadgeChanged((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
            case 1 :
                return onFirstProfileChanged((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
            case 2 :
                return onSecondBadgeChanged((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
            case 3 :
                return onSecondProfileChanged((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
            case 4 :
                return onThirdBadgeChanged((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
            case 5 :
                return onThirdProfileChanged((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
        }
        return false;
    }
    /**
     * For the badge in slot 0, a whole-object change sets 0x1 and fieldId 19 sets 0x80. Both bits
     * are in mask 0x400089, which reloads secondBadgeImage. Any other field id returns false and
     * schedules nothing.
     */
    private boolean onFirstBadgeChanged(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge FirstBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each field id sets one bit that refreshes one view: 16 the avatar image (0x100), 22 the
     * badge slot bit 0x4, 47 the name text (0x200), 32 the name colours (0x400) and 26 the
     * favourite state (0x800). Online colour, cutout and verified icon have no bit of their own,
     * so they refresh only on 0x2 or 0x400000.
     */
    private boolean onFirstProfileChanged(com.peldatia.android.api.service.bang.entity.user.UserProfile FirstProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the badge in slot 2, which is firstProfile's, a whole-object change sets 0x4 and fieldId
     * 19 sets 0x1000. Both fall in mask 0x401006 of badgeImage.
     */
    private boolean onSecondBadgeChanged(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge SecondBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same field ids as onFirstProfileChanged, mapped to the second profile's bits: 0x2000 image,
     * 0x1 badge slot 0, 0x4000 name, 0x8000 colours and 0x10000 favourite.
     */
    private boolean onSecondProfileChanged(com.peldatia.android.api.service.bang.entity.user.UserProfile SecondProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * For the badge in slot 4, which is thirdProfile's, 0x10 and 0x20000 both fall in mask
     * 0x420030 of thirdBadgeImage.
     */
    private boolean onThirdBadgeChanged(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge ThirdBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Third-profile bits: 0x40000 image, 0x10 badge slot 4, 0x80000 name, 0x100000 colours and
     * 0x200000 favourite.
     */
    private boolean onThirdProfileChanged(com.peldatia.android.api.service.bang.entity.user.UserProfile ThirdProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads values in one pass, then writes the views in a second pass. Each write is guarded by a
     * mask holding every bit that can change it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the same lock the setters use. A change that arrives
        // mid-pass therefore sets fresh bits for the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once, so every view in this pass sees the same values. The
        // defaults of 0, false and null are what the views receive when a profile is null.
        com.peldatia.android.moot.feature.board.binders.common.UserProfileListener viewData = this.viewData;
        com.peldatia.android.api.service.bang.entity.user.UserProfile firstProfile = this.firstProfile;
        int firstProfileOnlineStatusColor = 0;
        boolean isProfileImageGif1 = false;
        java.lang.String profileImageUrl = null;
        boolean firstProfileShowOnlineStatus1 = false;
        com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge firstProfileBadge = null;
        boolean firstProfileIsFavorite1 = false;
        java.lang.String userName = null;
        com.peldatia.android.moot.entity.profile.VerifiedBadge firstVerified = null;
        int[] profileNameColor = null;
        android.graphics.drawable.Drawable firstVerifiedIcon = null;
        java.lang.String firstBadgeImageUrl = null;
        boolean firstProfileJavaLangObjectNull = false;
        com.peldatia.android.api.service.bang.entity.user.UserProfile secondProfile = this.secondProfile;
        int secondProfileOnlineStatusColor = 0;
        boolean isProfileImageGif = false;
        java.lang.String secondProfileImageUrl = null;
        boolean secondProfileShowOnlineStatus = false;
        com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge secondProfileBadge = null;
        boolean secondProfileIsFavorite = false;
        java.lang.String userName1 = null;
        com.peldatia.android.moot.entity.profile.VerifiedBadge secondVerified = null;
        int[] secondProfileNameColor = null;
        android.graphics.drawable.Drawable secondVerifiedIcon = null;
        java.lang.String secondBadgeImageUrl = null;
        boolean secondProfileJavaLangObjectNull = false;
        com.peldatia.android.api.service.bang.entity.user.UserProfile thirdProfile = this.thirdProfile;
        int thirdProfileOnlineStatusColor = 0;
        boolean isProfileImageGif2 = false;
        java.lang.String profileImageUrl1 = null;
        boolean thirdProfileShowOnlineStatus = false;
        com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge thirdProfileBadge = null;
        boolean thirdProfileIsFavorite = false;
        java.lang.String userName2 = null;
        com.peldatia.android.moot.entity.profile.VerifiedBadge thirdVerified = null;
        int[] profileNameColor1 = null;
        android.graphics.drawable.Drawable thirdVerifiedIcon = null;
        java.lang.String thirdBadgeImageUrl = null;
        boolean thirdProfileJavaLangObjectNull = false;

        // Mask 0x401f06 joins every first-profile bit: 0x2, 0x4, 0x100 through 0x800, 0x1000 and
        // 0x400000.
        if ((dirtyFlags & 0x401f06L) != 0) {


                // Worked case: after setProfile(p), only 0x2 is set and it matches here. A
                // non-null p adds 0x10000000, so the verified lookup below runs. A null p adds
                // 0x8000000 instead, and the icon stays null.
                if ((dirtyFlags & 0x400002L) != 0) {
                        if (firstProfile != null) {
                            // read firstProfile.onlineStatusColor
                            firstProfileOnlineStatusColor = firstProfile.getOnlineStatusColor();
                            // read firstProfile.showOnlineStatus
                            firstProfileShowOnlineStatus1 = firstProfile.showOnlineStatus();
                        }
                    // read firstProfile != null
                    firstProfileJavaLangObjectNull = (firstProfile) != (null);
                    // This test repeats the outer mask, so it holds here. The added high bits
                    // exist only in this local copy and never reach mDirtyFlags.
                    if((dirtyFlags & 0x400002L) != 0) {
                        if(firstProfileJavaLangObjectNull) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }
                }


                if ((dirtyFlags & 0x400102L) != 0) {

                        if (firstProfile != null) {
                            // read firstProfile.profileImageUrl
                            profileImageUrl = firstProfile.getProfileImageUrl();
                            // read firstProfile.isGif
                            isProfileImageGif1 = firstProfile.isProfileImageGif();
                        }
                }


                // Also fires on the badge's own bit 0x1000. The profile is then read again to
                // reach its current badge.
                if ((dirtyFlags & 0x401006L) != 0) {

                        if (firstProfile != null) {
                            // read firstProfile.badge
                            firstProfileBadge = firstProfile.getBadge();
                        }
                        // Re-registers slot 2 each time this block runs. Observation moves to the
                        // current badge, or is dropped when the profile or its badge is null.
                        updateRegistration(2, firstProfileBadge);


                        if (firstProfileBadge != null) {
                            // read firstProfile.badge.smallImage
                            firstBadgeImageUrl = firstProfileBadge.getAosSmallImage();
                        }
                }


                if ((dirtyFlags & 0x400202L) != 0) {

                        if (firstProfile != null) {
                            // read firstProfile.userName
                            userName = firstProfile.getUserName();
                        }
                }


                if ((dirtyFlags & 0x400402L) != 0) {

                        if (firstProfile != null) {
                            // read firstProfile.nameColor
                            profileNameColor = firstProfile.getProfileNameColor();
                        }
                }


                if ((dirtyFlags & 0x400802L) != 0) {

                        if (firstProfile != null) {
                            // read firstProfile.isFavorite
                            firstProfileIsFavorite1 = firstProfile.isFavorite();
                        }
                }
        }
        // Mask 0x41e089 joins 0x8, the slot 0 badge bits 0x1 and 0x80, the property bits 0x2000 to
        // 0x10000, and 0x400000.
        if ((dirtyFlags & 0x41e089L) != 0) {


                if ((dirtyFlags & 0x400089L) != 0) {

                        if (secondProfile != null) {
                            // read secondProfile.badge
                            secondProfileBadge = secondProfile.getBadge();
                        }
                        // Slot 0 observes the second profile's badge, which matches the bits
                        // onFirstBadgeChanged sets.
                        updateRegistration(0, secondProfileBadge);


                        if (secondProfileBadge != null) {
                            // read secondProfile.badge.smallImage
                            secondBadgeImageUrl = secondProfileBadge.getAosSmallImage();
                        }
                }


                if ((dirtyFlags & 0x402008L) != 0) {

                        if (secondProfile != null) {
                            // read secondProfile.profileImageUrl
                            secondProfileImageUrl = secondProfile.getProfileImageUrl();
                            // read secondProfile.isGif
                            isProfileImageGif = secondProfile.isProfileImageGif();
                        }
                }


                if ((dirtyFlags & 0x408008L) != 0) {

                        if (secondProfile != null) {
                            // read secondProfile.nameColor
                            secondProfileNameColor = secondProfile.getProfileNameColor();
                        }
                }


                // Mirrors the first profile's null test, with 0x4000000 marking a present profile
                // and 0x2000000 an absent one.
                if ((dirtyFlags & 0x400008L) != 0) {


                        if (secondProfile != null) {
                            // read secondProfile.onlineStatusColor
                            secondProfileOnlineStatusColor = secondProfile.getOnlineStatusColor();
                            // read secondProfile.showOnlineStatus
                            secondProfileShowOnlineStatus = secondProfile.showOnlineStatus();
                        }
                        // read secondProfile != null
                        secondProfileJavaLangObjectNull = (secondProfile) != (null);
                        if((dirtyFlags & 0x400008L) != 0) {
                            if(secondProfileJavaLangObjectNull) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }
                }


                if ((dirtyFlags & 0x404008L) != 0) {

                        if (secondProfile != null) {
                            // read secondProfile.userName
                            userName1 = secondProfile.getUserName();
                        }
                }


                if ((dirtyFlags & 0x410008L) != 0) {

                        if (secondProfile != null) {
                            // read secondProfile.isFavorite
                            secondProfileIsFavorite = secondProfile.isFavorite();
                        }
                }
        }
        // Mask 0x7e0030 covers 0x10, 0x20, 0x20000 through 0x200000, and 0x400000.
        if ((dirtyFlags & 0x7e0030L) != 0) {



                if ((dirtyFlags & 0x500020L) != 0) {

                        if (thirdProfile != null) {
                            // read thirdProfile.nameColor
                            profileNameColor1 = thirdProfile.getProfileNameColor();
                        }
                }


                if ((dirtyFlags & 0x440020L) != 0) {

                        if (thirdProfile != null) {
                            // read thirdProfile.profileImageUrl
                            profileImageUrl1 = thirdProfile.getProfileImageUrl();
                            // read thirdProfile.isGif
                            isProfileImageGif2 = thirdProfile.isProfileImageGif();
                        }
                }


                // Third-profile online status and null test, with 0x1000000 marking a present
                // profile and 0x800000 an absent one.
                if ((dirtyFlags & 0x400020L) != 0) {


                        if (thirdProfile != null) {
                            // read thirdProfile.onlineStatusColor
                            thirdProfileOnlineStatusColor = thirdProfile.getOnlineStatusColor();
                            // read thirdProfile.showOnlineStatus
                            thirdProfileShowOnlineStatus = thirdProfile.showOnlineStatus();
                        }
                        // read thirdProfile != null
                        thirdProfileJavaLangObjectNull = (thirdProfile) != (null);
                        if((dirtyFlags & 0x400020L) != 0) {
                            if(thirdProfileJavaLangObjectNull) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }
                }


                if ((dirtyFlags & 0x420030L) != 0) {

                        if (thirdProfile != null) {
                            // read thirdProfile.badge
                            thirdProfileBadge = thirdProfile.getBadge();
                        }
                        // Slot 4 tracks the third profile's badge, the object onThirdBadgeChanged
                        // receives.
                        updateRegistration(4, thirdProfileBadge);


                        if (thirdProfileBadge != null) {
                            // read thirdProfile.badge.smallImage
                            thirdBadgeImageUrl = thirdProfileBadge.getAosSmallImage();
                        }
                }


                if ((dirtyFlags & 0x600020L) != 0) {

                        if (thirdProfile != null) {
                            // read thirdProfile.isFavorite
                            thirdProfileIsFavorite = thirdProfile.isFavorite();
                        }
                }


                if ((dirtyFlags & 0x480020L) != 0) {

                        if (thirdProfile != null) {
                            // read thirdProfile.userName
                            userName2 = thirdProfile.getUserName();
                        }
                }
        }
        // Runs only when the third profile was dirty and non-null. findByName turns its verified
        // type into a VerifiedBadge, and a null result leaves the icon null.
        if ((dirtyFlags & 0x1000000L) != 0) {

                // read VerifiedBadge.findByName(thirdProfile != null ? thirdProfile.verifiedType : null)
                thirdVerified = VerifiedBadge.findByName((thirdProfile != null ? thirdProfile.getVerifiedType() : null));

                if(thirdVerified != null) {
                        // read VerifiedBadge.findByName(thirdProfile != null ? thirdProfile.verifiedType : null).icon14Drawable
                        thirdVerifiedIcon = thirdVerified.getIcon14Drawable();
                }
        }
        // Same lookup for the second profile, gated by the local bit 0x4000000.
        if ((dirtyFlags & 0x4000000L) != 0) {

                // read VerifiedBadge.findByName(secondProfile != null ? secondProfile.verifiedType : null)
                secondVerified = VerifiedBadge.findByName((secondProfile != null ? secondProfile.getVerifiedType() : null));

                if(secondVerified != null) {
                        // read VerifiedBadge.findByName(secondProfile != null ? secondProfile.verifiedType : null).icon14Drawable
                        secondVerifiedIcon = secondVerified.getIcon14Drawable();
                }
        }
        // Same lookup for the first profile, gated by the local bit 0x10000000.
        if ((dirtyFlags & 0x10000000L) != 0) {

                // read VerifiedBadge.findByName(firstProfile != null ? firstProfile.verifiedType : null)
                firstVerified = VerifiedBadge.findByName((firstProfile != null ? firstProfile.getVerifiedType() : null));

                if(firstVerified != null) {
                        // read VerifiedBadge.findByName(firstProfile != null ? firstProfile.verifiedType : null).icon14Drawable
                        firstVerifiedIcon = firstVerified.getIcon14Drawable();
                }
        }
        // a missing profile shows no verified icon
        if ((dirtyFlags & 0x400020L) != 0) {
            if (!thirdProfileJavaLangObjectNull) {
                thirdVerifiedIcon = null;
            }
        }
        else {
            // When the third profile is not dirty, nothing below applies the icon, because the
            // setDrawableEnd call for statusText shares the 0x400020 guard. Clearing it here has
            // no visible effect.
            thirdVerifiedIcon = null;
        }
        if ((dirtyFlags & 0x400008L) != 0) {
            if (!secondProfileJavaLangObjectNull) {
                secondVerifiedIcon = null;
            }
        }
        else {
            secondVerifiedIcon = null;
        }
        if ((dirtyFlags & 0x400002L) != 0) {
            if (!firstProfileJavaLangObjectNull) {
                firstVerifiedIcon = null;
            }
        }
        else {
            firstVerifiedIcon = null;
        }
        // Each frame's selected state follows its profile's isFavorite, and a null profile gives
        // false.
        if ((dirtyFlags & 0x400802L) != 0) {

            ViewStyles.setSelectedState(this.profileFrame, firstProfileIsFavorite1);
        }
        // Listeners and rounded backgrounds depend on no variable, so they are applied only when
        // bit 0x400000 is present, and invalidateAll sets that bit.
        if ((dirtyFlags & 0x400000L) != 0) {

            // Frames get the ids that call onUserFollowClick: profileFrame id 2, secondFrame id 4
            // and thirdFrame id 6.
            this.profileFrame.setOnClickListener(firstItemClickListener);
            this.secondFrame.setOnClickListener(secondClickListener);
            this.thirdFrame.setOnClickListener(secondIconClickListener);
            this.firstMemberLayout.setOnClickListener(rootClickListener);
            // All three member layouts get the same arguments: 0.0F, 0, the dp4 dimension, null,
            // the lfg_recommend_member string and the board_box_dimmed colour.
            ViewStyles.setRoundedBackground(this.firstMemberLayout, 0.0F, 0, this.firstMemberLayout.getResources().getDimension(R.dimen.dp4), null, this.firstMemberLayout.getResources().getString(R.string.lfg_recommend_member), getColorFromResource(this.firstMemberLayout, R.color.board_box_dimmed)
        );
            // secondMemberLayout gets id 5, so onUserClick receives thirdProfile.
            // thirdMemberLayout below gets id 3, so onUserClick receives secondProfile, matching
            // the index pairing in the constructor.
            this.secondMemberLayout.setOnClickListener(secondItemClickListener);
                ViewStyles.setRoundedBackground(this.secondMemberLayout, 0.0F, 0, this.secondMemberLayout.getResources().getDimension(R.dimen.dp4), null, this.secondMemberLayout.getResources().getString(R.string.lfg_recommend_member), getColorFromResource(this.secondMemberLayout, R.color.board_box_dimmed)
            );
            this.thirdMemberLayout.setOnClickListener(thirdItemClickListener);
                ViewStyles.setRoundedBackground(this.thirdMemberLayout, 0.0F, 0, this.thirdMemberLayout.getResources().getDimension(R.dimen.dp4), null, this.thirdMemberLayout.getResources().getString(R.string.lfg_recommend_member), getColorFromResource(this.thirdMemberLayout, R.color.board_box_dimmed)
            );
        }
        if ((dirtyFlags & 0x410008L) != 0) {

            ViewStyles.setSelectedState(this.secondFrame, secondProfileIsFavorite);
        }
        if ((dirtyFlags & 0x600020L) != 0) {

            ViewStyles.setSelectedState(this.thirdFrame, thirdProfileIsFavorite);
        }
        // Badge images load at SQUARE_SMALL size, and a null URL from a missing profile or badge
        // is passed on unchanged.
        if ((dirtyFlags & 0x401006L) != 0) {

            ImageBindingAdapter.loadImage(this.badgeImage, firstBadgeImageUrl, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x400089L) != 0) {

            ImageBindingAdapter.loadImage(this.secondBadgeImage, secondBadgeImageUrl, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x420030L) != 0) {

            ImageBindingAdapter.loadImage(this.thirdBadgeImage, thirdBadgeImageUrl, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        // The circle colour and cutout flag come from the online status, and the first profile's
        // verified icon goes at the end of nameText.
        if ((dirtyFlags & 0x400002L) != 0) {

            this.firstAvatar.setCircleColor(firstProfileOnlineStatusColor);
            this.firstAvatar.setEnableCutout(firstProfileShowOnlineStatus1);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.nameText, firstVerifiedIcon);
        }
        if ((dirtyFlags & 0x400102L) != 0) {

            // The avatar loads with the profile's GIF flag, the CIRCLE transform and the
            // img_profile_55 drawable resource.
            ImageBindingAdapter.loadImage(this.firstAvatar, profileImageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_55, isProfileImageGif1);
        }
        if ((dirtyFlags & 0x400008L) != 0) {

            this.secondAvatar.setCircleColor(secondProfileOnlineStatusColor);
            this.secondAvatar.setEnableCutout(secondProfileShowOnlineStatus);
            // levelText shows the second profile's verified icon here, and its user name and name
            // colours further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.levelText, secondVerifiedIcon);
        }
        if ((dirtyFlags & 0x402008L) != 0) {

            ImageBindingAdapter.loadImage(this.secondAvatar, secondProfileImageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_55, isProfileImageGif);
        }
        if ((dirtyFlags & 0x400020L) != 0) {

            this.thirdAvatar.setCircleColor(thirdProfileOnlineStatusColor);
            this.thirdAvatar.setEnableCutout(thirdProfileShowOnlineStatus);
            // statusText shows the third profile's verified icon, user name and name colours.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.statusText, thirdVerifiedIcon);
        }
        if ((dirtyFlags & 0x440020L) != 0) {

            ImageBindingAdapter.loadImage(this.thirdAvatar, profileImageUrl1, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_55, isProfileImageGif2);
        }
        // Text and colours refresh on separate bits, so a colour notification does not set the
        // text again.
        if ((dirtyFlags & 0x400202L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
        }
        if ((dirtyFlags & 0x400402L) != 0) {

            TextViewBindingAdapter.setTextColors(this.nameText, profileNameColor);
        }
        if ((dirtyFlags & 0x404008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, userName1);
        }
        if ((dirtyFlags & 0x408008L) != 0) {

            TextViewBindingAdapter.setTextColors(this.levelText, secondProfileNameColor);
        }
        if ((dirtyFlags & 0x480020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, userName2);
        }
        if ((dirtyFlags & 0x500020L) != 0) {

            TextViewBindingAdapter.setTextColors(this.statusText, profileNameColor1);
        }
    }
    /**
     * Each ItemClickListener calls this with its id and the clicked view. viewData and the profile
     * are read at click time, so a listener set after binding still receives clicks.
     */
    @Override
    public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
        switch(sourceId) {
            // A null viewData makes the click do nothing, while a null profile is still passed to
            // the listener.
            case 1: {
                // viewData != null
                boolean viewDataJavaLangObjectNull = false;
                // viewData
                com.peldatia.android.moot.feature.board.binders.common.UserProfileListener viewData = this.viewData;
                // firstProfile
                com.peldatia.android.api.service.bang.entity.user.UserProfile firstProfile = this.firstProfile;



                viewDataJavaLangObjectNull = (viewData) != (null);
                if (viewDataJavaLangObjectNull) {

                    viewData.onUserClick(callbackArg_0, firstProfile);
                }
                break;
            }
            // Id 2, from profileFrame, calls onUserFollowClick with firstProfile.
            case 2: {
                // viewData != null
                boolean viewDataJavaLangObjectNull1 = false;
                // viewData
                com.peldatia.android.moot.feature.board.binders.common.UserProfileListener viewData1 = this.viewData;
                // firstProfile
                com.peldatia.android.api.service.bang.entity.user.UserProfile firstProfile1 = this.firstProfile;



                viewDataJavaLangObjectNull1 = (viewData1) != (null);
                if (viewDataJavaLangObjectNull1) {

                    viewData1.onUserFollowClick(callbackArg_0, firstProfile1);
                }
                break;
            }
            // Id 3, from thirdMemberLayout, calls onUserClick with secondProfile.
            case 3: {
                // viewData != null
                boolean viewDataJavaLangObjectNull2 = false;
                // viewData
                com.peldatia.android.moot.feature.board.binders.common.UserProfileListener viewData2 = this.viewData;
                // secondProfile
                com.peldatia.android.api.service.bang.entity.user.UserProfile secondProfile1 = this.secondProfile;



                viewDataJavaLangObjectNull2 = (viewData2) != (null);
                if (viewDataJavaLangObjectNull2) {

                    viewData2.onUserClick(callbackArg_0, secondProfile1);
                }
                break;
            }
            // Id 4, from secondFrame, calls onUserFollowClick with secondProfile.
            case 4: {
                // viewData != null
                boolean viewDataJavaLangObjectNull3 = false;
                // viewData
                com.peldatia.android.moot.feature.board.binders.common.UserProfileListener viewData3 = this.viewData;
                // secondProfile
                com.peldatia.android.api.service.bang.entity.user.UserProfile secondProfile2 = this.secondProfile;



                viewDataJavaLangObjectNull3 = (viewData3) != (null);
                if (viewDataJavaLangObjectNull3) {

                    viewData3.onUserFollowClick(callbackArg_0, secondProfile2);
                }
                break;
            }
            // Id 5, from secondMemberLayout, calls onUserClick with thirdProfile.
            case 5: {
                // viewData != null
                boolean viewDataJavaLangObjectNull4 = false;
                // viewData
                com.peldatia.android.moot.feature.board.binders.common.UserProfileListener viewData4 = this.viewData;
                // thirdProfile
                com.peldatia.android.api.service.bang.entity.user.UserProfile thirdProfile1 = this.thirdProfile;



                viewDataJavaLangObjectNull4 = (viewData4) != (null);
                if (viewDataJavaLangObjectNull4) {

                    viewData4.onUserClick(callbackArg_0, thirdProfile1);
                }
                break;
            }
            // Id 6, from thirdFrame, calls onUserFollowClick with thirdProfile.
            case 6: {
                // viewData != null
                boolean viewDataJavaLangObjectNull5 = false;
                // viewData
                com.peldatia.android.moot.feature.board.binders.common.UserProfileListener viewData5 = this.viewData;
                // thirdProfile
                com.peldatia.android.api.service.bang.entity.user.UserProfile thirdProfile2 = this.thirdProfile;



                viewDataJavaLangObjectNull5 = (viewData5) != (null);
                if (viewDataJavaLangObjectNull5) {

                    viewData5.onUserFollowClick(callbackArg_0, thirdProfile2);
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
