/*
 * Binding for the password reset screen: a ScrollView root holding a layout with a title and phone
 * and email input layouts. Nothing is bound from data, so invalidateAll only sets bit 0x1 and
 * executeBindings clears it. The views are reached through the base-class fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.intro.EmailInputLayout;
import com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout;

public class FragPasswordResetBindingImpl extends FragPasswordResetBinding {

    private long mDirtyFlags = -1;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id lookups fill slots 1 to 4 of the 5-slot array; slot 0 is the ScrollView root.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.signup_layout, 1);
        sViewsWithIds.put(R.id.frag_password_reset_title, 2);
        sViewsWithIds.put(R.id.signin_phone_input, 3);
        sViewsWithIds.put(R.id.signin_email_input, 4);
    }

    public FragPasswordResetBindingImpl(DataBindingComponent data, View root) {
        this(data, root, mapBindings(data, root, 5, sIncludes, sViewsWithIds));
    }

    private FragPasswordResetBindingImpl(DataBindingComponent data, View root, Object[] bindings) {
        // The base-class arguments come in this order: title (2), email input (4), phone input
        // (3), signup layout (1).
        super(data, root, 0, (CustomStyleTextView) bindings[2], (EmailInputLayout) bindings[4], (PhoneNumberInputLayout) bindings[3], (ConstraintLayout) bindings[1]);
        // The ScrollView is kept only in this class; its binding tag is cleared after it is taken
        // from slot 0.
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }


    private final ScrollView scrollView;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag makes hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }

}
