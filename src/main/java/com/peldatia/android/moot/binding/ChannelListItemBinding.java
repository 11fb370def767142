/*
 * Binds a channel row. The channel fills the profile view, the channel name and the member count,
 * and its master user's profile fills the master name and its colors. A click on the row passes
 * the stored item and channel to the click handler. Setters and observable-change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits once and
 * rewrites just the views whose masks match, re-registering the master profile as an observable on
 * each pass that reads it.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.board.binders.common.BinderEventListener;
import com.peldatia.android.moot.feature.board.binders.common.EmptyCardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ChannelListItemBinding extends AbstractGroupProfileBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Both lookup tables are null, so mapBindings has no id table and fills all five slots from
     * the layout's binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds =
            null;

    // views
    private final ConstraintLayout mRoot;
    private final CustomStyleTextView mChannelName;
    private final CustomStyleTextView mMemberCount;
    private final CustomStyleTextView mMasterName;
    private final View.OnClickListener mGroupClickListener;
    /**
     * Pending-change bits: 0x1 is the channel item, 0x2 a replaced or fully changed master
     * profile, 0x4 the click handler, 0x8 the channel, 0x10 and 0x20 the two watched profile
     * fields, and 0x40 a full refresh. The value starts at -1, and the constructor's invalidateAll
     * narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ChannelListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ChannelListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: slot 0 for the channel item and slot 1 for the channel's master
        // profile.
        super(bindingComponent, root, 2
                , (GroupProfileView) bindings[1]
        );
        this.ProfileView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mChannelName = (CustomStyleTextView) bindings[2];
        this.mChannelName.setTag(null);
        this.mMemberCount = (CustomStyleTextView) bindings[3];
        this.mMemberCount.setTag(null);
        this.mMasterName = (CustomStyleTextView) bindings[4];
        this.mMasterName.setTag(null);
        setRootTag(root);
        // listeners
        mGroupClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites instead of ORing, because 0x40 alone is part of every mask in
            // executeBindings.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setClickHandler((com.peldatia.android.moot.feature.board.binders.common.BinderEventListener) variable);
        } else if (55 == variableId) {
            setChannelItem((EmptyCardBinder) variable);
        } else if (306 == variableId) {
            setChannel((Channel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setClickHandler(com.peldatia.android.moot.feature.board.binders.common.BinderEventListener ClickHandler) {
        // The handler is read only by onItemClick, so its 0x4 bit is in no executeBindings mask,
        // and changing it redraws nothing.
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setChannelItem(EmptyCardBinder ChannelItem) {
        // Registers the item in slot 0 so its change notifications reach onFieldChange; no view
        // reads the item, which is used only at click time.
        updateRegistration(0, ChannelItem);
        this.mItem = ChannelItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    public void setChannel(Channel Channel) {
        this.mChannel = Channel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes notifications from the two registered observables by slot; returning true marks
        // the binding dirty so a rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeChannelItem((EmptyCardBinder) object, fieldId);
            case 1:
                return onChangeMasterProfile((com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChannelItem(EmptyCardBinder ChannelItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * A full change sets 0x2, which refreshes both the master name and its colors. Ids 47 and 32
     * set 0x10 and 0x20, and each of those refreshes only one of the two. Any other field id is
     * ignored and returns false.
     */
    private boolean onChangeMasterProfile(ChannelUserProfile MasterProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are snapshotted and cleared under the lock, so a setter that runs during
            // this pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.BinderEventListener clickHandler = this.mClickHandler;
        EmptyCardBinder channelItem = this.mItem;
        String memberCount = null;
        int channelCount = 0;
        String channelName = null;
        com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile masterProfile = null;
        int[] masterProfileNameColor = null;
        String masterUserName = null;
        Channel channel = this.mChannel;

        if ((dirtyFlags & 0x7aL) != 0) {


            if ((dirtyFlags & 0x48L) != 0) {

                // With a null channel, channelCount stays 0, so the member count shows "0" and the
                // channel name is null.
                if (channel != null) {
                    // read channel.channelName
                    channelName = channel.getChannelName();
                    // read channel.memberSize
                    channelCount = channel.getMemberSize();
                }


                // read String.valueOf(channel.memberSize)
                memberCount = String.valueOf(channelCount);
            }

            if ((dirtyFlags & 0x7aL) != 0) {

                if (channel != null) {
                    // read channel.masterUserProfile
                    masterProfile = channel.getMasterUserProfile();
                }
                // Slot 1 is re-registered on every pass that reads it, so a new master profile
                // replaces the old listener and a null profile removes it.
                updateRegistration(1, masterProfile);

                // Example: a change to field 47 gives 0x10, which matches 0x5a but not 0x6a or
                // 0x48, so only the master name text is reread and set.
                if ((dirtyFlags & 0x5aL) != 0) {

                    if (masterProfile != null) {
                        // read channel.masterUserProfile.userName
                        masterUserName = masterProfile.getUserName();
                    }
                }
                if ((dirtyFlags & 0x6aL) != 0) {

                    if (masterProfile != null) {
                        // read channel.masterUserProfile.profileNameColor
                        masterProfileNameColor = masterProfile.getProfileNameColor();
                    }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x48L) != 0) {
            ViewStyles.bindViewModel(this.ProfileView, channel);
            TextViewBindingAdapter.setText(this.mChannelName, channelName);
            TextViewBindingAdapter.setFormattedHtml(this.mMemberCount,
                    mMemberCount.getResources().getString(R.string.lounge_home_chats_member_title_format),
                    memberCount);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.mRoot.setOnClickListener(mGroupClickListener);
        }
        if ((dirtyFlags & 0x5aL) != 0) {

            TextViewBindingAdapter.setText(this.mMasterName, masterUserName);
        }
        if ((dirtyFlags & 0x6aL) != 0) {

            TextViewBindingAdapter.setTextColors(this.mMasterName, masterProfileNameColor);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Reads the three fields at click time, so the click uses whatever was last set even if no
        // rebind has run yet; with no handler, the click is ignored.
        com.peldatia.android.moot.feature.board.binders.common.BinderEventListener clickHandler = this.mClickHandler;
        EmptyCardBinder channelItem = this.mItem;
        Channel channel = this.mChannel;
        boolean clickHandlerNotNull = false;
        clickHandlerNotNull = (clickHandler != null);
        if (clickHandlerNotNull) {
            clickHandler.onItemEvent(view, channelItem, channel);
        }
    }
}
