/*
 * Binds the sign-in popup layout, which has no variables or binding expressions. The constructor
 * takes the root from slot 0 and the other eight views by id, passes them to the base class in its
 * parameter order, and marks the binding dirty. invalidateAll sets flag 0x1 and executeBindings
 * only takes and clears it, so each rebind leaves the views unchanged.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActSigninPopupBindingImpl extends ActSigninPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight ids map to slots 1 to 8. Slot 0 is reserved for the root, so mapBindings is asked
        // for 9 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_area, 1);
        sViewsWithIds.put(R.id.desc_text, 2);
        sViewsWithIds.put(R.id.act_account_button_ll, 3);
        sViewsWithIds.put(R.id.account_fb, 4);
        sViewsWithIds.put(R.id.account_email, 5);
        sViewsWithIds.put(R.id.account_gg, 6);
        sViewsWithIds.put(R.id.account_ap, 7);
        sViewsWithIds.put(R.id.act_account_close_iv, 8);
    }

    // bit flags of the bindings still to be executed
    private long mDirtyFlags = -1L;

    public ActSigninPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActSigninPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the base constructor's parameters. For example, slot 7
        // (account_ap) becomes apButton and slot 0 becomes root. A view whose class differs from
        // its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[7]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[2]
                , (FrameLayout) bindings[1]
                );
        // Only the root had a binding tag, so it is the only view whose tag is cleared.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x1. hasPendingBindings then returns true until
                // the next executeBindings.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Nothing to apply: the pass only resets the flags.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
