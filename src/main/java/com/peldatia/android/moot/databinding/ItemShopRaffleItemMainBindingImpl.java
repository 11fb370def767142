/*
 * Binds a ticket, a count and a click handler to a layout's views. Changes are marked as bits in
 * dirtyFlags, and executeBindings derives the texts, status icon, action label, colors and enabled
 * state before writing them. Whether the ticket has ended is read from the ticket itself, and the
 * user's state comes from UserInfo.hasNickname. Setters and the ticket's observable callback only
 * set bits and request a rebind. onItemClick routes taps on the item frame and on the action text
 * to the current handler.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopHomeFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemShopRaffleItemMainBindingImpl extends ItemShopRaffleItemMainBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Two views are found by resource id rather than by tag: slot 12 becomes placeholderView
        // and slot 13 becomes bettingIcon.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_shop_raffle_item_placeholder_iv, 12);
        sViewsWithIds.put(R.id.item_shop_raffle_item_banner, 13);
    }

    // views
    private final FrameLayout placeholderFrame;
    private final FrameLayout itemFrame;
    private final FrameLayout bettingFrame;
    private final ImageView statusIcon;
    private final TextView entriesText;
    private final TextView totalText;
    private final TextView actionText;
    /**
     * Set through the app's TextViewBindingAdapter.setText, while itemNameText and actionText go
     * through the androidx adapter imported above.
     */
    private final CustomStyleTextView winnerCountText;
    /**
     * Created once in the constructor with ids 1 and 2, and attached only on full invalidation.
     */
    private final View.OnClickListener onItemClickListener;
    private final View.OnClickListener onActionClickListener;
    // bit set of the bindings that still have to be executed
    private long dirtyFlags;

    public ItemShopRaffleItemMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 14-slot array from the inflated tree, using view tags and
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ItemShopRaffleItemMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // One observable slot is used, for the ticket. The count and click handler are plain
        // values.
        super(bindingComponent, root, 1
              , (ImageView) objects[2], (ImageView) objects[13],
              (LinearLayout) objects[8], (ImageView) objects[3],
              (View) objects[12], (TextView) objects[4]);
        // -1 marks every bit until invalidateAll below replaces it with 0x8. Bit 0x1 is the
        // ticket, 0x2 the click handler, 0x4 the count and 0x8 full invalidation.
        this.dirtyFlags = -1L;
        // Clears the binding tags on the mapped views. bettingIcon and placeholderView, found by
        // id, get no setTag call.
        this.checkIcon.setTag(null);
        this.infoLayout.setTag(null);
        this.itemImage.setTag(null);
        this.itemNameText.setTag(null);
        this.placeholderFrame = (FrameLayout) objects[0];
        this.placeholderFrame.setTag(null);
        this.itemFrame = (FrameLayout) objects[1];
        this.itemFrame.setTag(null);
        this.bettingFrame = (FrameLayout) objects[10];
        this.bettingFrame.setTag(null);
        this.statusIcon = (ImageView) objects[11];
        this.statusIcon.setTag(null);
        this.entriesText = (TextView) objects[5];
        this.entriesText.setTag(null);
        this.totalText = (TextView) objects[6];
        this.totalText.setTag(null);
        this.actionText = (TextView) objects[7];
        this.actionText.setTag(null);
        this.winnerCountText = (CustomStyleTextView) objects[9];
        this.winnerCountText.setTag(null);
        setRootTag(root);
        // listeners
        this.onItemClickListener = new ItemClickListener(this, 1);
        this.onActionClickListener = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. Every view-writing mask in executeBindings (0x9, 0x8
            // and 0xD) includes 0x8, so this reapplies everything.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change bit is waiting; executeBindings zeroes the field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each id matches the one the setter passes to notifyPropertyChanged, and here 306 selects
        // the ticket. An unknown id returns false.
        if (410 == variableId) {
            setClickHandler((ShopHomeFragment.TicketClickHandler) variable);
        } else if (365 == variableId) {
            setCount((Integer) variable);
        } else if (306 == variableId) {
            setItem((ShopTicketItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(ShopHomeFragment.TicketClickHandler clickHandler) {

        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x2 is in no mask in executeBindings. onItemClick reads the handler at tap time,
            // so no view changes.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setCount(Integer count) {

        this.count = count;
        synchronized (this) {
            // Bit 0x4 reaches only the 0xD mask, so a new count reruns just the item frame's
            // background call, along with the item name.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(365);
        super.requestRebind();
    }

    @Override
    public void setItem(ShopTicketItem item) {
        // Switches observable slot 0 to the new ticket, so onFieldChange hears only from the
        // current one.
        updateRegistration(0, item);

        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0, the ticket, is the only observable slot. Other slots report no change.
            case 0:
                return onItemChanged((ShopTicketItem) object, fieldId);
        }
        return false;
    }

    private boolean onItemChanged(ShopTicketItem Item, int fieldId) {
        // Only a whole-object notification marks the ticket dirty; a single-property change
        // returns false.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and zeroes the bits under the lock. Anything set during this pass schedules a
            // new one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ShopHomeFragment.TicketClickHandler clickHandler = this.clickHandler;
        Integer count = this.count;
        ShopTicketItem item = this.item;
        long enteringCount;
        boolean isEnd;
        boolean isOpen;
        String maxEnteringCountText;
        int countValue;
        String enteringCountText;
        boolean imageUrlEmpty;
        boolean multipleWinners;
        String imageUrl;
        String itemName;
        Drawable statusDrawable;
        String winnerCountString;
        if ((dirtyFlags & 0xdL) != 0L) {
            // safeUnbox turns a null count into 0.
            countValue = safeUnbox(count);
            if (item != null) {
                itemName = item.getItemName();
            } else {
                itemName = null;
            }
            long itemDirty = dirtyFlags & 0x9L;
            // 0x9 means the ticket changed or everything was invalidated. A null ticket reads as
            // zero counts, a null URL, not ended and not open.
            if (itemDirty != 0L) {
                long maxEnteringCount;
                int winnerCount;
                if (item != null) {
                    enteringCount = item.getEnteringCount();
                    isEnd = item.isEnd();
                    maxEnteringCount = item.getMaxEnteringCount();
                    winnerCount = item.getWinnerCount();
                    multipleWinners = item.isMultipleWinners();
                    imageUrl = item.getImageUrl();
                    isOpen = item.isOpen();
                } else {
                    enteringCount = 0L;
                    maxEnteringCount = 0L;
                    imageUrl = null;
                    isEnd = false;
                    winnerCount = 0;
                    multipleWinners = false;
                    isOpen = false;
                }
                if (itemDirty != 0L) {
                    // Bits 0x2000, 0x20000 and 0x20000000 later select the border, label and
                    // background branches for an ended ticket. The 0x1000 group marks a ticket
                    // that has not ended.
                    if (isEnd) {
                        dirtyFlags = dirtyFlags | 0x2000L | 0x20000L | 0x20000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x1000L | 0x10000L | 0x10000000L;
                    }
                }
                if ((dirtyFlags & 0x9L) != 0L) {
                    if (isOpen) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                // Counts become plain decimal strings, so 12 entries become "12" before the format
                // string is applied.
                enteringCountText = String.valueOf(enteringCount);
                maxEnteringCountText = String.valueOf(maxEnteringCount);
                winnerCountString = String.valueOf(winnerCount);
                // checkIcon is shown when StringUtils.isEmpty reports no image URL.
                imageUrlEmpty = StringUtils.isEmpty(imageUrl);
                ImageView statusView;
                int drawableId;
                // An open ticket gets img_bb_yours_75; any other gets img_bb_check_75.
                if (isOpen) {
                    statusView = this.statusIcon;
                    drawableId = R.drawable.img_bb_yours_75;
                } else {
                    statusView = this.statusIcon;
                    drawableId = R.drawable.img_bb_check_75;
                }
                statusDrawable = getDrawableFromResource(statusView, drawableId);
            } else {
                enteringCount = 0L;
                winnerCountString = null;
                statusDrawable = null;
                maxEnteringCountText = null;
                imageUrl = null;
                enteringCountText = null;
                multipleWinners = false;
                isEnd = false;
                isOpen = false;
                imageUrlEmpty = false;
            }
        } else {
            enteringCount = 0L;
            winnerCountString = null;
            statusDrawable = null;
            itemName = null;
            maxEnteringCountText = null;
            imageUrl = null;
            enteringCountText = null;
            multipleWinners = false;
            isEnd = false;
            isOpen = false;
            countValue = 0;
            imageUrlEmpty = false;
        }
        long nicknameDirty = dirtyFlags & 0x9L;
        if (nicknameDirty != 0L) {
            if (nicknameDirty != 0L) {
                // 0x40000 marks a user with a nickname, which is the case where actionEnabled
                // depends on isEnd.
                if (UserInfo.hasNickname()) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (!UserInfo.hasNickname()) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        boolean actionEnabled;
        if ((dirtyFlags & 0x40000L) != 0L) {
            // Example: a nicknamed user and a ticket that has not ended give true. An ended ticket
            // gives false, which leaves clickability to the entry count.
            actionEnabled = !isEnd;
        } else {
            actionEnabled = false;
        }
        long endedDirty = dirtyFlags & 0x9L;
        boolean endedWithNickname;
        // True when the ticket has ended and the user has a nickname. The marker 0x200000 later
        // makes hasEntries read the entry count.
        if (endedDirty != 0L) {
            if (UserInfo.hasNickname()) {
                endedWithNickname = isEnd;
            } else {
                endedWithNickname = false;
            }
            if (endedDirty != 0L) {
                if (endedWithNickname) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            endedWithNickname = false;
        }
        long endStateDirty = dirtyFlags & 0x20022000L;
        String actionLabel;
        int borderColor;
        int backgroundColor;
        // Runs only for an ended ticket, since all three bits in 0x20022000 are set in the isEnd
        // branch.
        if (endStateDirty != 0L) {
            boolean hideOpenTicket = item != null ? !item.showOpenTicket() : true;
            if (endStateDirty != 0L) {
                if (hideOpenTicket) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            boolean tryNext;
            // tryNext needs a hidden open-ticket state (a null ticket counts as hidden) and a
            // nickname. Example: an ended ticket, showOpenTicket() false and a nickname give
            // try_next, a betting_background fill and a TR border. Without a nickname it gives
            // open, a TR fill and a betting_border border.
            if (hideOpenTicket) {
                tryNext = UserInfo.hasNickname();
            } else {
                tryNext = false;
            }
            if ((dirtyFlags & 0x20000L) != 0L) {
                if (tryNext) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x20000000L) != 0L) {
                if (tryNext) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x2000L) != 0L) {
                if (tryNext) {
                    dirtyFlags |= 0x8000000L;
                } else {
                    dirtyFlags |= 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x20000L) != 0L) {
                Resources resources;
                int stringId;
                if (tryNext) {
                    resources = actionText.getResources();
                    stringId = R.string.shop_home_raffle_item_try_next;
                } else {
                    resources = actionText.getResources();
                    stringId = R.string.shop_home_raffle_item_open;
                }
                actionLabel = resources.getString(stringId);
            } else {
                actionLabel = null;
            }
            // 0x20000000 is set only when isEnd is true, so for a ticket that has not ended this
            // stays 0 until the override below.
            backgroundColor = (dirtyFlags & 0x20000000L) != 0L
                    ? tryNext
                        ? getColorFromResource(actionText, R.color.shop_home_item_raffle_betting_background)
                        : getColorFromResource(actionText, R.color.TR)
                    : 0;
            // A user with tryNext gets TR for the border; anyone else gets betting_border.
            if ((dirtyFlags & 0x2000L) != 0L) {
                if (tryNext) {
                    borderColor = getColorFromResource(actionText, R.color.TR);
                } else {
                    borderColor = getColorFromResource(actionText, R.color.shop_home_item_raffle_betting_border);
                }
            } else {
                borderColor = 0;
            }
        } else {
            actionLabel = null;
            borderColor = 0;
            backgroundColor = 0;
        }
        long actionDirty = dirtyFlags & 0x9L;
        if (actionDirty != 0L) {
            // For a ticket that has not ended, these set the batting label, a betting_border
            // border and a TR fill.
            if (!isEnd) {
                borderColor = getColorFromResource(actionText, R.color.shop_home_item_raffle_betting_border);
            }
            if (!isEnd) {
                actionLabel = actionText.getResources().getString(R.string.shop_home_raffle_item_batting);
            }
            // Together with the 0x40000 step above, this makes actionEnabled equal !hasNickname ||
            // !isEnd.
            if (!UserInfo.hasNickname()) {
                actionEnabled = true;
            }
            if (!isEnd) {
                backgroundColor = getColorFromResource(actionText, R.color.TR);
            }
            if (actionDirty != 0L) {
                if (actionEnabled) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        } else {
            actionLabel = null;
            actionEnabled = false;
            borderColor = 0;
            backgroundColor = 0;
        }
        boolean hasEntries;
        // The entry count is needed when the ticket ended for a nicknamed user (0x200000) or the
        // action is not always enabled (0x100).
        if ((dirtyFlags & 0x200100L) != 0L) {
            hasEntries = enteringCount > 0L;
        } else {
            hasEntries = false;
        }
        long clickableDirty = dirtyFlags & 0x9L;
        boolean actionClickable;
        if (clickableDirty != 0L) {
            // The action is clickable if it is always enabled or the ticket has any entries.
            // Example: an ended ticket, a nickname and 2 entries give clickable; 0 entries give
            // disabled.
            if (actionEnabled) {
                actionClickable = true;
            } else {
                actionClickable = hasEntries;
            }
            // From here on, hasEntries means an ended ticket, a nicknamed user and at least one
            // entry, and it gates the status icon.
            if (!endedWithNickname) {
                hasEntries = false;
            }
            if (clickableDirty != 0L) {
                if (hasEntries) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            hasEntries = false;
            actionClickable = false;
        }
        long winDirty = dirtyFlags & 0x20L;
        boolean win;
        if (winDirty != 0L) {
            // The win state is read only when that case holds (bit 0x20).
            if (item != null) {
                win = item.isWin();
            } else {
                win = false;
            }
            if (winDirty != 0L) {
                if (win) {
                    dirtyFlags |= 0x80000000L;
                } else {
                    dirtyFlags |= 0x40000000L;
                }
            }
        } else {
            win = false;
        }
        boolean showStatusIcon;
        // 0x40000000 marks the case with no win, where the icon shows only for a ticket that is
        // not open.
        if ((dirtyFlags & 0x40000000L) != 0L) {
            if (item != null) {
                // Re-reads isOpen from the ticket. With no ticket, the earlier value is kept,
                // which is false for null.
                isOpen = item.isOpen();
            }
            if ((dirtyFlags & 0x9L) != 0L) {
                if (isOpen) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            showStatusIcon = !isOpen;
        } else {
            showStatusIcon = false;
        }
        // Without 0x20 the ticket is not an ended, nicknamed, entered one, so the icon stays
        // hidden.
        if ((dirtyFlags & 0x20L) != 0L) {
            if (win) {
                showStatusIcon = true;
            }
        } else {
            showStatusIcon = false;
        }
        long bindDirty = dirtyFlags & 0x9L;
        if (bindDirty != 0L) {
            // Net rule: statusIcon shows only for an ended, nicknamed, entered ticket that either
            // won or is not open.
            if (!hasEntries) {
                showStatusIcon = false;
            }
        } else {
            showStatusIcon = false;
        }
        // Everything tied to the ticket is written together here, including the action text's
        // label, enabled state and background.
        if (bindDirty != 0L) {
            ViewStyles.setVisible(this.checkIcon, imageUrlEmpty);
            ViewStyles.setVisible(this.infoLayout, multipleWinners);
            ImageBindingAdapter.loadImage(this.itemImage, imageUrl, ImageLoader.ImageSize.SQUARE_MEDIUM);
            TextViewBindingAdapter.setText(this.itemNameText, itemName);
            ViewStyles.setVisible(this.statusIcon, showStatusIcon);
            ImageBindingAdapter.setImageDrawable(this.statusIcon, statusDrawable);
            // setFormattedText fills the entries format string with enteringCountText and, on the
            // next call, the total format string with maxEnteringCountText.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedText(this.entriesText,
                this.entriesText.getResources().getString(R.string.shop_home_raffle_item_entries_format),
                enteringCountText);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedText(this.totalText,
                this.totalText.getResources().getString(R.string.shop_home_raffle_item_total_format),
                maxEnteringCountText);
            TextViewBindingAdapter.setText(this.actionText, actionLabel);
            ViewStyles.setEnabledState(this.actionText, actionClickable);
            // Combines the border and fill colors from above with the dp0_5 and dp15 dimensions
            // and the label.
            ViewStyles.setRoundedBackground(this.actionText, this.actionText.getResources().getDimension(R.dimen.dp0_5),
                borderColor, this.actionText.getResources().getDimension(R.dimen.dp15),
                Boolean.valueOf(true), actionLabel, backgroundColor);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.winnerCountText, winnerCountString);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // Runs only on full invalidation. It attaches the two click listeners and hides
            // bettingFrame, which nothing else in this class shows.
            this.itemFrame.setOnClickListener(this.onItemClickListener);
            ViewStyles.setVisible(this.bettingFrame, false);
            this.actionText.setOnClickListener(this.onActionClickListener);
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // countValue goes in the final argument, the slot where ItemShopRaffleBindingImpl
            // passes a resolved color. The item name is passed as well.
            ViewStyles.setRoundedBackground(this.itemFrame, 0.0F, 0,
                this.itemFrame.getResources().getDimension(R.dimen.dp10),
                null, itemName, countValue);
        }
    }

    @Override
    public final void onItemClick(int index, View view) {
        // Id 1 is the item frame and calls onTicketClick; id 2 is the action text and calls
        // handleTicketClick. A null handler drops the tap, and the ticket is passed even when it
        // is null.
        switch (index) {
            case 1: {
                // localize variables for thread safety
                ShopHomeFragment.TicketClickHandler clickHandler = this.clickHandler;
                ShopTicketItem item = this.item;
                if (clickHandler != null) {
                    clickHandler.onTicketClick(view, item);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ShopHomeFragment.TicketClickHandler clickHandler = this.clickHandler;
                ShopTicketItem item = this.item;
                if (clickHandler != null) {
                    clickHandler.handleTicketClick(view, item);
                }
                break;
            }
            default:
                break;
        }
    }
}
