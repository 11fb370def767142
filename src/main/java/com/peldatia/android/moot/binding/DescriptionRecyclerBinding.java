/*
 * Binds a layout with a description text and a recycler view. The public constructor maps the
 * root's views into a three-slot array, and the private one casts slots 1 and 2 to the description
 * and recycler view for the base class. Variables arrive through setVariable, which only stores
 * them in the base class fields. No view is updated from them here, because executeBindings only
 * takes and resets the dirty flags.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.EditorPickListener;
import com.peldatia.android.moot.feature.board.binders.common.EditorsPickBinder;

public class DescriptionRecyclerBinding extends AbstractRecyclerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the description and recycler view ids to slots 1 and 2 of the bindings array; slot 0 is
     * the root layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private final ConstraintLayout mRootLayout;
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.description, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public DescriptionRecyclerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DescriptionRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0

                , (CustomStyleTextView) bindings[1], (RecyclerView) bindings[2]);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the only pending bit, so hasPendingBindings reports true until executeBindings
            // clears it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for ids 410 and 113, so the caller can tell whether this layout took
        // the variable; any other id is ignored.
        switch (variableId) {
            case 410:
                setListBinder((EditorPickListener) variable);
                return true;
            case 113:
                setHeaderBinder((EditorsPickBinder) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the listener without raising a dirty bit or requesting a rebind.
     */
    public void setListBinder(EditorPickListener ListBinder) {
        this.listBinder = ListBinder;
    }

    public void setHeaderBinder(EditorsPickBinder HeaderBinder) {
        this.headerBinder = HeaderBinder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock so a bit set by another thread is not lost;
        // the copied value is not used further.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
