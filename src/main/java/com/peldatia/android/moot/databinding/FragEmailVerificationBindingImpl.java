/*
 * Binds the email verification layout. mapBindings collects six views: indices 1 to 5 are looked
 * up through sViewsWithIds and index 0 is kept as the ScrollView. The private constructor passes
 * the five id-mapped views to the base class before invalidateAll requests a first rebind. The
 * binding has no variables and observes no fields, so executeBindings only clears the pending
 * flag.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;

public class FragEmailVerificationBindingImpl extends FragEmailVerificationBinding {

    private static final IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The numbers are slots in the bindings array (title 1, description 2, code input 3,
        // result 4, resend 5); the constructor casts each slot to the matching view type.
        sViewsWithIds.put(R.id.verify_title_text_view, 1);
        sViewsWithIds.put(R.id.verify_desc_text_view, 2);
        sViewsWithIds.put(R.id.code_input_layout, 3);
        sViewsWithIds.put(R.id.result_text_view, 4);
        sViewsWithIds.put(R.id.resend_text_view, 5);
    }
    // views
    private final ScrollView scrollView;

    // runtime
    private long mDirtyFlags = -1L;

    public FragEmailVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragEmailVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.peldatia.android.moot.customview.intro.PhoneVerificationCodeInputLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
        );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag this class sets after construction, replacing the initial
            // -1L.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports any variable id as accepted without storing it, as this binding declares no
        // variable field.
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
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default: return false;
        }
    }
}
