/*
 * Binds one recommended open chat row: a HighlightedChannelItemModel supplies the group image, the
 * member count title, the channel name with a joined badge, and the owner profile's name and
 * colors, while an OpenChatFragment.OnJoinClickListener receives taps on the whole row. Setters
 * and observed field changes only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later takes those bits and refreshes only the views whose mask overlaps them. Two observable
 * slots are tracked: slot 1 is the item model and slot 0 is the profile read from it, which is
 * re-registered whenever it may have changed.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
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
import com.peldatia.android.moot.feature.dm.openchat.HighlightedChannelItemModel;
import com.peldatia.android.moot.feature.lounge.openchat.OpenChatFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Implements ItemClickCallback so the ItemClickListener built in the constructor can forward root
 * row clicks to onItemClick.
 */
public class RecommendedOpenChatBinding extends AbstractRecommendedOpenChatBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Bit layout: 0x1 profile or the model's profile reference, 0x2 model, 0x4 click handler, 0x8
     * and 0x10 profile fields, 0x20, 0x40 and 0x80 model fields, 0x100 full invalidation; 0x200
     * and 0x400 are set only on the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    private final View.OnClickListener clickListener;
    private final ConstraintLayout rootLayout;
    private final CustomStyleTextView joinedView;
    private final CustomStyleTextView titleView;
    private final CustomStyleTextView nameView;

    public RecommendedOpenChatBinding(DataBindingComponent bindingComponent, View root) {
        // Five views are mapped by index, with no included layouts and no extra id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RecommendedOpenChatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots, 0 for the profile and 1 for the item model;
        // bindings[1] is the GroupProfileView held by the parent class.
        super(bindingComponent, root, 2
            , (GroupProfileView) bindings[1]
            );
        this.groupProfile.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.joinedView = (CustomStyleTextView) bindings[2];
        this.joinedView.setTag(null);
        this.titleView = (CustomStyleTextView) bindings[3];
        this.titleView.setTag(null);
        this.nameView = (CustomStyleTextView) bindings[4];
        this.nameView.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        // Marks everything dirty so the first pass fills every view and attaches the root click
        // listener, which is only done under bit 0x100.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial -1 is replaced by 0x100 alone.
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type for a known id fails the cast with
        // ClassCastException.
        if (410 == variableId) {
            setOpenChatHandler((OpenChatFragment.OnJoinClickListener) variable);
        }
        else if (306 == variableId) {
            setDmHandler((HighlightedChannelItemModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOpenChatHandler(OpenChatFragment.OnJoinClickListener OpenChatHandler) {
        this.openChatHandler = OpenChatHandler;
        synchronized(this) {
            // Bit 0x4 lies outside the 0x1fb mask in executeBindings, so a new handler refreshes
            // no view; onItemClick reads the field at tap time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setDmHandler(HighlightedChannelItemModel DmHandler) {
        // Observing slot 1 routes this model's property changes into onFieldChange with
        // localFieldId 1.
        updateRegistration(1, DmHandler);
        this.dmHandler = DmHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true means the change set a dirty bit and the views need a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((ChannelUserProfile) object, fieldId);
            case 1 :
                return onChangeDmItem((HighlightedChannelItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(ChannelUserProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDmItem(HighlightedChannelItemModel DmItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 377) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 278) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 218) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 432) {
            // Shares bit 0x1 with a whole-profile change, so when the model's profile changes, the
            // next pass re-reads it and moves the slot 0 registration to it.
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
        synchronized(this) {
            // The bits are read and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence dmItemFooter = null;
        java.lang.String profileUserName = null;
        java.lang.CharSequence dmItemHeader = null;
        Channel dmItemChannel = null;
        OpenChatFragment.OnJoinClickListener openChatHandler = this.openChatHandler;
        HighlightedChannelItemModel dmHandler = this.dmHandler;
        Drawable dmItemJoinedTextViewComDevPeldaTiaAndroidMootBindingJavaLangBooleanAndroidGraphicsDrawableDrawable = null;
        boolean dmItemJoined = false;
        int[] profileNameColor = null;
        ChannelUserProfile profile = null;

        // Example: profile field 47 gives dirtyFlags 0x8, which passes this test and 0x11b and
        // 0x10b but fails 0x113, so only the name text is set again.
        if ((dirtyFlags & 0x1fbL) != 0) {


            if ((dirtyFlags & 0x122L) != 0) {
                    if(dmHandler != null) {
                        // read dmItem.joined
                        dmItemJoined = dmHandler.isParticipation();
                    }
                if((dirtyFlags & 0x122L) != 0) {
                    if(dmItemJoined) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                // When not joined the drawable stays null, so the end drawable is cleared rather
                // than left from a reused row.
                if(dmItemJoined) {
                        // read com.peldatia.android.moot.R.drawable.btn_joined
                        dmItemJoinedTextViewComDevPeldaTiaAndroidMootBindingJavaLangBooleanAndroidGraphicsDrawableDrawable = getDrawableFromResource(this.joinedView, R.drawable.btn_joined);
                }
            }
            if ((dirtyFlags & 0x142L) != 0) {

                if(dmHandler != null) {
                    // read dmItem.footer
                    dmItemFooter = dmHandler.getChannelName();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                if(dmHandler != null) {
                    // read dmItem.header
                    dmItemHeader = dmHandler.getMemberCountText();
                }
            }
            if ((dirtyFlags & 0x102L) != 0) {

                if(dmHandler != null) {
                    // read dmItem.channel
                    dmItemChannel = dmHandler.getChannel();
                }
            }


            if ((dirtyFlags & 0x11bL) != 0) {

                    if(dmHandler != null) {
                        // read dmItem.profile
                        profile = dmHandler.getMasterProfile();
                    }
                // Runs even when profile is null, keeping slot 0 pointed at whatever profile the
                // model currently has.
                updateRegistration(0, profile);


                if((dirtyFlags & 0x10bL) != 0) {

                        if(profile != null) {
                            // read dmItem.profile.userName
                            profileUserName = profile.getUserName();
                        }
                }
                if((dirtyFlags & 0x113L) != 0) {

                        if(profile != null) {
                            // read dmItem.profile.nameColor
                            profileNameColor = profile.getProfileNameColor();
                        }
                }
            }
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // Only a model swap or full invalidation (0x102) refreshes the group image, since no
            // model field maps to the channel.
            ViewStyles.bindViewModel(this.groupProfile, dmItemChannel);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The listener object never changes, so it is attached only on full invalidation.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            TextViewBindingAdapter.setText(this.joinedView, dmItemFooter);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            // getDimension returns the dp6 resource converted to pixels as a float.
            TextViewBindingAdapter.setDrawableEnd(this.joinedView, dmItemJoinedTextViewComDevPeldaTiaAndroidMootBindingJavaLangBooleanAndroidGraphicsDrawableDrawable, this.joinedView.getResources().getDimension(R.dimen.dp6));
        }
        if ((dirtyFlags & 0x182L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, dmItemHeader);
        }
        if ((dirtyFlags & 0x10bL) != 0) {

            TextViewBindingAdapter.setText(this.nameView, profileUserName);
        }
        if ((dirtyFlags & 0x113L) != 0) {

            TextViewBindingAdapter.setTextColors(this.nameView, profileNameColor);
        }
    }

    @Override
    public final void onItemClick(int listenerId, View callbackArg) {
        // localize variables for thread safety
        // openChatHandler
        OpenChatFragment.OnJoinClickListener openChatHandler = this.openChatHandler;
        // dmHandler
        HighlightedChannelItemModel dmHandler = this.dmHandler;

            // Taps are dropped when no handler is set; the model is passed as is and may be null.
            if (openChatHandler != null) {
                openChatHandler.onJoinClick(callbackArg, dmHandler);
            }
    }

}
