/*
 * Binds the profile image layout. The public constructor has mapBindings collect two views, and
 * the private one hands the PhotoView to the base class and keeps the ScrollView. invalidateAll
 * then marks the binding dirty and requests a rebind. executeBindings later copies and clears
 * mDirtyFlags under the object's lock and writes to no view. setVariable accepts only variable id
 * 410, routing it to setViewModel.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.signup.SignUpMenuFragment;
import com.github.chrisbanes.photoview.PhotoView;

public class FragEditProfileImageBindingImpl extends FragEditProfileImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The PhotoView is found at bindings[1]; slot 0 is the ScrollView, which has no entry
        // here.
        sViewsWithIds.put(R.id.photo_view, 1);
    }

    // Bits of the bindings that still have to be executed
    private long mDirtyFlags = -1L;
    private final android.widget.ScrollView scrollView;

    public FragEditProfileImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private FragEditProfileImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (PhotoView) bindings[1]
        );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1L, so after construction only bit 0x2 is pending until
            // executeBindings resets it to 0.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (410 == variableId) {
            setViewModel((SignUpMenuFragment.SignUpMenuListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(SignUpMenuFragment.SignUpMenuListener ViewModel) {
        // Only stores the listener: mDirtyFlags is left as is and no rebind is requested.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
