/*
 * Binds the dimmed image layout by resizing its root frame from the screen's short side and the
 * badge count. The constructor maps the inflated views into an array, hands the image and overlay
 * to the base class, then marks everything dirty and requests a rebind. Setters record values and
 * dirty bits under the object lock. executeBindings later takes and clears those bits and applies
 * the layout size only when the badge count or the full-invalidate bit is set.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class DimmedImageContentBinding extends DimmedImageBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to slots in the bindings array; slot 0 is left for the root frame, so the array
   * needs three entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.background_image, 1);
    sViewsWithIds.put(R.id.dimmed, 2);
  }
  // views
  private final FrameLayout mboundView0;

  public DimmedImageContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private DimmedImageContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (View) bindings[2]
        );
    this.mboundView0 = (FrameLayout) bindings[0];
    // The root's tag is cleared before setRootTag attaches this binding to the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces rather than ORs the flags, leaving only bit 0x4, which executeBindings treats
        // like a badge change so the first pass sizes the root.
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (330 == variableId) {
      setTitle((String) variable);
    }
    else if (176 == variableId) {
      setBadgeCount((Integer) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  public void setTitle(String Title) {
    this.title = Title;
  }
  @Override
  public void setBadgeCount(Integer BadgeCount) {
    this.badgeCount = BadgeCount;
    synchronized(this) {
        // Bit 0x2 falls inside the 0x6 mask checked in executeBindings, so the next pass resizes
        // the root with the new count.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(176);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    Integer badgeCount = this.badgeCount;

    int viewUtilGetScreenShortSide = 0;
    int androidxDatabindingViewDataBindingSafeUnboxBadgeCount;

    if ((dirtyFlags & 0x6L) != 0) {
        ScreenUtil viewUtilInstance = ScreenUtil.getInstance();
        // safeUnbox turns a null count into 0, so the size call always gets an int; the short side
        // likewise stays 0 if no ScreenUtil instance exists.
        androidxDatabindingViewDataBindingSafeUnboxBadgeCount = ViewDataBinding.safeUnbox(badgeCount);
        if (viewUtilInstance != null) {
            viewUtilGetScreenShortSide = viewUtilInstance.getScreenShortSide();
        }
    }
    else {
        androidxDatabindingViewDataBindingSafeUnboxBadgeCount = 0;
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
        ViewStyles.setLayoutSize(this.mboundView0, viewUtilGetScreenShortSide, androidxDatabindingViewDataBindingSafeUnboxBadgeCount);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): title
      flag 1 (0x2L): badgeCount
      flag 2 (0x4L): null
    flag mapping end*/
}
