/*
 * Builds the sign-up binding by finding six views by id under a RelativeLayout root and passing
 * them, cast to their widget types, to FragSignupBinding. The layout has no variables, so the
 * dirty-flag cycle only marks a pending first pass. The constructor calls invalidateAll, which
 * sets bit 1 and schedules a rebind, and executeBindings clears that bit.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.intro.EmailInputLayout;
import com.peldatia.android.moot.customview.intro.PasswordInputLayout;
import com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout;

public class FragSignupBindingImpl extends FragSignupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers index the array that mapBindings returns. Slot 0 is the root, so six ids need
     * the size of 7 given below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.signup_layout, 1);
        sViewsWithIds.put(R.id.signup_title_tv, 2);
        sViewsWithIds.put(R.id.signin_phone_input, 3);
        sViewsWithIds.put(R.id.signin_email_input, 4);
        sViewsWithIds.put(R.id.signin_password_input, 5);
        sViewsWithIds.put(R.id.signin_agreement_tv, 6);
    }

    private final RelativeLayout mRoot;
    private long mDirtyFlags = -1L;

    public FragSignupBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragSignupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional, so the slot cast for each must match the parameter order of
        // FragSignupBinding. A slot holding a different widget type makes the cast throw
        // ClassCastException during construction.
        super(bindingComponent, root, 0, (TextView) bindings[6], (EmailInputLayout) bindings[4],
                (PasswordInputLayout) bindings[5], (PhoneNumberInputLayout) bindings[3],
                (LinearLayout) bindings[1], (CustomStyleTextView) bindings[2]);
        mRoot = (RelativeLayout) bindings[0];
        // Clears the root's tag, and setRootTag then links the root view back to this binding.
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so no variable id is handled and nothing is stored.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags, which makes hasPendingBindings return false; no view is updated.
        synchronized (this) {
            long dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
