/*
 * Binds a go-to-shop row whose styling is built entirely from resources. The constructor maps four
 * views and calls invalidateAll. The first executeBindings then gives the button text a rounded
 * background with a border size, color, corner size and label taken from resources. The item can
 * be set, but nothing in the view depends on it, and no observable field is tracked.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.coin.GoToShopItem;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class GoToShopBinding extends GoToShopBaseBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Title and icon are found by id into slots 2 and 3; the button text and root come from
    // binding tags in slots 1 and 0.
    sViewsWithIds.put(R.id.item_coin_achievement_go_to_shop_title_tv, 2);
    sViewsWithIds.put(R.id.item_coin_achievement_go_to_shop_iv, 3);
  }

  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  public GoToShopBinding(DataBindingComponent dataBindingComponent, View root) {
    this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GoToShopBinding(DataBindingComponent dataBindingComponent,
      View root,
      Object[] bindingObjects) {
    // localFieldCount 0: no variable is observed, so onFieldChange has nothing to route and always
    // returns false.
    super(dataBindingComponent, root, 0,
        (CustomStyleTextView) bindingObjects[1],
        (ImageView) bindingObjects[3],
        (CustomStyleTextView) bindingObjects[2]
    );
    this.buttonText.setTag(null);
    rootLayout = (ConstraintLayout) bindingObjects[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 is the only bit executeBindings checks, so each invalidateAll restyles the button.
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
    // Uses the same id, 113, that CoinAchievementBinding uses for its achievement. Any other id
    // returns false.
    if (113 == variableId) {
      setItem((GoToShopItem) variable);
    } else {
      return false;
    }
    return true;
  }

  public void setItem(@Nullable GoToShopItem item) {
    // Sets no dirty bit and requests no rebind, so assigning an item leaves the views unchanged.
    this.item = item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    if ((dirtyFlags & 0x2L) != 0) {
      // Every argument comes from fixed resources or constants, so repeating this on a later
      // invalidateAll yields the same styling.
      ViewStyles.setRoundedBackground(this.buttonText, this.buttonText.getResources().getDimension(R.dimen.dp1), getColorFromResource(buttonText, R.color.CG04_30), this.buttonText.getResources().getDimension(R.dimen.dp100), null, this.buttonText.getResources().getString(R.string.coin_achievements_go_to_shop_button), 0);
    }
  }
}
