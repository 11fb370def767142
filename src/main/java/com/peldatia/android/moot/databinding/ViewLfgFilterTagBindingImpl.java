/*
 * Binds one lounge item to a filter tag made of a container, an image and a text view, and routes
 * taps on the container to the filter handler. Setters and observed field changes set bits in
 * mDirtyFlags and schedule a rebind. executeBindings reads only the item getters whose masks
 * match, then updates the text, visibility, enabled and selected state, and the image. The click
 * listener is attached on a full rebind and looks up the handler and item at tap time.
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
import com.peldatia.android.moot.feature.lounge.LfgFilterActivity;
import com.peldatia.android.moot.feature.lounge.LoungeItem;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;

public class ViewLfgFilterTagBindingImpl extends ViewLfgFilterTagBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Shows getThumbUrl when the item is selected and getLinkUrl otherwise; its visibility follows
   * hasImage.
   */
  private final ImageView mboundView1;

  /**
   * Created once in the constructor with source id 1; clicks on it call back into onItemClick.
   */
  private final View.OnClickListener mCallback1;

  /**
   * Pending-work bits. 0x1 means a new item or all fields changed, and 0x2 means a new handler.
   * 0x4 through 0x80 each stand for one observed field id, and 0x100 means full invalidation. Bits
   * 0x200 to 0x1000 are only set on the local copy inside executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ViewLfgFilterTagBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills three slots: slot 0 is the container (the root), slot 1 the image and slot
    // 2 the text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ViewLfgFilterTagBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (CustomStyleTextView)bindings[2], (LinearLayout) bindings[0]);
    this.titleText.setTag(null);
    this.container.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // listeners
    this.mCallback1 = new ItemClickListener(this, 1);
    // First full pass, run before any item is set. The container gets false for visibility, the
    // text gets a null subtitle, and the click listener is attached.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x100 is in every mask checked in executeBindings, and it is the only bit that attaches
        // the click listener.
        mDirtyFlags = 0x100L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 410 routes to the handler and 306 to the item; any other id returns false.
    if (410 == variableId) {
      setFilterHandler((LfgFilterActivity.OnTagClickListener) variable);
    }
    else if (306 == variableId) {
      setLoungeItem((LoungeItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setFilterHandler(LfgFilterActivity.OnTagClickListener filterHandler) {
    this.mFilterHandler = filterHandler;
    synchronized(this) {
      // No mask in executeBindings contains 0x2, so a new handler triggers a pass that changes no
      // view. Taps pick up the new handler from the field instead.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }

  @Override
  public void setLoungeItem(LoungeItem loungeItem) {
    // Observes the item in slot 0 so its property changes reach onChangeLoungeItem. Bit 0x1 is in
    // every item mask, so every view rebinds.
    updateRegistration(0, loungeItem);
    this.mLoungeItem = loungeItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(306);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeLoungeItem((LoungeItem) object, fieldId);
    }
    return false;
  }
  /**
   * Each observed field id gets its own bit; unknown ids return false and schedule nothing.
   * Example: field 201 sets 0x8, which masks 0x169 and 0x109 contain. The next pass re-reads
   * isSelected, reloads the image and updates the container's selected state, leaving the text,
   * enabled state and image visibility alone.
   */
  private boolean onChangeLoungeItem(LoungeItem LoungeItem, int fieldId) {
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
    // The flags are swapped out under the lock, so changes arriving during the pass are kept for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean loungeItemIsSelected = false;
    String titleTextGetTitle = null;
    int titleTextVisibility = 0;
    LfgFilterActivity.OnTagClickListener filterHandler = mFilterHandler;
    String loungeItemSelectedImageUrl = null;
    String loungeItemUnselectedImageUrl = null;
    String mboundView1ImageUrl = null;
    LoungeItem loungeItem = mLoungeItem;
    boolean loungeItemIsEnabled = false;
    boolean loungeItemHasImage = false;
    boolean titleTextTitleIsEmpty = false;
    boolean loungeItemNotNull = false;

    if ((dirtyFlags & 0x1fdL) != 0) {
      // isSelected is read under mask 0x169, which covers a new item, full invalidation and fields
      // 201, 250 and 199. Setting 0x400 or 0x200 then decides which single url getter runs below.
      if ((dirtyFlags & 0x169L) != 0) {
        if (loungeItem != null) {
          loungeItemIsSelected = loungeItem.isSelected();
        }
        // the extra flag bits mark which image url must be read below
        if((dirtyFlags & 0x169L) != 0) {
          if(loungeItemIsSelected) {
            {
              dirtyFlags |= 0x400L;
            }
          }
          else {
            {
              dirtyFlags |= 0x200L;
            }
          }
        }
      }
      // The container is visible only while an item is set, and this is re-checked only for a new
      // item or a full invalidation.
      if ((dirtyFlags & 0x101L) != 0) {
        loungeItemNotNull = (loungeItem) != (null);
      }
      // The text shows getSubtitle and is set to GONE when StringUtils.isEmpty holds for it. With
      // no item the subtitle stays null.
      if ((dirtyFlags & 0x181L) != 0) {
        if (loungeItem != null) {
          titleTextGetTitle = loungeItem.getSubtitle();
        }
        titleTextTitleIsEmpty = StringUtils.isEmpty(titleTextGetTitle);
        if((dirtyFlags & 0x181L) != 0) {
          if(titleTextTitleIsEmpty) {
            {
              dirtyFlags |= 0x1000L;
            }
          }
          else {
            {
              dirtyFlags |= 0x800L;
            }
          }
        }
        titleTextVisibility = ((titleTextTitleIsEmpty) ? (View.GONE) : (View.VISIBLE));
      }
      // isVisible is read under mask 0x105 (new item, full invalidation, field 381) and feeds the
      // container's enabled state, not its visibility.
      if ((dirtyFlags & 0x105L) != 0) {
        if (loungeItem != null) {
          loungeItemIsEnabled = loungeItem.isVisible();
        }
      }
      // hasImage is read under mask 0x111 (new item, full invalidation, field 417) and only
      // toggles the image view.
      if ((dirtyFlags & 0x111L) != 0) {
        if (loungeItem != null) {
          loungeItemHasImage = loungeItem.hasImage();
        }
      }
    }
    // Only one of these two getters runs per pass, chosen by the branch bit set above.
    if ((dirtyFlags & 0x200L) != 0) {
      if (loungeItem != null) {
        loungeItemUnselectedImageUrl = loungeItem.getLinkUrl();
      }
    }
    if ((dirtyFlags & 0x400L) != 0) {
      if (loungeItem != null) {
        loungeItemSelectedImageUrl = loungeItem.getThumbUrl();
      }
    }
    if ((dirtyFlags & 0x169L) != 0) {
      if(loungeItemIsSelected) {
        mboundView1ImageUrl = loungeItemSelectedImageUrl;
      }
      else {
        mboundView1ImageUrl = loungeItemUnselectedImageUrl;
      }
    }
    if ((dirtyFlags & 0x181L) != 0) {
        this.titleText.setVisibility(titleTextVisibility);
      TextViewBindingAdapter.setText(this.titleText, titleTextGetTitle);
    }
    if ((dirtyFlags & 0x105L) != 0) {
      ViewStyles.setEnabledState(this.container, loungeItemIsEnabled);
    }
    // The selected state uses mask 0x109. Fields 250 and 199 therefore reload the image but do not
    // reapply the container's selected state.
    if ((dirtyFlags & 0x109L) != 0) {
      ViewStyles.setSelectedState(this.container, loungeItemIsSelected);
    }
    if ((dirtyFlags & 0x101L) != 0) {
      ViewStyles.setVisible(this.container, loungeItemNotNull);
    }
    // Runs only on full invalidation. The listener object is built once in the constructor, so
    // later rebinds leave it in place.
    if ((dirtyFlags & 0x100L) != 0) {
      this.container.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x111L) != 0) {
      ViewStyles.setVisible(this.mboundView1, loungeItemHasImage);
    }
    if ((dirtyFlags & 0x169L) != 0) {
      ImageBindingAdapter.loadImage(this.mboundView1, mboundView1ImageUrl, ImageSize.NOT_MODIFY);
    }
  }
  /**
   * sourceId is not checked. With no handler set the tap does nothing, and the item passed on is
   * null if none was set.
   */
  @Override
  public final void onItemClick(int sourceId, View view) {
    // localize variables for thread safety
    LfgFilterActivity.OnTagClickListener filterHandler = mFilterHandler;
    LoungeItem loungeItem = mLoungeItem;
    if (filterHandler != null) {
      filterHandler.onTagClick(view, loungeItem);
    }
  }
}
