/*
 * Binds one LoungeItem into a row made of a LinearLayout container, an icon ImageView and a
 * description text view, and sends container clicks to an
 * LfgRecommendInputActivity.ItemClickListener. The setters and the item's observable changes only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock and reapplies only the view bindings whose masks they hit. The item is observed
 * as local field 0, so its property notifications reach onChangeItem. The listener is never pushed
 * into a view; onItemClick reads it when a click happens.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.LfgRecommendInputActivity;
import com.peldatia.android.moot.feature.lounge.LoungeItem;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ViewHomeLfgPlatformBindingImpl extends ViewHomeLfgPlatformBinding implements ItemClickListener.ItemClickCallback {
  /**
   * With no included layouts and no id table, mapBindings fills its three slots from the layout's
   * own bound views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final ImageView iconImage;
  // variables
  private final View.OnClickListener mCallback4;

  public ViewHomeLfgPlatformBindingImpl(DataBindingComponent bindingComponent, View root) {
    // The three slots are read by the private constructor as follows: index 0 is the container, 1
    // is the icon and 2 is the description text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ViewHomeLfgPlatformBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves the single observable slot that setItem registers the item
    // in.
    super(bindingComponent, root, 1
        , (CustomStyleTextView) bindings[2]
        , (LinearLayout) bindings[0]
        );
    this.descriptionText.setTag(null);
    this.container.setTag(null);
    this.iconImage = (ImageView) bindings[1];
    this.iconImage.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new ItemClickListener(this, 1);
    // invalidateAll sets 0x100, and every mask in executeBindings contains that bit, so the first
    // pass applies every binding, the click listener included.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns instead of ORing, so any pending bits collapse into 0x100, which already
        // covers them all.
        mDirtyFlags = 0x100L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This is true while any bit is waiting, even the listener bit 0x2 that changes no view.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Each id goes to its typed setter; an unknown id returns false and leaves the state
    // unchanged.
    if (410 == variableId) {
      setListener((LfgRecommendInputActivity.ItemClickListener) variable);
    }
    else if (306 == variableId) {
      setItem((LoungeItem) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setListener(LfgRecommendInputActivity.ItemClickListener Listener) {
    // Bit 0x2 is outside every mask in executeBindings (0x1fd & 0x2 == 0), so the pass this
    // triggers updates no view; onItemClick picks up the new listener.
    this.listener = Listener;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  @Override
  public void setItem(LoungeItem Item) {
    // Registers the item as observed local field 0 and replaces any earlier registration, so later
    // property changes arrive in onFieldChange.
    updateRegistration(0, Item);
    this.item = Item;
    synchronized(this) {
        // Bit 0x1 is in every item mask, so a new item recomputes the subtitle, enabled, selected
        // and visible states and the image, but it leaves the click listener as it was.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(306);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the item, is observed; any other slot returns false, which asks for no
    // rebind.
    switch (localFieldId) {
        case 0 :
            return onChangeItem((LoungeItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(LoungeItem item, int fieldId) {
    // Each known property id sets its own bit and returns true; an unlisted id returns false and
    // the change is ignored.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 381) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == 201) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == 417) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == 250) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == 199) {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    else if (fieldId == 304) {
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and zeroed under the lock, so a change that arrives during the pass
    // sets fresh bits and gets its own pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    LfgRecommendInputActivity.ItemClickListener listener = this.listener;
    LoungeItem item = this.item;
    boolean itemJavaLangObjectNull;
    String itemSubtitle;
    boolean isHasTextItem;
    boolean isSelectedItem;
    int descriptionVisibility;
    boolean isVisibleItem;

    if ((dirtyFlags & 0x1fdL) != 0) {
        if ((dirtyFlags & 0x169L) != 0) {
            if (item != null) {
                isSelectedItem = item.isSelected();
            }
            else {
                isSelectedItem = false;
            }
            if ((dirtyFlags & 0x169L) != 0) {
                // The branch is recorded in the local copy as 0x400 (selected) or 0x200 (not
                // selected), and that bit decides which url getter runs below; for example, a
                // selected item adds 0x400, so only getThumbUrl is called.
                if (isSelectedItem) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        else {
            isSelectedItem = false;
        }
        if ((dirtyFlags & 0x101L) != 0) {
            // This is true when an item is present and becomes the container visibility, so a null
            // item hides the row.
            itemJavaLangObjectNull = (item) != (null);
        }
        else {
            itemJavaLangObjectNull = false;
        }
        if ((dirtyFlags & 0x181L) != 0) {
            if (item != null) {
                itemSubtitle = item.getSubtitle();
            }
            else {
                itemSubtitle = null;
            }
            boolean stringUtilsIsEmptyItemSubtitle = StringUtils.isEmpty(itemSubtitle);
            if ((dirtyFlags & 0x181L) != 0) {
                if (stringUtilsIsEmptyItemSubtitle) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            // An empty or null subtitle gives GONE and any other gives VISIBLE; a null item yields
            // a null subtitle and so hides the text.
            descriptionVisibility = stringUtilsIsEmptyItemSubtitle ? View.GONE : View.VISIBLE;
        }
        else {
            itemSubtitle = null;
            // Applied only when mask 0x181 is set, when it has been computed.
            descriptionVisibility = View.VISIBLE;
        }
        // Both getters are skipped for a null item, which leaves false.
        if ((dirtyFlags & 0x105L) != 0 && item != null) {
            isVisibleItem = item.isVisible();
        }
        else {
            isVisibleItem = false;
        }
        if ((dirtyFlags & 0x111L) != 0 && item != null) {
            isHasTextItem = item.isHasText();
        }
        else {
            isHasTextItem = false;
        }
    }
    else {
        itemSubtitle = null;
        isSelectedItem = false;
        descriptionVisibility = 0;
        isVisibleItem = false;
        itemJavaLangObjectNull = false;
        isHasTextItem = false;
    }
    // Only the getter for the branch that was chosen runs; the other url stays null.
    String itemLinkUrl = (dirtyFlags & 0x200L) != 0 && item != null ? item.getLinkUrl() : null;
    String itemThumbUrl = (dirtyFlags & 0x400L) != 0 && item != null ? item.getThumbUrl() : null;
    // the selected state picks the thumb url, otherwise the link url
    String urlItemIsSelectedItemThumbUrlItemLinkUrl = (dirtyFlags & 0x169L) != 0 ? (isSelectedItem ? itemThumbUrl : itemLinkUrl) : null;
    // batch finished
    if ((dirtyFlags & 0x181L) != 0) {
        this.descriptionText.setVisibility(descriptionVisibility);
        TextViewBindingAdapter.setText(this.descriptionText, itemSubtitle);
    }
    if ((dirtyFlags & 0x105L) != 0) {
        ViewStyles.setEnabledState(this.container, isVisibleItem);
    }
    if ((dirtyFlags & 0x109L) != 0) {
        ViewStyles.setSelectedState(this.container, isSelectedItem);
    }
    if ((dirtyFlags & 0x101L) != 0) {
        ViewStyles.setVisible(this.container, itemJavaLangObjectNull);
    }
    if ((dirtyFlags & 0x100L) != 0) {
        // Only the full-invalidate bit reattaches the click listener, because mCallback4 is fixed
        // at construction.
        this.container.setOnClickListener(mCallback4);
    }
    if ((dirtyFlags & 0x111L) != 0) {
        ViewStyles.setVisible(this.iconImage, isHasTextItem);
    }
    if ((dirtyFlags & 0x169L) != 0) {
        // This runs when the item, its selection or its image fields change; a null item passes a
        // null url.
        ImageBindingAdapter.loadImage(this.iconImage, urlItemIsSelectedItemThumbUrlItemLinkUrl, ImageLoader.ImageSize.NOT_MODIFY);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int position, View v) {
    // localize variables for thread safety
    LfgRecommendInputActivity.ItemClickListener listener = this.listener;
    LoungeItem item = this.item;
    // event binding
    boolean listenerNotNull = false;

    // A null listener makes the click do nothing; the item passed is the current one, which may be
    // null.
    listenerNotNull = (listener) != (null);
    if (listenerNotNull) {
            listener.onItemSelected(v, item);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): item
      flag 1 (0x2L): listener
      flag 2 (0x4L): item.isVisible
      flag 3 (0x8L): item.isSelected
      flag 4 (0x10L): item.isHasText
      flag 5 (0x20L): item image url
      flag 6 (0x40L): item image url
      flag 7 (0x80L): item.subtitle
      flag 8 (0x100L): null
      flag 9 (0x200L): item.isSelected ? null : item.getLinkUrl()
      flag 10 (0x400L): item.isSelected ? item.getThumbUrl() : null
      flag 11 (0x800L): subtitle is not empty
      flag 12 (0x1000L): subtitle is empty
    flag mapping end*/
}
