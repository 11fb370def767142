/*
 * Binds the unknown-item layout. Its only binding work is styling the title on a full rebind:
 * executeBindings gives titleView a rounded background built from the dp0_5 dimension and two
 * color resources. It keeps no variables and observes nothing, so invalidateAll is the only source
 * of the single dirty bit 0x1.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ViewRichpostWriteUnknownItemBindingImpl extends ViewRichpostWriteUnknownItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // The view with id text_attach_view takes index 2 and becomes the divider field; the title at
    // index 1 is found by its binding tag.
    sViewsWithIds.put(R.id.text_attach_view, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;
  public ViewRichpostWriteUnknownItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
  }
  private ViewRichpostWriteUnknownItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (View) bindings[2]
        , (TextView) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the binding tag on the title, which mapBindings used to find it.
    this.titleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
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
  protected void executeBindings(){
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    if ((dirtyFlags & 0x1L) != 0) {

      // getDimension resolves dp0_5 into pixels, and the colors are read from resources on each
      // pass through this branch.
      com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.titleView, this.titleView.getResources().getDimension(R.dimen.dp0_5), getColorFromResource(this.titleView, R.color.posting_item_poll_backgroud_border), 0f, null, null, getColorFromResource(this.titleView, R.color.common_background_3));
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // Every variable id is accepted and ignored.
      return true;
  }
}
