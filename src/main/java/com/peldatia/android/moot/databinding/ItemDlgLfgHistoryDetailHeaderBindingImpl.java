/*
 * Creates the header row binding from the inflated root, mapping the order text view by id into
 * slot 1 of a two-slot array. A history can be supplied by variable id 113 or by setHistory, which
 * only stores it. A whole-object change reported for local field 0 sets dirty bit 0x1, and
 * invalidateAll sets 0x2. executeBindings clears the bits without writing to any view, so the only
 * effect of a pass is that hasPendingBindings turns false.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.api.service.bang.entity.board.LfgDetailHistory;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class ItemDlgLfgHistoryDetailHeaderBindingImpl extends ItemDlgLfgHistoryDetailHeaderBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dlg_popup_lfg_detail_history_order_tv, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long dirtyFlags = -1L;

    public ItemDlgLfgHistoryDetailHeaderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemDlgLfgHistoryDetailHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (113 == variableId) {
            setHistory((com.peldatia.android.api.service.bang.entity.board.LfgDetailHistory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the value only: no dirty bit, property notification or rebind request follows.
     */
    public void setHistory(@Nullable LfgDetailHistory History) {
        this.history = History;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHistory((com.peldatia.android.api.service.bang.entity.board.LfgDetailHistory) object, fieldId);
        }
        return false;
    }
    /**
     * Any field id other than BR._all is ignored and returns false.
     */
    private boolean onChangeHistory(LfgDetailHistory History, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock is the whole pass, and it is what lets
        // hasPendingBindings report false afterward.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
