/*
 * Binds one string picker row made of a FrameLayout container and a TextView title. Each setter
 * stores its value, sets a dirty bit and requests a rebind. executeBindings later drains the bits
 * under the object lock and writes only the values those bits cover. A click on the container
 * reaches onItemClick through an ItemClickListener, which forwards the current text and selection
 * to the listener. Bit 0x1 is the listener, 0x2 selected, 0x4 text, and 0x8 the one-time setup
 * that invalidateAll requests.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.picker.StringPicker;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ItemViewPickerStringBindingImpl extends ItemViewPickerStringBinding  implements ItemClickListener.ItemClickCallback {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final FrameLayout container;

  @NonNull
  private final TextView titleView;

  // listeners
  @NonNull
  private final android.view.View.OnClickListener clickListener;

  /**
   * Starts at -1 so every bit reads as pending until the constructor's invalidateAll replaces it
   * with 0x8.
   */
  private long dirtyFlags = -1L;
  public ItemViewPickerStringBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // The 2 is the number of views collected from the layout; the private constructor expects the
    // container at index 0 and the title at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemViewPickerStringBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // Zero observed local fields, which is why onFieldChange has nothing to handle and returns
    // false.
    super(bindingComponent, root, 0
        );
    this.container = (android.widget.FrameLayout) bindings[0];
    this.container.setTag(null);
    this.titleView = (android.widget.TextView) bindings[1];
    this.titleView.setTag(null);
    setRootTag(root);
    // listeners
    this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // Only 0x8 is set, yet executeBindings' masks 0xa and 0xc both include 0x8, so a full
            // invalidation still reapplies the text and colour on the next pass.
            dirtyFlags = 8;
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // An unknown id returns false, telling the caller this layout has no such variable.
    boolean variableSet = true;
    if (410 == variableId) {
      setListener((StringPicker.StringPickerItemListener) variable);
    }
    else if (404 == variableId) {
      setSelected((Boolean) variable);
    }
    else if (306 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x1 is not tested in executeBindings; the listener is read only when a click arrives, so
   * replacing it changes no view.
   */
  public void setListener(@Nullable StringPicker.StringPickerItemListener Listener) {
    this.listener = Listener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  public void setSelected(@Nullable Boolean Selected) {
    this.selected = Selected;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(404);
    super.requestRebind();
  }
  public void setText(@Nullable String Text) {
    this.text = Text;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(306);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copying and clearing the flags inside the lock keeps bits that setters raise during this
    // pass for the following pass instead of losing them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;
    int titleTextColor = 0;
    com.peldatia.android.moot.customview.picker.StringPicker.StringPickerItemListener listener = this.listener;
    java.lang.String text = this.text;
    java.lang.Boolean selected = this.selected;

    // 0xa is selected (0x2) or setup (0x8); safeUnbox turns a null selected into false, so a null
    // selection gets the same colour as false.
    if ((dirtyFlags & 0xaL) != 0) {

      // read androidx.databinding.ViewDataBinding.safeUnbox(selected)
      androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
      if((dirtyFlags & 0xaL) != 0) {
        if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
      }

        // selected ? common_write_text_color_1 : profile_edit_bio_seleted_picker_text_color
        titleTextColor = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (getColorFromResource(titleView, R.color.common_write_text_color_1)) : (getColorFromResource(titleView, R.color.profile_edit_bio_seleted_picker_text_color)));
    }
    if ((0x8L & dirtyFlags) != 0) {

        // Attached only on the setup pass, because the same listener object stays valid and reads
        // the fields at click time.
        this.container.setOnClickListener(clickListener);
    }
    // 0xc is a text change (0x4) or setup (0x8); a listener-only change (0x1) skips this.
    if ((dirtyFlags & 0xcL) != 0) {

      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleView, text);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.titleView, titleTextColor);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void onItemClick(int position, android.view.View clickTarget){
    // selected
    java.lang.Boolean selected = this.selected;
    // text
    java.lang.String text = this.text;
    // listener != null
    boolean androidxDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull = false;
    // listener
    com.peldatia.android.moot.customview.picker.StringPicker.StringPickerItemListener listener = this.listener;

    // With no listener set, a click does nothing.
    androidxDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull = (listener) != (null);
    if (androidxDatabindingViewDataBindingSafeUnboxListenerJavaLangObjectNull) {

      // selected is unboxed here too, so a null selection reaches the listener as false.
      listener.onItemClick(clickTarget, text, safeUnbox(selected));
    }
  }
}
