/*
 * Binds a popup layout (an edit text, a recycler view, two text views and a container) to an
 * LfgHistoryBinder variable. The constructor fills a six-slot view array, passes slots 1 to 5 to
 * the superclass and keeps slot 0 as the root layout. All state is one dirty-flag word guarded by
 * this. invalidateAll and binder-wide change notices set bits in it, and executeBindings takes and
 * clears them.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;

public class LfgHistoryPopupBinding extends LfgHistoryBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.dlg_popup, 1);
        viewsWithIds.put(R.id.edit_text, 2);
        viewsWithIds.put(R.id.cancel_button, 3);
        viewsWithIds.put(R.id.recycler_view, 4);
        viewsWithIds.put(R.id.close_button, 5);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public LfgHistoryPopupBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private LfgHistoryPopupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and onFieldChange handles its only id, 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[1]
            , (EditText) bindings[2]
            , (RecyclerView) bindings[4]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The tag is cleared once the view has been captured into the field.
        this.rootLayout.setTag(null);

        // Links this binding to the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing sets the full-invalidate bit 0x2 and drops any
                // pending 0x1 bit from onChangeBinder.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 or 0x2, counts as pending until executeBindings clears the
            // word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that is not routed to a setter leaves the binding unchanged and makes the method
        // return false.
        if (113 == variableId) {
            setBinder((LfgHistoryBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }




    public void setBinder(@Nullable LfgHistoryBinder binder) {
        // Only stores the reference in the superclass field. No dirty bit is set and no rebind is
        // requested here.
        this.historyBinder = binder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true tells the base class that the change was recorded and a rebind is
                // needed.
                return onChangeBinder((LfgHistoryBinder) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinder(LfgHistoryBinder binder, int fieldId) {
        // 0 means every property of the binder changed
        if (fieldId == BR._all) {
                        synchronized(this) {
                // OR-ing keeps a 0x2 bit that is already pending.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, so a change that arrives during
            // binding starts a new set. This layout applies nothing from the copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
