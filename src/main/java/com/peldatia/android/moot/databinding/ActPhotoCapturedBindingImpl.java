/*
 * Binds the captured photo layout, which has no variables. mapBindings fills a six-slot array, and
 * the constructor hands slots 1–5 to the base class and keeps the root. On the bit set by
 * invalidateAll, executeBindings moves the toolbar down by the status bar height.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActPhotoCapturedBindingImpl extends ActPhotoCapturedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids go to indices 2–5; index 0 (the root) and index 1 (the toolbar) are found by their
        // tags.
        sViewsWithIds.put(R.id.multiphoto_photo_image, 2);
        sViewsWithIds.put(R.id.bottom_bg, 3);
        sViewsWithIds.put(R.id.ico_rotation, 4);
        sViewsWithIds.put(R.id.ico_cut, 5);
    }

    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActPhotoCapturedBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActPhotoCapturedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 (bottom_bg) becomes contentLayout, slot 5 (ico_cut) firstImage, slot 4
        // (ico_rotation) secondImage and slot 2 (multiphoto_photo_image) thirdImage.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextToolbar) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The toolbar's tag is cleared like the root's, because it is the tagged view at slot 1
        // whose margin executeBindings sets.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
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
        // Reports any id as set, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int statusBarHeightIntVal = 0;
        ScreenUtil instanceToolbar = null;
        // Bit 1 is set only by invalidateAll, so the status bar height is read at construction and
        // on each full invalidation.
        if ((dirtyFlags & 1L) != 0) {
            instanceToolbar = ScreenUtil.getInstance();
            if (instanceToolbar != null) {
                statusBarHeightIntVal = instanceToolbar.getStatusBarHeight();
            }
        }
        if ((dirtyFlags & 1L) != 0) {
            // Example: a reported height of 24 gives a 24f top margin, and a missing ScreenUtil
            // instance gives 0f.
            ViewStyles.setTopMargin(toolbar, (float) statusBarHeightIntVal);
        }
    }
}
