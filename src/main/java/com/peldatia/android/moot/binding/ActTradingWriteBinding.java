/*
 * Binds the trading write screen's root layout, toolbar, drag-and-drop list and item add view,
 * with no variables or bound expressions. The constructor maps four slots, hands slots 1 to 3 to
 * TradingWriteBindingBase, clears the root's tag and calls invalidateAll. The resulting
 * executeBindings pass only resets the dirty flags.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.LfgItemAddView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public class ActTradingWriteBinding extends TradingWriteBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 3 are found by id. Slot 0 is the tagged root, so mapBindings is given four slots.
     */
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar_layout, 1);
        sViewsWithIds.put(R.id.posting_dragdrop_rv, 2);
        sViewsWithIds.put(R.id.posting_attach_item_view, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Every bit stays set until invalidateAll narrows it to 0x1, so hasPendingBindings stays true
     * until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActTradingWriteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActTradingWriteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, since no variable is bound.
        super(bindingComponent, root, 0, (LfgItemAddView) bindings[3], (RecyclerView) bindings[2], (TextToolbar) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the tagged root needs its tag cleared. The id-only views keep theirs.
        this.rootLayout.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags under the lock is all this pass does, and that is what ends
        // hasPendingBindings.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
