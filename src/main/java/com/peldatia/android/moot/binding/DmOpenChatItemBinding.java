/*
 * Binds one channel row to its views: the root, a group profile view, a join button and three text
 * views. Setters and observed-field callbacks each set a bit in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and refreshes only the views
 * whose masks match. The channel model is observed in slot 1 and its master profile in slot 0, and
 * the profile is re-registered on every fetch. A click on the root goes through ItemClickListener
 * to onItemClick, which hands the model to the join listener.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.dm.openchat.HighlightedChannelItemModel;
import com.peldatia.android.moot.feature.lounge.openchat.OpenChatFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class DmOpenChatItemBinding extends GroupProfileBaseBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Both lookup tables are null, so mapBindings fills the six-slot array from the root alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits of pending work: 1 master profile, 2 channel model, 4 join listener, 8 and 16 profile
     * fields 47 and 32, 32 to 256 channel fields 377, 278, 279 and 218, and 512 full rebind.
     * invalidateAll in the constructor replaces the -1 start value with 512.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout root;
    private final CustomStyleTextView joinButton;
    private final CustomStyleTextView subtitleText;
    private final CustomStyleTextView countText;
    private final CustomStyleTextView nameText;
    private final View.OnClickListener clickListener;

    public DmOpenChatItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // Index 1 is the profile view handed to the superclass; indices 0 and 2 to 5 are kept
        // here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DmOpenChatItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] objects) {
        // Two observable slots: 0 for the master profile, 1 for the channel model.
        super(bindingComponent, root, 2, (GroupProfileView) objects[1]);
        this.profileView.setTag(null);
        this.root = (ConstraintLayout) objects[0];
        this.root.setTag(null);
        this.joinButton = (CustomStyleTextView) objects[2];
        this.joinButton.setTag(null);
        this.subtitleText = (CustomStyleTextView) objects[3];
        this.subtitleText.setTag(null);
        this.countText = (CustomStyleTextView) objects[4];
        this.countText.setTag(null);
        this.nameText = (CustomStyleTextView) objects[5];
        this.nameText.setTag(null);
        setRootTag(root);
        // Id 1 is the only id this row creates, and onItemClick does not check it.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR drops earlier bits; 512 alone is in every mask of
            // executeBindings, so every view is refreshed.
            dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any id other than 410 or 306 returns false, telling the caller the variable does not
        // belong here.
        boolean variableSet = true;
        if (410 == variableId) {
            setOpenChatBinder((OpenChatFragment.OnJoinClickListener) variable);
        } else if (306 == variableId) {
            setDmBinder((HighlightedChannelItemModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOpenChatBinder(@Nullable final OpenChatFragment.OnJoinClickListener openChatBinder) {
        // Bit 4 is in no mask of executeBindings, so a new listener redraws nothing; onItemClick
        // reads this field at click time.
        this.openChatViewModel = openChatBinder;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setDmBinder(@Nullable final HighlightedChannelItemModel dmBinder) {
        // Registering before storing moves the slot 1 observer from the previous model to this
        // one, so its field changes reach onChangeChannel.
        updateRegistration(1, dmBinder);
        this.profileBinder = dmBinder;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProfile((ChannelUserProfile) object, fieldId);
            case 1:
                return onChangeChannel((HighlightedChannelItemModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProfile(final ChannelUserProfile profile, final int fieldId) {
        // A whole-object change sets bit 1, which refreshes the profile and both name bindings.
        // Field 47 sets bit 8, and only mask 523 includes it, so only the name text changes. Field
        // 32 sets bit 16, which refreshes only the name color through mask 531.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeChannel(final HighlightedChannelItemModel channel, final int fieldId) {
        // Each channel field drives one view: 377 (bit 32) the join drawable, 278 (bit 64) the
        // join text, 279 (bit 128) the subtitle, and 218 (bit 256) the member count. Field 432
        // sets bit 1, so the master profile is fetched and registered again.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 377) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                dirtyFlags |= 64L;
            }
            return true;
        } else if (fieldId == 279) {
            synchronized (this) {
                dirtyFlags |= 128L;
            }
            return true;
        } else if (fieldId == 218) {
            synchronized (this) {
                dirtyFlags |= 256L;
            }
            return true;
        } else if (fieldId == 432) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that lands during binding sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final OpenChatFragment.OnJoinClickListener openChatViewModel = this.openChatViewModel;
        final HighlightedChannelItemModel profileBinder = this.profileBinder;
        Channel channel = null;
        String profileUserName = null;
        CharSequence memberCountText = null;
        int[] profileNameColor = null;
        Drawable joinButtonDrawableEnd = null;
        String messageChannelNo = null;
        CharSequence channelDesc = null;
        CharSequence channelName = null;
        boolean participation = false;
        boolean subtitleVisibleOrGone = false;
        // 1019 contains every bit except 4, so a listener-only change skips all model reads.
        if ((dirtyFlags & 1019L) != 0L) {
            // Example: field 377 sets only bit 32, and 546 & 32 is non-zero, so participation and
            // the join drawable are the only values recomputed.
            if ((dirtyFlags & 546L) != 0L) {
                if (profileBinder != null) {
                    // read profileBinder.participation
                    participation = profileBinder.isParticipation();
                }
                if ((dirtyFlags & 546L) != 0L) {
                    if (participation) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                // participation ? btn_joined : null
                joinButtonDrawableEnd = participation ? getDrawableFromResource(this.joinButton, R.drawable.btn_joined) : null;
            }
            if ((dirtyFlags & 578L) != 0L) {
                if (profileBinder != null) {
                    // read profileBinder.channelName
                    channelName = profileBinder.getChannelName();
                }
            }
            if ((dirtyFlags & 770L) != 0L) {
                if (profileBinder != null) {
                    // read profileBinder.memberCountText
                    memberCountText = profileBinder.getMemberCountText();
                }
            }
            if ((dirtyFlags & 514L) != 0L) {
                if (profileBinder != null) {
                    // read profileBinder.channel
                    channel = profileBinder.getChannel();
                }

                // read (profileBinder.channel != null) ? profileBinder.channel.messageChannelNo : 0
                long channelNo = 0;
                if (channel != null) {
                    channelNo = channel.getMessageChannelNo();
                }

                // A null model or channel gives "0"; channel number 42 gives "42", which goes to
                // setRoundedBackground below.
                messageChannelNo = String.valueOf(channelNo);
            }
            if ((dirtyFlags & 642L) != 0L) {
                if (profileBinder != null) {
                    // read profileBinder.channelDesc
                    channelDesc = profileBinder.getChannelDesc();
                }
                // the subtitle is shown only when there is a description
                subtitleVisibleOrGone = StringUtils.isNotEmpty(channelDesc);
            }
            // 539 covers bits 1, 2, 8 and 16, so the profile is fetched again whenever the model,
            // the profile or either profile field changes.
            if ((dirtyFlags & 539L) != 0L) {
                ChannelUserProfile profile = null;
                if (profileBinder != null) {
                    // read profileBinder.getMasterProfile()
                    profile = profileBinder.getMasterProfile();
                }
                // Runs after every fetch, so slot 0 follows the profile of the model current at
                // this pass.
                updateRegistration(0, profile);

                if ((dirtyFlags & 523L) != 0L) {
                    if (profile != null) {
                        // read profile.userName
                        profileUserName = profile.getUserName();
                    }
                }
                if ((dirtyFlags & 531L) != 0L) {
                    if (profile != null) {
                        // read profile.profileNameColor
                        profileNameColor = profile.getProfileNameColor();
                    }
                }
            }
        }
        // Both calls depend only on the channel, so they run on bit 2 or the full-rebind bit.
        if ((dirtyFlags & 514L) != 0L) {
            ViewStyles.bindViewModel(this.profileView, channel);
            ViewStyles.setRoundedBackground(this.root, 0.0f, 0, this.root.getResources().getDimension(R.dimen.dp10), null, messageChannelNo, getColorFromResource(this.root, R.color.board_open_chat_background));
        }
        if ((dirtyFlags & 512L) != 0L) {
            // The click listener never changes, so it is attached only on a full rebind.
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 578L) != 0L) {
            // The join button's text is the channel name, refreshed by field 278 or a model
            // change.
            TextViewBindingAdapter.setText(this.joinButton, channelName);
        }
        if ((dirtyFlags & 546L) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(this.joinButton, joinButtonDrawableEnd, this.joinButton.getResources().getDimension(R.dimen.dp6));

        }
        if ((dirtyFlags & 642L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, channelDesc);
            ViewStyles.setVisible(this.subtitleText, subtitleVisibleOrGone);
        }
        if ((dirtyFlags & 770L) != 0L) {
            TextViewBindingAdapter.setText(this.countText, memberCountText);
        }
        if ((dirtyFlags & 523L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, profileUserName);
        }
        if ((dirtyFlags & 531L) != 0L) {
            TextViewBindingAdapter.setTextColors(this.nameText, profileNameColor);
        }
    }

    @Override
    public final void onItemClick(final int position, final View clickedView) {
        // Both fields are read at click time, so the current listener and model are used even if
        // no rebind has run since they were set; a null model is passed on unchanged.
        OpenChatFragment.OnJoinClickListener openChatClickListener = this.openChatViewModel;
        HighlightedChannelItemModel model = this.profileBinder;
        boolean dmBinderNotNull = openChatClickListener != null;
        if (dmBinderNotNull) {
            openChatClickListener.onJoinClick(clickedView, model);
        }
    }
}
