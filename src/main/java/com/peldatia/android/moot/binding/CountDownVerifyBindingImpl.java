/*
 * Binds the countdown verification layout, which embeds the shared step layout. On each full
 * invalidation it sets the step count and rounds the status text's background. Two dirty bits are
 * kept: invalidateAll sets 0x2, which drives the styling, and a whole change reported by the
 * included binding sets 0x1. Invalidation, pending checks, the lifecycle owner and rebinds are all
 * passed on to the included binding.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class CountDownVerifyBindingImpl extends CountDownVerifyBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include is searched for inside slot 0, the root, and its binding goes into slot 2.
        // Six slots cover the root, statusText, the include and the three id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0
            , new String[] {"layout_verify_step"}
            , new int[] {2}
            , new int[] {R.layout.layout_verify_step});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.desc, 3);
        sViewsWithIds.put(R.id.count_down, 4);
        sViewsWithIds.put(R.id.next_button, 5);
    }
    // views
    private final ConstraintLayout mboundView0;

    private long mDirtyFlags = -1L;

    public CountDownVerifyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CountDownVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one local field slot, which onFieldChange treats as the included step layout.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (CustomStyleTextView) bindings[3]
            , (TextView) bindings[5]
            , (AbstractCountBinding) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // statusText is found in slot 1 by its binding tag rather than by an id, so its tag is
        // cleared here.
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Also invalidates the included binding, so its views rebind on the next pass together
        // with this one.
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
        // Work that is pending only in the included binding still counts as pending here.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutVerifyStep((AbstractCountBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutVerifyStep(AbstractCountBinding LayoutVerifyStep, int fieldId) {
        // Only the whole-object change id marks this binding dirty and returns true, which lets
        // the base class schedule a rebind. Any other field id is ignored.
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
        // When only bit 0x1 is set by a change in the included binding, this block is skipped and
        // only the flush below runs.
        if ((dirtyFlags & 0x2L) != 0) {
            // this screen is the second verification step
            layoutVerifyStep.setCount(Integer.valueOf(2));
            ViewStyles.setRoundedBackground(this.statusText, 0.0F, 0, statusText.getResources().getDimension(R.dimen.dp11), null, null, getColorFromResource(statusText, R.color.common_background_13));
        }
        // Runs the included binding's pending work in this same pass, after setCount, so the count
        // that was just set is applied now.
        executeBindingsOn(layoutVerifyStep);
    }
}
