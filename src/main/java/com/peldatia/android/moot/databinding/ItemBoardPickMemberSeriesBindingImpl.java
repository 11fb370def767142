/*
 * Binds the picked-series row. The binder and listener arrive through setters, and the series,
 * profile and badge reached through the binder are each registered as an observed slot. Setters
 * and change notifications OR bits into dirtyFlags. executeBindings snapshots and clears those
 * bits, recomputes only the values whose mask matches, and writes only the matching views, so one
 * profile field change can touch a single view. Clicks on the icon, name and follow button all go
 * through onItemClick, which reads the current variables and forwards to the listener.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ItemBoardPickMemberSeriesBindingImpl extends ItemBoardPickMemberSeriesBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views found by id rather than by tag, each mapped to its slot in the array mapBindings fills.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.profile_name, 9);
    sViewsWithIds.put(R.id.level_area, 10);
    sViewsWithIds.put(R.id.recycler_view, 11);
  }
  // views
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final android.widget.ImageView profileImage;
  private final com.peldatia.android.moot.customview.CustomStyleTextView nameText;
  private final android.widget.TextView levelText;
  private final android.view.View levelArea;
  private final android.widget.TextView titleText;
  // listeners
  private final android.view.View.OnClickListener callbackTwo;
  private final android.view.View.OnClickListener callbackThree;
  private final android.view.View.OnClickListener callbackOne;

  /**
   * Stale-input bits. 0x1, 0x2, 0x4 and 0x8 mark whole changes of badge, series, binder and
   * profile; 0x10 the listener; 0x20 to 0x200 single observed fields; 0x400 a full rebind. It
   * starts as all ones, so the row counts as pending until invalidateAll narrows it to 0x400.
   */
  private long dirtyFlags = -1L;
  public ItemBoardPickMemberSeriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings collects 12 views, slots 0 to 11, from the root: tagged views plus those listed
    // in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ItemBoardPickMemberSeriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 4 observed slots: badge 0, series 1, binder 2 and profile 3, matching the cases in
    // onFieldChange.
    super(bindingComponent, root, 4
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.FrameLayout) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[11]
        );
    this.followButton.setTag(null);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.profileImage = (android.widget.ImageView) bindings[3];
    this.profileImage.setTag(null);
    this.nameText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4];
    this.nameText.setTag(null);
    this.levelText = (android.widget.TextView) bindings[5];
    this.levelText.setTag(null);
    this.levelArea = (android.view.View) bindings[6];
    this.levelArea.setTag(null);
    this.titleText = (android.widget.TextView) bindings[7];
    this.titleText.setTag(null);
    this.subtitleView.setTag(null);
    this.iconImage.setTag(null);
    setRootTag(root);
    // listeners
    callbackTwo = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
    // Each listener carries the source id onItemClick switches on: 1 is attached to iconImage, 2
    // to nameText and 3 to followButton in executeBindings.
    callbackThree = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
    callbackOne = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x400 is part of every mask in executeBindings, so this single bit redoes every view. It
      // is also the only bit that attaches the click listeners.
      dirtyFlags = 1024L;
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
  public boolean setVariable(int variableId, Object variable)  {
      // These ids match the ones each setter passes to notifyPropertyChanged; any other id returns
      // false, telling the caller the variable was not taken.
      if (410 == variableId) {
        setPickSeriesBinder((com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener) variable);
      }
      else if (113 == variableId) {
        setBoardBinder((com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder) variable);
      }
      else {
          return false;
      }
    return true;
  }

  @Override
  public void setPickSeriesBinder(com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener pickSeriesBinder) {
    // Only 0x10 is set, and no mask in executeBindings includes it, so a new listener writes no
    // view; onItemClick picks it up at the next click.
    this.pickSeriesBinder = pickSeriesBinder;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  @Override
  public void setBoardBinder(com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder boardBinder) {
    // Registers the binder in slot 2 so its whole-object notifications reach onChangeItem;
    // whatever was observed in that slot before stops reporting.
    updateRegistration(2, boardBinder);
    this.boardBinder = boardBinder;
    synchronized(this) {
      // 0x4 sits in every value mask, so a new binder recomputes series, subtitle, profile and
      // badge and re-registers each of them.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; returning true makes the framework
    // request a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeBadge((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
      case 1 :
        return onChangePickSeries((com.peldatia.android.api.service.bang.entity.board.MootPickSeries) object, fieldId);
      case 2 :
        return onChangeItem((com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder) object, fieldId);
      case 3 :
        return onChangeProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
    }
    return false;
  }
  private boolean onChangeBadge(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge Badge, int fieldId) {
    // A whole-badge change sets 0x1 and field 19 sets 0x20. Among the write masks, both fall only
    // in 0x42d, so just profileImage, which shows the badge image, reloads.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 19) {
      synchronized(this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePickSeries(com.peldatia.android.api.service.bang.entity.board.MootPickSeries PickSeries, int fieldId) {
    // 0x2 and 0x40 fall only in write mask 0x446, so series changes refresh nothing but the follow
    // button's selected state.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 24) {
      synchronized(this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItem(com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder ItemBoardBinder, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeProfile(com.peldatia.android.api.service.bang.entity.user.UserProfile profile, int fieldId) {
    // Each profile field gets its own bit so only dependent views rebind. For example, field 38
    // sets 0x200, which matches only 0x7ad and 0x60c and so rewrites just titleText. Field 22
    // reuses the badge bit 0x1.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 16) {
      synchronized(this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 50) {
      synchronized(this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 22) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 38) {
      synchronized(this) {
        dirtyFlags |= 0x200L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Bits are taken and zeroed under the lock, so a change arriving during this pass sets fresh
    // bits and schedules another pass instead of being lost. Bits added to this local copy below
    // steer only the current pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener pickSeriesBinder = this.pickSeriesBinder;
    com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder boardBinder = this.boardBinder;
    int profileDisplayLevel = 0;
    boolean hasProfile = false;
    com.peldatia.android.moot.entity.profile.VerifiedBadge verifiedBadge = null;
    java.lang.String aosSmallImage = null;
    java.lang.String profileImageUrl = null;
    java.lang.String userNickname = null;
    int userLevel = 0;
    java.lang.String levelStr = null;
    UserProfile profile = null;
    java.lang.String userTitle = null;
    boolean isProfileImageGif = false;
    boolean following = false;
    java.lang.String subtitle = null;
    UserProfile.Badge badge = null;
    MootPickSeries PickSeries = null;
    boolean profileDisplayLevelBoolean = false;
    Drawable verifiedBadgeIconDrawable = null;

    // 0x7ef is every input bit except 0x10, the listener, which no view depends on.
    if ((dirtyFlags & 0x7efL) != 0) {
      // Rereading the series also moves the slot 1 registration to it, so a replaced series stops
      // reporting and the current one reports its fields.
      if ((dirtyFlags & 0x446L) != 0) {
        if (boardBinder != null) {
          PickSeries = boardBinder.getSeries();
        }
        updateRegistration(1, PickSeries);

        if (PickSeries != null) {
          following = PickSeries.isFollowing();
        }
      }
      if ((dirtyFlags & 0x404L) != 0) {
        if (boardBinder != null) {
          subtitle = boardBinder.getTitle();
        }
      }
      // The profile is reread and registered in slot 3 whenever any profile- or badge-dependent
      // view is stale, before any of its parts are read.
      if ((dirtyFlags & 0x7adL) != 0) {
        if (boardBinder != null) {
          profile = boardBinder.getUser();
        }
        updateRegistration(3, profile);

        // The badge comes from the profile, so profile bits 0x8 and 0x4 are in its mask. With no
        // profile, the badge slot is registered with null and aosSmallImage stays null.
        if ((dirtyFlags & 0x42dL) != 0) {
          if (profile != null) {
            badge = profile.getBadge();
          }
          updateRegistration(0, badge);

          if (badge != null) {
            aosSmallImage = badge.getAosSmallImage();
          }
        }
        if ((dirtyFlags & 0x58cL) != 0) {
          if (profile != null) {
            isProfileImageGif = profile.isProfileImageGif();
            profileImageUrl = profile.getProfileImageUrl();
          }
        }
        // Name, level and level visibility share mask 0x40c. They change only on a full rebind, a
        // new binder or a whole-profile change, never on a single field notification.
        if ((dirtyFlags & 0x40cL) != 0) {
          if (profile != null) {
            userLevel = profile.getLevel();
            userNickname = profile.getUserName();
            profileDisplayLevelBoolean = profile.isDisplayLevel();
          }
          if ((dirtyFlags & 0x40cL) != 0) {
            if (profileDisplayLevelBoolean) {
              dirtyFlags |= 0x4000L;
            }
            else {
              dirtyFlags |= 0x2000L;
            }
          }
          hasProfile = profile != null;
          // 0x1000 marks a present profile, whose verified badge icon is then looked up
          if ((dirtyFlags & 0x40cL) != 0) {
            if (hasProfile) {
              dirtyFlags |= 0x1000L;
            }
            else {
              dirtyFlags |= 0x800L;
            }
          }
          // Formatted even when there is no profile; the level is then 0, and both level views are
          // GONE because profileDisplayLevelBoolean stays false.
          levelStr = levelText.getResources().getString(R.string.profile_title_lv, userLevel);
          if (!profileDisplayLevelBoolean) {
            // The default of 0 is View.VISIBLE.
            profileDisplayLevel = View.GONE;
          }
        }
        if ((dirtyFlags & 0x60cL) != 0) {
          if (profile != null) {
            userTitle = profile.getUserTitle();
          }
        }
      }
    }
    // 0x1000 is set above only when 0x40c matched and a profile exists. If findByName returns
    // null, the icon stays null.
    if ((dirtyFlags & 0x1000L) != 0) {
      verifiedBadge = com.peldatia.android.moot.entity.profile.VerifiedBadge.findByName(profile != null ? profile.getVerifiedType() : null);
      if (verifiedBadge != null) {
        verifiedBadgeIconDrawable = verifiedBadge.getIcon14Drawable();
      }
    }
    // Drops the icon when there is no profile. Outside a 0x40c pass it is nulled too, but it is
    // not written then, since setDrawableEnd runs only under 0x40c.
    if ((dirtyFlags & 0x40cL) != 0) {
      if (!hasProfile) {
        verifiedBadgeIconDrawable = null;
      }
    }
    else {
      verifiedBadgeIconDrawable = null;
    }

      if ((dirtyFlags & 0x446L) != 0) {
        com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.followButton, following);
      }
      // Listeners are attached only on a full rebind, which the constructor triggers, and are kept
      // afterwards.
      if ((dirtyFlags & 0x400L) != 0) {
        this.followButton.setOnClickListener(callbackThree);
        this.nameText.setOnClickListener(callbackTwo);
        this.iconImage.setOnClickListener(callbackOne);
      }
      if ((dirtyFlags & 0x42dL) != 0) {
        com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImage, aosSmallImage, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL);
      }
      if ((dirtyFlags & 0x40cL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userNickname);
        androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.nameText, verifiedBadgeIconDrawable);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, levelStr);
        this.levelText.setVisibility(profileDisplayLevel);
        this.levelArea.setVisibility(profileDisplayLevel);
      }
      if ((dirtyFlags & 0x60cL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, userTitle);
      }
      if ((dirtyFlags & 0x404L) != 0) {
        com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
      }
      if ((dirtyFlags & 0x58cL) != 0) {
        // The URL and GIF flag come from the profile, or are null and false without one;
        // img_profile_46 and the circle transform are always passed.
        com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.iconImage, profileImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.img_profile_46, isProfileImageGif);
      }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
    // Both variables are read at click time, and nothing happens if either is null. Sources 1 and
    // 2 report a user click with the binder's user and series; source 3 reports a series click.
    switch(sourceId) {
      case 3: {
        com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener pickSeriesBinder = this.pickSeriesBinder;
        com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder boardBinder = this.boardBinder;

        if (pickSeriesBinder != null) {
          if (boardBinder != null) {
            pickSeriesBinder.onSeriesClick(callbackArg_0, boardBinder.getSeries());
          }
        }
        break;
      }
      case 2: {
        com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener pickSeriesBinder = this.pickSeriesBinder;
        com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder boardBinder = this.boardBinder;

        if (pickSeriesBinder != null) {
          if (boardBinder != null) {
            pickSeriesBinder.onUserClick(callbackArg_0, boardBinder.getUser(), boardBinder.getSeries());
          }
        }
        break;
      }
      case 1: {
        com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener pickSeriesBinder = this.pickSeriesBinder;
        com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder boardBinder = this.boardBinder;

        if (pickSeriesBinder != null) {
          if (boardBinder != null) {
            pickSeriesBinder.onUserClick(callbackArg_0, boardBinder.getUser(), boardBinder.getSeries());
          }
        }
        break;
      }
    }
  }
}
