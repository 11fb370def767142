/*
 * Binds the previous/next navigation layout without any variables. The public constructor maps the
 * views into a five-slot array, and the private one casts them into the base fields, clears the
 * root's tag and calls invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings later resets the flag, so hasPendingBindings returns true only between those two
 * calls.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;

public class ActWelcomeSignupBindingImpl extends ActWelcomeSignupBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from ids; slot 0 is the root.
        sViewsWithIds.put(R.id.toolbar_area, 1);
        sViewsWithIds.put(R.id.prev, 2);
        sViewsWithIds.put(R.id.next, 3);
        sViewsWithIds.put(R.id.content_area, 4);
    }

    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 with all bits set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActWelcomeSignupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The slot count 5 covers the root and the four id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActWelcomeSignupBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // The order follows the base parameters, content area first, so the indices run from 4
        // down to 1.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (ImageView) bindings[3]
                , (TextView) bindings[2]
                , (FrameLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Mapping is done with the root's tag, so it is cleared here.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This lock pairs with the one in executeBindings, so a flag set here is not lost while
        // the flags are being cleared.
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
    protected void executeBindings() {
        // Only clears the flags; the layout has no expressions to evaluate.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id, though the layout declares no variables to store.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, which matches the 0 passed as localFieldCount.
        return false;
    }

}
