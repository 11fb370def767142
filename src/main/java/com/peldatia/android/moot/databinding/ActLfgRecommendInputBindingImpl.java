/*
 * Binds the recommendation input layout, whose only bound attribute is the top rounded background
 * of the platform filter area. The constructor maps 12 views, clears the tags on the root and the
 * filter layout, and calls invalidateAll, which sets bit 0x1. executeBindings then applies the
 * background. No model is observed, so only another invalidateAll causes it to be applied again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActLfgRecommendInputBindingImpl extends ActLfgRecommendInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.dimmed, 2);
        viewsWithIds.put(R.id.content_background, 3);
        viewsWithIds.put(R.id.header, 4);
        viewsWithIds.put(R.id.close_button, 5);
        viewsWithIds.put(R.id.title_1, 6);
        viewsWithIds.put(R.id.filter_label, 7);
        viewsWithIds.put(R.id.platform_filter, 8);
        viewsWithIds.put(R.id.input_edit, 9);
        viewsWithIds.put(R.id.input_background, 10);
        viewsWithIds.put(R.id.save_button, 11);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Only bit 0x1 is ever set, by invalidateAll. Starting at -1 keeps hasPendingBindings true
     * until the constructor replaces the value.
     */
    private long dirtyFlags = -1L;

    public ActLfgRecommendInputBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewsWithIds));
    }

    private ActLfgRecommendInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 for the local field count, because this binding registers no observable
        // objects.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[1]
                , (FrameLayout) bindings[3]
                , (View) bindings[2]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[4]
                , (View) bindings[10]
                , (CustomStyleEditText) bindings[9]
                , (MultilineHorizontalView) bindings[8]
                , (CustomStyleTextView) bindings[11]
                , (TextView) bindings[6]
        );

        this.platformFilterLayout.setTag(null);

        // Slot 0 is the root ConstraintLayout. Like platformFilterLayout at slot 1, it is located
        // by tag, and its tag is cleared here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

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
        // Takes and clears the flags under the lock, so a concurrent invalidateAll is kept for the
        // next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Passes two zeros, the dp8 dimension, null, the lfg_filter_title string and the
            // lounge_background color, all read from the filter layout's resources and context.
            ViewStyles.setTopRoundedBackground(this.platformFilterLayout, 0
                    , 0
                    , this.platformFilterLayout.getResources().getDimension(R.dimen.dp8)
                    , null
                    , this.platformFilterLayout.getResources().getString(R.string.lfg_filter_title)
                    , getColorFromResource(this.platformFilterLayout, R.color.lounge_background));
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as accepted without storing or using the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change can request a rebind.
        return false;
    }
}
