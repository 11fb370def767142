/*
 * Binds the notification board: a root ConstraintLayout holding a floating refresh button, an
 * empty-state text, the RecyclerView and a progress bar. No variables are bound. The only binding
 * work is styling the floating button, which invalidateAll schedules through bit 0x1 and
 * executeBindings applies.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.FloatingTextView;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class FragNotificationBoardBindingImpl extends FragNotificationBoardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids fill slots 2 to 4; slot 0 (the root) and slot 1 (the floating button) are
        // found by their binding tags.
        sViewsWithIds.put(R.id.no_notification, 2);
        sViewsWithIds.put(R.id.notification_recyclerview, 3);
        sViewsWithIds.put(R.id.moot_progress_bar, 4);

    }

    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public FragNotificationBoardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragNotificationBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from slot order: progress bar (4), button (1), empty text
        // (2), list (3).
        super(bindingComponent, root, 0
                , (MootProgressBar) bindings[4]
                , (FloatingTextView) bindings[1]
                , (TextView) bindings[2]
                , (RecyclerView) bindings[3]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newNewsButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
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
        // Runs whenever bit 0x1 is set, which in this class happens only through invalidateAll,
        // including the call in the constructor.
        if ((dirtyFlags & 0x1L) != 0) {

            // Passes the dp100 dimension, the refresh_new_noti text and the WT colour to
            // ViewStyles, together with the fixed 0f, 0 and null arguments.
            ViewStyles.setRoundedBackground(this.newNewsButton, 0f, 0, this.newNewsButton.getResources().getDimension(R.dimen.dp100), null, this.newNewsButton.getResources().getString(R.string.refresh_new_noti), getColorFromResource(this.newNewsButton, R.color.WT));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
