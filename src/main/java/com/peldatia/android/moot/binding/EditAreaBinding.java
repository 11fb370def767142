/*
 * Binds a layout whose root is a FrameLayout to a card item and a click listener, so a tap on the
 * root is passed to the listener along with the current item. The two setters store values in
 * fields inherited from the base class, set a dirty bit and ask for a rebind. executeBindings
 * reads and clears those bits under a lock. The item is watched as observed field 0, so a
 * whole-object change on it marks it dirty again.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.listener.ItemClickListener;

public class EditAreaBinding extends EditableBaseBinding
  implements ItemClickListener.ItemClickCallback
{
  /**
   * Null because this layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps the child view ids to slots 1 and 2 of the bindings array, which go to the base class as
   * editArea and editText; slot 0 holds the root.
   */
  private static final SparseIntArray sViewsWithIds;
  private final View.OnClickListener mCallback7;
  /**
   * Bit 0x1 is the item, 0x2 the handler and 0x4 a full invalidation; starting at -1 sets every
   * bit.
   */
  private long mDirtyFlags = -1L;
  private final FrameLayout mboundView0;
  
  static
  {
    SparseIntArray viewsWithIds = new SparseIntArray();
    sViewsWithIds = viewsWithIds;
    viewsWithIds.put(R.id.edit_area, 1);
    sViewsWithIds.put(R.id.edit_text, 2);
  }
  
  public EditAreaBinding(DataBindingComponent bindingComponent, View view)
  {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }
  
  private EditAreaBinding(DataBindingComponent bindingComponent, View view, Object[] bindings)
  {
    super(bindingComponent, view, 1, (LinearLayout)bindings[1], (TextView)bindings[2]);
    mboundView0 = ((FrameLayout)bindings[0]);
    mboundView0.setTag(null);
    setRootTag(view);
    // Source id 1 comes back in onItemClick, which ignores it because this binding has only one
    // click source.
    mCallback7 = new ItemClickListener(this, 1);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll()
  {
    synchronized (this)
    {
      // Sets only bit 0x4, which is the bit executeBindings checks before it attaches the root
      // click listener.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long flags = mDirtyFlags;
      if (flags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable)
  {
    boolean handled;
    // These ids are the same values the setters pass to notifyPropertyChanged; any other id
    // returns false so the caller can try elsewhere.
    if (410 == variableId)
    {
      setEditHandler((BindingObjectListener)variable);
      handled = true;
    }
    else if (113 == variableId)
    {
      setEditItem((CardBinder)variable);
      handled = true;
    }
    else
    {
      handled = false;
    }
    return handled;
  }
  
  public void setEditHandler(BindingObjectListener editHandler)
  {
    this.editHandler = editHandler;
    synchronized (this)
    {
      mDirtyFlags |= 0x2;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  
  public void setEditItem(CardBinder editItem)
  {
    // Observes the new item as local field 0, which is the only id onFieldChange forwards.
    updateRegistration(0, editItem);
    this.editItem = editItem;
    synchronized (this)
    {
      mDirtyFlags |= 0x1;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
  {
    boolean changed;
    if (localFieldId != 0) {
      changed = false;
    } else {
      changed = onChangeEditItem((CardBinder)object, fieldId);
    }
    return changed;
  }
  
  private boolean onChangeEditItem(CardBinder editItem, int fieldId)
  {
    // Only a whole-object change marks the item dirty; a change to any single property returns
    // false and schedules nothing.
    if (fieldId == BR._all) {
      synchronized (this)
      {
        mDirtyFlags |= 0x1;
        return true;
      }
    }
    return false;
  }
  
  @Override
  protected void executeBindings()
  {
    long dirtyFlags;
    synchronized (this)
    {
      dirtyFlags = mDirtyFlags;
      // Clearing the flags inside the lock means a setter that runs during binding sets fresh bits
      // for the next pass. For example, flags 0x1 after setEditItem leave the root listener as it
      // is.
      mDirtyFlags = 0L;
    }
    BindingObjectListener handler = editHandler;
    CardBinder item = editItem;
    if ((dirtyFlags & 0x4) != 0L) {
      mboundView0.setOnClickListener(mCallback7);
    }
  }
  
  @Override
  public final void onItemClick(int sourceId, View view)
  {
    boolean hasHandler = true;
    BindingObjectListener handler = editHandler;
    CardBinder item = editItem;
    // A missing handler drops the click; a null item is still passed through.
    if (handler == null) {
      hasHandler = false;
    }
    if (hasHandler) {
      handler.bindView(view, item);
    }
  }
}
