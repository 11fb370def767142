/*
 * Binds one excluded-lounge row: icon, name, the pin, new and plug badges, and a rounded action
 * text. Setting the lounge or the listener sets a dirty bit and requests a rebind. executeBindings
 * copies and clears the bits under the lock. It redraws every lounge-driven view when bit 2 or 4
 * is set, and it styles and wires the action text only on the one-time bit 4. A tap on the action
 * text comes back through ItemClickListener id 1 to onItemClick, which passes the current lounge
 * to the listener's onItemDelete.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.lounge.ExclusionLounge;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.settings.lounge.HomePreferencesActivity;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemHomePreferencesBindingImpl extends ItemHomePreferencesBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // dirty flag bits: 1 = listener, 2 = lounge, 4 = one-time bindings
  private long dirtyFlags = -1L;
  private final LinearLayout containerLayout;
  private final ImageView pinIcon;
  private final ImageView newIcon;
  private final TextView nameText;
  private final ImageView plugIcon;
  private final CustomStyleTextView actionText;
  private final View.OnClickListener clickCallback;

  public ItemHomePreferencesBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Seven slots are mapped: 0 is the root LinearLayout, 1 is the icon ImageView, and 2 to 6 are
    // the pin, new, name, plug and action views.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
  }

  private ItemHomePreferencesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
      , (ImageView) bindings[1]
      );
    this.imageView.setTag(null);
    this.containerLayout = (LinearLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.pinIcon = (ImageView) bindings[2];
    this.pinIcon.setTag(null);
    this.newIcon = (ImageView) bindings[3];
    this.newIcon.setTag(null);
    this.nameText = (TextView) bindings[4];
    this.nameText.setTag(null);
    this.plugIcon = (ImageView) bindings[5];
    this.plugIcon.setTag(null);
    this.actionText = (CustomStyleTextView) bindings[6];
    this.actionText.setTag(null);
    setRootTag(view);
    clickCallback = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces any pending bits with bit 4 alone. Because the 0x6 mask includes 4, this also
      // re-runs the lounge-driven bindings.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 410: listener, 113: lounge
    boolean variableSet = true;
    // Any other id returns false, which tells the caller the variable does not belong to this
    // layout.
    if (410 == variableId) {
      setListener((HomePreferencesActivity.ExclusionDeleteListener) variable);
    } else if (113 == variableId) {
      setLounge((ExclusionLounge) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Sets only bit 1, which executeBindings never tests, so a new listener changes no view;
   * onItemClick reads the field at tap time.
   */
  @Override
  public void setListener(HomePreferencesActivity.ExclusionDeleteListener Listener) {
    this.listener = Listener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  @Override
  public void setLounge(ExclusionLounge Lounge) {
    this.lounge = Lounge;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    HomePreferencesActivity.ExclusionDeleteListener listener = this.listener;
    // These defaults are kept when lounge is null: name and icon URL stay null and all three
    // badges stay false, and the views are bound with those values.
    String loungeName = null;
    boolean loungePinned = false;
    boolean loungeNewLounge = false;
    boolean loungePlugLounge = false;
    String loungeIconUrl = null;
    ExclusionLounge lounge = this.lounge;

    // Mask 0x6 covers the lounge bit 2 and the one-time bit 4. For example, after setLounge alone
    // the flags are 0x2, and 0x2 & 0x6 = 0x2, so the fields are read.
    if ((dirtyFlags & 0x6L) != 0) {
        if (lounge != null) {
            // read lounge.loungeName
            loungeName = lounge.getLoungeName();
            // read lounge.newLounge
            loungeNewLounge = lounge.isNewLounge();
            // read lounge.plugLounge
            loungePlugLounge = lounge.isPlugLounge();
            // read lounge.iconUrl
            loungeIconUrl = lounge.getIconUrl();
            // read lounge.pinned
            loungePinned = lounge.isPinned();
        }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ImageBindingAdapter.loadImage(this.imageView, loungeIconUrl, ImageLoader.ImageSize.SQUARE_SMALL,
            ImageLoader.Transform.ROUND_RECT, R.drawable.img_placeholder_menu);
      // The colours and the 0.5dp line dimension are resolved from resources again on every lounge
      // rebind; loungeName is passed in as the last argument.
      ViewStyles.setBottomLineBackgroundWithTag(this.containerLayout, getColorFromResource(this.containerLayout, R.color.common_background),
        getColorFromResource(this.containerLayout, R.color.BK),
        this.containerLayout.getResources().getDimension(R.dimen.dp0_5),
        loungeName);
      ViewStyles.setVisible(this.pinIcon, loungePinned);
      ViewStyles.setVisible(this.newIcon, loungeNewLounge);
      TextViewBindingAdapter.setText(this.nameText, loungeName);
      ViewStyles.setVisible(this.plugIcon, loungePlugLounge);
    }
    // The click callback and the rounded background are applied only on the one-time pass, so
    // later lounge or listener changes leave them as they are.
    if ((dirtyFlags & 0x4L) != 0) {
      this.actionText.setOnClickListener(clickCallback);
      ViewStyles.setRoundedBackground(this.actionText, 0.0f, 0, this.actionText.getResources().getDimension(R.dimen.dp81), null, null, getColorFromResource(this.actionText, R.color.common_point_color_enable));
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    boolean hasListener = false;
    HomePreferencesActivity.ExclusionDeleteListener listener = this.listener;
    ExclusionLounge lounge = this.lounge;

    // Without a listener the tap is ignored; with one, lounge may still be null if it was never
    // set.
    hasListener = (listener) != (null);
    if (hasListener) {
      listener.onItemDelete(view, lounge);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
