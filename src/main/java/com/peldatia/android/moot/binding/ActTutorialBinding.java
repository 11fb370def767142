/*
 * Binds the tutorial screen, and on each full binding pass fits spacer views to the system bars
 * and gives the next and skip views rounded backgrounds. Slots 0 to 4 are tagged views and slots 5
 * to 8 are found by id; all of them go to the TutorialBinding constructor. Only bit 0x1 exists and
 * only invalidateAll sets it, so the screen values are read once per invalidation, not on later
 * bar-size changes.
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
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ActTutorialBinding extends TutorialBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view pager and the three tab images are found by id in slots 5 to 8, so mapBindings
        // needs nine slots.
        sViewsWithIds.put(R.id.viewpager, 5);
        sViewsWithIds.put(R.id.tab_1, 6);
        sViewsWithIds.put(R.id.tab_2, 7);
        sViewsWithIds.put(R.id.tab_3, 8);
    }

    private long mDirtyFlags = -1L;

    public ActTutorialBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ActTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the tagged views in slots 0 to 4 get their tags cleared below. The id-only slots
        // keep theirs.
        super(bindingComponent, root, 0, (View) bindings[2], (TextView) bindings[4], (ConstraintLayout) bindings[0], (TextView) bindings[3], (View) bindings[1], (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8], (ViewPager) bindings[5]);
        this.bottomSpacerView.setTag(null);
        this.nextButton.setTag(null);
        this.rootLayout.setTag(null);
        this.skipView.setTag(null);
        this.statusBarSpacer.setTag(null);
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int statusBarHeight = 0;
        int bottomSpacerHeight = 0;
        boolean navVisible = false;

        // Every value here depends only on screen state, so it is computed under the same 0x1 bit
        // that the apply block below checks.
        if ((dirtyFlags & 0x1L) != 0) {
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            // With no ScreenUtil instance, both heights stay 0 and navVisible stays false, so the
            // bottom spacer is hidden.
            if (screenUtil != null) {
                statusBarHeight = screenUtil.getStatusBarHeight();
                bottomSpacerHeight = screenUtil.getNavigationBarHeight();
                navVisible = screenUtil.hasNavigationBar();
            }
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The bottom spacer is shown only when hasNavigationBar reports a bar, and its height
            // follows the navigation bar height.
            ViewStyles.setVisible(this.bottomSpacerView, navVisible);
            ViewStyles.setLayoutHeight(this.bottomSpacerView, bottomSpacerHeight);
            // The radius comes from a dimension resource, and each color is read from resources
            // through the view it styles.
            ViewStyles.setRoundedBackground(this.nextButton, 0.0F, 0, this.nextButton.getResources().getDimension(R.dimen.dp100), null, null, getColorFromResource(this.nextButton, R.color.WT));
            ViewStyles.setRoundedBackground(this.skipView, 0.0F, 0, this.skipView.getResources().getDimension(R.dimen.dp100), null, null, getColorFromResource(this.skipView, R.color.common_color_alpha_11));
            ViewStyles.setLayoutHeight(this.statusBarSpacer, statusBarHeight);
        }
    }
}
