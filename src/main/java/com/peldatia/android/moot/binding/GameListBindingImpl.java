/*
 * Binds the game list layout and sets one derived value, the toolbar's top margin. Construction
 * maps the root, the tagged toolbar and two id-bearing views, then calls invalidateAll. That call
 * sets bit 0x1, which executeBindings later reads and clears under a lock. When that bit is set,
 * the pass reads the status bar height from ScreenUtil and applies it to the toolbar's top margin.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class GameListBindingImpl extends GameListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits start set. The constructor's invalidateAll then reduces this to 0x1, so the first
     * executeBindings still applies the margin.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The values are mapBindings slots: divider in 2 and game_list_view in 3. Slot 1 has no id
        // entry, so the toolbar is filled from its layout tag, and slot 0 is the root, giving an
        // array size of 4.
        sViewsWithIds.put(R.id.divider, 2);
        sViewsWithIds.put(R.id.game_list_view, 3);
    }

    // views
    private final ConstraintLayout rootLayout;

    public GameListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private GameListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the views in the order divider, game list view, toolbar,
        // from slots 2, 3 and 1.
        super(bindingComponent, root, 0
                , (View) bindings[2]
                , (GameListView) bindings[3]
                , (TextToolbar) bindings[1]
        );
        // Clears the toolbar's tag once mapping has used it to find the view.
        toolbar.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag here, and it gates the top-margin update in
            // executeBindings.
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int toolbarToolbarHeight = 0;
        // Nonzero only after invalidateAll, including the one in the constructor. Any other pass
        // skips both steps below, so the margin is not recomputed.
        long visibilitySystemUiOverlayVisibleInt = dirtyFlags & 0x1L;
        if (visibilitySystemUiOverlayVisibleInt != 0) {
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            // Falls back to 0 when ScreenUtil.getInstance returns null. A status bar height of 24
            // gives a margin of 24 and a null instance gives 0.
            toolbarToolbarHeight = (screenUtil != null) ? screenUtil.getStatusBarHeight() : 0;
        }

        if (visibilitySystemUiOverlayVisibleInt != 0) {
            // Pushes the toolbar below the status bar by the height read above, as a float.
            ViewStyles.setTopMargin(toolbar, (float) toolbarToolbarHeight);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing the value, leaving the bound views unchanged.
        boolean variableSet = true;
        return variableSet;
    }
}
