/*
 * Binds a rating row whose work is click handling. setLabelBinder and setRatingBinder store their
 * values and set dirty bits, and a click on the rating view hands the current rating binder to the
 * label listener. executeBindings only attaches that click listener, on the first pass after
 * invalidateAll; it writes no text or image.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecentReviewsListener;
import com.peldatia.android.moot.feature.board.binders.common.FeedRecentReviewsBinder;
import com.peldatia.android.moot.listener.ItemClickListener;

public class RatingLabelBinding extends RatingBaseBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // rating_label goes to slot 2 and content_area to slot 3, matching the label-text and
    // container casts in the constructor.
    sViewsWithIds.put(R.id.rating_label, 2);
    sViewsWithIds.put(R.id.content_area, 3);
  }

  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  @Nullable
  private final View.OnClickListener clickCallback;

  // dirty bits: 1 = labelBinder, 2 = ratingBinder, 4 = initial binding
  private long mDirtyFlags = -1L;

  public RatingLabelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RatingLabelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the clickable rating view and slot 0 is the root; only these two have their tags
    // cleared here.
    super(bindingComponent, root, 0, (LinearLayout) bindings[3], (View) bindings[1], (CustomStyleTextView) bindings[2]);
    this.ratingView.setTag(null);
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
    // Id 410 maps to the label listener and 113 to the rating binder, the same ids the setters
    // notify with.
    if (410 == variableId) {
      setLabelBinder((FeedRecentReviewsListener) variable);
    } else if (113 == variableId) {
      setRatingBinder((FeedRecentReviewsBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setLabelBinder(@Nullable
      FeedRecentReviewsListener labelBinder) {
    this.labelBinder = labelBinder;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  public void setRatingBinder(@Nullable
      FeedRecentReviewsBinder ratingBinder) {
    // The rating binder is not registered as an observed field, so changes inside it never trigger
    // a rebind; only replacing it through this setter does.
    this.ratingBinder = ratingBinder;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the flags under the lock the setters use, so bits set during this pass
    // survive for the next one.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    final FeedRecentReviewsListener labelBinder = this.labelBinder;
    final FeedRecentReviewsBinder ratingBinder = this.ratingBinder;
    // Bits 1 and 2 need no view work because both values are read when a click happens. For
    // example, flags 2 gives 2 & 4 = 0, and the pass does nothing.
    if ((dirtyFlags & 4L) != 0) {
      this.ratingView.setOnClickListener(this.clickCallback);
    }
  }
  // Listener Stub Implementations

  @Override
  public final void onItemClick(int position, View view) {
    final FeedRecentReviewsListener labelBinder = this.labelBinder;
    final FeedRecentReviewsBinder ratingBinder = this.ratingBinder;
    boolean LabelBinderJavaLangObjectNull = false;

    // Without a label listener the click is dropped; a null rating binder is still passed on.
    LabelBinderJavaLangObjectNull = (labelBinder) != (null);
    if (LabelBinderJavaLangObjectNull) {

      labelBinder.onItemAction(view, ratingBinder);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
