/*
 * Binds one GIF-search "more" row. On the first binding pass the image view gets a single click
 * callback, and each tap is forwarded to whichever GiphyMoreClickListener is set at that moment.
 * setItemListener stores the listener and sets dirty bit 1. executeBindings copies and clears the
 * bits under the lock and acts only on the one-time bit 2, so changing the listener rewires no
 * view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyMoreClickListener;

public class ItemGifSearchResultSimpleMoreBindingImpl extends ItemGifSearchResultSimpleMoreBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // dirty flag bits: 1 = itemListener, 2 = one-time bindings
  private long dirtyFlags = -1L;
  private final View.OnClickListener clickCallback;

  public ItemGifSearchResultSimpleMoreBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Two slots are mapped: index 0 is the FrameLayout container and index 1 is the ImageView,
    // which matches the casts in the private constructor.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }

  private ItemGifSearchResultSimpleMoreBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    super(bindingComponent, view, 0
      , (ImageView) bindings[1]
      , (FrameLayout) bindings[0]);
    this.imageView.setTag(null);
    this.container.setTag(null);
    setRootTag(view);
    // Created once and reused; its id 1 comes back as the position argument of onItemClick.
    clickCallback = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only the one-time bit 2, so the next executeBindings attaches the click callback.
      dirtyFlags = 0x2L;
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
    // 410: itemListener
    boolean variableSet = true;
    if (410 == variableId) {
      setItemListener((GiphyMoreClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * The listener is read at click time, so setting it needs no view update; the dirty bit only
   * keeps hasPendingBindings true until the next pass.
   */
  public void setItemListener(GiphyMoreClickListener ItemListener) {
    this.itemListener = ItemListener;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    GiphyMoreClickListener itemListener = this.itemListener;

    // A listener change (bit 1) does nothing here; the callback is attached only when bit 2 is
    // set, as it is after invalidateAll.
    if ((dirtyFlags & 0x2L) != 0) {
      this.imageView.setOnClickListener(clickCallback);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    boolean hasItemListener = false;
    GiphyMoreClickListener itemListener = this.itemListener;

    // A tap before any listener is set is ignored.
    hasItemListener = (itemListener) != (null);
    if (hasItemListener) {
      itemListener.onMoreClick(view);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
