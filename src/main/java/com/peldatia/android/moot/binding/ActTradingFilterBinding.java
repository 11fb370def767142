/*
 * Binds a two-row trading filter screen. Two FilterItem values and two FilterClickListener
 * callbacks drive labels, values, hints, an icon, an overlay alpha and click handling. Setters and
 * observed item-field changes OR bits into mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the flags under the lock, calls only the getters whose masks match, and writes
 * only the affected views. Bit 0x400, set by invalidateAll, matches every mask, so the first pass
 * fills everything, sizes the toolbar and attaches both click listeners. Clicks return through
 * onItemClick, which reads the current listener and item at click time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.lounge.TradingFilterActivity;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ActTradingFilterBinding extends TradingFilterBindingBase implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 0 to 9 go to tagged views. Slots 10 to 20 are id-only views, so the total is the
        // 21 passed to mapBindings.
        sViewsWithIds.put(R.id.dimmed, 10);
        sViewsWithIds.put(R.id.header, 11);
        sViewsWithIds.put(R.id.close_button, 12);
        sViewsWithIds.put(R.id.reset_button, 13);
        sViewsWithIds.put(R.id.container, 14);
        sViewsWithIds.put(R.id.title_input_area, 15);
        sViewsWithIds.put(R.id.title_ico_drop_down, 16);
        sViewsWithIds.put(R.id.content_area, 17);
        sViewsWithIds.put(R.id.result_button, 18);
        sViewsWithIds.put(R.id.divider, 19);
        sViewsWithIds.put(R.id.loading_view, 20);
    }

    /**
     * These route clicks on the first and second value views to onItemClick with callback ids 1
     * and 2. They are attached only on a full invalidation.
     */
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;
    // views
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final LinearLayout toolbarLayout;
    /**
     * A tagged view in slot 9 whose alpha follows the second item's getAlpha.
     */
    @NonNull
    private final View overlayView;
    /**
     * Found by id in slot 20, so unlike the tagged views its tag is left untouched.
     */
    @NonNull
    public final View loadingView;
    /**
     * Bits 0x1 and 0x2 mark a replaced first or second item, 0x4 and 0x8 mark the listeners, 0x10
     * to 0x200 mark single item fields reported through onFieldChange, and 0x400 marks a full
     * invalidation. The starting value of -1 keeps hasPendingBindings true until the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ActTradingFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 21 must cover the highest slot used, which is 20.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActTradingFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the view type the base class expects. The order of the arguments, not
        // the slot order, decides which field gets which view, so a layout change must update both
        // sViewsWithIds and this call. The 2 is the number of observed local fields, one for each
        // FilterItem.
        super(bindingComponent, root, 2, (ImageView) bindings[12], (ScrollView) bindings[14], (LinearLayout) bindings[17], (View) bindings[10], (View) bindings[19], (FrameLayout) bindings[11], (ImageView) bindings[5], (TextView) bindings[13], (TextView) bindings[18], (ImageView) bindings[6], (ConstraintLayout) bindings[4], (TextView) bindings[8], (TextView) bindings[7], (ImageView) bindings[16], (ConstraintLayout) bindings[15], (TextView) bindings[3], (TextView) bindings[2]);
        this.iconImage.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbarLayout = (LinearLayout) bindings[1];
        this.toolbarLayout.setTag(null);
        this.overlayView = (View) bindings[9];
        this.overlayView.setTag(null);
        this.loadingView = (View) bindings[20];
        this.secondValueIcon.setTag(null);
        this.secondItemLayout.setTag(null);
        this.secondValueView.setTag(null);
        this.secondLabelView.setTag(null);
        this.firstValueView.setTag(null);
        this.firstLabelView.setTag(null);
        setRootTag(root);
        // Created once here and reused, so a rebind never swaps the listener already set on a
        // view.
        firstClickListener = new ItemClickListener(this, 1);
        secondClickListener = new ItemClickListener(this, 2);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings tests 0x400, so the next pass recomputes every value
            // and reapplies the toolbar styling and the click listeners.
            mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 202, 97, 343 and 393 are the same ids the setters pass to notifyPropertyChanged. Any
        // other id returns false, so the caller learns the variable does not belong here.
        if (202 == variableId) {
            setFirstListener((TradingFilterActivity.FilterClickListener) variable);
        } else if (97 == variableId) {
            setSecondListener((TradingFilterActivity.FilterClickListener) variable);
        } else if (343 == variableId) {
            setFirstItem((TradingFilterActivity.FilterItem) variable);
        } else if (393 == variableId) {
            setSecondItem((TradingFilterActivity.FilterItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFirstListener(@Nullable TradingFilterActivity.FilterClickListener firstListener) {
        // No mask in executeBindings tests 0x4 or 0x8, because onItemClick reads the listener
        // field when a click happens. The bit still makes hasPendingBindings report true until the
        // next pass.
        this.firstListener = firstListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setSecondListener(@Nullable TradingFilterActivity.FilterClickListener secondListener) {
        this.secondListener = secondListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setFirstItem(@Nullable TradingFilterActivity.FilterItem firstItem) {
        // Moves change observation to the new item under local field 0, so later property changes
        // on it reach onFieldChange with localFieldId 0.
        updateRegistration(0, firstItem);
        this.firstItem = firstItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(343);
        super.requestRebind();
    }

    @Override
    public void setSecondItem(@Nullable TradingFilterActivity.FilterItem secondItem) {
        // Same as for the first item, but under local field 1.
        updateRegistration(1, secondItem);
        this.secondItem = secondItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(393);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true return tells ViewDataBinding the change matters, so a rebind is requested. An
        // unknown local field id returns false.
        switch (localFieldId) {
            case 0:
                return onFirstItemChanged((TradingFilterActivity.FilterItem) object, fieldId);
            case 1:
                return onSecondItemChanged((TradingFilterActivity.FilterItem) object, fieldId);
        }
        return false;
    }

    private boolean onFirstItemChanged(TradingFilterActivity.FilterItem firstItem, int fieldId) {
        // BR._all marks every property of the first item as changed, so bit 0x1 reruns all three
        // first-item getters. Field 151 sets 0x10, which only the value mask 0x411 tests. Field 95
        // sets 0x20, which only the hint mask 0x421 tests.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 151) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondItemChanged(TradingFilterActivity.FilterItem secondItem, int fieldId) {
        // For the second item, 381 sets 0x40 (the enabled-state mask 0x442), 407 sets 0x80 (the
        // icon mask 0x482), 151 sets 0x100 (the value mask 0x502) and 95 sets 0x200 (the hint mask
        // 0x602). Any other field returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 381) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 407) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 151) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 95) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TradingFilterActivity.FilterClickListener firstListener = this.firstListener;
        TradingFilterActivity.FilterClickListener secondListener = this.secondListener;
        // These defaults apply whenever an item is null: null texts, alpha 0 and every boolean
        // false.
        String firstItemHint = null;
        String firstItemValue = null;
        String firstItemLabel = null;
        String secondItemHint = null;
        String secondItemLabel = null;
        float secondItemAlpha = 0.0F;
        boolean secondItemVisible = false;
        boolean secondItemEnabled = false;
        String secondItemImageUrl = null;
        boolean secondItemHasImage = false;
        String secondItemValue = null;
        boolean secondItemHasValue = false;
        int topMarginPx = 0;
        TradingFilterActivity.FilterItem secondItem = this.secondItem;
        TradingFilterActivity.FilterItem firstItem = this.firstItem;

        // 0x431 combines bits 0x400, 0x20, 0x10 and 0x1, so any first-item change enters this
        // block. Each inner mask then narrows the work to the one getter that change affects.
        if ((dirtyFlags & 0x431L) != 0) {
            if (((dirtyFlags & 0x421L) != 0)) {
                if (firstItem != null) {
                    firstItemHint = firstItem.getPlaceHolder();
                }
            }
            if (((dirtyFlags & 0x401L) != 0)) {
                if (firstItem != null) {
                    firstItemLabel = firstItem.getLabel();
                }
            }
            if (((dirtyFlags & 0x411L) != 0)) {
                if (firstItem != null) {
                    firstItemValue = firstItem.getValue();
                }
            }
        }
        // Example: a value change on the second item sets 0x100. Since 0x100 & 0x7c2 is nonzero
        // the block is entered, and among the inner masks only 0x502 matches. So only getValue
        // runs, and only the value text and its icon are updated below.
        if ((dirtyFlags & 0x7c2L) != 0) {
            if (((dirtyFlags & 0x602L) != 0)) {
                if (secondItem != null) {
                    secondItemHint = secondItem.getPlaceHolder();
                }
            }
            if (((dirtyFlags & 0x402L) != 0)) {
                if (secondItem != null) {
                    secondItemLabel = secondItem.getLabel();
                    secondItemAlpha = secondItem.getAlpha();
                }
                // the second item row is shown only when an item is bound
                if (secondItem != null) {
                    secondItemVisible = true;
                } else {
                    secondItemVisible = false;
                }
            }
            if (((dirtyFlags & 0x442L) != 0)) {
                if (secondItem != null) {
                    secondItemEnabled = secondItem.isEnabled();
                }
            }
            if (((dirtyFlags & 0x482L) != 0)) {
                if (secondItem != null) {
                    secondItemImageUrl = secondItem.getIconUrl();
                }
                // Computed outside the null check, so a null item leaves the URL null and the icon
                // visibility follows isNotEmpty of null.
                secondItemHasImage = StringUtils.isNotEmpty(secondItemImageUrl);
            }
            if (((dirtyFlags & 0x502L) != 0)) {
                if (secondItem != null) {
                    secondItemValue = secondItem.getValue();
                }
                secondItemHasValue = StringUtils.isNotEmpty(secondItemValue);
            }
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // status bar height plus toolbar height
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            if (screenUtil != null) {
                // Example: a 63 px status bar and a 147 px toolbar_height give a top margin of 210
                // px. With no ScreenUtil instance, only the toolbar height is used.
                topMarginPx = screenUtil.getStatusBarHeight();
            }
            topMarginPx = topMarginPx + ((int) toolbarLayout.getResources().getDimension(R.dimen.toolbar_height));
        }
        if ((dirtyFlags & 0x482L) != 0) {
            ViewStyles.setVisible(this.iconImage, secondItemHasImage);
            ImageBindingAdapter.loadImage(iconImage, secondItemImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            ViewStyles.setTopMargin(this.toolbarLayout, (float) topMarginPx);
            ViewStyles.setRoundedBackground(this.toolbarLayout, 0.0F, 0,
                    this.toolbarLayout.getResources().getDimension(R.dimen.dp10),
                    null,
                    this.toolbarLayout.getResources().getString(R.string.lfg_filter_title),
                    getColorFromResource(this.toolbarLayout, R.color.trading_filter_background));
            // Attached only on a full invalidation. They never need rebinding because they look up
            // the listener and the item at click time.
            this.secondValueView.setOnClickListener(secondClickListener);
            this.firstValueView.setOnClickListener(firstClickListener);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            // View.setAlpha exists only from API level 11, so older builds skip it.
            if (getBuildSdkInt() >= 11) {
                // The overlay alpha follows the second item and falls to 0 when no second item is
                // bound.
                this.overlayView.setAlpha(secondItemAlpha);
            }
            ViewStyles.setVisible(this.secondItemLayout, secondItemVisible);
            TextViewBindingAdapter.setText(this.secondLabelView, secondItemLabel);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            ViewStyles.setVisible(this.secondValueIcon, secondItemHasValue);
            TextViewBindingAdapter.setText(this.secondValueView, secondItemValue);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            ViewStyles.setEnabledState(this.secondItemLayout, secondItemEnabled);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.secondValueView.setHint(secondItemHint);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            TextViewBindingAdapter.setText(this.firstValueView, firstItemValue);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            this.firstValueView.setHint(firstItemHint);
        }
        if ((dirtyFlags & 0x401L) != 0) {
            TextViewBindingAdapter.setText(this.firstLabelView, firstItemLabel);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View callbackArg_0) {
        // Callback ids match the ones given to the two ItemClickListener instances in the
        // constructor. Any other id does nothing.
        switch (callbackId) {
            case 1: {
                boolean firstListenerJavaLangObjectNull = false;
                TradingFilterActivity.FilterItem firstItem = this.firstItem;
                TradingFilterActivity.FilterClickListener firstListener = this.firstListener;

                // A null listener drops the click. Otherwise the item is passed as currently
                // bound, and it may itself be null.
                firstListenerJavaLangObjectNull = (firstListener) != (null);
                if (firstListenerJavaLangObjectNull) {
                    firstListener.onSelect(callbackArg_0, firstItem);
                }
                break;
            }
            case 2: {
                TradingFilterActivity.FilterItem secondItem = this.secondItem;
                boolean secondListenerJavaLangObjectNull = false;
                TradingFilterActivity.FilterClickListener secondListener = this.secondListener;

                secondListenerJavaLangObjectNull = (secondListener) != (null);
                if (secondListenerJavaLangObjectNull) {
                    secondListener.onSelect(callbackArg_0, secondItem);
                }
                break;
            }
        }
    }

}
