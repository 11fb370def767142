/*
 * Binds the profile variant of the lounge toolbar: mapBindings locates three views, the profile
 * spinner and anchor view go to the base class, and a ConstraintLayout is kept privately. Pending
 * work is a bit mask guarded by the instance lock. invalidateAll writes 0x4, a whole-object
 * view-model change ORs in 0x1, hasPendingBindings is true while any bit remains, and
 * executeBindings resets the mask to zero. setListener and setViewModel assign their fields
 * without touching the mask or scheduling a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.lounge.LoungeToolbarPresenter;
import com.peldatia.android.moot.feature.toolbar.lounge.LoungeToolbarViewModel;

public class ViewToolbarLoungeProfileBindingImpl extends ViewToolbarLoungeProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two view ids to slots 1 and 2 of the bindings array, which the constructor casts to
     * the profile spinner and the anchor view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lounge_spinner_wrapper, 1);
        sViewsWithIds.put(R.id.spinner_anchor_view, 2);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout spinnerWrapper;
    /**
     * All bits are set at construction until invalidateAll narrows the mask to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ViewToolbarLoungeProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 is the size of the bindings array, covering slots 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewToolbarLoungeProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (com.peldatia.android.moot.customview.spinner.dropdown.lounge.ProfileLoungeListSpinner) bindings[1]
                , (android.view.View) bindings[2]
        );
        this.spinnerWrapper = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The wrapper's tag is cleared after lookup, and setRootTag ties this binding to the root
        // view.
        this.spinnerWrapper.setTag(null);
        setRootTag(root);
        // Called last, so pending bindings are reported from construction until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Returns true only for ids 410 and 306; a value of the wrong type for either throws
        // ClassCastException at the cast.
        if (410 == variableId) {
            setListener((LoungeToolbarPresenter) variable);
        } else if (306 == variableId) {
            setViewModel((LoungeToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setListener(LoungeToolbarPresenter Listener) {
        this.listener = Listener;
    }

    public void setViewModel(LoungeToolbarViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only slot handled here; any other id yields false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LoungeToolbarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(LoungeToolbarViewModel ViewModel, int fieldId) {
        // Field ids other than the whole-object one are ignored and return false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Once this swap runs, hasPendingBindings returns false until invalidateAll or
            // onChangeViewModel sets a bit again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
