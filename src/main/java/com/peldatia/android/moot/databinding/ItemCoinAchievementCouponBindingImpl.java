/*
 * Binds a coupon-book item into a card: the item's period text, date range and completion state
 * fill two texts and the visibility of a plus icon. setItem and invalidateAll set a dirty bit and
 * ask for a rebind. executeBindings then takes the bits and writes all three views whenever either
 * bit is set. No observable is registered, so changes inside the item appear only after another
 * setItem or invalidateAll.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.coin.CouponBookItem;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemCoinAchievementCouponBindingImpl extends ItemCoinAchievementCouponBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Views found by resource id go into slots 4 to 7 of the mapBindings array; slots 0 to 3 come
   * from tagged views in the layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.title, 4);
    sViewsWithIds.put(R.id.coupon_bg, 5);
    sViewsWithIds.put(R.id.coupon_bg_background, 6);
    sViewsWithIds.put(R.id.stamp_grid, 7);
  }

  /**
   * Bit 0x1 means a new item and 0x2 a full refresh; the starting -1 is replaced by 0x2 when the
   * constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;
  @NonNull
  private final ImageView plusIcon;

  public ItemCoinAchievementCouponBindingImpl(DataBindingComponent dataBindingComponent,
      View root) {
    this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemCoinAchievementCouponBindingImpl(DataBindingComponent dataBindingComponent,
      View root,
      Object[] bindingObjects) {
    super(dataBindingComponent, root, 0,
        (CustomStyleTextView) bindingObjects[1],
        (CardView) bindingObjects[5],
        (View) bindingObjects[6],
        (CustomStyleTextView) bindingObjects[2],
        (LinearLayout) bindingObjects[7],
        (CustomStyleTextView) bindingObjects[4]
    );
    this.titleView.setTag(null);
    this.subtitleView.setTag(null);
    rootLayout = (ConstraintLayout) bindingObjects[0];
    this.rootLayout.setTag(null);
    plusIcon = (ImageView) bindingObjects[3];
    this.plusIcon.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, which loses no work because executeBindings tests 0x1 and 0x2
      // together under mask 0x3.
      mDirtyFlags = 0x2L;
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
  public boolean setVariable(int variableId, Object variable) {
    // Id 113 is the only variable this layout accepts; any other id returns false so the caller
    // knows nothing was applied.
    if (113 == variableId) {
      setItem((CouponBookItem) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setItem(@Nullable CouponBookItem item) {
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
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
    synchronized (this) {
      // Takes a copy of the bits and clears them in one locked step, so a setItem that runs during
      // this pass marks work for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String stringDateRangeTitle = null;
    boolean viewVisible = false;
    CouponBookItem item = mItem;
    String stringPeriodText = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item both texts stay null and viewVisible stays false, so the plus icon is
      // hidden.
      if (item != null) {

        stringDateRangeTitle = item.getDateRange();
        stringPeriodText = item.getPeriodText();
        viewVisible = item.isCompleted();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setTextWithMode(this.titleView, stringPeriodText, TextViewBindingAdapter.TextMode.HTML,
          getColorFromResource(titleView, R.color.coin_payment_plus));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, stringDateRangeTitle);
      // Example: setItem with an item whose isCompleted is true leaves flags 0x1; 0x1 & 0x3 is
      // nonzero, so the icon is made visible.
      ViewStyles.setVisible(this.plusIcon, viewVisible);
    }
  }
}
