/*
 * Binds the LFG write screen layout, which has no variables and no observed fields. mapBindings
 * collects five views into an array, the constructor hands slots 1–4 to the base class and keeps
 * slot 0, and a single dirty bit records whether a rebind is pending. invalidateAll sets that bit
 * and schedules a rebind, and executeBindings clears it without changing any view.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.LfgItemAddView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public class ActLfgWriteBindingImpl extends ActLfgWriteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each put maps a view id to its index in the bindings array; index 0, the root, is not
        // listed and mapBindings finds it by its tag.
        viewsWithIds.put(R.id.toolbar_layout, 1);
        viewsWithIds.put(R.id.posting_dragdrop_rv, 2);
        viewsWithIds.put(R.id.posting_attach_item_view, 3);
        viewsWithIds.put(R.id.moot_progress_bar, 4);
    }

    @NonNull
    private final FrameLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1.
     */
    private long dirtyFlags = -1L;

    public ActLfgWriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private ActLfgWriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 observed fields leaves no slot for updateRegistration, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
                , (MootProgressBar) bindings[4]
                , (LfgItemAddView) bindings[3]
                , (RecyclerView) bindings[2]
                , (TextToolbar) bindings[1]
        );

        this.rootLayout = (FrameLayout) bindings[0];
        // Removes the binding tag from the root view once it has been mapped.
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
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Resetting to 0 under the lock is what makes hasPendingBindings report false after a
            // rebind.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
