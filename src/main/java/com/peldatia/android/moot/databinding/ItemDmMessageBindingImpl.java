/*
 * Binds one DM message row: it maps seven views, observes the message item and that item's user
 * profile, and writes the highlighted text, sender name, name colors, verified badge, avatar and
 * formatted time into them. Setters and observed changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings then takes and clears the bits and applies only the views whose masks
 * overlap them. The user profile sits inside the item, so its observer slot is re-pointed each
 * time the item is read again. One click listener on the frame and two long-click listeners on the
 * row and root route back to the stored listener with the current item.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;
import com.peldatia.android.moot.helper.SpanHelper;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class ItemDmMessageBindingImpl extends ItemDmMessageBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final ImageView profileImage;
    @Nullable
    private final View.OnClickListener profileClickListener;
    @Nullable
    private final View.OnLongClickListener contentLongClickListener;
    @Nullable
    private final View.OnLongClickListener rootLongClickListener;
    /**
     * Starts as all ones; the constructor's invalidateAll replaces it with 0x40, the
     * initial-binding bit that every view mask contains.
     */
    private long mDirtyFlags = -1L;

    public ItemDmMessageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views: index 0 is the root, 1 the frame, 2 the profile image, 3 the row, 4 the
        // description, 5 the title and 6 the time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemDmMessageBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Two observed slots: 0 is the item and 1 is its user profile.
        super(bindingComponent, root, 2, (TextView) bindings[5], (LinearLayout) bindings[3], (FrameLayout) bindings[1], (CustomStyleTextView) bindings[4]);
        mTitleText.setTag(null);
        mRowLayout.setTag(null);
        mFrameLayout.setTag(null);
        mDescriptionText.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        profileImage = (ImageView) bindings[2];
        profileImage.setTag(null);
        timeText = (TextView) bindings[6];
        timeText.setTag(null);
        setRootTag(root);
        // listeners
        profileClickListener = new ItemClickListener(this, 2);
        // Source ids: 2 for the frame click, 3 for the row long click and 1 for the root long
        // click; onItemLongClick handles 1 and 3 the same way.
        contentLongClickListener = new ItemLongClickListener(this, 3);
        rootLongClickListener = new ItemLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 410: listener variable, 113: item variable
        if (410 == variableId) {
            setListener((DMMessageItemViewModel.MessageItemListener) variable);
        } else if (113 == variableId) {
            setItem((DMMessageItemViewModel) variable);
        } else {
            // Unknown ids return false, so the caller knows this layout lacks the variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(@Nullable DMMessageItemViewModel.MessageItemListener Listener) {
        this.mMessageStyle = Listener;
        synchronized (this) {
            // Bit 0x4 is in mask 0x45, so a new listener redoes the text highlighting, which takes
            // the listener as input; the click callbacks read the listener at event time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setItem(@Nullable DMMessageItemViewModel Item) {
        // Slot 0 observes the item, and onChangeItem marks it dirty only on a whole-object change.
        updateRegistration(0, Item);
        this.mViewModel = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem((DMMessageItemViewModel) object, fieldId);
            case 1:
                return onChangeUserProfile((ChannelUserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(DMMessageItemViewModel Item, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else {
            // Single item properties are ignored, so a change to one of them alone does not
            // refresh the row.
            return false;
        }
    }

    /**
     * Bit 0x2 reruns every user-derived view, while each field bit touches one mask: 0x8 the
     * avatar (0x4b), 0x10 the name colors (0x53) and 0x20 the user name (0x63).
     */
    private boolean onChangeUserProfile(ChannelUserProfile UserProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 16) {
            // profile image url
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 32) {
            // profile name color
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 47) {
            // user name
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears under the lock, so changes arriving mid-pass schedule another
            // pass rather than being dropped.
            mDirtyFlags = 0;
        }
        java.lang.CharSequence itemTextGet = null;
        com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel.MessageItemListener listener = this.mMessageStyle;
        java.lang.String userNameUserProfileGet = null;
        int verifiedTypeUserProfileGetIcon14Res = 0;
        com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel item = this.mViewModel;
        com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile userProfile = null;
        int[] profileNameColorUserProfileGet = null;
        java.lang.String createdAtItemGetCreatedAt = null;
        java.lang.String itemGetCreatedAtDateUtilsFormatDateMillis = null;
        java.lang.String userProfileGetProfileImageUrl = null;
        java.lang.String verifiedTypeUserProfileGet = null;
        long itemGetCreatedAt = 0;
        com.peldatia.android.moot.entity.profile.VerifiedBadge verifiedTypeUserProfileGetVerifiedBadgeVerifiedBadgeFindByName = null;

        // Check dirty flags
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x7f covers all seven bits, so this block runs on any change; values that are not
            // recomputed keep their null or 0 defaults, and their apply blocks, which use the same
            // masks, never read them.
            itemGetCreatedAt = 0;

            if ((dirtyFlags & 0x45L) != 0) {
                if (item != null) {
                    // read item.text
                    itemTextGet = item.getText();
                }

                // Highlighting runs even when there is no item, on null text, and is redone
                // whenever the listener changes because the listener is one of its inputs.
                itemTextGet = SpanHelper.highlightSpannable(itemTextGet, listener);
            }
            if ((dirtyFlags & 0x7bL) != 0) {
                if (item != null) {
                    // read item.user
                    userProfile = item.getUser();
                }
                // Re-points slot 1 at the current item's user so profile property changes reach
                // onChangeUserProfile; this runs on any bit in 0x7b, including item changes.
                updateRegistration(1, userProfile);

                if ((dirtyFlags & 0x53L) != 0) {
                    if (userProfile != null) {
                        // read item.user.profileNameColor
                        profileNameColorUserProfileGet = userProfile.getProfileNameColor();
                    }
                }
                if ((dirtyFlags & 0x63L) != 0) {
                    if (userProfile != null) {
                        // read item.user.userName
                        userNameUserProfileGet = userProfile.getUserName();
                    }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (userProfile != null) {
                        // read item.user.verifiedType
                        verifiedTypeUserProfileGet = userProfile.getVerifiedType();
                    }

                    // With no verified type or no matching badge, the icon resource stays 0 for
                    // setDrawableEnd.
                    verifiedTypeUserProfileGetVerifiedBadgeVerifiedBadgeFindByName = VerifiedBadge.findByName(verifiedTypeUserProfileGet);
                    if (verifiedTypeUserProfileGetVerifiedBadgeVerifiedBadgeFindByName != null) {
                        verifiedTypeUserProfileGetIcon14Res = verifiedTypeUserProfileGetVerifiedBadgeVerifiedBadgeFindByName.getIcon14Res();
                    }
                }
                if ((dirtyFlags & 0x4bL) != 0) {
                    if (userProfile != null) {
                        // read item.user.profileImageUrl
                        userProfileGetProfileImageUrl = userProfile.getProfileImageUrl();
                    }
                }
            }
            if ((dirtyFlags & 0x41L) != 0) {
                if (item != null) {
                    // read item.createdAt
                    itemGetCreatedAt = item.getCreatedAt();
                }
                // With no item, createdAt stays 0, so the tag string is "0" and formatDateMillis
                // receives 0.
                createdAtItemGetCreatedAt = String.valueOf(itemGetCreatedAt);
                itemGetCreatedAtDateUtilsFormatDateMillis = DateUtils.formatDateMillis(itemGetCreatedAt);
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, itemTextGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Link movement and the three listeners are set once, on the initial pass; the
            // callbacks read the listener and item at event time.
            TextViewBindingAdapter.setLinkMovementEnabled(this.mTitleText, true);
            this.mRowLayout.setOnLongClickListener(contentLongClickListener);
            this.mFrameLayout.setOnClickListener(profileClickListener);
            this.rootLayout.setOnLongClickListener(rootLongClickListener);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            TextViewBindingAdapter.setTextColors(this.mDescriptionText, profileNameColorUserProfileGet);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDescriptionText, userNameUserProfileGet);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setDrawableEnd(this.mDescriptionText, verifiedTypeUserProfileGetIcon14Res, mDescriptionText.getResources().getDimension(R.dimen.dp4));
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Redrawn only on item changes (0x41), since its last argument is the item's createdAt
            // as a string.
            ViewStyles.setBottomLineBackgroundWithTag(this.rootLayout, getColorFromResource(rootLayout, R.color.TR), getColorFromResource(this.rootLayout, R.color.common_divider_4), this.rootLayout.getResources().getDimension(R.dimen.dp0_5), createdAtItemGetCreatedAt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, itemGetCreatedAtDateUtilsFormatDateMillis);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            // Passes img_profile_32 and a fixed true, where the group member row passes its
            // isProfileImageGif value.
            ImageBindingAdapter.loadImage(this.profileImage, userProfileGetProfileImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_32, true);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View content) {
        // localize variables for thread safety
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel.MessageItemListener listener = mMessageStyle;

        // sourceId is not checked because the frame click is the only click source, so every click
        // goes to onProfileClick, with mViewModel possibly null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onProfileClick(content, mViewModel);
        }
    }
    @Override
    public final boolean onItemLongClick(int sourceId , android.view.View view) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel.MessageItemListener listener = mMessageStyle;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    // Returns the listener's own answer on whether the long click was consumed.
                    return listener.onItemLongClick(view, mViewModel);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel.MessageItemListener listener = mMessageStyle;

                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {


                    return listener.onItemLongClick(view, mViewModel);
                }
                break;
            }
        }
        // Without a listener, or for an unknown source id, the long click returns false and is
        // left unconsumed.
        return false;
    }
}
