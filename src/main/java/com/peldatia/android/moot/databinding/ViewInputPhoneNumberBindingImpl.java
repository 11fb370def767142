/*
 * Binds the phone number input row: a root LinearLayout holding a country code text, a divider,
 * the PhoneNumberEdit field, a delete icon and an error text. The five inner views are found
 * through an id table, and the root layout fills slot 0. It has no variables and no observed
 * fields, so a pass only clears the dirty flag.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ViewInputPhoneNumberBindingImpl extends ViewInputPhoneNumberBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to binding slots 1 to 5 so that mapBindings can place those views by
        // id; slot 0 is left for the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_input_country_code_tv, 1);
        sViewsWithIds.put(R.id.view_input_country_divider, 2);
        sViewsWithIds.put(R.id.view_input_phone_edit_tv, 3);
        sViewsWithIds.put(R.id.view_input_delete_iv, 4);
        sViewsWithIds.put(R.id.view_input_error_tv, 5);
    }
    // views
    private final android.widget.LinearLayout rootLayout;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ViewInputPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots are needed: the five id-mapped views plus the root layout at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewInputPhoneNumberBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 1, 2, 4, 5, 3, so the PhoneNumberEdit in slot 3
        // is the last argument.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.peldatia.android.moot.customview.intro.PhoneNumberEdit) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any invalidate leaves just 0x1 pending, and the next pass clears it without
                // touching a view.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pass only takes and clears the flags, so hasPendingBindings turns false afterward.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
