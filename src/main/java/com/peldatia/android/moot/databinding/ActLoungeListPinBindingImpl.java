/*
 * Binds the lounge pin list layout, which has no variables. mapBindings fills a seven-slot array;
 * the constructor passes slots 2–6 to the base class and keeps the root frame and the body layout.
 * One dirty bit, set by invalidateAll, makes executeBindings style the body. That pass moves the
 * body below the status bar and the toolbar and gives it a rounded background.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActLoungeListPinBindingImpl extends ActLoungeListPinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Ids map to indices 2–6; indices 0 and 1, the root frame and the body layout, are found
        // by their tags instead.
        viewsWithIds.put(R.id.dimmed, 2);
        viewsWithIds.put(R.id.header, 3);
        viewsWithIds.put(R.id.close_button, 4);
        viewsWithIds.put(R.id.content_container, 5);
        viewsWithIds.put(R.id.result_button, 6);
    }

    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout bodyLayout;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x1.
     */
    private long dirtyFlags = -1L;

    public ActLoungeListPinBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private ActLoungeListPinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order: close button 4, content container 5,
        // dimmed 2, header 3, result button 6.
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (FrameLayout) bindings[5]
                , (View) bindings[2]
                , (FrameLayout) bindings[3]
                , (TextView) bindings[6]
        );

        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.bodyLayout = (LinearLayout) bindings[1];
        this.bodyLayout.setTag(null);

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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The offset is the status bar height plus the toolbar height; for example, 24 + 56.0
        // gives 80. Without a ScreenUtil instance, it is the toolbar height alone.
        int headerProgressOffset = 0;
        if ((dirtyFlags & 0x1L) != 0) {
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            if (null != screenUtil) {
                headerProgressOffset = screenUtil.getStatusBarHeight();
            }
            // The cast drops any fraction of the dimension; for example, 56.75 becomes 56.
            headerProgressOffset += (int) this.bodyLayout.getResources().getDimension(R.dimen.toolbar_height);
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when bit 0x1 is set, and only invalidateAll sets it, so the margin and
            // background are applied at construction and on each full invalidation.
            ViewStyles.setTopMargin(this.bodyLayout, headerProgressOffset);

            ViewStyles.setRoundedBackground(this.bodyLayout, 0
                    , 0
                    , this.bodyLayout.getResources().getDimension(R.dimen.dp10)
                    , null
                    , this.bodyLayout.getResources().getString(R.string.lfg_filter_title)
                    , getColorFromResource(this.bodyLayout, R.color.lounge_background));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing anything, since this binding holds no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
