/*
 * Binds an image-and-description row whose only runtime behaviour is click handling. The setters
 * store a handler and a card binder into inherited fields, and the card binder is also observed
 * for property changes. A click on the subtitle view calls the handler with the current card
 * binder. executeBindings attaches that click listener on the first pass after invalidateAll and
 * otherwise writes nothing to the views.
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
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ImageDescBinding extends BaseNormalItemBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Views with ids go to fixed slots, img at index 2 and desc at index 3, matching the ImageView
    // and text casts passed to the superclass constructor.
    sViewsWithIds.put(R.id.img, 2);
    sViewsWithIds.put(R.id.desc, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @Nullable
  private final View.OnClickListener clickCallback;

  // dirty bits: 1 = reviewBinder, 2 = reviewHandler, 4 = initial binding
  private long mDirtyFlags = -1L;

  public ImageDescBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ImageDescBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field: slot 0 holds the card binder registered in setReviewBinder.
    super(bindingComponent, root, 1, (CustomStyleTextView) bindings[3], (ImageView) bindings[2], (CustomStyleTextView) bindings[1]);
    this.subtitleView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    this.clickCallback = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 4L;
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
    // Id 410 goes to the handler and 113 to the card binder; each setter notifies with the same id
    // it is dispatched on.
    if (410 == variableId) {
      setReviewHandler((BindingObjectListener) variable);
    } else if (113 == variableId) {
      setReviewBinder((CardBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setReviewHandler(@Nullable
      BindingObjectListener reviewHandler) {
    this.normalBinder = reviewHandler;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  public void setReviewBinder(@Nullable
      CardBinder reviewBinder) {
    // Registers the new card binder as observed field 0 before storing it, so its later property
    // changes reach onFieldChange.
    updateRegistration(0, reviewBinder);
    this.commonBinder = reviewBinder;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Field 0 is the only one, so any other id returns false and the change is ignored.
        return onChangeReviewBinder((CardBinder) object, fieldId);
    }
    return false;
  }

  private boolean onChangeReviewBinder(CardBinder ReviewBinder, int fieldId) {
    // 0 means every property of the observed binder changed
    if (fieldId == BR._all) {
      synchronized (this) {
        // Marks the card binder dirty so that a pass will run; returning true reports that the
        // change concerns this binding.
        mDirtyFlags |= 1L;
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

    final BindingObjectListener reviewHandler = this.normalBinder;
    final CardBinder reviewBinder = this.commonBinder;
    // Only bit 4 leads to view work. Card-binder changes set bit 1 and produce a pass that writes
    // nothing.
    if ((dirtyFlags & 4L) != 0) {
      this.subtitleView.setOnClickListener(this.clickCallback);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onItemClick(int position, View view) {
    final BindingObjectListener reviewHandler = this.normalBinder;
    final CardBinder reviewBinder = this.commonBinder;
    boolean ReviewHandlerJavaLangObjectNull = false;

    // The handler is read at click time. With none set the click is ignored, and the card binder
    // is passed on even when null.
    ReviewHandlerJavaLangObjectNull = (reviewHandler) != (null);
    if (ReviewHandlerJavaLangObjectNull) {

      reviewHandler.bindView(view, reviewBinder);
    }
  }
}
