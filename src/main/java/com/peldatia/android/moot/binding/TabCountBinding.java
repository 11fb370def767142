/*
 * Marks one of three text and image positions as selected according to an Integer count. A count
 * of 1 selects the first text and image, 2 the second pair and 3 the third text; any other value,
 * null included, selects none. setCount sets bit 0x1 and invalidateAll sets 0x2, and
 * executeBindings rewrites all five views whenever either bit is pending. No observable objects
 * are registered, so values change only through setCount or setVariable.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class TabCountBinding extends AbstractCountBinding{

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static{
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final LinearLayout rootLayout;

    public TabCountBinding(DataBindingComponent bindingComponent, View root) {
        // Six bound views: the root at index 0 and the five text and image views at indexes 1 to
        // 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private TabCountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, which is why onFieldChange never has anything to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.firstImage.setTag(null);
        this.secondText.setTag(null);
        this.secondImage.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any variable id other than 348 is rejected and returns false.
        if (348 == variableId) {
            setCount((Integer)variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(Integer Count) {
        this.count = Count;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(348);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer count = this.count;
        boolean countSelected1 = false;
        boolean countSelected0 = false;
        boolean countSelected2 = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns a null count into 0, so null matches none of the three cases rather
            // than throwing.
            if (ViewDataBinding.safeUnbox(count)==2) {
                    countSelected1 = true;
                }
            countSelected0 = ViewDataBinding.safeUnbox(count)==1;
            if (ViewDataBinding.safeUnbox(count)==3) {
                    countSelected2 = true;
                }
        }
        // Every flag is written on each pass, so a previously selected view is cleared. Changing
        // from 2 to 3 sets secondText and secondImage unselected and thirdText selected.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewStyles.setSelectedState(this.firstText, countSelected0);
            ImageBindingAdapter.setSelected(this.firstImage, countSelected0);
            ViewStyles.setSelectedState(this.secondText, countSelected1);
            ImageBindingAdapter.setSelected(this.secondImage, countSelected1);
            ViewStyles.setSelectedState(this.thirdText, countSelected2);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // bits mark the bound values that still have to be applied
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
