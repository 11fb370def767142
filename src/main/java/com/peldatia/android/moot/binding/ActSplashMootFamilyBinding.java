/*
 * Binds the splash layout's five views and runs the dirty-flag cycle that ViewDataBinding
 * requires, but it binds no variables or expressions. The constructor maps the views into five
 * slots, clears the content layout's tag and calls invalidateAll. That call schedules a single
 * executeBindings pass, which only resets the flags.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;

public class ActSplashMootFamilyBinding extends TextCardBindingBase {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots 1 to 4. Slot 0 is the tagged content layout, so mapBindings
     * needs five slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.splash_logo, 1);
        sViewsWithIds.put(R.id.splash_charactor, 2);
        sViewsWithIds.put(R.id.script, 3);
        sViewsWithIds.put(R.id.author, 4);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true before the first bind. The
     * constructor's invalidateAll then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActSplashMootFamilyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActSplashMootFamilyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (CustomStyleTextView) bindings[3], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[1]);
        // Clears the tag that mapBindings matched the content layout by. The id-only views in
        // slots 1 to 4 need no reset.
        this.contentLayout.setTag(null);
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
        // Taking and zeroing the flags under the lock makes hasPendingBindings false. With no
        // expressions, nothing else runs.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
