/*
 * Binds the DM create screen. It maps eight views, passes the edit text, search area, profile view
 * and toolbar to the base class, and keeps the root, content layout, channel icon and empty text
 * itself. Each setter stores its value, sets its own dirty bit (0x1 click handler, 0x2 channel,
 * 0x4 profiles) and schedules a rebind; invalidateAll sets 0x8, which every mask below includes.
 * executeBindings then derives extra bits for null, non-null, empty and non-empty states. It uses
 * masks to update only the views whose inputs changed: content and empty-text visibility from the
 * profile list, the channel icon from the channel, and the profile view from the list and click
 * handler.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.dm.GroupProfilePresenter;
import com.peldatia.android.moot.customview.dm.MultilineHorizontalGroupProfileView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.binding.ViewStyles;

import java.util.List;

public class ActDmCreateBindingImpl extends ActDmCreateBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.act_dm_create_search_area_ll, 6);
        sViewsWithIds.put(R.id.act_dm_create_message_edit_tv, 7);
    }
    private final LinearLayout contentLayout;
    private final LinearLayout rootLayout;
    private final TextView emptyText;
    private final ImageView channelIcon;

    public ActDmCreateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActDmCreateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no bound value is observed for property changes, so
        // updates arrive only through the setters.
        super(bindingComponent, root, 0
            , (CustomStyleEditText) bindings[7]
            , (LinearLayout) bindings[6]
            , (MultilineHorizontalGroupProfileView) bindings[2]
            , (TextToolbar) bindings[5]
            );
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.channelIcon = (ImageView) bindings[3];
        this.channelIcon.setTag(null);
        this.emptyText = (TextView) bindings[4];
        this.emptyText.setTag(null);
        // profileView is the base-class field filled from slot 2, so its tag is cleared here along
        // with the views this class keeps.
        this.profileView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 stands for everything: each of the masks 0xd, 0xc and 0xa used in
                // executeBindings contains it, so all three groups of views are refreshed.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 410 routes to the click handler, 227 to the channel and 306 to the profile list, and any
        // other id returns false. The list cast is unchecked, so a wrong element type fails only
        // when the elements are used.
        if (410 == variableId) {
            setClickHandler((GroupProfilePresenter) variable);
        }
        else if (227 == variableId) {
            setChannel((Channel) variable);
        }
        else if (306 == variableId) {
            setProfiles((List<BaseUserProfile>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(GroupProfilePresenter ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change under the same id that setVariable accepts, then schedules the rebind
        // rather than running it now.
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setChannel(Channel Channel) {
        this.channel = Channel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(227);
        super.requestRebind();
    }

    @Override
    public void setProfiles(List<BaseUserProfile> Profiles) {
        this.profiles = Profiles;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields into locals after the flags are taken gives one consistent set of
        // values for the whole pass.
        GroupProfilePresenter clickHandler = this.clickHandler;
        Channel channel = this.channel;
        java.util.List<BaseUserProfile> profiles = this.profiles;
        boolean profilesJavaLangObjectNull = false;
        boolean channelJavaLangObjectNull = false;
        boolean channelNotGroupChannel = false;
        boolean profilesEmpty = false;
        int contentVisibility = 0;
        int emptyTextVisibility = 0;
        boolean channelIconVisible = false;

        // Runs when the profile list or a full invalidation is dirty, since 0xc lies inside 0xd.
        // 0x80 records a null list and 0x40 a non-null one, so the emptiness check below calls
        // isEmpty only on a real list.
        if ((dirtyFlags & 0xdL) != 0 && (dirtyFlags & 0xcL) != 0) {
                profilesJavaLangObjectNull = (profiles) == (null);
                if(profilesJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
        }
        // Runs on a channel change or full invalidation (0xa): 0x200 marks a null channel and
        // 0x100 a non-null one.
        if ((dirtyFlags & 0xaL) != 0) {
                channelJavaLangObjectNull = (channel) == (null);
                if(channelJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
        }
        if ((dirtyFlags & 0x100L) != 0) {
                // Example: a group channel gives false here, so the icon is hidden; a channel that
                // is not a group channel gives true, so it shows.
                channelNotGroupChannel = channel != null ? !channel.isGroupChannel() : true;
        }
        if ((dirtyFlags & 0x40L) != 0 && profiles != null) {
                profilesEmpty = profiles.isEmpty();
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // a missing list counts as empty
                if (profilesJavaLangObjectNull) {
                        profilesEmpty = true;
                }
                // Trace for an empty list: setProfiles sets 0x4 and the list is non-null, so 0x40
                // is set. isEmpty then returns true, which makes the content layout GONE and the
                // empty text VISIBLE.
                if(profilesEmpty) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x400L;
                }
                // An empty list hides the content and shows the empty text, and a non-empty list
                // does the reverse.
                contentVisibility = profilesEmpty ? View.GONE : View.VISIBLE;
                emptyTextVisibility = profilesEmpty ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // A null channel shows the icon; a non-null one shows it only when it is not a
                // group channel.
                channelIconVisible = channelJavaLangObjectNull ? true : channelNotGroupChannel;
        }
        if ((dirtyFlags & 0xcL) != 0) {
                this.contentLayout.setVisibility(contentVisibility);
                this.emptyText.setVisibility(emptyTextVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ViewStyles.setVisible(this.channelIcon, channelIconVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Also runs when only the click handler changed (0x1), so the profile view always gets
            // the current list and handler together, even when the list is null.
            ViewStyles.bindWithPresenter(this.profileView, profiles, clickHandler);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No bound value is observed, so there are no field changes to handle.
        return false;
    }

    // bits mark the bound values that still have to be applied
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
