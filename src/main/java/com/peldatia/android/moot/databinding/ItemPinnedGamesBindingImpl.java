/*
 * Binds a pinned-lounge row: the constructor locates five views, creates one pin-button listener
 * and schedules a full rebind. setClickHandler and setLoungeItem each store a value, set a dirty
 * bit and request a rebind; executeBindings then derives the lounge name and the pin button's
 * background, text colour and label from the item's pinned state. The thumbnail styling and the
 * pin listener are applied only on the full rebind. Taps on the pin button reach onItemClick,
 * which passes the current item to the click handler.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder.PinnedItem;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder.PinnedItemListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback;

public class ItemPinnedGamesBindingImpl extends ItemPinnedGamesBinding implements ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // new_lounge is located by id into slot 4, which becomes newLoungeView.
    sViewsWithIds.put(R.id.new_lounge, 4);
  }
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
  private final View.OnClickListener mPinClickListener;

  public ItemPinnedGamesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ItemPinnedGamesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.image.AspectRatioImageView) bindings[1]
            , (android.view.View) bindings[4]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
            );
    this.thumbnailView.setTag(null);
    // Slot 0 is the root ConstraintLayout, kept here because the superclass has no field for it.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.pinButton.setTag(null);
    this.loungeNameView.setTag(null);
    setRootTag(root);
    // Source id 1 is the only one, and onItemClick does not distinguish sources.
    mPinClickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is the full-rebind bit here, one above the two variable bits 0x1 and 0x2.
        mDirtyFlags = 0x4L;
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

  // 410: clickHandler, 113: loungeItem
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 410 and 113 are the same ids the notification bindings use for their listener and content.
    if (410 == variableId) {
      setClickHandler((com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder.PinnedItemListener) variable);
    }
    else if (113 == variableId) {
      setLoungeItem((com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder.PinnedItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setClickHandler(PinnedItemListener clickHandler) {
    this.clickHandler = clickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  @Override
  public void setLoungeItem(PinnedItem loungeItem) {
    this.loungeItem = loungeItem;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder.PinnedItemListener clickHandler = this.clickHandler;
    com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder.PinnedItem loungeItem = this.loungeItem;
    boolean pinnedItemPinned = false;
    android.graphics.drawable.Drawable pinButtonBackground = null;
    int pinButtonTextColor = 0;
    java.lang.String loungeLoungeName = null;
    java.lang.String pinButtonText = null;
    com.peldatia.android.api.service.bang.entity.lounge.Lounge lounge = null;

    // 0x6 is 0x2 (loungeItem) or 0x4 (full rebind); setting only the click handler (0x1) matches
    // neither mask, so no view changes. A null loungeItem leaves pinnedItemPinned false, so the
    // button shows the unpinned background, colour and label, and the name stays null.
    if ((dirtyFlags & 0x6L) != 0) {
        if (loungeItem != null) {
          pinnedItemPinned = loungeItem.isPinned();
          lounge = loungeItem.getLounge();
        }
        if((dirtyFlags & 0x6L) != 0) {
          if(pinnedItemPinned) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
            }
            else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
            }
        }

        // Each branch resolves against the pin button's resources: the pinned case gives
        // bg_pinned_btn, lounge_dropdown_pinned_enable and the pinned label, the other case the
        // pin variants.
        pinButtonBackground = ((pinnedItemPinned) ? (getDrawableFromResource(this.pinButton, R.drawable.bg_pinned_btn)) : (getDrawableFromResource(this.pinButton, R.drawable.btn_menu_pin)));
        pinButtonTextColor = ((pinnedItemPinned) ? (getColorFromResource(this.pinButton, R.color.lounge_dropdown_pinned_enable)) : (getColorFromResource(this.pinButton, R.color.search_game_list_pin)));
        pinButtonText = ((pinnedItemPinned) ? (this.pinButton.getResources().getString(R.string.lounge_spinner_dropdown_item_pinned)) : (this.pinButton.getResources().getString(R.string.lounge_spinner_dropdown_item_pin)));
        // A non-null item with a null lounge still leaves the name null.
        if (lounge != null) {
          loungeLoungeName = lounge.getLoungeName();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
        // Depends only on resources, so it runs on the full rebind and is not repeated when the
        // item changes.
        com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.thumbnailView, 0f, 0, this.thumbnailView.getResources().getDimension(R.dimen.dp4), null, this.thumbnailView.getResources().getString(R.string.main_nav_game), getColorFromResource(thumbnailView, R.color.common_background_8));
        this.pinButton.setOnClickListener(mPinClickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.loungeNameView, loungeLoungeName);

            this.pinButton.setTextColor(pinButtonTextColor);
        // View.setBackground exists from API level 16; below that the background is left
        // unchanged.
        if(getBuildSdkInt() >= 16) {
            this.pinButton.setBackground(pinButtonBackground);
        }
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pinButton, pinButtonText);
    }
  }

  @Override
  public final void onItemClick(int sourceId , android.view.View view) {
    boolean hasClickHandler = false;
    com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder.PinnedItemListener clickHandler = this.clickHandler;
    com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder.PinnedItem loungeItem = this.loungeItem;

    // The item is read at click time and passed even when null; the click is dropped only when no
    // handler is set.
    hasClickHandler = (clickHandler) != (null);
    if (hasClickHandler) {
        clickHandler.onPinClick(view, loungeItem);
    }
  }
  // one bit per variable plus 0x4L for the initial full rebind
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
