/*
 * Concrete row binding that fills the image and title from a GotoBoardBinder and routes title
 * clicks to a DetailActionListener. Each setter stores its variable, sets a dirty bit and requests
 * a rebind. executeBindings snapshots and clears the bits, refreshes image and text when the item
 * binder or a full invalidate is pending, and attaches the click listener only after a full
 * invalidate. The listener reads the action listener at click time, so swapping it needs no view
 * update.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.boarddetail.binders.GotoBoardBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.DetailActionListener;

public class ItemBoardDetailGotoBoardBindingImpl extends ItemBoardDetailGotoBoardBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {
  private static final IncludedLayouts includes = null;
  private static final SparseIntArray viewsWithIds = null;

  /**
   * Bits: 0x1 action listener set, 0x2 item binder set, 0x4 full invalidate. The initial all-bits
   * value is replaced by 0x4 in the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;
  private final LinearLayout mboundView0;

  /**
   * Single listener with source id 1 that forwards to onItemClick; it is created once and reused.
   */
  private final View.OnClickListener mCallback3;

  public ItemBoardDetailGotoBoardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Three slots: 0 is the root LinearLayout, 1 the image, 2 the title.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
  }
  private ItemBoardDetailGotoBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (CustomStyleTextView) bindings[2]
        );
    this.imageView.setTag(null);
    this.titleText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new ItemClickListener(this, 1);
    // Runs last so that the first rebind finds the listener already created.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 410 selects the action listener and 113 the item binder; any other id returns false,
    // reporting the variable as not used here.
    if (410 == variableId) {
      setActionBinder((DetailActionListener) variable);
    }
    else if (113 == variableId) {
      setItemBinder((GotoBoardBinder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setActionBinder(DetailActionListener actionBinder) {
    this.boardDetailActionBinder = actionBinder;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Bit 0x1 is in no mask that executeBindings tests, so setting the action listener changes no
    // view, although a pass still runs.
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  public void setItemBinder(GotoBoardBinder itemBinder) {
    this.boardDetailItemBinder = itemBinder;
    synchronized(this) {
      // Bit 0x2 falls in mask 0x6, so the next pass reloads both the image and the title.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable local fields (the count passed to super is 0).
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String boardDetailItemBinderGotoLabel = null;
    com.peldatia.android.moot.feature.boarddetail.binders.DetailActionListener boardDetailActionBinder = this.boardDetailActionBinder;
    com.peldatia.android.moot.feature.boarddetail.binders.GotoBoardBinder boardDetailItemBinder = this.boardDetailItemBinder;
    java.lang.String boardDetailItemBinderLoungeIconUrl = null;

    // Example: after setItemBinder alone, dirtyFlags is 0x2. Since 0x2 & 0x6 is non-zero, image
    // and text are reread, and since 0x2 & 0x4 is 0, the click listener is not set again. With a
    // null item binder both values stay null.
    if ((dirtyFlags & 0x6L) != 0) {

      if (boardDetailItemBinder != null) {
        // read boardDetailItemBinder.gotoLabel
        boardDetailItemBinderGotoLabel = boardDetailItemBinder.getGotoLabel();
        // read boardDetailItemBinder.loungeIconUrl
        boardDetailItemBinderLoungeIconUrl = boardDetailItemBinder.getLoungeIconUrl();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // Passes the URL with the square-thumbnail size, the rounded-rect transform and the
      // ico_noti_moot drawable resource, even when the URL is null.
      com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.imageView, boardDetailItemBinderLoungeIconUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.ROUND_RECT, R.drawable.ico_noti_moot);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, boardDetailItemBinderGotoLabel);
    }
    // The listener object never changes, so it is attached only on a full invalidate.
    if ((dirtyFlags & 0x4L) != 0) {

      this.titleText.setOnClickListener(mCallback3);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // Fields are read into locals once per click. sourceId is ignored because the row has only one
    // listener; a null action listener makes the click a no-op, and the item binder is passed even
    // when null.
    com.peldatia.android.moot.feature.boarddetail.binders.DetailActionListener boardDetailActionBinder = this.boardDetailActionBinder;
    com.peldatia.android.moot.feature.boarddetail.binders.GotoBoardBinder boardDetailItemBinder = this.boardDetailItemBinder;
    // boardDetailActionBinder != null
    boolean boardDetailActionBinderJavaLangObjectNull = false;

    boardDetailActionBinderJavaLangObjectNull = (boardDetailActionBinder) != (null);
    if (boardDetailActionBinderJavaLangObjectNull) {

      boardDetailActionBinder.onFirstAction(callbackArg_0, boardDetailItemBinder);
    }
  }
}
