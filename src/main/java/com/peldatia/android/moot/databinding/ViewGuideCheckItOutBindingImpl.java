/*
 * Binds a guide card whose root ConstraintLayout, when clicked, calls the current GuideCallback
 * body with the current item and header. The body, header and item setters each store their value,
 * set a dirty bit and request a rebind. executeBindings acts only on the full-invalidate bit 0x10
 * and attaches the click listener. Because the click handler reads the fields at click time, later
 * setter calls take effect without any view update.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lounge.guide.GuideCallback;
import com.peldatia.android.moot.feature.lounge.guide.GuideParams;
import com.peldatia.android.moot.feature.lounge.guide.GuideStep;
import com.peldatia.android.moot.feature.lounge.guide.GuideWindow;
import com.peldatia.android.moot.listener.ItemClickListener;

public class ViewGuideCheckItOutBindingImpl extends ViewGuideCheckItOutBinding implements ItemClickListener.ItemClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * The view with id check_it_out is mapped to bindings index 1, which becomes the image field;
   * index 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.check_it_out, 1);
  }
  // views
  private final ConstraintLayout mboundView0;
  // variables
  private final View.OnClickListener mCallback1;

  public ViewGuideCheckItOutBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Two entries: the root at index 0 and the check_it_out view at index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ViewGuideCheckItOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ImageView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new ItemClickListener(this, 1);
    // Replaces the all-ones initial flags with 0x10, so the first pass attaches the click
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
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
    // Four ids are accepted, with 306 routed to setFooter; any other id changes nothing and
    // returns false.
    if (410 == variableId) {
      setBody((GuideCallback) variable);
    }
    else if (353 == variableId) {
      setHeader((GuideStep) variable);
    }
    else if (345 == variableId) {
      setItem((GuideWindow) variable);
    }
    else if (306 == variableId) {
      setFooter((GuideParams) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setBody(GuideCallback Body) {
    this.guideBody = Body;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(410);
    super.requestRebind();
  }
  @Override
  public void setHeader(GuideStep Header) {
    this.guideHeader = Header;
    synchronized(this) {
        mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(353);
    super.requestRebind();
  }
  @Override
  public void setItem(GuideWindow Item) {
    this.guideItem = Item;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(345);
    super.requestRebind();
  }
  /**
   * Only stores the footer: it sets no dirty bit, sends no notification and requests no rebind.
   */
  public void setFooter(GuideParams footer) {
    this.guideFooter = footer;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Local field 0 is the footer slot; only a whole-object change marks bit 0x1 and
            // returns true.
            return onChangeFooter((GuideParams) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFooter(GuideParams footer, int fieldId) {
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copies and clears the flags under the lock, so bits set during this pass carry over to
        // the next one.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    GuideCallback Body = guideBody;
    GuideStep Header = guideHeader;
    GuideWindow Item = guideItem;
    // Only the full-invalidate bit attaches the listener; the body, header and item bits cause no
    // view work here.
    if ((dirtyFlags & 0x10L) != 0) {
        this.mboundView0.setOnClickListener(mCallback1);
    }
  }

  // callback impls
  @Override
  public final void onItemClick(int position, View v) {
    // localize variables for thread safety
    GuideCallback Body = guideBody;
    GuideStep Header = guideHeader;
    GuideWindow Item = guideItem;
    // event binding
    boolean bodyJavaLangObjectNull = false;

    // A click does nothing while no body is set; otherwise it passes the item and then the header,
    // either of which may be null.
    bodyJavaLangObjectNull = (Body) != (null);
    if (bodyJavaLangObjectNull) {
            Body.onGuideShowing(Item, Header);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): footer
      flag 1 (0x2L): body
      flag 2 (0x4L): header
      flag 3 (0x8L): item
      flag 4 (0x10L): null
    flag mapping end*/
}
