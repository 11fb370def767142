/*
 * Binds a GIF view model to a single image view: the preview URL loads as a rounded square
 * thumbnail with a placeholder drawable, and the preview width and height set its aspect ratio.
 * Setters only raise dirty bits and request a rebind, and executeBindings consumes those bits to
 * decide whether to reload. Clicks on the image reach onItemClick, which hands the current view
 * model to the item listener.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemGifSearchResultSimpleBindingImpl extends ItemGifSearchResultSimpleBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // dirty flag bits: 1 = viewModel, 2 = itemListener, 4 = one-time bindings
  private long dirtyFlags = -1L;
  /**
   * A single instance with callback id 1, attached on a full rebind (bit 0x4).
   */
  private final View.OnClickListener clickCallback;

  public ItemGifSearchResultSimpleBindingImpl(DataBindingComponent bindingComponent, View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
  }

  private ItemGifSearchResultSimpleBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // A localFieldCount of 1 gives setViewModel's observable registration its single slot, id 0.
    super(bindingComponent, view, 1
      , (AspectRatioImageView) bindings[1]
      , (FrameLayout) bindings[0]);
    this.imageView.setTag(null);
    this.container.setTag(null);
    setRootTag(view);
    clickCallback = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the initial all-ones value with only the one-time bit, so the first
      // executeBindings attaches the click listener and, through the 0x5 mask, loads the image.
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
    // 410: itemListener, 306: viewModel
    boolean variableSet = true;
    if (410 == variableId) {
      setItemListener((GiphyItemClickListener) variable);
    } else if (306 == variableId) {
      setViewModel((GiphyViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setItemListener(GiphyItemClickListener ItemListener) {
    this.itemListener = ItemListener;
    synchronized (this) {
      // Bit 0x2 is in neither mask of executeBindings, so the new listener causes no view work and
      // is used at the next click.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  public void setViewModel(GiphyViewModel ViewModel) {
    // Points the property observer at the new model, so notifications from it arrive in
    // onFieldChange under id 0.
    this.updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(306);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onViewModelChanged((GiphyViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onViewModelChanged(GiphyViewModel ViewModel, int fieldId) {
    // Only a change of all properties marks the model dirty; a single-property notification
    // returns false and leaves the image as it is.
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
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    GiphyItemClickListener itemListener = this.itemListener;
    String viewModelPreviewUrl = null;
    GiphyViewModel viewModel = this.viewModel;
    int viewModelPreviewHeight = 0;
    int viewModelPreviewWidth = 0;

    // 0x5 is 0x1 or 0x4: a new model or a full rebind re-reads size and URL; with a null model the
    // URL is null and both sizes stay 0.
    if ((dirtyFlags & 0x5L) != 0) {
        if (viewModel != null) {
            // read viewModel.previewHeight
            viewModelPreviewHeight = viewModel.getPreviewHeight();
            // read viewModel.previewWidth
            viewModelPreviewWidth = viewModel.getPreviewWidth();
            // read viewModel.previewUrl
            viewModelPreviewUrl = viewModel.getPreviewUrl();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.imageView.setOnClickListener(clickCallback);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // Reloads and resizes together, so a new model updates both the picture and its aspect
      // ratio.
      ImageBindingAdapter.loadImage(this.imageView, viewModelPreviewUrl, ImageLoader.ImageSize.SQUARE_THUMB,
            ImageLoader.GifTransform.CORNER_RADIUS_GIF, R.drawable.img_placeholder_giphy);
      ImageBindingAdapter.setAspectRatio(this.imageView, viewModelPreviewWidth, viewModelPreviewHeight);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    boolean hasItemListener = false;
    GiphyItemClickListener itemListener = this.itemListener;
    GiphyViewModel viewModel = this.viewModel;

    // With no listener the click is ignored; otherwise the model is passed as it is, even when
    // null.
    hasItemListener = (itemListener) != (null);
    if (hasItemListener) {
      itemListener.onGiphyItemClick(view, viewModel);
    }
  }
}
