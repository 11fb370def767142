/*
 * Binds an editor pick to a row made of an image, a lounge name and a title, and forwards clicks
 * on the row to a listener. Each setter stores its variable, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears all bits in one locked step and
 * updates only the views whose inputs are marked. The item is observed, so its change
 * notifications also mark it dirty. The click handler reads the listener, item and pick at click
 * time, not at bind time.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.board.EditorPick;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickClickListener;
import com.peldatia.android.moot.feature.board.binders.common.NoticesBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

public class EditorPickBindingImpl extends AbstractEditorPickBinding implements ItemClickListener.ItemClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @Nullable
  private final View.OnClickListener mCallback1;
  /**
   * Bits are 1 for the item, 2 for the listener, 4 for the editor pick and 8 for full
   * invalidation. The field starts with every bit set, and the constructor's invalidateAll narrows
   * it to 8.
   */
  private long mDirtyFlags = -1L;

  public EditorPickBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps four views from the layout: bindings[0] is the root, 1 the image, 2 the title and 3 the
    // lounge name, matching the casts in the private constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private EditorPickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (RoundRectCutImageView) bindings[1]
        , (TextView) bindings[3]
        , (CustomStyleTextView) bindings[2]
    );
    this.image.setTag(null);
    this.loungeName.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This assigns rather than ORs, so earlier bits are dropped. Bit 8 alone is enough because
      // executeBindings treats it as covering every view and the click listener.
      mDirtyFlags = 8L;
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
    // Unknown ids return false so the caller can tell that the variable does not belong to this
    // layout.
    if (410 == variableId) {
      setListener((EditorPickClickListener) variable);
    } else if (55 == variableId) {
      setItem((NoticesBinder) variable);
    } else if (113 == variableId) {
      setEditorPick((EditorPick) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setListener(@Nullable EditorPickClickListener listener) {
    this.mListener = listener;
    synchronized (this) {
      // executeBindings never tests bit 2. A new listener still takes effect on the next click
      // because onItemClick reads mListener then.
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  @Override
  public void setItem(@Nullable NoticesBinder item) {
    // Moves observation slot 0 to the new item, so change notifications from that item reach
    // onFieldChange.
    updateRegistration(0, item);
    this.mItem = item;
    synchronized (this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(55);
    super.requestRebind();
  }

  @Override
  public void setEditorPick(@Nullable EditorPick editorPick) {
    this.mEditorPick = editorPick;
    synchronized (this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeItem((NoticesBinder) object, fieldId);
    }
    return false;
  }

  private boolean onChangeItem(NoticesBinder Item, int fieldId) {
    // Only whole-object notifications mark the item dirty. Single-property changes return false
    // and cause no rebind.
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
      // Snapshot and clear happen under the lock, so a setter that runs during binding sets fresh
      // bits for the next pass instead of having them lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EditorPickClickListener listener = mListener;
    NoticesBinder item = mItem;
    EditorPick editorPick = mEditorPick;
    // java.lang.String
    String loungeNameEditorPickLoungeName = null;
    // java.lang.String
    String titleEditorPickTitle = null;
    boolean loungeNameViewIsEmptyLoungeNameEditorPickLoungeNameImageEditorPickImageUrlImageView = false;
    boolean loungeNameViewIsEmptyLoungeNameEditorPickLoungeName = false;
    // java.lang.String
    String editorPickImageUrl = null;

    // Mask 12 is bits 4 and 8. After setEditorPick the flags are 4, and 4 & 12 = 4, so all three
    // views update. After setItem the flags are 1, and 1 & 12 = 0, so no view changes.
    if ((dirtyFlags & 12L) != 0) {

      // With a null pick the three strings stay null and are still passed to the visibility and
      // adapter calls below.
      if (editorPick != null) {
        // read editorPick.loungeName
        loungeNameEditorPickLoungeName = editorPick.getLoungeName();
        // read editorPick.title
        titleEditorPickTitle = editorPick.getTitle();
        // read editorPick.imageUrl
        editorPickImageUrl = editorPick.getImageUrl();
      }

      // read StringUtils.isNotEmpty(editorPick.getLoungeName())
      loungeNameViewIsEmptyLoungeNameEditorPickLoungeName = StringUtils.isNotEmpty(loungeNameEditorPickLoungeName);
      // read StringUtils.isNotEmpty(editorPick.getImageUrl())
      loungeNameViewIsEmptyLoungeNameEditorPickLoungeNameImageEditorPickImageUrlImageView = StringUtils.isNotEmpty(editorPickImageUrl);
    }

    if ((dirtyFlags & 12L) != 0) {

      ViewStyles.setVisible(this.image, loungeNameViewIsEmptyLoungeNameEditorPickLoungeNameImageEditorPickImageUrlImageView);
      ImageBindingAdapter.loadImage(this.image, editorPickImageUrl, ImageSize.MEDIUM, true);
      TextViewBindingAdapter.setText(this.loungeName, loungeNameEditorPickLoungeName);
      ViewStyles.setVisible(this.loungeName, loungeNameViewIsEmptyLoungeNameEditorPickLoungeName);
      TextViewBindingAdapter.setText(this.title, titleEditorPickTitle);
    }
    if ((dirtyFlags & 8L) != 0) {
      // The listener is attached only on full invalidation, since mCallback1 is final and the same
      // object serves every later click.
      this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int sourceId, View callbackArg_0) {
    EditorPickClickListener listener = mListener;
    NoticesBinder item = mItem;
    EditorPick editorPick = mEditorPick;
    // listener != null
    boolean listenerOnEditorPickClickJavaLangObjectNull = false;

    listenerOnEditorPickClickJavaLangObjectNull = (listener) != (null);
    // A null listener turns the click into a no-op. The item and the pick may be null and are
    // passed on as they are.
    if (listenerOnEditorPickClickJavaLangObjectNull) {
      listener.onEditorPickClick(callbackArg_0, item, editorPick);
    }
  }
}
