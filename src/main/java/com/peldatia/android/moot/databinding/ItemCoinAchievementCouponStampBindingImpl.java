/*
 * Binds one coupon stamp into a cell: label, hint, highlight image, background icon and title
 * color come from the coupon, and a click on the root goes to the presenter. The coupon is
 * registered as an observable, so its property changes reach onChangeCoupon, which sets dirty
 * bits. Setters and change callbacks OR bits under a lock and request a rebind; executeBindings
 * takes and clears them and reapplies only the views whose mask matches. The presenter bit is
 * tested by no mask, since the presenter is read only when onItemClick runs.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.coin.CouponBookItem;
import com.peldatia.android.moot.feature.board.binders.coin.CouponClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ItemCoinAchievementCouponStampBindingImpl extends ItemCoinAchievementCouponStampBinding implements ItemClickListener.ItemClickCallback {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Slots 5 to 8 hold the spacer views located by id; slots 0 to 4 come from tagged views in the
   * layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.top_space, 5);
    sViewsWithIds.put(R.id.bottom_space, 6);
    sViewsWithIds.put(R.id.bottom_space_1, 7);
    sViewsWithIds.put(R.id.bottom_margin, 8);
  }

  /**
   * Bits: 0x1 coupon replaced or wholly changed, 0x2 presenter set, 0x4 coupon property 413
   * changed, 0x8 full refresh from invalidateAll.
   */
  private long mDirtyFlags = -1L;
  @Nullable
  private final View.OnClickListener itemClickListener;
  @NonNull
  private final ConstraintLayout rootLayout;

  public ItemCoinAchievementCouponStampBindingImpl(DataBindingComponent dataBindingComponent, View root) {
    this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ItemCoinAchievementCouponStampBindingImpl(DataBindingComponent dataBindingComponent,
      View root,
      Object[] bindingObjects) {
    // The 1 is the local field count, covering the single observable slot 0 that setCoupon
    // registers.
    super(dataBindingComponent, root, 1,
        (CustomStyleTextView) bindingObjects[3],
        (View) bindingObjects[8],
        (View) bindingObjects[6],
        (View) bindingObjects[7],
        (CustomStyleTextView) bindingObjects[4],
        (AspectRatioImageView) bindingObjects[2],
        (AspectRatioImageView) bindingObjects[1],
        (View) bindingObjects[5]
    );
    this.titleText.setTag(null);
    this.descriptionText.setTag(null);
    rootLayout = (ConstraintLayout) bindingObjects[0];
    this.rootLayout.setTag(null);
    this.couponImage.setTag(null);
    this.backgroundImage.setTag(null);
    this.setRootTag(root);
    // Created once with this binding as callback and id 1; it is attached to the root only in a
    // pass carrying bit 0x8.
    itemClickListener = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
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
    if (410 == variableId) {
      setPresenter((CouponClickListener) variable);
    } else if (113 == variableId) {
      setCoupon((CouponBookItem.CouponStampItem) variable);
    } else {
      return false;
    }
    return true;
  }

  @Override
  public void setPresenter(@Nullable CouponClickListener presenter) {
    this.presenter = presenter;
    synchronized (this) {
      // No mask in executeBindings includes 0x2, so this only marks the binding pending; the new
      // presenter takes effect on the next click.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  @Override
  public void setCoupon(@Nullable CouponBookItem.CouponStampItem coupon) {
    // Moves the change listener to the new coupon so its property changes arrive in onFieldChange
    // as local field 0.
    updateRegistration(0, coupon);
    this.coupon = coupon;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeCoupon((CouponBookItem.CouponStampItem) object, fieldId);
    }
    return false;
  }

  private boolean onChangeCoupon(CouponBookItem.CouponStampItem coupon, int fieldId) {
    // A whole-object change counts as a new coupon (bit 0x1), while property 413 sets only 0x4,
    // which refreshes just the title color through mask 0xd.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    } else if (fieldId == 413) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CouponClickListener presenter = this.presenter;
    String stringCouponStampItemLabel = null;
    boolean booleanCouponStampItemHasReward = false;
    CouponBookItem.CouponStampItem coupon = this.coupon;
    int integerCouponStampItemColorRes = 0;
    boolean booleanNotCouponStampItemGetHint = false;
    String stringCouponStampItemHint = null;
    boolean couponStampItemIsHighlighted = false;
    int integerCouponStampItemColorIconRes = 0;

    // Mask 0x9 covers a new coupon or a full refresh; mask 0xd adds bit 0x4, so a 413 change alone
    // re-reads only getColorRes.
    if ((dirtyFlags & 0x9L) != 0) {
      if (coupon != null) {

        stringCouponStampItemLabel = coupon.getLabel();
        booleanCouponStampItemHasReward = coupon.hasReward();
        stringCouponStampItemHint = coupon.getHint();
        couponStampItemIsHighlighted = coupon.isHighlighted();
        integerCouponStampItemColorIconRes = coupon.getIconRes();
      }
      booleanNotCouponStampItemGetHint = StringUtils.isNotEmpty(stringCouponStampItemHint);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      if (coupon != null) {

        integerCouponStampItemColorRes = coupon.getColorRes();
      }
    }
    // Example: a coupon with hasReward true and isHighlighted false shows the title text and hides
    // the coupon image.
    if ((dirtyFlags & 0x9L) != 0) {
      ViewStyles.setVisible(this.titleText, booleanCouponStampItemHasReward);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringCouponStampItemLabel);
      ViewStyles.setVisible(this.descriptionText, booleanNotCouponStampItemGetHint);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, stringCouponStampItemHint);
      ViewStyles.setVisible(this.couponImage, couponStampItemIsHighlighted);
      ImageBindingAdapter.setImageResource(this.backgroundImage, integerCouponStampItemColorIconRes);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.titleText.setTextColor(integerCouponStampItemColorRes);
    }
    // Runs only on the full refresh pass, because the rounded background and the click listener do
    // not depend on the coupon.
    if ((dirtyFlags & 0x8L) != 0) {
      ViewStyles.setRoundedBackground(this.descriptionText, 0.0f, 0, this.descriptionText.getResources().getDimension(R.dimen.dp100), null, null, getColorFromResource(this.descriptionText, R.color.achievement_coupon_left_bg));
      this.rootLayout.setOnClickListener(this.itemClickListener);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {

    CouponClickListener presenter = this.presenter;
    CouponBookItem.CouponStampItem coupon = this.coupon;
    // Checked on each click, so clicks before setPresenter, or after it is set to null, are
    // ignored; the coupon passed on may itself be null.
    boolean javaLangObjectPresenterNull = (presenter) != (null);

    if (javaLangObjectPresenterNull) {
      presenter.onCouponClick(view, coupon);
    }
  }
}
