/*
 * Binds the spinner wrapper layout, which has no variables and observes nothing. mapBindings
 * resolves three views: the ConstraintLayout root at 0, and the spinner and dummy view by id at 1
 * and 2. The private constructor passes the children to the base class in dummy-then-spinner
 * order. The only dirty bit, 0x1, comes from invalidateAll and is cleared by executeBindings
 * without further work.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.spinner.dropdown.categori.BoardListSpinner;

public class ViewSpinnerBoardWrapperBindingImpl extends ViewSpinnerBoardWrapperBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spinner, 1);
        sViewsWithIds.put(R.id.dummy_view, 2);
    }

    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    public ViewSpinnerBoardWrapperBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ViewSpinnerBoardWrapperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (BoardListSpinner) bindings[1]);
        // Set before invalidateAll, which then replaces it with 0x1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's binding tag that mapBindings used to locate it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as set, though none is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no cases, every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

}
