/*
 * Builds the sign-in binding by locating views by id under the root and handing them to
 * FragSigninBinding. The binding has no layout variables or observable fields, so the dirty-flag
 * cycle only tracks whether a first pass is still pending. The constructor calls invalidateAll,
 * which sets the single bit and schedules a rebind, and executeBindings clears that bit without
 * touching any view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class FragSigninBindingImpl extends FragSigninBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
     * ScrollView and slots 1 to 7 are these ids, which is why the array size passed below is 8.
     */
    static
    {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.signin_title_tv, 1);
        sViewsWithIds.put(R.id.signin_title_by_band_tv, 2);
        sViewsWithIds.put(R.id.signin_phone_input, 3);
        sViewsWithIds.put(R.id.signin_email_input, 4);
        sViewsWithIds.put(R.id.signin_password_input, 5);
        sViewsWithIds.put(R.id.signin_password_reset_layout, 6);
        sViewsWithIds.put(R.id.sigin_signup_button_tv, 7);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Starts with all bits set, but invalidateAll in the constructor overwrites it with 0x1 before
     * any binding pass can run.
     */
    private long mDirtyFlags = -1L;

    public FragSigninBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragSigninBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Arguments follow the FragSigninBinding parameter order (title, email, password,
        // container, phone, title-by-band, signup button). The slot each one takes comes from the
        // id table above.
        super(bindingComponent, root, 0
            , (TextView) bindings[7]
            , (com.peldatia.android.moot.customview.intro.EmailInputLayout) bindings[4]
            , (com.peldatia.android.moot.customview.intro.PasswordInputLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (com.peldatia.android.moot.customview.intro.PhoneNumberInputLayout) bindings[3]
            , (CustomStyleTextView) bindings[2]
            , (CustomStyleTextView) bindings[1]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's tag, and setRootTag then links the root view back to this binding.
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id while storing nothing, since this binding keeps no variable
        // fields.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only takes and clears the flags. With no expressions to evaluate, the only effect is
        // that hasPendingBindings turns false after this runs.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
