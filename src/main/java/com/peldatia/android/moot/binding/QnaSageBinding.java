/*
 * Binds a layout whose three id-only views are handed to the superclass and whose root is kept
 * locally, but writes no data into them. setQnaSage only stores the value into the inherited
 * field, without setting a dirty bit or requesting a rebind, and executeBindings just clears the
 * pending flags, so the views keep whatever the layout gives them.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.qna.QnaSage;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class QnaSageBinding extends AbstractQnaSageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.category_name, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public QnaSageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the id-only views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QnaSageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields, so nothing is registered for change events and
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (CustomStyleTextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (View) bindings[3]
        );
        mRoot = (ConstraintLayout) bindings[0];
        mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit ever set, and executeBindings tests no bit, so the value only
            // affects hasPendingBindings.
            mDirtyFlags = 0x2L;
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
        // Only this variable id is accepted; any other returns false.
        if (306 == variableId) {
            setQnaSage((QnaSage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setQnaSage(QnaSage qnaSage) {
        this.qnaSage = qnaSage;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

}
