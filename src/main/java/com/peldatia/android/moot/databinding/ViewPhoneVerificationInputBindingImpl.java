/*
 * Binds the phone verification input, built from an array of root views rather than a single root;
 * the first array element becomes the binding root. The constructor places six slots into the
 * parent's fields, clears their tags and invalidates, so the first executeBindings gives each of
 * the four fields the same rounded background. No variables or observed fields exist, so later
 * rebinds do nothing unless invalidateAll runs again.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.R;

public class ViewPhoneVerificationInputBindingImpl extends ViewPhoneVerificationInputBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    /**
     * Takes an array of root views, passed whole to mapBindings, while only root[0] goes to the
     * parent constructor.
     */
    public ViewPhoneVerificationInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root) {
        // Six slots: the root layout, four edit texts and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewPhoneVerificationInputBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0
            , (android.view.View) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        this.divider.setTag(null);
        this.firstEditText.setTag(null);
        this.secondEditText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdEditText.setTag(null);
        this.fourthEditText.setTag(null);
        // Uses the array overload, which tags every root in the array, not only root[0].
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Each field gets the same dp4 dimension and common background color; the four calls
            // differ only in the target view.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.firstEditText, 0f, 0, this.firstEditText.getResources().getDimension(R.dimen.dp4), null, null, getColorFromResource(this.firstEditText, R.color.common_background_1));
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.secondEditText, 0f, 0, this.secondEditText.getResources().getDimension(R.dimen.dp4), null, null, getColorFromResource(this.secondEditText, R.color.common_background_1));
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.thirdEditText, 0f, 0, this.thirdEditText.getResources().getDimension(R.dimen.dp4), null, null, getColorFromResource(this.thirdEditText, R.color.common_background_1));
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.fourthEditText, 0f, 0, this.fourthEditText.getResources().getDimension(R.dimen.dp4), null, null, getColorFromResource(this.fourthEditText, R.color.common_background_1));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag bits: 0x1L static bindings
    private  long mDirtyFlags = -1L;
}
