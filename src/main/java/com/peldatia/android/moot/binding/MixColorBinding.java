/*
 * Binds one colour choice to a row. The ColorItem supplies name, text colours, image URL and
 * selected state, and the handler receives clicks on the container. Setters and change callbacks
 * OR bits into dirtyFlags: 0x1 for a replaced item, 0x2 for the handler, 0x4 and 0x8 for two
 * watched item fields, and 0x10 for a full rebind. executeBindings snapshots and clears the flags
 * under a lock, reads only the item getters its bits need, and updates only the matching views.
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

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class MixColorBinding extends MixColorBaseBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // listeners
  private final android.view.View.OnClickListener clickListener;

  /**
   * The initial -1 is overwritten with 0x10 by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1;
  public MixColorBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 views are found by layout tag: root at 0, container at 1, preview at 2 and name at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
  }
  private MixColorBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (View) bindings[1]
        , (ImageView) bindings[2]
        , (CustomStyleTextView) bindings[3]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.container.setTag(null);
    this.colorPreview.setTag(null);
    this.nameText.setTag(null);
    setRootTag(root);
    // Routes clicks to onItemClick with source id 1. It is attached only when bit 0x10 is set.
    this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 lies in every mask in executeBindings, so a full rebind refreshes every view.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
    if (410 == variableId) {
      setHandler((com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog.ColorActionListener) variable);
    }
    else if (113 == variableId) {
      setMixColor((com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog.ColorItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  public void setHandler(@Nullable com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog.ColorActionListener Handler) {
    this.mHandler = Handler;
    synchronized(this) {
      // No mask in executeBindings contains 0x2, so a new handler changes no view and is read only
      // when a click arrives.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  public void setMixColor(@Nullable com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog.ColorItem MixColor) {
    // Watches the item as observable field 0, so its property changes reach onChangeMixColor.
    updateRegistration(0, MixColor);
    this.mMixColor = MixColor;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeMixColor((com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog.ColorItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMixColor(@Nullable com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog.ColorItem MixColor, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 201) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 13) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings(){
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog.ColorActionListener Handler = mHandler;
    com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog.ColorItem MixColor = mMixColor;
    // With a null item these defaults stand: no name, no URL or colours, and not selected.
    java.lang.String mixColorName = null;
    java.lang.String mixColorImageUrl = null;
    int[] mixColorColor = null;

    boolean mixColorIsSelected = false;

    // 0x1d is the union of the three read masks. For example, flags 0x4 pass here, fail 0x19 and
    // 0x11, and read only isSelected.
    if ((dirtyFlags & 0x1dL) != 0) {
      if ((dirtyFlags & 0x19L) != 0 && MixColor != null) {
        // read mixColor.name
        mixColorName = MixColor.getName();
      }
      if ((dirtyFlags & 0x11L) != 0 && MixColor != null) {
        // read mixColor.color
        mixColorColor = MixColor.getColor();
        // read mixColor.imageUrl
        mixColorImageUrl = MixColor.getImageUrl();
      }
      if ((dirtyFlags & 0x15L) != 0 && MixColor != null) {
        // read mixColor.isSelected
        mixColorIsSelected = MixColor.isSelected();
      }
    }
    if ((dirtyFlags & 0x15L) != 0) {

      com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.container, mixColorIsSelected);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      this.container.setOnClickListener(clickListener);
    }
    // URL and text colours share mask 0x11, so they refresh only on a new item or a full rebind,
    // never on changes to fields 201 or 13.
    if ((dirtyFlags & 0x11L) != 0) {

      com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.colorPreview, mixColorImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL);
      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.nameText, mixColorColor);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.nameText, mixColorName);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourcePosition, android.view.View callbackArg_0) {
    // handler
    com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog.ColorActionListener Handler = mHandler;
    // MixColor
    com.peldatia.android.moot.feature.popup.shop.ShopMixColorSelectDialog.ColorItem MixColor = mMixColor;
    // Handler != null
    boolean handler_Null = false;



    // The item was copied before the check and may be null. A click with no handler is dropped.
    handler_Null = Handler != null;
    if (handler_Null) {

      Handler.onItemSelected(callbackArg_0, MixColor);
    }
  }
}
