/*
 * Binding for a checkbox-and-reason row that looks up the checkbox and reason views by id,
 * observes nothing and writes no values, so every view keeps what its layout defines.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

/**
 * 체크박스와 사유를 표시하는 뷰를 위한 Binding 클래스
 */
public class ItemReportOptionBindingImpl extends ItemReportOptionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final LinearLayout reasonLayout;
    private long dirtyFlags = -1L;

    static {
        // Maps the view ids to slots 1 and 2 of the array that mapBindings fills, which the
        // constructor casts to the icon and title views; slot 0 is the root layout.
        viewIdMap.put(R.id.checkbox, 1);
        viewIdMap.put(R.id.reason, 2);
    }

    public ItemReportOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, viewIdMap));
    }

    private ItemReportOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since there are no variables to watch.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        this.reasonLayout = (LinearLayout) bindings[0];
        this.reasonLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 only marks a pending pass; hasPendingBindings reports true until
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id and stores nothing, so callers always see true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return false;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are only cleared; no view is written.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }
}
