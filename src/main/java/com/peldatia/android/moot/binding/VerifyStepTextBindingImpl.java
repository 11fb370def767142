/*
 * Binds a step text screen that embeds the shared step layout and sets the step count on each full
 * invalidation. The included binding is held in a private field and attached with
 * setContainedBinding. Invalidation, pending checks, the lifecycle owner and the rebind pass are
 * all passed on to it. With no local fields, onFieldChange has nothing to react to, so only
 * invalidateAll sets this binding's single dirty bit.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class VerifyStepTextBindingImpl extends VerifyStepTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Uses four slots: the root at 0, the include at 1 (searched for inside the root), and the
        // description and next button at 2 and 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0
            , new String[] {"layout_verify_step"}
            , new int[] {1}
            , new int[] {R.layout.layout_verify_step});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc, 2);
        sViewsWithIds.put(R.id.next_button, 3);
    }
    // views
    private final LinearLayout mboundView0;
    private final AbstractCountBinding layoutVerifyStep;

    private long mDirtyFlags = -1L;

    public VerifyStepTextBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VerifyStepTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomStyleTextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.layoutVerifyStep = (AbstractCountBinding) bindings[1];
        // Registers the include with this binding here. For the other step screens, their base
        // class constructor makes this call.
        setContainedBinding(layoutVerifyStep);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Also invalidates the include, so its views rebind on the next pass.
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
        // A pending rebind in the include keeps this binding reported as pending.
        if (layoutVerifyStep.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutVerifyStep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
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
        if ((dirtyFlags & 0x1L) != 0) {
            // this screen is the first verification step
            layoutVerifyStep.setCount(Integer.valueOf(1));
        }
        // Runs after setCount so the include applies the new count in this same pass.
        executeBindingsOn(layoutVerifyStep);
    }
}
