/*
 * Binds the DM message list layout. It maps seventeen views by id, hands sixteen of them to the
 * base class and keeps the root itself. The enabled flag (bit 0x2) and the settings model (bit
 * 0x1) come in through the setters. The model is also observed: its change callbacks set 0x1, 0x4
 * or 0x8, while invalidateAll sets 0x10. executeBindings takes the bits and uses masks to set the
 * visibility of the bottom layout, message create view and container, and, only on a full rebind,
 * the backgrounds of the content layout and name text.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.board.create.MessageCreateView;
import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;
import com.peldatia.android.moot.feature.toolbar.profile.channel.DMProfileToolbar;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActDmMessageListBindingImpl extends ActDmMessageListBinding  {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These ids fill slots 6 to 16. Slots 0 to 5 are the six views that have their tags cleared
    // with setTag(null) below.
    sViewsWithIds.put(R.id.act_dm_message_no_data_tv, 6);
    sViewsWithIds.put(R.id.toolbar, 7);
    sViewsWithIds.put(R.id.act_dm_message_swipe_rl, 8);
    sViewsWithIds.put(R.id.edit_area, 9);
    sViewsWithIds.put(R.id.edit_text, 10);
    sViewsWithIds.put(R.id.act_dm_message_list_decline_tv, 11);
    sViewsWithIds.put(R.id.act_dm_message_list_allow_tv, 12);
    sViewsWithIds.put(R.id.act_dm_message_list_block_tv, 13);
    sViewsWithIds.put(R.id.act_dm_message_coordinator_l, 14);
    sViewsWithIds.put(R.id.act_dm_message_list_rv, 15);
    sViewsWithIds.put(R.id.divider_shadow, 16);
  }
  // views
  private final ConstraintLayout mboundView0;

  /**
   * Overwritten in the constructor, where invalidateAll sets it to 0x10.
   */
  private long mDirtyFlags = -1L;

  public ActDmMessageListBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private ActDmMessageListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order is fixed by ActDmMessageListBinding's constructor; every slot index must match
    // the cast type.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[14]
        , (CustomStyleTextView) bindings[12]
        , (TextView) bindings[13]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[11]
        , (LinearLayout) bindings[2]
        , (RecyclerView) bindings[15]
        , (MessageCreateView) bindings[5]
        , (CustomStyleTextView) bindings[4]
        , (TextView) bindings[6]
        , (AdvancedSwipeRefreshLayout) bindings[8]
        , (ImageView) bindings[16]
        , (LinearLayout) bindings[9]
        , (TextView) bindings[10]
        , (FrameLayout) bindings[1]
        , (DMProfileToolbar) bindings[7]
        );
    this.contentLayout.setTag(null);
    this.bottomLayout.setTag(null);
    this.messageCreateView.setTag(null);
    this.nameText.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-rebind bit. It lies inside all four masks used in executeBindings, and
        // it is the only bit that applies the backgrounds.
        mDirtyFlags = 0x10L;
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
    // 114 goes to setEnabled and 306 to setHeader; any other id returns false.
    if (114 == variableId) {
      setEnabled((Boolean) variable);
    }
    else if (306 == variableId) {
      setHeader((DmSettingViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(114);
    super.requestRebind();
  }

  @Override
  public void setHeader(DmSettingViewModel setting) {
    // Registering the model as local field 0 moves the observer from any previous model to this
    // one, so its change notifications reach onFieldChange.
    updateRegistration(0, setting);
    this.setting = setting;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(306);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeDmSetting((DmSettingViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeDmSetting(DmSettingViewModel DmSetting, int fieldId) {
    // A whole-object change marks 0x1, which re-runs every setting-dependent step. Field 58 marks
    // only 0x4, which re-reads the bar flag through mask 0x15. Field 355 marks only 0x8, which
    // re-evaluates the message create view through mask 0x1b. Any other field returns false.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 58) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 355) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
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
    Boolean enabled = this.enabled;
    DmSettingViewModel setting = this.setting;
    boolean enabledValue = false;
    boolean enabledNot = false;
    boolean settingIsBarVisible = false;
    boolean settingIsChannelDeletedNot = false;
    boolean messageCreateViewVisible = false;

    if ((dirtyFlags & 0x1bL) != 0) {
      // safeUnbox turns a null enabled into false, so a missing flag behaves like disabled.
      enabledValue = ViewDataBinding.safeUnbox(enabled);
      enabledNot = !enabledValue;
      // 0x40 marks that the channel state must be read below
      if((dirtyFlags & 0x1bL) != 0) {
        if(enabledNot) {
          {
            dirtyFlags |= 0x40L;
          }
        }
        else {
          {
            dirtyFlags |= 0x20L;
          }
        }
      }
    }
    if ((dirtyFlags & 0x15L) != 0) {
      if (setting != null) {
        // A null setting leaves settingIsBarVisible false, which hides the container.
        settingIsBarVisible = setting.isStatLounge();
      }
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // A null setting counts as not deleted, so the create view can still show.
      settingIsChannelDeletedNot = (setting != null) ? (!setting.isDeleteChannel()) : (true);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      if(enabledNot) {
        // Trace: enabled null or false with a channel that is not deleted gives true, so the
        // create view shows. Enabled true leaves this false, which hides the create view while the
        // bottom layout shows.
        messageCreateViewVisible = settingIsChannelDeletedNot;
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Styling that depends only on resources runs on a full rebind alone. It uses the
        // dm_message_list_block_area_background and common_divider_4 colors with the dp0_5
        // dimension for the content layout, and the dp15 dimension with common_point_color_enable
        // for the name text.
        ViewStyles.setTopLineBackground(this.contentLayout,
            getColorFromResource(this.contentLayout, R.color.dm_message_list_block_area_background),
            getColorFromResource(this.contentLayout, R.color.common_divider_4),
            this.contentLayout.getResources().getDimension(R.dimen.dp0_5));
        ViewStyles.setRoundedBackground(this.nameText, 0.0F, 0, this.nameText.getResources().getDimension(R.dimen.dp15),
            null, null, getColorFromResource(this.nameText, R.color.common_point_color_enable));
    }
    if ((dirtyFlags & 0x12L) != 0) {
      // The bottom layout follows enabled directly, the opposite of the message create view.
      ViewStyles.setVisible(this.bottomLayout, enabledValue);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
      ViewStyles.setVisible(this.messageCreateView, messageCreateViewVisible);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // Runs on a full rebind, a setter change or a change to field 58, all of which fall inside
      // 0x15.
      ViewStyles.setVisible(this.container, settingIsBarVisible);
    }
  }
}
