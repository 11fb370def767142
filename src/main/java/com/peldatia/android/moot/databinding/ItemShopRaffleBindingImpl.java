/*
 * Binds a ticket list, a single ticket and a click handler to a layout's views: texts, images,
 * visibility, and the betting button's label, colors and enabled state. Setters and observable
 * change callbacks only set bits in dirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the lock and derives the values in a fixed order, adding branch marker
 * bits to its local copy as it goes. It then writes only the view groups whose masks match. Taps
 * go through two ItemClickListener instances back into onItemClick, which forwards them to the
 * current handler.
 */
package com.peldatia.android.moot.databinding;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItems;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopHomeFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemShopRaffleBindingImpl extends ItemShopRaffleBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  /**
   * Three views are reachable only by resource id and are mapped to slots in the binding array:
   * slot 13 becomes priceText, 14 becomes divider and 15 becomes badge.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.item_shop_raffle_remain_time_tv, 13);
    sViewsWithIds.put(R.id.item_shop_raffle_item_placeholder_iv, 14);
    sViewsWithIds.put(R.id.item_shop_raffle_item_banner, 15);
  }
  
  private final FrameLayout rootContainer;
  
  private final TextView winnerCountText;
  
  private final FrameLayout overlayFrame;
  
  private final ImageView statusImage;
  
  private final TextView entriesText;
  
  private final TextView totalText;
  
  private final TextView bettingButton;
  
  private final View.OnClickListener firstClickListener;
  
  private final View.OnClickListener secondClickListener;
  
  /**
   * Bit 0x1 is the ticket, 0x2 the list, 0x4 the listener and 0x8 full invalidation;
   * executeBindings ORs higher bits into its local copy only. The field starts at -1, but the
   * constructor's invalidateAll replaces that with 0x8 before any binding runs.
   */
  private long dirtyFlags = -1L;
  
  public ItemShopRaffleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the inflated tree into a 16-slot array, taking tagged views by tag and the
    // three id-only views through sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  
  private ItemShopRaffleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 2 observable slots to the superclass, one for the single ticket and one for the
    // ticket list.
    super(bindingComponent, root, 2, (ImageView) bindings[3], (ImageView) bindings[15], (LinearLayout) bindings[9], (ImageView) bindings[4], (View) bindings[14], (TextView) bindings[5], (CustomStyleTextView) bindings[13], (RecyclerView) bindings[1], (FrameLayout) bindings[2]);
    // Clears the binding tags on the mapped views. badge, divider and priceText were found by id
    // and get no setTag call.
    this.thumbnail.setTag(null);
    this.container.setTag(null);
    this.icon.setTag(null);
    this.titleText.setTag(null);
    this.itemList.setTag(null);
    this.rootFrame.setTag(null);
    this.rootContainer = (FrameLayout) bindings[0];
    this.rootContainer.setTag(null);
    this.winnerCountText = (TextView) bindings[10];
    this.winnerCountText.setTag(null);
    this.overlayFrame = (FrameLayout) bindings[11];
    this.overlayFrame.setTag(null);
    this.statusImage = (ImageView) bindings[12];
    this.statusImage.setTag(null);
    this.entriesText = (TextView) bindings[6];
    this.entriesText.setTag(null);
    this.totalText = (TextView) bindings[7];
    this.totalText.setTag(null);
    this.bettingButton = (TextView) bindings[8];
    this.bettingButton.setTag(null);
    setRootTag(root);
    // The ids 1 and 2 tell onItemClick which view was tapped. executeBindings attaches id 1 to
    // rootFrame and id 2 to bettingButton.
    this.firstClickListener = new ItemClickListener(this, 1);
    this.secondClickListener = new ItemClickListener(this, 2);
    // Schedules the first full bind, so every group of views is written once.
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // This assigns rather than ORs, because 0x8 alone selects every view-writing group: the
      // masks 0x9, 0xA, 0x8 and 0xB all include it.
      this.dirtyFlags = 8L;
    } 
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Each id is the same one the matching setter passes to notifyPropertyChanged. An unknown id
    // returns false, telling the caller this layout has no such variable.
    if (410 == variableId) {
      setListener((ShopHomeFragment.TicketClickHandler)variable);
    } else if (336 == variableId) {
      setItem((ShopTicketItem)variable);
    } else if (306 == variableId) {
      setItems((ShopTicketItems)variable);
    } else {
      variableSet = false;
    } 
    return variableSet;
  }
  
  @Override
  public void setListener(ShopHomeFragment.TicketClickHandler Listener) {
    // The listener bit 0x4 appears in no mask in executeBindings, so this rebind changes no view.
    // onItemClick reads the field at tap time instead.
    this.listener = Listener;
    synchronized(this) {
      this.dirtyFlags |= 0x4L;
    } 
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  
  @Override
  public void setItem(ShopTicketItem Item) {
    // Moves observable slot 0 to the new ticket before storing it, so notifications from the
    // previous ticket no longer reach onFieldChange.
    updateRegistration(0, Item);
    this.item = Item;
    synchronized(this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(336);
    super.requestRebind();
  }
  
  public void setItems(ShopTicketItems Items) {
    // Uses the same pattern on slot 1 for the list. Bit 0x2 refreshes the list and frame
    // visibility and the whole button state.
    updateRegistration(1, Items);
    this.items = Items;
    synchronized(this) {
      this.dirtyFlags |= 0x2L;
    } 
    notifyPropertyChanged(306);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 for the ticket and 1 for the list.
    // Any other slot reports no change.
    switch (localFieldId) {
      case 0:
        return onChangeItem((ShopTicketItem) object, fieldId);
      case 1:
        return onChangeItems((ShopTicketItems) object, fieldId);
    } 
    return false;
  }
  
  private boolean onChangeItem(ShopTicketItem Item, int fieldId) {
    // Only a whole-object notification marks the ticket dirty. A change reported for a single
    // property returns false and triggers no rebind.
    if (fieldId == BR._all)
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
        return true;
      }  
    return false;
  }
  
  private boolean onChangeItems(ShopTicketItems Items, int fieldId) {
    if (fieldId == BR._all)
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
        return true;
      }  
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copies and clears the bits under the lock. Changes that arrive while this pass runs set
      // fresh bits and get a later pass of their own.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    ShopHomeFragment.TicketClickHandler listener = this.listener;
    ShopTicketItem item = this.item;
    ShopTicketItems items = this.items;
    // 0x9 means the ticket changed or everything was invalidated.
    long itemChangedFlags = dirtyFlags & 0x9L;
    long itemEnteringCount;
    boolean itemIsOpen;
    Drawable checkIconImageDrawable;
    String enteringCountStr;
    String winnerCountStr;
    String itemName;
    boolean cornerImageUrlNotNull;
    String cornerImageUrl;
    boolean isMultipleWinners;
    String totalCountStr;
    if (itemChangedFlags != 0L) {
      int winnerCount;
      long maxItemEnteringCount;
      // With no ticket, every count becomes 0 and the name and URL become null, so the counts bind
      // as "0" and no name or image is set.
      if (item != null) {
        itemEnteringCount = item.getEnteringCount();
        itemName = item.getItemName();
        winnerCount = item.getWinnerCount();
        cornerImageUrl = item.getImageUrl();
        isMultipleWinners = item.isMultipleWinners();
        maxItemEnteringCount = item.getMaxEnteringCount();
        itemIsOpen = item.isOpen();
      } else {
        itemEnteringCount = 0L;
        maxItemEnteringCount = 0L;
        itemName = null;
        winnerCount = 0;
        cornerImageUrl = null;
        isMultipleWinners = false;
        itemIsOpen = false;
      } 
      if (itemChangedFlags != 0L)
        if (itemIsOpen) {
          dirtyFlags |= 0x8000000L;
        } else {
          dirtyFlags |= 0x4000000L;
        }  
      enteringCountStr = String.valueOf(itemEnteringCount);
      winnerCountStr = String.valueOf(winnerCount);
      cornerImageUrlNotNull = StringUtils.isNotEmpty(cornerImageUrl);
      totalCountStr = String.valueOf(maxItemEnteringCount);
      // An open ticket gets the img_bb_yours_75 drawable; any other ticket gets img_bb_check_75.
      checkIconImageDrawable = itemIsOpen ? getDrawableFromResource(this.statusImage, R.drawable.img_bb_yours_75) : getDrawableFromResource(this.statusImage, R.drawable.img_bb_check_75);
    } else {
      itemEnteringCount = 0L;
      itemName = null;
      isMultipleWinners = false;
      winnerCountStr = null;
      cornerImageUrl = null;
      checkIconImageDrawable = null;
      itemIsOpen = false;
      enteringCountStr = null;
      totalCountStr = null;
      cornerImageUrlNotNull = false;
    } 
    // The list section reruns on a ticket change too (mask 0xB), because the button logic further
    // down needs isEnd and isSingleTicket whenever ticket values are rebound.
    long itemsChangedFlags = dirtyFlags & 0xBL;
    boolean isEnd;
    boolean isSingleTicket;
    boolean loggedInSingleTicket;
    boolean itemListVisible;
    if (itemsChangedFlags != 0L) {
      if (itemsChangedFlags != 0L)
        if (!UserInfo.isLoggedIn()) {
          dirtyFlags |= 0x20000000L;
        } else {
          dirtyFlags |= 0x10000000L;
        }  
      // A null list counts as neither ended nor single. That binds the betting label and hides
      // rootFrame.
      if (items != null) {
        isEnd = items.isEnd();
        isSingleTicket = items.isOnlyOneItem();
      } else {
        isSingleTicket = false;
        isEnd = false;
      } 
      // Bits 0x80, 0x2000 and 0x20000 mark the ended case and later select the border, label and
      // background branches. Bits 0x40, 0x1000 and 0x10000 mark the case that has not ended.
      if ((dirtyFlags & 0xBL) != 0L)
        if (isEnd) {
          dirtyFlags = dirtyFlags | 0x80L | 0x2000L | 0x20000L;
        } else {
          dirtyFlags = dirtyFlags | 0x40L | 0x1000L | 0x10000L;
        }  
      if ((dirtyFlags & 0xBL) != 0L)
        if (isSingleTicket) {
          dirtyFlags |= 0x800L;
        } else {
          dirtyFlags |= 0x400L;
        }  
      if (isSingleTicket) {
        loggedInSingleTicket = UserInfo.isLoggedIn();
      } else {
        loggedInSingleTicket = false;
      } 
      if ((dirtyFlags & 0xBL) != 0L)
        if (loggedInSingleTicket) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }  
      // With bit 0x1 alone this stays false, and the apply step likewise skips the list views
      // unless 0x2 or 0x8 is set.
      itemListVisible = (dirtyFlags & 0xAL) != 0L ? !isSingleTicket : false;
    } else {
      isSingleTicket = false;
      isEnd = false;
      loggedInSingleTicket = false;
      itemListVisible = false;
    } 
    long singleTicketFlags = dirtyFlags & 0xBL;
    boolean singleTicketEnded;
    if (singleTicketFlags != 0L) {
      if (loggedInSingleTicket) {
        // Holds for an ended single ticket with a logged-in user. The marker 0x2000000 later makes
        // isBettingPossible read the entry count.
        singleTicketEnded = isEnd;
      } else {
        singleTicketEnded = false;
      } 
      if (singleTicketFlags != 0L)
        if (singleTicketEnded) {
          dirtyFlags |= 0x2000000L;
        } else {
          dirtyFlags |= 0x1000000L;
        }  
    } else {
      singleTicketEnded = false;
    } 
    // Runs only when the list has ended, since bits 0x80, 0x2000 and 0x20000 are set only in the
    // isEnd branch.
    long buttonStateFlags = dirtyFlags & 0x22080L;
    int borderColorRes = R.color.TR;
    String bettingButtonString;
    int colorBorderBets;
    int buttonBackgroundColor;
    if (buttonStateFlags != 0L) {
      // A null ticket is treated the same as showOpenTicket() returning false.
      boolean hideOpenTicket = item != null ? !item.showOpenTicket() : true;
      if (buttonStateFlags != 0L)
        if (hideOpenTicket) {
          dirtyFlags |= 0x80000000L;
        } else {
          dirtyFlags |= 0x40000000L;
        }  
      boolean isEntered;
      // isEntered needs both a hidden open-ticket state and a login. Example: an ended list, a
      // logged-in user and showOpenTicket() false give isEntered true, so the button gets the
      // try_next label, a betting_background fill and a TR border. A logged-out user gets open, a
      // TR fill and a betting_border border.
      if (hideOpenTicket) {
        isEntered = UserInfo.isLoggedIn();
      } else {
        isEntered = false;
      } 
      if ((dirtyFlags & 0x2000L) != 0L)
        if (isEntered) {
          dirtyFlags |= 0x8000L;
        } else {
          dirtyFlags |= 0x4000L;
        }  
      if ((dirtyFlags & 0x20000L) != 0L)
        if (isEntered) {
          dirtyFlags |= 0x200000L;
        } else {
          dirtyFlags |= 0x100000L;
        }  
      if ((dirtyFlags & 0x80L) != 0L)
        if (isEntered) {
          dirtyFlags |= 0x800000L;
        } else {
          dirtyFlags |= 0x400000L;
        }  
      if ((dirtyFlags & 0x2000L) != 0L) {
        Resources resources;
        int buttonTextRes;
        if (isEntered) {
          resources = this.bettingButton.getResources();
          buttonTextRes = R.string.shop_home_raffle_item_try_next;
        } else {
          resources = this.bettingButton.getResources();
          buttonTextRes = R.string.shop_home_raffle_item_open;
        } 
        bettingButtonString = resources.getString(buttonTextRes);
      } else {
        bettingButtonString = null;
      } 
      buttonBackgroundColor = (dirtyFlags & 0x20000L) != 0L
          ? isEntered ? getColorFromResource(this.bettingButton, R.color.shop_home_item_raffle_betting_background) : getColorFromResource(this.bettingButton, R.color.TR) : 0;
      // borderColorRes starts as R.color.TR, so only the branch where the user has not entered
      // changes it.
      if ((dirtyFlags & 0x80L) != 0L) {
        TextView textView;
        if (isEntered) {
          textView = this.bettingButton;
        } else {
          textView = this.bettingButton;
          borderColorRes = R.color.shop_home_item_raffle_betting_border;
        } 
        colorBorderBets = getColorFromResource(textView, borderColorRes);
      } else {
        colorBorderBets = 0;
      } 
    } else {
      bettingButtonString = null;
      buttonBackgroundColor = 0;
      colorBorderBets = 0;
    } 
    boolean buttonAlwaysEnabled;
    // Bit 0x10000000 marks a logged-in user, so for that user this is true exactly when the list
    // has not ended.
    if ((dirtyFlags & 0x10000000L) != 0L) {
      buttonAlwaysEnabled = !isEnd;
    } else {
      buttonAlwaysEnabled = false;
    } 
    long buttonFlags = dirtyFlags & 0xBL;
    if (buttonFlags != 0L) {
      // When the list has not ended, the button always gets the batting label, a betting_border
      // border and a TR fill.
      if (!isEnd)
        colorBorderBets = getColorFromResource(this.bettingButton, R.color.shop_home_item_raffle_betting_border); 
      if (!isEnd)
        bettingButtonString = this.bettingButton.getResources().getString(R.string.shop_home_raffle_item_batting); 
      if (!isEnd)
        buttonBackgroundColor = getColorFromResource(this.bettingButton, R.color.TR); 
      // A logged-out user always gets an enabled button, so buttonAlwaysEnabled ends up as
      // !loggedIn || !isEnd.
      if (!UserInfo.isLoggedIn())
        buttonAlwaysEnabled = true; 
      if (buttonFlags != 0L)
        if (buttonAlwaysEnabled) {
          dirtyFlags |= 0x200000000L;
        } else {
          dirtyFlags |= 0x100000000L;
        }  
    } else {
      bettingButtonString = null;
      buttonAlwaysEnabled = false;
      colorBorderBets = 0;
      buttonBackgroundColor = 0;
    } 
    boolean isBettingPossible;
    // Reads the entry count only when the button is not always enabled (0x100000000) or the single
    // ticket has ended (0x2000000). A null ticket falls back to itemEnteringCount.
    if ((0x102000000L & dirtyFlags) != 0L) {
      isBettingPossible = (item != null ? item.getEnteringCount() : itemEnteringCount) > 0L;
    } else {
      isBettingPossible = false;
    } 
    long enabledFlags = dirtyFlags & 0xBL;
    boolean enteredEndedTicket;
    if (enabledFlags != 0L) {
      // enteredEndedTicket uses the count test from before the override on the next step. Example:
      // an ended single ticket, a logged-in user and 3 entries give true; 0 entries give false and
      // keep the status image hidden.
      if (singleTicketEnded) {
        enteredEndedTicket = isBettingPossible;
      } else {
        enteredEndedTicket = false;
      } 
      // The button ends up enabled if it is always enabled or the ticket has at least one entry.
      if (buttonAlwaysEnabled)
        isBettingPossible = true; 
      if (enabledFlags != 0L)
        if (enteredEndedTicket) {
          dirtyFlags |= 0x80000L;
        } else {
          dirtyFlags |= 0x40000L;
        }  
    } else {
      isBettingPossible = false;
      enteredEndedTicket = false;
    } 
    long winFlags = dirtyFlags & 0x80000L;
    boolean itemIsWin;
    if (winFlags != 0L) {
      if (item != null) {
        itemIsWin = item.isWin();
      } else {
        itemIsWin = false;
      } 
      if (winFlags != 0L)
        if (itemIsWin) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }  
    } else {
      itemIsWin = false;
    } 
    boolean statusImageVisible;
    // Bit 0x10 marks an entered ended ticket that did not win. Its status image shows only if the
    // ticket is not open.
    if ((0x10L & dirtyFlags) != 0L) {
      if (item != null)
        itemIsOpen = item.isOpen(); 
      if ((dirtyFlags & 0x9L) != 0L)
        if (itemIsOpen) {
          dirtyFlags |= 0x8000000L;
        } else {
          dirtyFlags |= 0x4000000L;
        }  
      statusImageVisible = !itemIsOpen;
    } else {
      statusImageVisible = false;
    } 
    // Without 0x80000 the ticket is not an entered ended one, so the image is hidden.
    if ((dirtyFlags & 0x80000L) != 0L) {
      if (itemIsWin)
        statusImageVisible = true; 
    } else {
      statusImageVisible = false;
    } 
    long buttonBindingFlags = dirtyFlags & 0xBL;
    if (buttonBindingFlags != 0L) {
      // Net rule: statusImage is visible only for an entered ended ticket that either won or is
      // not open.
      if (!enteredEndedTicket)
        statusImageVisible = false; 
    } else {
      statusImageVisible = false;
    } 
    // These views depend only on the ticket. The entry and total counts are filled into resource
    // format strings through the app's TextViewBindingAdapter.
    if ((0x9L & dirtyFlags) != 0L) {
      ViewStyles.setVisible(this.thumbnail, cornerImageUrlNotNull);
      ViewStyles.setVisible(this.container, isMultipleWinners);
      ImageBindingAdapter.loadImage(this.icon, cornerImageUrl, ImageLoader.ImageSize.SQUARE_MEDIUM);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemName);
      // Passes the dp10 dimension, the fixed shop_home_item_raffle_background1 color and the item
      // name.
      ViewStyles.setRoundedBackground(this.rootFrame, 0.0F, 0, this.rootFrame.getResources().getDimension(R.dimen.dp10), null, itemName, getColorFromResource(this.rootFrame, R.color.shop_home_item_raffle_background1));
      TextViewBindingAdapter.setText(this.winnerCountText, winnerCountStr);
      ImageBindingAdapter.setImageDrawable(this.statusImage, checkIconImageDrawable);
      TextView textView = this.entriesText;
      String entireString = textView.getResources().getString(R.string.shop_home_raffle_item_entries_format);
      TextViewBindingAdapter.setFormattedHtml(textView, entireString, enteringCountStr);
      textView = this.totalText;
      entireString = textView.getResources().getString(R.string.shop_home_raffle_item_total_format);
      TextViewBindingAdapter.setFormattedHtml(textView, entireString, totalCountStr);
    } 
    if ((0xAL & dirtyFlags) != 0L) {
      // Exactly one of the two is shown: itemList when the list holds more than one ticket,
      // rootFrame when it holds only one.
      ViewStyles.setVisible(this.itemList, itemListVisible);
      ViewStyles.setVisible(this.rootFrame, isSingleTicket);
    } 
    if ((dirtyFlags & 0x8L) != 0L) {
      // Runs only on full invalidation, which the constructor triggers. overlayFrame is only ever
      // set hidden, here.
      this.rootFrame.setOnClickListener(this.firstClickListener);
      ViewStyles.setVisible(this.overlayFrame, false);
      this.bettingButton.setOnClickListener(this.secondClickListener);
    } 
    if (buttonBindingFlags != 0L) {
      ViewStyles.setVisible(this.statusImage, statusImageVisible);
      // The label, enabled flag and both colors come from the same pass above. The border and fill
      // colors are passed with the dp0_5 and dp15 dimensions.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bettingButton, bettingButtonString);
      ViewStyles.setEnabledState(this.bettingButton, isBettingPossible);
      ViewStyles.setRoundedBackground(this.bettingButton, this.bettingButton.getResources().getDimension(R.dimen.dp0_5), colorBorderBets, this.bettingButton.getResources().getDimension(R.dimen.dp15), Boolean.valueOf(true), bettingButtonString, buttonBackgroundColor);
    } 
  }
  
  @Override
  public final void onItemClick(int clickCallbackId, View view) {
    ShopHomeFragment.TicketClickHandler ticketClickHandler;
    ShopTicketItem shopTicketItem;
    // Id 2 comes from bettingButton and calls handleTicketClick; id 1 comes from rootFrame and
    // calls onTicketClick. The current ticket is passed even when it is null, and a null handler
    // drops the tap.
    switch (clickCallbackId) {
      case 2:
        shopTicketItem = this.item;
        ticketClickHandler = this.listener;
        if (ticketClickHandler != null)
          ticketClickHandler.handleTicketClick(view, shopTicketItem); 
        break;
      case 1:
        shopTicketItem = this.item;
        ticketClickHandler = this.listener;
        if (ticketClickHandler != null)
          ticketClickHandler.onTicketClick(view, shopTicketItem); 
        break;
    } 
  }
}
