/*
 * Binds the profile name layout. mapBindings gathers two views: the NameInputLayout at index 1
 * goes to the base class and the ScrollView at index 0 stays here. invalidateAll then schedules
 * the first rebind. Variable id 410 is routed to setNameHandler, which fills the base class's
 * viewModel field. No field is observed, so onFieldChange always reports no change.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;

public class FragEditProfileNameBindingImpl extends FragEditProfileNameBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // R.id.frag_profile_name_tv maps to index 1, the slot cast to NameInputLayout below.
        sViewsWithIds.put(R.id.frag_profile_name_tv, 1);
    }
    // views
    private final ScrollView scrollView;

    // runtime
    private long mDirtyFlags = -1L;

    public FragEditProfileNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragEditProfileNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A localFieldCount of 0 leaves this binding with no observable field registrations.
        super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.intro.NameInputLayout) bindings[1]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // After construction bit 0x2 is the only pending flag; executeBindings resets it to 0
            // and writes to no view.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (410 == variableId) {
            setNameHandler((com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment.SignUpMenuListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNameHandler(@Nullable com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment.SignUpMenuListener NameHandler) {
        // Stores the handler without marking mDirtyFlags or requesting a rebind.
        this.viewModel = NameHandler;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: return false;
        }
    }
}
