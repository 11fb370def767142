/*
 * Binds a DMProfileModel and its Channel to a toolbar that shows the profile image, name, badge,
 * pin, lock and member count. Clicks on the channel wrapper go to a DMProfileListener along with
 * the channel's user number. Two objects are observed: slot 1 holds the model, and slot 0 holds
 * the current channel's badge, which executeBindings re-points whenever the channel may have
 * changed. Setters and observed changes OR bits into mDirtyFlags, and executeBindings takes and
 * clears them, then updates only the views whose masks match. Bit 0x100 from invalidateAll is in
 * every mask.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.profile.channel.DMProfileListener;
import com.peldatia.android.moot.feature.toolbar.profile.channel.DMProfileModel;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ViewToolbarDmProfileBindingImpl extends ViewToolbarDmProfileBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout frameLayout;
    private final android.widget.LinearLayout channelWrapper;
    private final android.widget.ImageView avatarBadge;
    private final android.widget.ImageView badgeImage;
    private final android.widget.ImageView pinImage;
    private final android.widget.LinearLayout memberCountWrapper;
    private final com.peldatia.android.moot.customview.CustomStyleTextView channelNameText;
    private final com.peldatia.android.moot.customview.CustomStyleTextView memberCountText;
    private final android.widget.ImageView lockImage;
    // listeners
    private final android.view.View.OnClickListener mCallback;
    /**
     * Pending-update bits, guarded by synchronized(this); the -1 start is replaced when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ViewToolbarDmProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven views are mapped, and each index read below (0 frame, 1 channel wrapper, 2
        // profile image, 4 name, and so on) must match that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ViewToolbarDmProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 2 gives slot 0 to the badge and slot 1 to the model.
        super(bindingComponent, root, 2, (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[2]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.channelWrapper = (android.widget.LinearLayout) bindings[1];
        this.channelWrapper.setTag(null);
        this.avatarBadge = (android.widget.ImageView) bindings[10];
        this.avatarBadge.setTag(null);
        this.badgeImage = (android.widget.ImageView) bindings[3];
        this.badgeImage.setTag(null);
        this.pinImage = (android.widget.ImageView) bindings[5];
        this.pinImage.setTag(null);
        this.memberCountWrapper = (android.widget.LinearLayout) bindings[6];
        this.memberCountWrapper.setTag(null);
        this.channelNameText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7];
        this.channelNameText.setTag(null);
        this.memberCountText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[8];
        this.memberCountText.setTag(null);
        this.lockImage = (android.widget.ImageView) bindings[9];
        this.lockImage.setTag(null);
        this.profileImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed; 0x100 is the only bit that sets the click listener and
            // the channel name max width.
            mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 goes to setClickListener and 306 to setViewModel; any other id returns false.
        if (410 == variableId) {
            setClickListener((DMProfileListener) variable);
        } else if (306 == variableId) {
            setViewModel((DMProfileModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickListener(DMProfileListener ClickListener) {
        // The listener's bit 0x4 is outside every executeBindings mask, because onItemClick reads
        // the listener at click time.
        this.channelViewModel = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setViewModel(DMProfileModel ViewModel) {
        // Slot 1 now watches the new model, which is stored in channelHandler.
        updateRegistration(1, ViewModel);
        this.channelHandler = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 changes come from the badge registered in executeBindings, and slot 1 changes
        // come from the model.
        switch (localFieldId) {
            case 0:
                return onChangeBadge((UserProfile.Badge) object, fieldId);
            case 1:
                return onChangeViewModel((DMProfileModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBadge(UserProfile.Badge Badge, int fieldId) {
        // A whole-badge change sets 0x1 and field 19 sets 0x8; both fall only in masks 0x1fb and
        // 0x11b, so they reload the badge image and leave the other views alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(DMProfileModel ViewModel, int fieldId) {
        // A whole-model change sets 0x2, which every view mask holds. Field 142 sets 0x10 for the
        // channel fields (mask 0x112), 311 sets 0x20 for the online color (0x122), 184 sets 0x40
        // for the cutout (0x142), and 371 sets 0x80 for the text style (0x182).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 142) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 311) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 371) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes that arrive during this pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field Declarations.
        DMProfileListener clickListener = this.channelViewModel;
        DMProfileModel viewModel = this.channelHandler;
        boolean viewModelIsNotNull = false;
        Channel viewModelChannel = null;
        String viewModelChannelName = null;
        String viewModelProfileImageUrl = null;
        CustomStyleTextView.TextFontStyle viewModelTextStyle = null;
        String badgeAosSmallImage = null;
        String memberCount = null;
        boolean profileImageCircleView = false;
        boolean isBadgeViewModelIsPin = false;
        boolean viewModelChannelIsPersonal = false;
        boolean viewModelChannelIsNotPersonal = false;
        boolean profileImageIsUrlGif = false;
        int circleColor = 0;
        int channelNameMaxWidth = 0;

        // 0x1fb covers every bit except 0x4, so a change to the listener alone reads nothing.
        if ((dirtyFlags & 0x1fbL) != 0) {

            if ((dirtyFlags & 0x182L) != 0 && viewModel != null) {
                // read viewModel.textStyle
                viewModelTextStyle = viewModel.getTextStyle();
            }
            if ((dirtyFlags & 0x122L) != 0 && viewModel != null) {
                // read viewModel.onlineColor
                circleColor = viewModel.getOnlineColor();
            }
            // These extra bits go into the local copy only; with a model present, 0x400 and 0x1000
            // let the isSecret and isOpenChat reads below run.
            if ((dirtyFlags & 0x112L) != 0) {
                viewModelIsNotNull = viewModel != null;
                if (viewModelIsNotNull) {
                    dirtyFlags |= 0x400L | 0x1000L;
                } else {
                    dirtyFlags |= 0x200L | 0x800L;
                }
            }
            if ((dirtyFlags & 0x142L) != 0 && viewModel != null) {
                // read viewModel.isOnline
                profileImageCircleView = viewModel.isOnline();
            }
            // A change to the badge, the model or the channel fields rereads the channel, so the
            // badge registration can follow it.
            if ((dirtyFlags & 0x11bL) != 0) {

                if (viewModel != null) {
                    // read viewModel.channel
                    viewModelChannel = viewModel.getChannel();
                }

                UserProfile.Badge Badge = null;
                if (viewModelChannel != null) {
                    // read viewModelChannel.badge
                    Badge = viewModelChannel.getBadge();
                }

                // Points slot 0 at the current badge so its property changes reach onChangeBadge;
                // if the channel or badge is null, null is registered and the old badge is no
                // longer watched.
                updateRegistration(0, Badge);

                if (Badge != null) {
                    // read viewModelChannel.badge.aosSmallImage
                    badgeAosSmallImage = Badge.getAosSmallImage();
                }

                // Channel fields are read only under the model-level mask, so a badge-only pass
                // (0x1 or 0x8) skips them.
                if ((dirtyFlags & 0x112L) != 0) {
                    int MemberSize = 0;
                    if (viewModelChannel != null) {
                        // read viewModelChannel.memberSize
                        MemberSize = viewModelChannel.getMemberSize();
                        // read viewModelChannel.isPin
                        isBadgeViewModelIsPin = viewModelChannel.isPin();
                        // read viewModelChannel.channelName
                        viewModelChannelName = viewModelChannel.getChannelName();
                        // read viewModelChannel.profileImageUrl
                        viewModelProfileImageUrl = viewModelChannel.getProfileImageUrl();
                        // read viewModelChannel.isPersonal
                        viewModelChannelIsPersonal = viewModelChannel.isPersonal();
                        // read viewModelChannel.isProfileImageGif
                        profileImageIsUrlGif = viewModelChannel.isProfileImageGif();
                    }
                    // With no channel, MemberSize stays 0 and the text becomes "0".
                    memberCount = String.valueOf(MemberSize);
                    viewModelChannelIsNotPersonal = !viewModelChannelIsPersonal;
                }
            }
        }
        // Runs only when bit 0x100 is set; the four subtracted widths total 154 dp, each converted
        // by dpToPx.
        if ((dirtyFlags & 0x100L) != 0) {
            // channel name max width: screen width less fixed sizes around the name
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            int width40 = 0;
            int width63 = 0;
            int width47 = 0;
            int width4 = 0;
            int screenWidth = 0;
            if (screenUtil != null) {
                width40 = screenUtil.dpToPx(40.0F);
                width63 = screenUtil.dpToPx(63.0F);
                width47 = screenUtil.dpToPx(47.0F);
                width4 = screenUtil.dpToPx(4.0F);
                screenWidth = screenUtil.getScreenSize().x;
            }
            channelNameMaxWidth = screenWidth - width63 - width4 - width40 - width47;
        }
        boolean viewModelChannelIsNotOpenChat = false;
        // Bit 0x1000 is set only when a model exists. A null channel counts as not open chat and
        // gives true, while an open-chat channel gives false, which hides memberCountText.
        if ((dirtyFlags & 0x1000L) != 0) {
            // read !viewModelChannel.isOpenChat
            viewModelChannelIsNotOpenChat = !(viewModelChannel != null && viewModelChannel.isOpenChat());
        }
        // Read only when 0x400 is set and the channel is non-null; otherwise the value is false.
        boolean viewModelIsSecret = (dirtyFlags & 0x400L) != 0 && viewModelChannel != null ? viewModelChannel.isSecret() : false;
        boolean memberCountVisible = false;
        // Without a model both values are forced to false; outside mask 0x112 they are not
        // applied, so the reset only keeps them defined.
        if ((dirtyFlags & 0x112L) != 0) {
            if (!viewModelIsNotNull) {
                viewModelIsSecret = false;
            }
            memberCountVisible = viewModelIsNotNull ? viewModelChannelIsNotOpenChat : false;
        } else {
            viewModelIsSecret = false;
        }

        if ((dirtyFlags & 0x100L) != 0) {
            this.channelWrapper.setOnClickListener(this.mCallback);
            this.channelNameText.setMaxWidth(channelNameMaxWidth);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // channelWrapper follows isPersonal and memberCountWrapper follows its negation, which
            // is computed in the same pass; lockImage and avatarBadge both follow isSecret.
            ViewStyles.setVisible(this.channelWrapper, viewModelChannelIsPersonal);
            ViewStyles.setVisible(this.avatarBadge, viewModelIsSecret);
            ViewStyles.setVisible(this.pinImage, isBadgeViewModelIsPin);
            ViewStyles.setVisible(this.memberCountWrapper, viewModelChannelIsNotPersonal);
            // Written with the full name because the imported TextViewBindingAdapter is the
            // androidx one, which sets nameText below.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.channelNameText, viewModelChannelName);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.memberCountText, memberCount);
            ViewStyles.setVisible(this.memberCountText, memberCountVisible);
            ViewStyles.setVisible(this.lockImage, viewModelIsSecret);
            ImageBindingAdapter.loadImage(this.profileImage, viewModelProfileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_32, profileImageIsUrlGif);
            TextViewBindingAdapter.setText(this.nameText, viewModelChannelName);
        }
        if ((dirtyFlags & 0x11bL) != 0) {
            // Also runs on badge-only changes, so a new aosSmallImage on the registered badge
            // reloads just this image.
            ImageBindingAdapter.loadImage(this.badgeImage, badgeAosSmallImage, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            this.profileImage.setCircleColor(circleColor);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            this.profileImage.setEnableCutout(profileImageCircleView);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFont(this.nameText, viewModelTextStyle);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The click is forwarded only when the listener, the model and its channel are all
        // present, and is dropped otherwise; sourceId is unused because channelWrapper alone gets
        // mCallback.
        boolean viewModelIsNotNull = false;
        DMProfileModel viewModel = this.channelHandler;
        DMProfileListener clickListener = this.channelViewModel;

        viewModelIsNotNull = (clickListener != null);
        viewModelIsNotNull = viewModelIsNotNull && (viewModel != null);

        if (viewModelIsNotNull) {
            Channel viewModelChannel = viewModel.getChannel();
            boolean viewModelChannelIsNotNull = false;

            viewModelChannelIsNotNull = (viewModelChannel != null);

            if (viewModelChannelIsNotNull) {
                clickListener.onChannelClick(callbackArg_0, viewModelChannel.getUserNo());
            }
        }
    }
}
