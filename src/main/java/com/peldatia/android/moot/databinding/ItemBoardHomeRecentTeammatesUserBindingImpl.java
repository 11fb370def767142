/*
 * Binds one recent-teammate row from a history-card item: name, game ID, time-ago text, badge and
 * profile images, online-status ring, verified icon and favorite selection state. Both setters
 * store their value, raise a dirty bit and schedule a rebind. executeBindings snapshots and clears
 * the bits, reads the item once into locals, derives extra bits for whether an item is present,
 * and writes all values to the views together. Two click listeners, one on the content frame and
 * one on the root, are attached only on full invalidation and route through onItemClick to the
 * current handler.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.common.LfgCardListener;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryCardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class ItemBoardHomeRecentTeammatesUserBindingImpl extends ItemBoardHomeRecentTeammatesUserBinding
  implements ItemClickListener.ItemClickCallback
{
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * IDs map to positions 7 to 10 of the eleven-slot bindings array; the private constructor passes
   * those positions to the base class as dividerView, footerLayout, tagListView and
   * backgroundView, so the table and the casts must change together.
   */
  private static final SparseIntArray sViewsWithIds;
  private final View.OnClickListener mCallback2;
  private final View.OnClickListener mCallback1;
  /**
   * Bits: 0x1 click handler, 0x2 post item, 0x4 full invalidation, 0x8 item absent and 0x10 item
   * present, the last two set only inside executeBindings; -1 keeps the binding pending until the
   * constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;
  private final CustomStyleTextView mboundView3;
  private final CustomStyleTextView mboundView4;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.top, 7);
    sViewsWithIds.put(R.id.profile_name, 8);
    sViewsWithIds.put(R.id.profile_game_id, 9);
    sViewsWithIds.put(R.id.bottom, 10);
  }
  
  public ItemBoardHomeRecentTeammatesUserBindingImpl(DataBindingComponent bindingComponent, View view)
  {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
  }
  
  private ItemBoardHomeRecentTeammatesUserBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(bindingComponent, view, 0, (View)bindings[10], (TextView)bindings[5], (FrameLayout)bindings[6], (ImageView)bindings[2], (MultilineHorizontalView)bindings[9], (ProfileImageView)bindings[1], (FrameLayout)bindings[8], (View)bindings[7]);
    titleTextView.setTag(null);
    contentLayout.setTag(null);
    mboundView0 = ((ConstraintLayout)bindings[0]);
    mboundView0.setTag(null);
    mboundView3 = ((CustomStyleTextView)bindings[3]);
    mboundView3.setTag(null);
    mboundView4 = ((CustomStyleTextView)bindings[4]);
    mboundView4.setTag(null);
    thumbnailView.setTag(null);
    profileImageView.setTag(null);
    setRootTag(view);
    // Source id 2 belongs to the content frame's listener and 1 to the root's; onItemClick
    // switches on these ids, so they must match.
    mCallback2 = new ItemClickListener(this, 2);
    mCallback1 = new ItemClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long flags = mDirtyFlags;
      if (flags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled;
    if (410 == variableId)
    {
      setClickHandler((LfgCardListener)variable);
      handled = true;
    }
    else if (113 == variableId)
    {
      setPostItem((LfgHistoryCardBinder)variable);
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
  
  @Override
  public void setClickHandler(LfgCardListener clickHandler)
  {
    this.clickHandler = clickHandler;
    synchronized (this)
    {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  
  @Override
  public void setPostItem(LfgHistoryCardBinder postItem)
  {
    this.postItem = postItem;
    synchronized (this)
    {
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    // The flags are copied and cleared under the lock so a setter racing with binding leaves its
    // bit for the next pass.
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LfgCardListener handler = clickHandler;
    LfgHistoryCardBinder item = postItem;
    // Mask 0x6 selects a new post item or a full invalidation; the same mask gates the view writes
    // below, so the reads and the writes happen together or not at all.
    long itemDirtyFlags = dirtyFlags & 0x6;
    boolean hasItem = false;
    String createdAtText;
    String userName;
    String badgeImageUrl;
    int onlineStatusColor;
    int[] nameColors;
    String gameId;
    String profileImageUrl;
    boolean favorite;
    boolean onlineStatusShown;
    boolean profileImageGif;
    if (itemDirtyFlags != 0L)
    {
      long createdAt;
      if (item != null)
      {
        userName = item.getUserName();
        onlineStatusShown = item.isOnlineStatusShown();
        profileImageGif = item.isProfileImageGif();
        badgeImageUrl = item.getBadgeImageUrl();
        onlineStatusColor = item.getOnlineStatusColor();
        nameColors = item.getNameColors();
        gameId = item.getGameId();
        profileImageUrl = item.getProfileImageUrl();
        favorite = item.isFavorite();
        createdAt = item.getCreatedAt();
      }
      else
      {
        // With no item every value falls back to null, zero or false, so the views are cleared; a
        // createdAt of 0 still goes through the formatter below.
        createdAt = 0L;
        userName = null;
        badgeImageUrl = null;
        onlineStatusColor = 0;
        nameColors = null;
        gameId = null;
        profileImageUrl = null;
        favorite = false;
        onlineStatusShown = false;
        profileImageGif = false;
      }
      if (item != null) {
        hasItem = true;
      }
      // Example: after invalidateAll the flags are 0x4, the mask gives 0x4, and a non-null item
      // adds 0x10, so the verified badge is looked up; a null item adds 0x8 instead, and the badge
      // step is skipped.
      if (itemDirtyFlags != 0L) {
        if (hasItem) {
          dirtyFlags |= 0x10;
        } else {
          dirtyFlags |= 0x8;
        }
      }
      createdAtText = DateUtils.formatTimeAgoMillis(ApplicationHolder.getApplication(), createdAt);
    }
    else
    {
      onlineStatusColor = 0;
      userName = null;
      badgeImageUrl = null;
      createdAtText = null;
      favorite = false;
      profileImageUrl = null;
      profileImageGif = false;
      nameColors = null;
      gameId = null;
      onlineStatusShown = false;
    }
    Drawable verifiedDrawable;
    if ((dirtyFlags & 0x10) != 0L)
    {
      String verifiedType;
      if (item != null) {
        verifiedType = item.getVerifiedType();
      } else {
        verifiedType = null;
      }
      // An unknown or null type name yields no badge and so no end drawable.
      VerifiedBadge verifiedBadge = VerifiedBadge.findByName(verifiedType);
      if (verifiedBadge != null) {
        verifiedDrawable = verifiedBadge.getIcon16Drawable();
      } else {
        verifiedDrawable = null;
      }
    }
    else
    {
      verifiedDrawable = null;
    }
    if ((dirtyFlags & 0x6) != 0L)
    {
      Drawable nameDrawable = verifiedDrawable;
      // Without an item the end drawable is forced to null, so an old badge is removed from the
      // name.
      if (!hasItem) {
        nameDrawable = null;
      }
      TextViewBindingAdapter.setText(titleTextView, createdAtText);
      ViewStyles.setSelectedState(contentLayout, favorite);
      TextViewBindingAdapter.setDrawableEnd(mboundView3, nameDrawable);
      TextViewBindingAdapter.setText(mboundView3, userName);
      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(mboundView3, nameColors);
      TextViewBindingAdapter.setText(mboundView4, gameId);
      ImageBindingAdapter.loadImage(thumbnailView, badgeImageUrl, ImageSize.SQUARE_SMALL);
      profileImageView.setCircleColor(onlineStatusColor);
      profileImageView.setEnableCutout(onlineStatusShown);
      ImageBindingAdapter.loadImage(profileImageView, profileImageUrl, ImageSize.SQUARE_SMALL, Transform.CIRCLE, R.drawable.img_profile_55, profileImageGif);
    }
    // Listeners are attached only on full invalidation; onItemClick reads the handler and item at
    // click time, so later setter calls need no reattachment.
    if ((dirtyFlags & 0x4) != 0L)
    {
      contentLayout.setOnClickListener(mCallback2);
      mboundView0.setOnClickListener(mCallback1);
    }
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    // Each case reads the handler and item when the click happens, so a click after setPostItem
    // passes the newest item even before the rebind runs; with no handler the click is ignored.
    boolean hasHandler = true;
    LfgCardListener handler;
    LfgHistoryCardBinder item;
    switch (sourceId)
    {
    default: 
      break;
    // Source 2 comes from the content frame and is reported as a card click.
    case 2: 
      handler = clickHandler;
      item = postItem;
      if (handler == null) {
        hasHandler = false;
      }
      if (hasHandler) {
        handler.onCardClick(view, item);
      }
      break;
    // Source 1 comes from the root layout's click listener and is reported to the handler as a
    // long click.
    case 1: 
      handler = clickHandler;
      item = postItem;
      if (handler == null) {
        hasHandler = false;
      }
      if (hasHandler) {
        handler.onCardLongClick(view, item);
      }
      break;
    }
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    return false;
  }
}
