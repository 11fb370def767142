/*
 * Builds an ActSettingsAccountBinding from an inflated root. mapBindings resolves four slots: slot
 * 0 for the root and three slots by id. The private constructor hands three of them to the
 * superclass in its parameter order and keeps the root privately. With no variables, the bindings
 * cycle only sets and clears one dirty bit.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActSettingsAccountBindingImpl extends ActSettingsAccountBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        // Slots 1 to 3 come from these ids; slot 0 is reserved for the root.
        sViewsWithIds.put(R.id.act_settings_account_btn, 2);
        sViewsWithIds.put(R.id.act_settings_account_delete_btn, 3);
    }
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActSettingsAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 4 is the root plus the three ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActSettingsAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to settingsButton, slot 3 to titleText and slot 1 to toolbar, following the
        // superclass order rather than slot order.
        super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.settings.SettingsImageButton) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[1]
            );
        // The root must be a ConstraintLayout for this cast to succeed; no superclass field holds
        // it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Zeroes the flags under the lock so that hasPendingBindings turns false after a pass that
        // binds nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

}
