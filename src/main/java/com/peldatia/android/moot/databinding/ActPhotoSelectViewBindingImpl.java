/*
 * Binds the photo selection layout, which has no variables. mapBindings fills a seven-slot array,
 * and the constructor passes slots 1–6 to the base class and keeps the root. A single dirty bit,
 * set by invalidateAll, makes executeBindings move the toolbar below the status bar.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActPhotoSelectViewBindingImpl extends ActPhotoSelectViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to indices 2–6; index 0 (the root) and index 1 (the toolbar) come from view
        // tags.
        sViewsWithIds.put(R.id.photo_view_pager, 2);
        sViewsWithIds.put(R.id.btn_check, 3);
        sViewsWithIds.put(R.id.bottom_bg, 4);
        sViewsWithIds.put(R.id.ico_rotation, 5);
        sViewsWithIds.put(R.id.ico_cut, 6);
    }

    // views
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActPhotoSelectViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, indices 0 through 6, which covers the highest mapped index, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Besides the two icons, slot 4 (bottom_bg) is passed as the LinearLayout, slot 3 (btn_check)
     * as the Button, slot 2 (photo_view_pager) as the ViewPager and slot 1 as the toolbar.
     */
    private ActPhotoSelectViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[5] (ico_rotation) is passed as rotateIcon and bindings[6] (ico_cut) as cutIcon.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[4]
                , (Button) bindings[3]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ViewPager) bindings[2]
                , (TextToolbar) bindings[1]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag of the toolbar at slot 1, the view whose margin executeBindings sets.
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the initial -1 with bit 1 alone, the only bit that executeBindings tests.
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
        // Any id is reported as set, while nothing is stored.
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
        // The status bar height is read only on a full invalidation; between invalidations the
        // toolbar keeps its previous margin.
        if ((dirtyFlags & 1L) != 0) {
            instanceToolbar = ScreenUtil.getInstance();
            if (instanceToolbar != null) {
                statusBarHeightIntVal = instanceToolbar.getStatusBarHeight();
            }
        }
        if ((dirtyFlags & 1L) != 0) {
            // The int height is widened to a float; for example, 24 becomes 24f, and with no
            // ScreenUtil instance the margin is 0f.
            ViewStyles.setTopMargin(toolbar, (float) statusBarHeightIntVal);
        }
    }
}
