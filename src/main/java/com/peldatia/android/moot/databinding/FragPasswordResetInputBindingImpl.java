/*
 * Binds the password reset input layout: a ScrollView root with the title at slot 1 and the
 * password input at slot 2, both found by id. No data is bound: invalidateAll sets bit 0x1, and
 * executeBindings just takes and clears it, so hasPendingBindings turns false once a pass has run.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.intro.PasswordInputLayout;

public class FragPasswordResetInputBindingImpl extends FragPasswordResetInputBinding {

    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.signin_title_tv, 1);
        sViewsWithIds.put(R.id.signin_password_input, 2);
    }

    public FragPasswordResetInputBindingImpl(DataBindingComponent data, View root) {
        this(data, root, mapBindings(data, root, 3, sIncludes, sViewsWithIds));
    }

    private FragPasswordResetInputBindingImpl(DataBindingComponent data, View root, Object[] bindings) {
        // The base constructor takes the password input before the title, the reverse of slot
        // order.
        super(data, root, 0, (PasswordInputLayout) bindings[2], (CustomStyleTextView) bindings[1]);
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
        // Reading and clearing under the lock matches invalidateAll, which writes the flag under
        // the same lock.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // batch finished
    }

}
