/*
 * Binds one reaction row to a profile image, a name, a coin amount and a DM button, and routes
 * profile and DM clicks to the presenter. setReaction and setPresenter store values, set dirty
 * bits and request a rebind. The reaction and its profile are also observed, and onFieldChange
 * turns their change notifications into further bits. executeBindings takes and clears the bits
 * under the lock. It then recomputes only the values whose masks match and pushes them into the
 * views. The presenter is never bound to a view and is read only at click time in onItemClick.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.boarddetail.ReactionDetailActivity;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

public class ReactionUserProfileBinding
  extends AbstractReactionUserProfileBinding
  implements ItemClickListener.ItemClickCallback
{
  /**
   * Both are null, so mapBindings gets no included layouts and no id table.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  private final LinearLayout rootLayout;
  private final ProfileImageView profileImage;
  private final CustomStyleTextView coinText;
  private final ImageView dmButton;
  /**
   * Both listeners call back into onItemClick, with source id 1 for the profile image and 2 for
   * the DM button.
   */
  private final View.OnClickListener profileClickListener;
  private final View.OnClickListener dmClickListener;
  // Each bit marks a bound value that changed since the last executeBindings pass.
  private long dirtyFlags = -1L;
  
  public ReactionUserProfileBinding(DataBindingComponent bindingComponent, View root)
  {
    // mapBindings collects five views into an array whose indexes 0 to 4 the private constructor
    // casts by position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
  }
  
  private ReactionUserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Two local fields are declared: slot 0 observes the profile and slot 1 the reaction, matching
    // the cases in onFieldChange.
    super(bindingComponent, root, 2, (CustomStyleTextView)bindings[2]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.profileImage = ((ProfileImageView)bindings[1]);
    this.profileImage.setTag(null);
    this.coinText = ((CustomStyleTextView)bindings[3]);
    this.coinText.setTag(null);
    this.dmButton = ((ImageView)bindings[4]);
    this.dmButton.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    this.profileClickListener = new ItemClickListener(this, 1);
    this.dmClickListener = new ItemClickListener(this, 2);
    // This replaces the -1 start value with 0x40, so the first pass recomputes every view and also
    // attaches the click listeners.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Assigning 0x40 instead of OR-ing it drops any pending bits, but every mask in
      // executeBindings contains 0x40, so nothing is skipped.
      this.dirtyFlags = 64L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    // Only these two ids are accepted, 410 for the presenter and 113 for the reaction. Any other
    // id returns false to signal it is not handled, and an argument of the wrong type throws
    // ClassCastException on the cast.
    if (410 == variableId) {
      setPresenter((ReactionDetailActivity.ReactionActionListener)variable);
    } else {
      if (113 != variableId) {
        return false;
      }
      setReaction((ReactionDetailActivity.ReactionItem)variable);
    }
    return true;
  }
  
  public void setPresenter(ReactionDetailActivity.ReactionActionListener presenter)
  {
    // Bit 4 is in no mask that executeBindings tests, so a presenter change refreshes no view; the
    // listeners read this field when clicked.
    this.presenter = presenter;
    synchronized (this)
    {
      this.dirtyFlags |= 4L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  
  public void setReaction(ReactionDetailActivity.ReactionItem reaction)
  {
    // Registering before assigning moves observation to the new reaction, so its later
    // notifications arrive as local field 1.
    updateRegistration(1, reaction);
    this.reaction = reaction;
    synchronized (this)
    {
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  
  /**
   * A true return means the change set a dirty bit and a rebind is needed; false means this
   * binding does not care about it.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    switch (localFieldId)
    {
    case 0: 
      return onUserProfileChanged((BaseUserProfile)object, fieldId);
    case 1: 
      return onReactionChanged((ReactionDetailActivity.ReactionItem)object, fieldId);
    default: 
      return false;
    }
  }
  
  /**
   * A whole-object change sets bit 1, which feeds every profile-derived value. Field 16 sets 8,
   * which falls only in the image masks 0x4b and 0x5b. Field 47 sets 0x10, which falls only in the
   * name masks 0x53 and 0x5b.
   */
  private boolean onUserProfileChanged(BaseUserProfile profile, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        this.dirtyFlags |= 1L;
        return true;
      }
    }
    if (fieldId == 16) {
      synchronized (this)
      {
        this.dirtyFlags |= 8L;
        return true;
      }
    }
    if (fieldId == 47) {
      synchronized (this)
      {
        this.dirtyFlags |= 0x10L;
        return true;
      }
    }
    return false;
  }
  
  /**
   * A whole-reaction change reuses bit 2 from setReaction; field 263 sets 0x20, which only the
   * enabled-state mask 0x62 contains.
   */
  private boolean onReactionChanged(ReactionDetailActivity.ReactionItem reaction, int fieldId)
  {
    if (fieldId == BR._all) {
      synchronized (this)
      {
        this.dirtyFlags |= 2L;
        return true;
      }
    }
    if (fieldId == 263) {
      synchronized (this)
      {
        this.dirtyFlags |= 0x20L;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      // The snapshot is cleared under the lock, so a change arriving mid-pass sets fresh bits and
      // triggers another pass instead of being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ReactionDetailActivity.ReactionActionListener currentPresenter = this.presenter;
    ReactionDetailActivity.ReactionItem currentReaction = this.reaction;
    boolean hasDisplayName = false;
    BaseUserProfile profile;
    int hasProfile;
    String userName;
    int userNameMissing;
    boolean actionEnabled;
    String profileImageUrl;
    String coinAmountText;
    // 0x7b is every input bit except the presenter's 4; when none is set, all derived values stay
    // at their defaults and no view update below runs.
    if ((0x7bL & dirtyFlags) != 0L) {
      if ((0x5bL & dirtyFlags) != 0L) {
        if (currentReaction != null) {
          profile = currentReaction.getProfile();
        } else {
          profile = null;
        }
        // The profile is re-registered each time it is read, so profile notifications follow
        // whichever profile the reaction now returns.
        updateRegistration(0, profile);
        long userNameDirty = dirtyFlags & 0x53L;
        hasProfile = 1;
        if (userNameDirty != 0L) {
          if (profile != null) {
            userName = profile.getUserName();
          } else {
            userName = null;
          }
          if (userName == null) {
            userNameMissing = 1;
          } else {
            userNameMissing = 0;
          }
          if (userNameDirty != 0L) {
            if (userNameMissing != 0) {
              // 0x400 and 0x200 are set only in the local copy to record which name branch
              // applies; they never reach the field.
              dirtyFlags |= 0x400L;
            } else {
              dirtyFlags |= 0x200L;
            }
          }
        } else {
          userName = null;
          userNameMissing = 0;
        }
        if ((dirtyFlags & 0x4bL) != 0L && profile != null) {
          profileImageUrl = profile.getProfileImageUrl();
        } else {
          profileImageUrl = null;
        }
        // Example: with a null reaction the profile is null, hasProfile drops to 0, bit 0x80 is
        // set and the default name colors are used below.
        long nameColorDirty = dirtyFlags & 0x43L;
        if (nameColorDirty != 0L) {
          if (profile == null) {
            hasProfile = 0;
          }
          if (nameColorDirty != 0L) {
            if (hasProfile != 0) {
              dirtyFlags |= 0x100L;
            } else {
              dirtyFlags |= 0x80L;
            }
          }
        } else {
          hasProfile = 0;
        }
      } else {
        profile = null;
        hasProfile = 0;
        profileImageUrl = null;
        userName = null;
        userNameMissing = 0;
      }
      if ((dirtyFlags & 0x42L) != 0L) {
        long coinAmount;
        if (currentReaction != null) {
          coinAmount = currentReaction.getCoinAmount();
          hasDisplayName = currentReaction.hasDisplayName();
        } else {
          coinAmount = 0L;
          hasDisplayName = false;
        }
        // A null reaction gives coin amount 0, shown as "0".
        coinAmountText = String.valueOf(coinAmount);
      } else {
        hasDisplayName = false;
        coinAmountText = null;
      }
      if ((dirtyFlags & 0x62L) != 0L && currentReaction != null) {
        actionEnabled = currentReaction.isActionEnabled();
      } else {
        actionEnabled = false;
      }
    } else {
      coinAmountText = null;
      profile = null;
      hasProfile = 0;
      actionEnabled = false;
      userName = null;
      userNameMissing = 0;
      profileImageUrl = null;
    }
    // The default colors are fetched only when the no-profile branch set 0x80.
    int[] defaultNameColors = (dirtyFlags & 0x80L) != 0L ? BaseUserProfile.getDefaultProfileNameColor() : null;
    long userNameDirty = dirtyFlags & 0x53L;
    // A missing user name is replaced by the no_user string resource, so the name view is never
    // set to null while its mask is dirty.
    String userNameText = userNameDirty != 0L ? userNameMissing != 0 ? this.nameText.getResources().getString(R.string.no_user) : userName : null;
    int[] profileNameColors = (0x100L & dirtyFlags) != 0L && profile != null ? profile.getProfileNameColor() : null;
    long nameColorDirty = 0x43L & dirtyFlags;
    // hasProfile picks between the profile's own colors and the defaults. When bit 0x100 was set
    // the profile is non-null, so profileNameColors came from it.
    int[] nameColors = nameColorDirty != 0L ? hasProfile != 0 ? profileNameColors : defaultNameColors : null;
    if ((0x40L & dirtyFlags) != 0L) {
      // The listener objects are final, so they are attached only on a full invalidate.
      this.profileImage.setOnClickListener(this.profileClickListener);
      this.dmButton.setOnClickListener(this.dmClickListener);
    }
    if ((0x4bL & dirtyFlags) != 0L) {
      // When the reaction or profile is absent, the URL passed here is null.
      ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_36, true);
    }
    if ((dirtyFlags & 0x42L) != 0L) {
      TextViewBindingAdapter.setText(this.coinText, coinAmountText);
      // The DM button's visibility shares mask 0x42 with the coin text, so both refresh together
      // on a reaction or full change.
      ViewStyles.setVisible(this.dmButton, hasDisplayName);
    }
    if ((dirtyFlags & 0x62L) != 0L) {
      ViewStyles.setEnabledState(this.dmButton, actionEnabled);
    }
    if (userNameDirty != 0L) {
      TextViewBindingAdapter.setText(this.nameText, userNameText);
    }
    if (nameColorDirty != 0L) {
      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.nameText, nameColors);
    }
  }
  
  /**
   * Presenter and reaction are read at click time; a null presenter ignores the click, while a
   * null reaction is passed on as is.
   */
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    int presenterSet = 1;
    switch (sourceId)
    {
    case 1: 
      {
        ReactionDetailActivity.ReactionActionListener currentPresenter = this.presenter;
        ReactionDetailActivity.ReactionItem currentReaction = this.reaction;
        if ((currentPresenter == null ? 0 : presenterSet) != 0) {
          currentPresenter.onProfileClick(view, currentReaction);
        }
        break;
      }
    case 2: 
      {
        ReactionDetailActivity.ReactionActionListener currentPresenter = this.presenter;
        ReactionDetailActivity.ReactionItem currentReaction = this.reaction;
        if ((currentPresenter == null ? 0 : presenterSet) != 0) {
          currentPresenter.onDmClick(view, currentReaction);
        }
        break;
      }
    default: 
      break;
    }
  }
}
