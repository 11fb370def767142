/*
 * Fills the following screen's header from a FollowingActivity.ProfileViewModel and keeps it in
 * step with that model. setFollowing registers the model in observer slot 1 and sets dirty bit
 * 0x2. onFieldChange turns change notices into more dirty bits, and executeBindings turns those
 * bits into text, image and visibility updates. The included recommend-user binding is
 * invalidated, checked for pending work, given the lifecycle owner and executed together with this
 * one. The dirty flags are shared between the setters, the change callbacks and executeBindings,
 * so each access takes the object lock.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.lounge.profile.FollowingActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Binds the following screen. The profile header is shown only when the viewed user is a follower.
 */
public class ActFollowingListBindingImpl extends ActFollowingListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The count 10 matches the slot count passed to mapBindings, so slots run from 0 to 9.
        sIncludes = new IncludedLayouts(10);
        // The include in slot 7 under the root becomes the recommend-user child binding.
        sIncludes.setIncludes(0, new String[] {"item_board_feed_recommend_user"},
                new int[] {7}, new int[] {R.layout.item_board_feed_recommend_user});
        // These slot numbers must match the constructor's casts: slot 8 is cast to TextToolbar and
        // slot 9 to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.recycler_view, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Slot 3 has no field in the base class, so it is kept here. executeBindings loads the badge
     * image into it.
     */
    @NonNull
    private final ImageView userImage;

    /**
     * Bit 0x1 marks an include change, 0x2 a new or wholly changed model, 0x4 field 427, and 0x8 a
     * full rebind. Bits 0x10 and 0x20 are set only on executeBindings' local copy. Starting at -1
     * makes hasPendingBindings report true even before invalidateAll runs.
     */
    private long mDirtyFlags = -1;

    public ActFollowingListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once into a 10-slot array, and the private
        // constructor casts that array into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActFollowingListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observable slots: 0 for the included layout and 1 for the view model.
        super(bindingComponent, root, 2
                , (TextView) bindings[5]
                , (CustomStyleTextView) bindings[6]
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (CustomStyleTextView) bindings[4]
                , (ItemBoardFeedRecommendUserBinding) bindings[7]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (TextToolbar) bindings[8]
                );
        // The tag is cleared on each view that executeBindings writes to. The toolbar and list,
        // which no expression touches, are left alone.
        this.descTextView.setTag(null);
        this.statusTextView.setTag(null);
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.userImage = (ImageView) bindings[3];
        this.userImage.setTag(null);
        this.headerTextView.setTag(null);
        this.profileImage.setTag(null);
        this.userTextView.setTag(null);
        setRootTag(root);
        // The first full bind is only scheduled here; it runs later through requestRebind.
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit, which is included in the 0xe and 0xa masks below.
                mDirtyFlags = 0x8L;
        }
        // The child is invalidated as well, so a full rebind also redraws the include.
        recommendUserLayout.invalidateAll();
        requestRebind();
    }

    @Override public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags are read under the same lock that executeBindings uses to reset them to 0,
            // so a reset is never seen half done.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child keeps this binding pending too.
        if (recommendUserLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 232 returns false and leaves the model untouched.
        if (232 == variableId) {
            setFollowing((FollowingActivity.ProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFollowing(@Nullable FollowingActivity.ProfileViewModel following) {
        // updateRegistration moves the slot 1 observer from the old model to the new one, so
        // changes on a replaced model no longer reach this binding.
        updateRegistration(1, following);
        this.following = following;
        synchronized(this) {
            // Bit 0x2 lies in both the 0xa and 0xe masks, so a new model refreshes text, images
            // and visibility together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(232);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row lead to one pass.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the include's LiveData observers use the same owner.
        recommendUserLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class to request a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onRecommendUserLayoutChange((ItemBoardFeedRecommendUserBinding) object, fieldId);
            case 1 :
                return onFollowingChange((FollowingActivity.ProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onRecommendUserLayoutChange(ItemBoardFeedRecommendUserBinding RecommendUserLayout, int fieldId) {
        // BR._all is the id sent when every property of the observed object changes at once.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is outside 0xe, so a change in the include runs no expressions here.
                    // The include updates through executeBindingsOn at the end of executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onFollowingChange(FollowingActivity.ProfileViewModel Following, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 427) {
            synchronized(this) {
                    // Id 427 sets 0x4. Only the 0xe mask includes it, so it refreshes follower
                    // visibility but not the text and images.
                    mDirtyFlags |= 0x4L;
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
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        FollowingActivity.ProfileViewModel following = this.following;
        // 0xe covers the model-replaced bit (0x2), the 427 bit (0x4) and the full-rebind bit
        // (0x8). The include bit 0x1 triggers no work here.
        long followingDirtyFlags = dirtyFlags & 0xeL;
        // Only badge starts with a value, because the two else branches below never assign it. It
        // is read only when 0xa is set, which is also the only case where it is assigned.
        java.lang.String badge = null;
        Drawable verifiedTypeIcon;
        java.lang.String description;
        java.lang.String image;
        java.lang.String name;
        boolean followingIsFollower;
        int[] nameColorArr;
        boolean followingHasGifImage;

        if (followingDirtyFlags != 0) {
            // Example: a field-427 change alone gives dirtyFlags 0x4. Then 0x4 & 0xe is nonzero
            // but 0x4 & 0xa is 0, so this branch is skipped. Its null locals are never written to
            // the views, because the text and image block below checks the same 0xa mask.
            if ((dirtyFlags & 0xaL) != 0) {
                java.lang.String verifiedType;
                if (following != null) {
                    // read following.badge
                    badge = following.getBadgeImageUrl();
                    // read following.description
                    description = following.getDescription();
                    // read following.image
                    image = following.getImage();
                    // read following.hasGifImage
                    followingHasGifImage = following.isProfileImageGif();
                    // read following.name
                    name = following.getName();
                    // read following.verifiedType
                    verifiedType = following.getVerifiedType();
                    // read following.nameColorArr
                    nameColorArr = following.getProfileNameColor();
                } else {
                    badge = null;
                    description = null;
                    image = null;
                    name = null;
                    verifiedType = null;
                    nameColorArr = null;
                    followingHasGifImage = false;
                }
                // An unknown or null verified type gives no icon.
                VerifiedBadge verifiedBadge = VerifiedBadge.findByName(verifiedType);
                if (verifiedBadge != null) {
                    verifiedTypeIcon = verifiedBadge.getIcon14Drawable();
                } else {
                    verifiedTypeIcon = null;
                }
            } else {
                verifiedTypeIcon = null;
                description = null;
                image = null;
                name = null;
                nameColorArr = null;
                followingHasGifImage = false;
            }
            // isFollower is read on every pass that hits 0xe, including a 427-only change. This is
            // why such a change can show or hide the header.
            if (following != null) {
                // read following.isFollower()
                followingIsFollower = following.isFollower();
            } else {
                followingIsFollower = false;
            }
            if (followingDirtyFlags != 0) {
                // 0x20 marks the follower branch, so isRefreshing is read only for followers.
                if (followingIsFollower) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        } else {
            description = null;
            name = null;
            image = null;
            verifiedTypeIcon = null;
            nameColorArr = null;
            followingIsFollower = false;
            followingHasGifImage = false;
        }
        // read following.refreshing
        boolean followingRefreshing = (dirtyFlags & 0x20L) != 0 && following != null ? following.isRefreshing() : false;
        // Example: a follower whose data is refreshing sets 0x20, so statusVisible is true. A
        // non-follower sets 0x10 instead, so isRefreshing is never read and statusVisible is
        // false.
        long visibilityDirtyFlags = dirtyFlags & 0xeL;
        // The status text shows only while a follower's data is refreshing.
        boolean statusVisible = visibilityDirtyFlags != 0 ? followingIsFollower ? followingRefreshing : false : false;

        // When the model is null, the null locals are written here as they are. Calling
        // setFollowing(null) therefore clears the texts, passes null URLs to the image loader, and
        // hides the header below.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.descTextView, description);
            // The badge URL is loaded into userImage.
            ImageBindingAdapter.loadImage(this.userImage, badge, ImageLoader.ImageSize.SQUARE_SMALL);
            // Only the profile image gets the circle transform, the img_profile_90 resource and
            // the gif flag. The badge load passes the size alone.
            ImageBindingAdapter.loadImage(this.profileImage, image, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_90, followingHasGifImage);
            TextViewBindingAdapter.setText(this.userTextView, name);
            // The fully qualified name picks the app's own TextViewBindingAdapter, because the
            // androidx class with the same simple name is imported.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.userTextView, nameColorArr);
            TextViewBindingAdapter.setDrawableEnd(this.userTextView, verifiedTypeIcon);
        }
        // Visibility uses the wider 0xe mask, so a 427-only change still reaches these calls.
        if (visibilityDirtyFlags != 0) {
            ViewStyles.setVisible(this.descTextView, followingIsFollower);
            ViewStyles.setVisible(this.statusTextView, statusVisible);
            ViewStyles.setVisible(this.userImage, followingIsFollower);
            ViewStyles.setVisible(this.profileImage, followingIsFollower);
            ViewStyles.setVisible(this.userTextView, followingIsFollower);
        }
        // Always runs the child bindings, whatever the dirty bits say.
        executeBindingsOn(this.recommendUserLayout);
    }
}
