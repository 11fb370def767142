/*
 * Binds the filter toolbar layout: its views are mapped into numbered slots, the container and
 * dimmed views go to the base class, and each rebind sets the header's top margin and rounded
 * background from resources. There are no variables or observable fields, so only the constructor
 * and invalidateAll mark it dirty.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class LfgFilterToolbarBinding extends LfgFilterBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // These are slot indices for mapBindings; slots 0 and 1 hold the root frame and header
        // layout, which the private constructor casts from the array.
        viewsWithIds.put(R.id.dimmed, 2);
        viewsWithIds.put(R.id.container, 3);
    }

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout headerLayout;

    /**
     * Starts with every bit set, so the binding reports pending work even before invalidateAll
     * runs; executeBindings only tests bit 0x1.
     */
    private long dirtyFlags = -1L;

    public LfgFilterToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private LfgFilterToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[3]
                , (View) bindings[2]
        );

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);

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
            // The flags are read and cleared under the lock, so an invalidateAll that arrives
            // mid-bind sets the flag again for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The offset is the status bar height plus the toolbar_height dimension truncated to int,
        // e.g. 63 px and 140.0 give 203; with no ScreenUtil instance only the toolbar height is
        // used.
        int headerProgressOffset = 0;
        if ((dirtyFlags & 0x1L) != 0) {
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            if (null != screenUtil) {
                headerProgressOffset = screenUtil.getStatusBarHeight();
            }
            headerProgressOffset += (int) this.headerLayout.getResources().getDimension(R.dimen.toolbar_height);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            ViewStyles.setTopMargin(this.headerLayout, headerProgressOffset);

            ViewStyles.setRoundedBackground(this.headerLayout, 0
                    , 0
                    , this.headerLayout.getResources().getDimension(R.dimen.dp20)
                    , null
                    , this.headerLayout.getResources().getString(R.string.lfg_filter_title)
                    , getColorFromResource(this.headerLayout, R.color.lounge_background));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id without storing it, since executeBindings reads no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so a field change never triggers
        // a rebind.
        return false;
    }
}
