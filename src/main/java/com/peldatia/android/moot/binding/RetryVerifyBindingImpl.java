/*
 * Binds the retry verification layout, whose only bound content is the step count of the included
 * step layout. invalidateAll sets bit 0x2, which makes executeBindings set the count. A whole
 * change from the included binding sets bit 0x1, which only causes the included binding to be
 * flushed. The lifecycle owner, invalidation and pending checks are passed through to the included
 * binding.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class RetryVerifyBindingImpl extends RetryVerifyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses an array of five slots: the root at 0, the include at 1 and the three id views at 2
        // to 4. The include is searched for inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"layout_verify_step"}
            , new int[] {1}
            , new int[] {R.layout.layout_verify_step});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.next_button, 3);
        sViewsWithIds.put(R.id.retry_button, 4);
    }
    // views
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll then replaces this value
     * with 0x2.
     */
    private long mDirtyFlags = -1;

    public RetryVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RetryVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (CustomStyleTextView) bindings[2]
            , (CustomStyleTextView) bindings[3]
            , (CustomStyleTextView) bindings[4]
            , (AbstractCountBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Keeps the included binding's dirty state in step with this one.
        layoutVerifyStep.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutVerifyStep.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included layout uses the same lifecycle owner as this screen.
        layoutVerifyStep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutVerifyStep((AbstractCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutVerifyStep(AbstractCountBinding LayoutVerifyStep, int fieldId) {
        // Any other field id returns false, so only a whole change schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // this screen is the third verification step
            layoutVerifyStep.setCount(Integer.valueOf(3));
        }
        // Always flushes the included binding, even when none of this binding's bits was set.
        executeBindingsOn(layoutVerifyStep);
    }
}
