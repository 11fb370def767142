/*
 * Binds one lounge item to a chip made of a text view and two image views, at most one of which is
 * visible. Setting the item, or any observed field change, sets bits in mDirtyFlags and schedules
 * a rebind. executeBindings then takes those bits, calls only the item getters whose masks match,
 * and pushes text, visibility and image loads to the views. isShowBadge decides which image view
 * gets the url and which one is visible, while hasImage gates visibility for both.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.LoungeItem;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class ViewLfgFilterLoungeTagBindingImpl extends ViewLfgFilterLoungeTagBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  private final LinearLayout mboundView0;

  /**
   * Visible only when the item has an image and isShowBadge is true; its image loads with
   * ImageSize.NOT_MODIFY.
   */
  private final ImageView mboundView1;

  /**
   * Visible only when the item has an image and isShowBadge is false; its image loads as a square
   * thumbnail with a circle transform.
   */
  private final ImageView mboundView2;

  /**
   * Pending-work bits. 0x1 means a new item or all fields changed. 0x2, 0x4, 0x8 and 0x10 each
   * stand for one observed field id, and 0x20 means full invalidation. Bits above 0x20 are only
   * ever set on the local copy inside executeBindings. The field starts as all ones until
   * invalidateAll runs.
   */
  private long mDirtyFlags = -1L;

  public ViewLfgFilterLoungeTagBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills a four-slot array from the inflated layout: slot 0 is the root, slots 1
    // and 2 are the images and slot 3 is the text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ViewLfgFilterLoungeTagBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot is reserved; setLoungeItem uses it to observe the item.
    super(bindingComponent, root, 1, (CustomStyleTextView)bindings[3]);
    this.titleText.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ImageView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Forces a first full pass even before an item is set. With no item the text gets a null
    // subtitle, both images get false for ViewStyles.setVisible, and the second image gets a null
    // url.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x20 is part of every mask in executeBindings (0x27, 0x2b and 0x31), so a full
        // invalidation recomputes every value.
        mDirtyFlags = 0x20L;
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
    // Only id 306 routes to setLoungeItem; any other id returns false, telling the caller the
    // value was not applied.
    if (306 == variableId) {
      setLoungeItem((LoungeItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoungeItem(LoungeItem loungeItem) {
    // Observes the item in slot 0, replacing whatever was observed there, so its property changes
    // reach onFieldChange with localFieldId 0.
    updateRegistration(0, loungeItem);
    this.mLoungeItem = loungeItem;
    synchronized(this) {
      // Bit 0x1 is in every mask, so a new item rebinds all views.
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
   * Gives each observed field id its own dirty bit and returns true so a rebind follows; an id not
   * listed returns false and causes no work. Example: a change to field 407 sets 0x4. Only mask
   * 0x27 contains that bit, so the next pass re-reads isShowBadge and reloads both images, but
   * leaves the text and visibility untouched.
   */
  private boolean onChangeLoungeItem(LoungeItem LoungeItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 149) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 407) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 417) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 304) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change that lands while the views are
    // being updated therefore sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean loungeItemIsOriginalImage = false;
    String loungeItemGetSubtitle = null;
    LoungeItem loungeItem = mLoungeItem;
    boolean loungeItemHasImage = false;
    boolean loungeItemIsOriginalImageNot = false;
    boolean mboundView1Visible = false;
    boolean mboundView2Visible = false;
    String loungeItemImageUrl = null;
    String mboundView1ImageUrl = null;
    String mboundView2ImageUrl = null;

    if ((dirtyFlags & 0x3fL) != 0) {
      // isShowBadge is read under mask 0x27, which covers a new item, full invalidation and fields
      // 149 and 407.
      if ((dirtyFlags & 0x27L) != 0) {
        if (loungeItem != null) {
          loungeItemIsOriginalImage = loungeItem.isShowBadge();
        }
        // the extra flag bits mark which branch values must be read below
        if((dirtyFlags & 0x27L) != 0) {
          if(loungeItemIsOriginalImage) {
            {
              // 0x80 and 0x200 record the true branch, and 0x40 and 0x100 the false one. Mask
              // 0x180 below therefore reads the url in either branch, but only when this block
              // ran.
              dirtyFlags |= 0x80L;
              dirtyFlags |= 0x200L;
            }
          }
          else {
            {
              dirtyFlags |= 0x40L;
              dirtyFlags |= 0x100L;
            }
          }
        }
      }
      if ((dirtyFlags & 0x31L) != 0) {
        if (loungeItem != null) {
          // The chip shows the subtitle (the chosen word; the title holds the filter's type); it
          // depends only on the item, field 304 (0x10) and a full rebind, so mask 0x31.
          loungeItemGetSubtitle = loungeItem.getSubtitle();
        }
      }
      // hasImage is read under mask 0x2b, which covers a new item, full invalidation and fields
      // 149 and 417. A true result sets 0x800 and 0x2000; a false result sets 0x400 and 0x1000.
      if ((dirtyFlags & 0x2bL) != 0) {
        if (loungeItem != null) {
          loungeItemHasImage = loungeItem.hasImage();
        }
        if((dirtyFlags & 0x2bL) != 0) {
          if(loungeItemHasImage) {
            {
              dirtyFlags |= 0x800L;
              dirtyFlags |= 0x2000L;
            }
          }
          else {
            {
              dirtyFlags |= 0x400L;
              dirtyFlags |= 0x1000L;
            }
          }
        }
      }
    }
    // Visibility needs isShowBadge whenever hasImage is true, even if mask 0x27 did not match, so
    // it is read again here. Example: only field 417 changes, giving 0x8. Mask 0x2b matches,
    // hasImage is true and sets 0x2800. This block then re-reads isShowBadge, skips the 0x27
    // branch, and computes the negation for the second image.
    if ((dirtyFlags & 0x2800L) != 0) {
      if (loungeItem != null) {
        loungeItemIsOriginalImage = loungeItem.isShowBadge();
      }
      if ((dirtyFlags & 0x27L) != 0) {
        if(loungeItemIsOriginalImage) {
          {
            dirtyFlags |= 0x80L;
            dirtyFlags |= 0x200L;
          }
        }
        else {
          {
            dirtyFlags |= 0x40L;
            dirtyFlags |= 0x100L;
          }
        }
      }
      if((dirtyFlags & 0x2000L) != 0) {
        loungeItemIsOriginalImageNot = !loungeItemIsOriginalImage;
      }
    }
    // Without an image both flags stay false. With one, exactly one flag is true, chosen by
    // isShowBadge.
    if ((dirtyFlags & 0x2bL) != 0) {
      if(loungeItemHasImage) {
        mboundView1Visible = loungeItemIsOriginalImage;
        mboundView2Visible = loungeItemIsOriginalImageNot;
      }
    }
    if ((dirtyFlags & 0x180L) != 0) {
      if (loungeItem != null) {
        loungeItemImageUrl = loungeItem.getImageUrl();
      }
    }
    // The url goes to one image view and the other view receives null, so both load calls below
    // always run together.
    if ((dirtyFlags & 0x27L) != 0) {
      if(loungeItemIsOriginalImage) {
        mboundView1ImageUrl = loungeItemImageUrl;
      }
      else {
        mboundView2ImageUrl = loungeItemImageUrl;
      }
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, loungeItemGetSubtitle);
    }
    if ((dirtyFlags & 0x2bL) != 0) {
      ViewStyles.setVisible(this.mboundView1, mboundView1Visible);
      ViewStyles.setVisible(this.mboundView2, mboundView2Visible);
    }
    // Both views are reloaded whenever isShowBadge could have changed, each with its own size
    // options.
    if ((dirtyFlags & 0x27L) != 0) {
      ImageBindingAdapter.loadImage(this.mboundView1, mboundView1ImageUrl, ImageSize.NOT_MODIFY);
      ImageBindingAdapter.loadImage(this.mboundView2, mboundView2ImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE);
    }
  }
}
