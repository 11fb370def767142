/*
 * Shows the header's title in the title TextView, while the list listener is only stored.
 * setHeader sets bit 2 and invalidateAll sets bit 4, and executeBindings rereads the title
 * whenever either bit is set. The RecyclerView is found by id and handed to the base class but is
 * not touched here.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickListener;
import com.peldatia.android.moot.feature.board.binders.common.EditorsPickBinder;

public class ItemBoardFeedEditorsPickBindingImpl extends ItemBoardFeedEditorsPickBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Only the RecyclerView is looked up by id, into slot 2; slot 0 is the root ConstraintLayout
    // and slot 1 is the title.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ItemBoardFeedEditorsPickBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemBoardFeedEditorsPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots: the header is not watched, so a new title inside the same header
    // shows only after setHeader or invalidateAll is called again.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (RecyclerView) bindings[2]
    );
    this.title.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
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
    // Id 410 carries the list listener and id 113 the header; any other id returns false.
    if (410 == variableId) {
      setList((EditorPickListener) variable);
    } else if (113 == variableId) {
      setHeader((EditorsPickBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setList(@Nullable EditorPickListener list) {

    // Stored without a dirty bit or rebind, since no view here reads it.
    this.mList = list;
  }

  @Override
  public void setHeader(@Nullable EditorsPickBinder header) {

    this.mHeader = header;
    synchronized (this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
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
    String headerTitle = null;
    EditorsPickBinder header = mHeader;

    // Mask 6 covers bits 2 and 4. Example: after setHeader(null) the flags are 2, 2 & 6 is
    // nonzero, headerTitle stays null, and null is passed to setText.
    if ((dirtyFlags & 6L) != 0) {

      if (header != null) {
        // read header.title
        headerTitle = header.getTitle();
      }
    }

    if ((dirtyFlags & 6L) != 0) {

      TextViewBindingAdapter.setText(this.title, headerTitle);
    }
  }
}
