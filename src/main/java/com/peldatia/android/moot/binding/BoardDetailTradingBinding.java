/*
 * Binds one trading entry of a board detail screen. Each setter stores the item or action
 * listener, marks a dirty bit and requests a rebind. executeBindings later clears the bits and
 * pushes the item's title, images, sale state, status and option visibility into the views.
 * Listeners and rounded button styling are applied only when the full-rebind bit is set, and the
 * constructor ensures that through invalidateAll. Clicks and long clicks return through the
 * callback methods, which forward the current view and item to the ItemActionListener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.boarddetail.binders.ItemActionListener;
import com.peldatia.android.moot.feature.boarddetail.binders.TradingBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

public class BoardDetailTradingBinding extends BoardDetailTradingBaseBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {
    /**
     * No included layouts, so mapBindings has nothing extra to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the four id-bearing views to binding slots 9–12. Slots 0–8 hold views without listed
     * ids, and the constructor clears each of their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // bit 0: action binder, bit 1: trading item, bit 2: full rebind
    private long dirtyFlags = 0xffffffffffffffffL;

    private final FrameLayout rootFrame;

    private final ImageView avatarView;

    private final CustomStyleTextView primaryTextView;

    private final CustomStyleTextView secondaryTextView;

    private final CustomStyleTextView tertiaryTextView;

    public BoardDetailTradingBinding(DataBindingComponent bindingComponent, View view) {
        // 13 is the size of the bindings array, covering slots 0 through 12 used below.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    static {
        sViewsWithIds.put(R.id.trading_section, 9);
        sViewsWithIds.put(R.id.tag_area, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.option_area, 12);
    }

    private BoardDetailTradingBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot order matters: actionButton is slot 8, titleView 3, thumbnailView 1 and
        // optionButton 7. Changing the mapping means changing these indexes too.
        super(bindingComponent, view, 0, (CustomStyleTextView) bindings[8], (View) bindings[11], (CustomStyleTextView) bindings[3], (ImageView) bindings[1], (CustomStyleTextView) bindings[7], (LinearLayout) bindings[12], (MultilineHorizontalView) bindings[10], (ConstraintLayout) bindings[9]);
        super.actionButton.setTag(null);
        super.titleView.setTag(null);
        super.thumbnailView.setTag(null);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.avatarView = (ImageView) bindings[2];
        this.avatarView.setTag(null);
        this.primaryTextView = (CustomStyleTextView) bindings[4];
        this.primaryTextView.setTag(null);
        this.secondaryTextView = (CustomStyleTextView) bindings[5];
        this.secondaryTextView.setTag(null);
        this.tertiaryTextView = (CustomStyleTextView) bindings[6];
        this.tertiaryTextView.setTag(null);
        super.optionButton.setTag(null);
        setRootTag(view);
        // The callback ids pick the branch in onItemClick. Id 2 is attached to optionButton and
        // calls onSecondaryAction. Id 3 goes to actionButton and calls onPrimaryAction. Id 1
        // serves the root long click.
        this.primaryClickCallback = new ItemClickListener(this, 2);
        this.secondaryClickCallback = new ItemClickListener(this, 3);
        this.longClickCallback = new ItemLongClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings attaches listeners and styling as
        // well as data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 4 rather than OR-ing it in, dropping the other bits. That loses nothing,
            // because 6 & 4 is nonzero, so the data block still runs.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setTradingActionBinder((ItemActionListener) variable);
        } else if (113 != variableId) {
            variableSet = false;
        } else {
            setTradingItem((TradingBinder) variable);
        }
        return variableSet;
    }

    /**
     * The field is written outside the lock. Only the dirty bit is set under synchronization
     * before the rebind is requested.
     */
    public void setTradingActionBinder(ItemActionListener tradingActionBinder) {
        this.tradingActionBinder = tradingActionBinder;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setTradingItem(TradingBinder tradingItem) {
        this.tradingItem = tradingItem;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public final void onItemClick(int i, View view) {
        boolean hasListener = true;
        ItemActionListener itemActionListener;
        TradingBinder tradingBinder;
        switch (i) {
            case 2:
                itemActionListener = this.tradingActionBinder;
                tradingBinder = this.tradingItem;
                if (itemActionListener == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    itemActionListener.onSecondaryAction(view, tradingBinder);
                    return;
                }
                return;
            case 3:
                itemActionListener = this.tradingActionBinder;
                tradingBinder = this.tradingItem;
                if (itemActionListener == null) {
                    hasListener = false;
                }
                if (hasListener) {
                    itemActionListener.onPrimaryAction(view, tradingBinder);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onItemLongClick(int i, View view) {
        ItemActionListener itemActionListener = this.tradingActionBinder;
        TradingBinder tradingBinder = this.tradingItem;
        if (itemActionListener != null) {
            return itemActionListener.onBinderLongClick(view, tradingBinder);
        }
        return false;
    }

    private final View.OnClickListener primaryClickCallback;
    private final View.OnClickListener secondaryClickCallback;
    private final View.OnLongClickListener longClickCallback;


    @Override
    protected void executeBindings() {
        boolean isSale = false;
        long dirtyFlags;
        synchronized (this) {
            // Snapshots and clears the flags under the lock, so a setter that runs during binding
            // sets a fresh bit and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ItemActionListener tradingActionBinder = this.tradingActionBinder;
        TradingBinder tradingItem = this.tradingItem;
        boolean isSaleState = false;
        String largeImage = null;
        boolean isOtherUsersPost = false;
        String title = null;
        String status = null;
        String author = null;
        // Mask 6 selects the item bit or the full-rebind bit. Setting only the action listener
        // (flags 1) skips both blocks, since the listener is only read on click.
        if (((6 & dirtyFlags) != 0)) {
            // A null item leaves the defaults: isSale false, so isSaleState becomes true, and all
            // strings stay null.
            if (tradingItem != null) {
                isSale = tradingItem.isSale();
                largeImage = tradingItem.getLargeImageUrl();
                isOtherUsersPost = tradingItem.isOtherUsersPost();
                title = tradingItem.getGoodsName();
                status = tradingItem.getFormTitle();
                // author holds the thumbnail URL, which is loaded into avatarView below.
                // largeImage goes to thumbnailView.
                author = tradingItem.getThumbnailUrl();
            }
            isSaleState = !isSale;
        }
        // This block runs only on a full rebind, so listeners and backgrounds are set once rather
        // than on every item change.
        if ((dirtyFlags & 4) != 0) {
            this.actionButton.setOnClickListener(this.secondaryClickCallback);
            ViewStyles.setRoundedBackground(this.actionButton, this.actionButton.getResources().getDimension(R.dimen.dp0_5), getColorFromResource(this.actionButton, R.color.board_detail_trading_button_border), this.actionButton.getResources().getDimension(R.dimen.dp3), null, null, getColorFromResource(this.actionButton, R.color.board_detail_trading_button_bg));
            this.rootFrame.setOnLongClickListener(this.longClickCallback);
            // These selected and enabled states are fixed and do not depend on the item.
            ViewStyles.setSelectedState(this.primaryTextView, true);
            ViewStyles.setEnabledState(this.primaryTextView, true);
            ViewStyles.setSelectedState(this.secondaryTextView, false);
            ViewStyles.setEnabledState(this.secondaryTextView, true);
            ViewStyles.setSelectedState(this.tertiaryTextView, true);
            ViewStyles.setEnabledState(this.tertiaryTextView, false);
            this.optionButton.setOnClickListener(this.primaryClickCallback);
            ViewStyles.setRoundedBackground(this.optionButton, this.optionButton.getResources().getDimension(R.dimen.dp0_5), getColorFromResource(this.optionButton, R.color.board_detail_trading_button_border), this.optionButton.getResources().getDimension(R.dimen.dp3), null, null, getColorFromResource(this.optionButton, R.color.board_detail_trading_button_bg));
        }
        if (((6 & dirtyFlags) != 0)) {
            TextViewBindingAdapter.setText(this.titleView, title);
            ImageBindingAdapter.loadImage(this.thumbnailView, largeImage, ImageSize.SQUARE_THUMB, Transform.CIRCLE);
            ImageBindingAdapter.loadImage(this.avatarView, author, ImageSize.SQUARE_THUMB);
            // isSaleState is the negation of isSale, so exactly one of primaryTextView and
            // secondaryTextView is visible.
            ViewStyles.setVisible(this.primaryTextView, isSale);
            ViewStyles.setVisible(this.secondaryTextView, isSaleState);
            TextViewBindingAdapter.setText(this.tertiaryTextView, status);
            // The option button is shown only for other users' posts.
            ViewStyles.setVisible(this.optionButton, isOtherUsersPost);
        }
    }
}
