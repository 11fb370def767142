/*
 * Binds a blocked-user row to a BlockedUserViewModel: from the current value of its items LiveData
 * it reads one item, that item's profile and the profile's badge. From these it shows the user
 * name, the name colors, a circular profile image and a badge image. Each source is observed under
 * its own local field id (0 items, 1 profile, 2 badge, 3 item), and onFieldChange turns their
 * notifications into dirty bits. executeBindings re-reads the chain and updates only the views
 * whose masks intersect those bits. onItemClick dispatches the two listener ids to the handler's
 * profile and unblock callbacks, passing the view model.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.dm.block.BlockedUserViewModel;
import com.peldatia.android.moot.feature.dm.block.DMBlockedListActivity;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemDmBlockedUserBindingImpl extends ItemDmBlockedUserBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // profile_name_area has an id but no bound value, so it is found by id into slot 5.
        sViewsWithIds.put(R.id.profile_name_area, 5);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    private final ImageView badgeImage;

    /**
     * Created once in the constructor and attached on the first pass; the ids 1 and 2 they carry
     * are the cases onItemClick switches on, 1 for the profile image and 2 for the unblock button.
     */
    private final View.OnClickListener mCallback59;
    private final View.OnClickListener mCallback60;

    /**
     * Bit map: 0x1 items LiveData, 0x2 whole profile, 0x4 whole badge or profile field 22, 0x8
     * whole item, 0x10 handler, 0x20 view model, 0x40/0x80/0x100 profile fields 16/50/32, 0x200
     * badge field 19, 0x400 item field 47, 0x800 full invalidation. All bits start set until the
     * constructor's invalidateAll sets 0x800.
     */
    private long dirtyFlags = -1L;

    public ItemDmBlockedUserBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemDmBlockedUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields are declared for the four observed sources that onFieldChange handles.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImage = (ImageView) bindings[2];
        this.badgeImage.setTag(null);
        this.unblockButton.setTag(null);
        this.profileImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new ItemClickListener(this, 1);
        mCallback60 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is inside every mask executeBindings tests, so a full invalidation
                // refreshes every view and also re-attaches the listeners and backgrounds.
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 410 and 306 are the same ids that setHandler and setViewModel announce through
        // notifyPropertyChanged; any other id returns false and changes nothing.
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.dm.block.DMBlockedListActivity.BlockItemListener) variable);
        }
        else if (306 == variableId) {
            setViewModel((com.peldatia.android.moot.feature.dm.block.BlockedUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The handler bit 0x10 is in none of the masks executeBindings tests, so a new handler alone
     * updates no view; the click callbacks read the field when a click happens.
     */
    public void setHandler(@Nullable DMBlockedListActivity.BlockItemListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    /**
     * 0x20 reaches every data mask, so a new view model causes the whole items, item, profile and
     * badge chain to be read again and re-registered.
     */
    public void setViewModel(@Nullable BlockedUserViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // androidx.lifecycle.LiveData is the LiveData type used here and stands as it is named.
                return onChangeStateData((androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.dm.block.BlockedUserViewModel.BlockedUserItemViewModel>) object, fieldId);
            case 1 :
                return onChangeProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
            case 2 :
                return onChangeBadge((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
            case 3 :
                return onChangeState((com.peldatia.android.moot.feature.dm.block.BlockedUserViewModel.BlockedUserItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateData(androidx.lifecycle.LiveData<BlockedUserViewModel.BlockedUserItemViewModel> StateData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Whole-object changes mark 0x2, and specific field ids map to separate bits so that only
     * dependent views refresh. Field 22 marks 0x4, the same bit as a whole badge change, so it
     * reloads the badge image. Unknown ids return false.
     */
    private boolean onChangeProfile(UserProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(UserProfile.Badge Badge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 47 marks 0x400, which only the user name mask 0xc29 and the outer mask 0xfef include.
     */
    private boolean onChangeState(BlockedUserViewModel.BlockedUserItemViewModel State, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving mid-pass schedule another
            // pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.dm.block.DMBlockedListActivity.BlockItemListener handler = this.handler;
        com.peldatia.android.moot.feature.dm.block.BlockedUserViewModel viewModel = this.viewModel;
        boolean profileIsProfileImageGif = false;
        java.lang.String profileBadgeAosSmallImage;
        int[] profileProfileNameColor;
        java.lang.String itemViewModelUserName;
        java.lang.String profileProfileImageUrl;

        // Any bit except the handler's sends the pass through the data chain; the nested masks
        // then skip reads whose views are not dirty.
        if ((dirtyFlags & 0xfefL) != 0) {
            androidx.lifecycle.LiveData<BlockedUserViewModel.BlockedUserItemViewModel> viewModelItems;
            if (viewModel != null) {
                // read viewModel.items
                viewModelItems = viewModel.getItems();
            } else {
                viewModelItems = null;
            }
            // Re-registering on each pass moves the observer to the current LiveData, or clears it
            // when the view model is null.
            updateLiveDataRegistration(0, viewModelItems);
            BlockedUserViewModel.BlockedUserItemViewModel itemViewModel;
            if (viewModelItems != null) {
                // read viewModel.items.getValue()
                itemViewModel = viewModelItems.getValue();
            } else {
                itemViewModel = null;
            }
            updateRegistration(3, itemViewModel);

            // 0xbef leaves out 0x400, so a change to item field 47 alone skips the profile reads
            // and the three profile-based views.
            if ((dirtyFlags & 0xbefL) != 0) {
                UserProfile profile;
                if (itemViewModel != null) {
                    // read itemViewModel.profile
                    profile = itemViewModel.getProfile();
                } else {
                    profile = null;
                }
                updateRegistration(1, profile);
                // When the image mask is clear or there is no profile, the URL is null and the GIF
                // flag keeps its false default.
                if ((dirtyFlags & 0x8ebL) != 0 && profile != null) {
                    profileIsProfileImageGif = profile.isProfileImageGif();
                    profileProfileImageUrl = profile.getProfileImageUrl();
                } else {
                    profileProfileImageUrl = null;
                }
                // Example: badge field 19 fires and sets only 0x200. It passes 0xfef, 0xbef and
                // 0xa2f but not 0x8eb, 0x92b or 0xc29, so the badge URL is read and only
                // badgeImage is reloaded below.
                if ((dirtyFlags & 0xa2fL) != 0) {
                    UserProfile.Badge profileBadge;
                    if (profile != null) {
                        // read itemViewModel.profile.badge
                        profileBadge = profile.getBadge();
                    } else {
                        profileBadge = null;
                    }
                    // The badge is observed as local field 2, so its own notifications reach
                    // onChangeBadge.
                    updateRegistration(2, profileBadge);
                    if (profileBadge != null) {
                        // read itemViewModel.profile.badge.aosSmallImage
                        profileBadgeAosSmallImage = profileBadge.getAosSmallImage();
                    } else {
                        profileBadgeAosSmallImage = null;
                    }
                } else {
                    profileBadgeAosSmallImage = null;
                }
                profileProfileNameColor = (dirtyFlags & 0x92bL) != 0 && profile != null ? profile.getProfileNameColor() : null;
            } else {
                profileProfileNameColor = null;
                profileProfileImageUrl = null;
                profileBadgeAosSmallImage = null;
            }
            // A null item leaves the name null, and that null is still handed to setText when
            // 0xc29 is set.
            if ((dirtyFlags & 0xc29L) != 0 && itemViewModel != null) {
                // read itemViewModel.userName
                itemViewModelUserName = itemViewModel.getUserName();
            } else {
                itemViewModelUserName = null;
            }
        } else {
            itemViewModelUserName = null;
            profileProfileNameColor = null;
            profileBadgeAosSmallImage = null;
            profileProfileImageUrl = null;
            profileIsProfileImageGif = false;
        }

        // Only a full invalidation sets 0x800, so the bottom-line background, the rounded unblock
        // button and both click listeners are applied on the first pass and after invalidateAll.
        if ((dirtyFlags & 0x800L) != 0) {


            ViewStyles.setBottomLineBackground(this.rootLayout, getColorFromResource(this.rootLayout, R.color.common_background), getColorFromResource(this.rootLayout, R.color.common_divider_4), this.rootLayout.getResources().getDimension(R.dimen.dp0_5));
            this.unblockButton.setOnClickListener(mCallback60);
            ViewStyles.setRoundedBackground(this.unblockButton, 0.0f, 0, this.unblockButton.getResources().getDimension(R.dimen.dp15), null, null, getColorFromResource(this.unblockButton, R.color.common_point_color_enable));
            this.profileImage.setOnClickListener(mCallback59);
        }
        if ((dirtyFlags & 0xa2fL) != 0) {

            ImageBindingAdapter.loadImage(this.badgeImage, profileBadgeAosSmallImage, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x8ebL) != 0) {

            ImageBindingAdapter.loadImage(this.profileImage, profileProfileImageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_32, profileIsProfileImageGif);
        }
        if ((dirtyFlags & 0x92bL) != 0) {

            // Name colors and name text are refreshed under separate masks, 0x92b and 0xc29, so a
            // color-only change leaves the text alone.
            TextViewBindingAdapter.setTextColors(this.nameText, profileProfileNameColor);
        }
        if ((dirtyFlags & 0xc29L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, itemViewModelUserName);
        }
    }

    /**
     * Reads the handler and view model at click time, so later setHandler or setViewModel calls
     * take effect without a rebind; with no handler the click does nothing. Both cases pass the
     * list view model, not the row item.
     */
    @Override
    public final void onItemClick(int position, android.view.View view0) {
        switch (position) {
            case 1: {
                // handler != null
                boolean javaLangObjectNull = false;
                // handler
                com.peldatia.android.moot.feature.dm.block.DMBlockedListActivity.BlockItemListener handler = this.handler;
                com.peldatia.android.moot.feature.dm.block.BlockedUserViewModel viewModel = this.viewModel;

                javaLangObjectNull = (handler != null);
                if (javaLangObjectNull) {


                    handler.onItemClick(view0, viewModel);
                }
                break;
            }
            case 2: {
                // handler != null
                boolean javaLangObjectNull = false;
                // handler
                com.peldatia.android.moot.feature.dm.block.DMBlockedListActivity.BlockItemListener handler = this.handler;
                com.peldatia.android.moot.feature.dm.block.BlockedUserViewModel viewModel = this.viewModel;

                javaLangObjectNull = (handler != null);
                if (javaLangObjectNull) {


                    handler.onUnblockClick(view0, viewModel);
                }
                break;
            }
        }
    }
}
