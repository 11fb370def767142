/*
 * Binds a small network-error layout whose only bound view is a TextView that gets a rounded
 * background. The constructor takes the root from slot 0 and the text view from slot 1, clears
 * both tags and invalidates, so the first executeBindings applies the background. Later rebinds
 * find no dirty bits unless invalidateAll is called again.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import com.peldatia.android.moot.R;

public class ViewNetworkErrorBindingImpl extends ViewNetworkErrorBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed because both views are located through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;

    public ViewNetworkErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout and the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ViewNetworkErrorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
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
        // Uses the dp2 dimension and a common point color resource for the text view's background.
        if ((dirtyFlags & 0x1L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.textView, 0f, 0, this.textView.getResources().getDimension(R.dimen.dp2), null, null, getColorFromResource(this.textView, R.color.common_point_color_enable));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag bits: 0x1L static bindings
    private  long mDirtyFlags = -1L;
}
