/*
 * Keeps a recent-search row's title in step with its TextCardBinder and sends taps to the
 * listener. setItem registers the item as observed field 0, so a whole-object change it reports
 * sets bit 1 through onFieldChange; setListener only sets bit 2. executeBindings copies and clears
 * the flags under the lock. It re-reads the text when bit 1 or 4 is set and attaches both click
 * callbacks only on the one-time bit 4.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemEventListener;

/**
 * Binds a TextCardBinder's text and routes title and image taps to two different ItemEventListener
 * methods.
 */
public class ItemHomeSearchRecentListBindingImpl extends ItemHomeSearchRecentListBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // dirty flag bits: 1 = item, 2 = listener, 4 = one-time bindings
  private long dirtyFlags = -1L;
  private final LinearLayout container;
  private final View.OnClickListener textClickCallback;
  private final View.OnClickListener imageClickCallback;

  public ItemHomeSearchRecentListBindingImpl(DataBindingComponent bindingComponent, View view) {
    // Three slots are mapped: 0 is the root container, 1 is the title TextView and 2 is the
    // ImageView.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
  }

  private ItemHomeSearchRecentListBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
    // The 1 is the number of observed local fields, which matches the single registration slot 0
    // that setItem uses.
    super(bindingComponent, view, 1
      , (ImageView) bindings[2]
      , (TextView) bindings[1]);
    this.imageView.setTag(null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.titleText.setTag(null);
    setRootTag(view);
    // Ids 1 and 2 are what onItemClick receives as position, which is how it tells a title tap
    // from an image tap.
    textClickCallback = new ItemClickListener(this, 1);
    imageClickCallback = new ItemClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 410: listener, 113: item
    boolean variableSet = true;
    if (410 == variableId) {
      setListener((ItemEventListener) variable);
    } else if (113 == variableId) {
      setItem((CardBinder.TextCardBinder) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setListener(ItemEventListener Listener) {
    this.listener = Listener;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  public void setItem(CardBinder.TextCardBinder Item) {
    // Registering before storing stops observing the previous item and starts observing the new
    // one under slot 0.
    this.updateRegistration(0, Item);
    this.item = Item;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(113);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onItemChanged((CardBinder.TextCardBinder) object, fieldId);
    }
    return false;
  }

  private boolean onItemChanged(CardBinder.TextCardBinder Item, int fieldId) {
    switch (fieldId) {
      // Only a whole-object change is handled; any other field id returns false and leaves the
      // flags as they are.
      case BR._all: {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ItemEventListener listener = this.listener;
    String itemText = null;
    CardBinder.TextCardBinder item = this.item;

    // Mask 0x5 is the item bit 1 plus the one-time bit 4. A listener change alone (0x2) gives 0x2
    // & 0x5 = 0, so the title is not re-read.
    if ((dirtyFlags & 0x5L) != 0) {
        if (item != null) {
            // read item.text
            itemText = item.getText();
        }
    }
    if ((dirtyFlags & 0x4L) != 0) {
      this.imageView.setOnClickListener(imageClickCallback);
      this.titleText.setOnClickListener(textClickCallback);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // A null item leaves itemText null, and that null is what the adapter receives.
      TextViewBindingAdapter.setText(this.titleText, itemText);
    }
  }

  @Override
  public final void onItemClick(int position, View view) {
    switch(position) {
      // Title tap: when a listener is set, the view and the current item go to onItemClick.
      case 1: {
        boolean hasListener = false;
        ItemEventListener listener = this.listener;
        CardBinder.TextCardBinder item = this.item;

        hasListener = (listener) != (null);
        if (hasListener) {
          listener.onItemClick(view, item);
        }
        break;
      }
      // Image tap: the same null check, but the view and item go to onItemLongClick.
      case 2: {
        boolean hasListener = false;
        ItemEventListener listener = this.listener;
        CardBinder.TextCardBinder item = this.item;

        hasListener = (listener) != (null);
        if (hasListener) {
          listener.onItemLongClick(view, item);
        }
        break;
      }
    }
  }
}
