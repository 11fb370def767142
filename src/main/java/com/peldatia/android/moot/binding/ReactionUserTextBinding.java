/*
 * Binds one reaction row to a profile image, a name and a thanks button. Profile and thanks clicks
 * are forwarded to the presenter. Setters and the observed reaction and profile set dirty bits
 * under the instance lock and request a rebind. executeBindings then snapshots and clears those
 * bits and refreshes only the views whose masks match. It uses the same bit layout as the profile
 * variant, without the coin text. The presenter affects no view and is consulted only inside
 * onItemClick.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class ReactionUserTextBinding
  extends AbstractReactionUserTextBinding
  implements ItemClickListener.ItemClickCallback
{
  /**
   * mapBindings receives null for both, so no included layouts or id table are involved.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds = null;
  private final LinearLayout rootLayout;
  private final ProfileImageView profileImage;
  private final TextView thanksButton;
  /**
   * Both listeners dispatch to onItemClick: the thanks button with source id 2, the profile image
   * with 1.
   */
  private final View.OnClickListener thanksClickListener;
  private final View.OnClickListener profileClickListener;
  // Each bit marks a bound value that changed since the last executeBindings pass.
  private long dirtyFlags = -1L;
  
  public ReactionUserTextBinding(DataBindingComponent bindingComponent, View root)
  {
    // Four views are mapped, and the private constructor reads indexes 0 to 3 by position.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
  }
  
  private ReactionUserTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
  {
    // Local field slot 0 is the profile and slot 1 the reaction; onFieldChange switches on the
    // same numbers.
    super(bindingComponent, root, 2, (CustomStyleTextView)bindings[2]);
    this.rootLayout = ((LinearLayout)bindings[0]);
    this.rootLayout.setTag(null);
    this.profileImage = ((ProfileImageView)bindings[1]);
    this.profileImage.setTag(null);
    this.thanksButton = ((TextView)bindings[3]);
    this.thanksButton.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    this.thanksClickListener = new ItemClickListener(this, 2);
    this.profileClickListener = new ItemClickListener(this, 1);
    // invalidateAll overwrites the initial -1 with 0x40, forcing a complete first pass that also
    // attaches the click listeners.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // The value is replaced, not OR-ed, yet 0x40 is in every mask in executeBindings, so every
      // view is refreshed.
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
    // Id 410 maps to the presenter and 113 to the reaction. Other ids return false, and a value of
    // the wrong type fails with ClassCastException.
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
    // No executeBindings mask includes bit 4, so changing the presenter updates no view; clicks
    // pick up the new value.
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
    // Observation switches to the new reaction before it is stored, so its notifications come back
    // through local field 1.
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
   * Returning true tells the base class a bit was set and a rebind should follow.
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
   * The whole object sets 1, which is in every profile mask. Field 16 sets 8, which reaches only
   * the image (0x4b), and field 47 sets 0x10, which reaches only the name (0x53).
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
   * Field 263 sets 0x20, which only the enabled-state mask 0x62 tests, so it toggles the thanks
   * button's enabled state and nothing else.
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
      // Copying and zeroing under the lock means bits set during this pass survive for the next
      // one.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    ReactionDetailActivity.ReactionActionListener currentPresenter = this.presenter;
    ReactionDetailActivity.ReactionItem currentReaction = this.reaction;
    boolean actionEnabled = false;
    BaseUserProfile profile;
    int hasProfile;
    String userName;
    int userNameMissing;
    boolean hasDisplayName;
    String profileImageUrl;
    // 0x7b excludes only the presenter bit; without any of these bits the locals keep defaults and
    // no view is touched.
    if ((0x7bL & dirtyFlags) != 0L) {
      if ((0x5bL & dirtyFlags) != 0L) {
        if (currentReaction != null) {
          profile = currentReaction.getProfile();
        } else {
          profile = null;
        }
        // Re-registering on every read keeps observation on the profile the reaction currently
        // returns.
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
            // 0x400 and 0x200 exist only in the local snapshot and mark which name branch was
            // taken.
            if (userNameMissing != 0) {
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
        // Example: a non-null profile keeps hasProfile at 1, sets 0x100 and uses the profile's own
        // name colors; a null profile sets 0x80 for the defaults.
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
      // A null reaction leaves the thanks button disabled whenever its mask is dirty.
      if ((dirtyFlags & 0x62L) != 0L && currentReaction != null) {
        actionEnabled = currentReaction.isActionEnabled();
      } else {
        actionEnabled = false;
      }
      // A null reaction hides the thanks button, since hasDisplayName falls back to false.
      if ((dirtyFlags & 0x42L) != 0L && currentReaction != null) {
        hasDisplayName = currentReaction.hasDisplayName();
      } else {
        hasDisplayName = false;
      }
    } else {
      hasDisplayName = false;
      profile = null;
      hasProfile = 0;
      userName = null;
      userNameMissing = 0;
      profileImageUrl = null;
    }
    int[] defaultNameColors = (dirtyFlags & 0x80L) != 0L ? BaseUserProfile.getDefaultProfileNameColor() : null;
    long userNameDirty = dirtyFlags & 0x53L;
    // A null user name shows the no_user string resource instead.
    String userNameText = userNameDirty != 0L ? userNameMissing != 0 ? this.nameText.getResources().getString(R.string.no_user) : userName : null;
    int[] profileNameColors = (dirtyFlags & 0x100L) != 0L && profile != null ? profile.getProfileNameColor() : null;
    long nameColorDirty = dirtyFlags & 0x43L;
    int[] nameColors = nameColorDirty != 0L ? hasProfile != 0 ? profileNameColors : defaultNameColors : null;
    // The listeners never change, so they are attached only on a full invalidate.
    if ((0x40L & dirtyFlags) != 0L) {
      this.profileImage.setOnClickListener(this.profileClickListener);
      this.thanksButton.setOnClickListener(this.thanksClickListener);
    }
    if ((0x4bL & dirtyFlags) != 0L) {
      // A null URL reaches the loader when there is no reaction or profile.
      ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_36, true);
    }
    if ((dirtyFlags & 0x62L) != 0L) {
      // Enabled state and visibility use different masks (0x62 and 0x42), so a field 263 change
      // updates the enabled state without touching visibility.
      ViewStyles.setEnabledState(this.thanksButton, actionEnabled);
    }
    if ((dirtyFlags & 0x42L) != 0L) {
      ViewStyles.setVisible(this.thanksButton, hasDisplayName);
    }
    if (userNameDirty != 0L) {
      TextViewBindingAdapter.setText(this.nameText, userNameText);
    }
    if (nameColorDirty != 0L) {
      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.nameText, nameColors);
    }
  }
  
  /**
   * Both cases read presenter and reaction at the moment of the click; a null presenter drops the
   * click, and a null reaction is forwarded unchanged.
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
          currentPresenter.onThanksClick(view, currentReaction);
        }
        break;
      }
    default: 
      break;
    }
  }
}
