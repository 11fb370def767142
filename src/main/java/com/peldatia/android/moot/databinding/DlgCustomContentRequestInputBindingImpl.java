/*
 * Binds the request input dialog layout, which has one text field and no data variables.
 * mapBindings fills a two-slot array with the root and the edit text. The constructor casts them,
 * clears the root tag, attaches the binding to the root and requests the first rebind.
 * invalidateAll, hasPendingBindings and executeBindings share one dirty bit, guarded by a lock on
 * the instance.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class DlgCustomContentRequestInputBindingImpl extends DlgCustomContentRequestInputBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The edit text takes slot 1 because slot 0 holds the root, which gives an array length of
        // 2.
        viewsWithIds.put(R.id.edittext, 1);
    }
    // views
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public DlgCustomContentRequestInputBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, includes, viewsWithIds));
    }

    private DlgCustomContentRequestInputBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
            , (EditText) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting the bit before requestRebind keeps hasPendingBindings true until the
                // scheduled executeBindings clears it.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no change is ever reported.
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
}
