/*
 * Binds the main login screen, which includes a go-to-shop item layout inside shopLayout. The
 * included binding is kept in step with this one: invalidateAll, hasPendingBindings and
 * setLifecycleOwner forward to it, and executeBindings ends by running its bindings. A change
 * reported by the included binding sets bit 0x1, which triggers no view work here. Only bit 0x2,
 * set by invalidateAll, pushes the toolbar below the status bar by setting its top margin.
 */
package com.peldatia.android.moot.databinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.binding.GoToShopBaseBinding;


import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class FragMainLoginBindingImpl extends FragMainLoginBinding {

    /**
     * Sized for 9 binding slots; the include sits under slot 2 (shopLayout), and its binding lands
     * in slot 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(9);

    static {
        sIncludes.setIncludes(2, new String[]{"item_coin_achievement_go_to_shop"},
                        new int[]{3}, new int[]{R.layout.item_coin_achievement_go_to_shop});

    }

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 4 to 8; slots 0 to 3 hold the root, the toolbar, shopLayout
        // and the included binding.
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.img, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.login_button, 7);
        sViewsWithIds.put(R.id.toolbar_shadow, 8);

    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout shopLayout;

    public FragMainLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragMainLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included binding at local id 0, so its changes reach
        // onFieldChange.
        super(bindingComponent, root, 1
                , (CustomStyleTextView) bindings[6]
                , (GoToShopBaseBinding) bindings[3]
                , (ImageView) bindings[5]
                , (CustomStyleTextView) bindings[7]
                , (ScrollView) bindings[4]
                , (TextToolbar) bindings[1]
                , (ImageView) bindings[8]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shopLayout = (ConstraintLayout) bindings[2];
        this.shopLayout.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
            // The included binding is invalidated as well, so a full refresh also rebinds the shop
            // item.
            includedItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            // Reports pending work when the included binding has some, even if this binding's own
            // flags are clear.
            if (includedItemBinding.hasPendingBindings()) {
                return true;
            }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            includedItemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onIncludedItemBindingChanged((GoToShopBaseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onIncludedItemBindingChanged(GoToShopBaseBinding IncludedItemBinding, int fieldId) {
        // Only a change to all properties (BR._all) marks this binding dirty; any other field id
        // returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusBarHeight = 0;

        if ((dirtyFlags & 0x2L) != 0) {
            // If ScreenUtil has no instance, the margin falls back to 0.
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            if (screenUtil != null) {
                statusBarHeight = screenUtil.getStatusBarHeight();
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewStyles.setTopMargin(this.toolbar, (float) statusBarHeight);
        }
            // Runs on every pass, whatever the dirty bits, so the included item is bound together
            // with this layout.
            executeBindingsOn(includedItemBinding);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
