/*
 * Binds the video item layout, which contains the view_board_expired_video layout as a nested
 * binding. mapBindings fills seven slots: root at 0, the container holding the include at 1, the
 * nested binding at 2, and four views found by id at 3 to 6. The outer binding has no variables of
 * its own. It keeps the nested binding in step by forwarding invalidation, pending-binding checks,
 * the lifecycle owner and execution to it.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.image.UrlImageView;
import com.peldatia.android.moot.databinding.ViewBoardExpiredVideoBinding;

public class ViewRichpostWriteVideoItemBindingImpl extends ViewRichpostWriteVideoItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  static {
    // Sized 7 to match the slot count passed to mapBindings; slot 1 holds the include, and its
    // binding lands in slot 2.
    includes = new ViewDataBinding.IncludedLayouts(7);
    includes.setIncludes(1
        , new String[] {"view_board_expired_video"}
        , new int[] {2}
        , new int[] {com.peldatia.android.moot.R.layout.view_board_expired_video});
  }
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.peldatia.android.moot.R.id.text_attach_view, 3);
    sViewsWithIds.put(com.peldatia.android.moot.R.id.video_thumbnail_view, 4);
    sViewsWithIds.put(com.peldatia.android.moot.R.id.image_view, 5);
    sViewsWithIds.put(com.peldatia.android.moot.R.id.outline, 6);
  }
  // views
  private final RelativeLayout rootLayout;

  private long dirtyFlags = -1;
  public ViewRichpostWriteVideoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, sViewsWithIds));
  }
  private ViewRichpostWriteVideoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field slot, index 0, which onFieldChange routes to onChangeExpiredVideo.
    super(bindingComponent, root, 1
        , (android.widget.RelativeLayout) bindings[1]
        , (ViewBoardExpiredVideoBinding) bindings[2]
        , (UrlImageView) bindings[5]
        , (View) bindings[6]
        , (View) bindings[3]
        , (RelativeLayout) bindings[4]
        );
    // Clears the binding tag that mapBindings used to locate the container.
    this.container.setTag(null);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    // Invalidating the nested binding too means a full rebind of this row also rebinds the
    // expired-video view.
    this.expiredVideoBoard.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Reports pending work when either this binding or the nested one is dirty.
    if (expiredVideoBoard.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner)
  {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the nested binding observes LiveData against the same owner.
    this.expiredVideoBoard.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeExpiredVideo((ViewBoardExpiredVideoBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeExpiredVideo(ViewBoardExpiredVideoBinding ExpiredVideo, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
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
    // The collected flags are not consulted; the nested binding is executed on every pass.
    executeBindingsOn(expiredVideoBoard);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

}
