/*
 * Binds a layout whose root is a LinearLayout and whose two text views are found by id. It has no
 * variables or observed fields, so invalidateAll is the only code that sets the dirty flag.
 * executeBindings only clears that flag and updates no views.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class CoinTicketBindingImpl extends CoinTicketBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        // No included layouts: only the two ids are looked up, and the root takes slot 0.
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.coin_desc, 1);
        viewsWithIds.put(R.id.ticket_desc, 2);
    }
    // views
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public CoinTicketBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root at 0, coin_desc at 1 and ticket_desc at 2.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includes, viewsWithIds));
    }

    private CoinTicketBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observable local fields, so no registration exists for onFieldChange to report.
        super(bindingComponent, view, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x1 is the only bit. It keeps hasPendingBindings true until the next
                // executeBindings clears it.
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
