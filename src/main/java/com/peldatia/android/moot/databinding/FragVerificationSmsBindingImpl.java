/*
 * Connects the SMS verification layout to its base binding. The constructor locates nine views and
 * passes eight to the superclass: the code input, error text, phone number text, resend layout,
 * both resend buttons, resend text and description text. It keeps the ScrollView root itself. No
 * variables or expressions are bound, so a rebind changes no view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.intro.PhoneVerificationCodeInputLayout;

public class FragVerificationSmsBindingImpl extends FragVerificationSmsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 are found by view id. Slot 0, the ScrollView root, comes from its binding
        // tag.
        sViewsWithIds.put(R.id.phone_number_text_view, 1);
        sViewsWithIds.put(R.id.verify_desc_text_view, 2);
        sViewsWithIds.put(R.id.code_input_layout, 3);
        sViewsWithIds.put(R.id.error_text_view, 4);
        sViewsWithIds.put(R.id.resend_text_view, 5);
        sViewsWithIds.put(R.id.resend_button_layout, 6);
        sViewsWithIds.put(R.id.resend_sms_button, 7);
        sViewsWithIds.put(R.id.resend_tts_button, 8);
    }

    private final ScrollView mScrollRoot;
    /**
     * Bit 1 is the only flag used. hasPendingBindings reports true until executeBindings clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public FragVerificationSmsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 9 is the size of the bindings array: the root plus the eight views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragVerificationSmsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PhoneVerificationCodeInputLayout) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[1]
                , (LinearLayout) bindings[6]
                , (Button) bindings[7]
                , (TextView) bindings[5]
                , (Button) bindings[8]
                , (TextView) bindings[2]
        );
        mScrollRoot = (ScrollView) bindings[0];
        // Clears the root's binding tag once mapBindings has matched it.
        mScrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
        // Every variable id is reported as handled, and the value is ignored.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; no view is updated.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so nothing here can trigger a rebind.
        return false;
    }
}
