/*
 * Binds the user verification step of password reset: a ScrollView root holding a keyboard-aware
 * container with hint and help texts, a profile image, a name label and edit field, and confirm,
 * correct-profile and incorrect-profile buttons. The nine inner views are found by id and passed
 * to the base class. No data is bound, so the binding pass only clears the single dirty bit that
 * invalidateAll sets.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.intro.AccountNameEdit;
import com.peldatia.android.moot.customview.intro.KeyboardHandledLinearLayout;

public class FragPasswordResetUserVerificationBindingImpl extends FragPasswordResetUserVerificationBinding {

    private long mDirtyFlags = -1;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Ids map to slots 1 to 9 of the 10-slot array; slot 0 is the ScrollView root.
        sViewsWithIds.put(R.id.container_layout, 1);
        sViewsWithIds.put(R.id.hint_text_view, 2);
        sViewsWithIds.put(R.id.profile_image_view, 3);
        sViewsWithIds.put(R.id.name_text_view, 4);
        sViewsWithIds.put(R.id.name_edit_view, 5);
        sViewsWithIds.put(R.id.confirm_button, 6);
        sViewsWithIds.put(R.id.correct_profile_button, 7);
        sViewsWithIds.put(R.id.incorrect_profile_button, 8);
        sViewsWithIds.put(R.id.help_text_view, 9);
    }

    public FragPasswordResetUserVerificationBindingImpl(DataBindingComponent data, View root) {
        this(data, root, mapBindings(data, root, 10, sIncludes, sViewsWithIds));
    }

    private FragPasswordResetUserVerificationBindingImpl(DataBindingComponent data, View root, Object[] bindings) {
        // The arguments follow the base constructor, not slot order: confirm (6), container (1),
        // correct (7), help (9), hint (2), incorrect (8), name edit (5), name text (4), profile
        // image (3).
        super(data, root, 0, (Button) bindings[6], (KeyboardHandledLinearLayout) bindings[1], (Button) bindings[7], (TextView) bindings[9], (TextView) bindings[2], (Button) bindings[8], (AccountNameEdit) bindings[5], (TextView) bindings[4], (ProfileImageView) bindings[3]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);

        // Tags the root with this binding after the ScrollView's own binding tag is cleared.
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
