/*
 * Copies the text of a text card into one styled text view. setData stores the card, starts
 * observing it and sets bit 1, while invalidateAll sets bit 2. executeBindings takes and clears
 * the bits under the lock and rewrites the text if either bit is set.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public class StyledTextBindingImpl extends AbstractStyledTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  /**
   * Bit 1 marks a new or changed card and bit 2 a full invalidation. The initial all-ones value is
   * replaced by invalidateAll in the constructor.
   */
  private long mDirtyFlags = -1L;

  public StyledTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Two views are mapped: bindings[0] is the root layout and bindings[1] the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private StyledTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (CustomStyleTextView) bindings[1]
    );
    this.text.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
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
    // Id 113 is the only variable this layout accepts. Any other id returns false.
    if (113 == variableId) {
      setData((CardBinder.TextCardBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable CardBinder.TextCardBinder data) {
    // Moves observation slot 0 to the new card so its whole-object change notifications reach
    // onFieldChange.
    updateRegistration(0, data);
    this.mData = data;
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
        return onChangeData((CardBinder.TextCardBinder) object, fieldId);
    }
    return false;
  }

  private boolean onChangeData(CardBinder.TextCardBinder Data, int fieldId) {
    // Only whole-object notifications mark the card dirty. Single-property changes are ignored and
    // cause no rebind.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // java.lang.String
    String dataText = null;
    CardBinder.TextCardBinder data = mData;

    // Mask 3 covers both bits. After setData the flags are 1, and 1 & 3 = 1, so the text is
    // rewritten. With a null card the text view is given null.
    if ((dirtyFlags & 3L) != 0) {

      if (data != null) {
        // read data.text
        dataText = data.getText();
      }
    }

    if ((dirtyFlags & 3L) != 0) {

      TextViewBindingAdapter.setText(this.text, dataText);
    }
  }
}
