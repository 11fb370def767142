/*
 * Resolves the lounge home layout's thirteen views into a bindings array, passes slots 1 to 12 to
 * the base constructor and keeps the root coordinator from slot 0. The dirty flag only records
 * that the initial pass is pending: invalidateAll sets it, executeBindings clears it, and nothing
 * else raises it again. The two variable setters store their values without notifying or
 * rebinding. setVariable accepts no id, so callers must use the typed setters.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.lounge.LoungeHomeFragment;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;

/**
 * Binding for the lounge home screen. Its views are found by id; the two variables are stored for
 * the layout and bind no expression.
 */
public class FragLoungeHomeBindingImpl extends FragLoungeHomeBinding {

    /**
     * Null because this layout includes no other layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each view id maps to a slot in the bindings array, and every slot number here must match
        // the cast at the same index in the private constructor, or the wrong view is cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frag_lounge_home_appbar_l, 1);
        sViewsWithIds.put(R.id.frag_lounge_home_collapsing_tl, 2);
        sViewsWithIds.put(R.id.frag_lounge_home_cover_iv, 3);
        sViewsWithIds.put(R.id.frag_lounge_home_major_users_container, 4);
        sViewsWithIds.put(R.id.frag_lounge_home_major_users_ll, 5);
        sViewsWithIds.put(R.id.moot_progress_bar, 6);
        sViewsWithIds.put(R.id.frag_lounge_home_region_tv, 7);
        sViewsWithIds.put(R.id.swipe_rl, 8);
        sViewsWithIds.put(R.id.frag_lounge_home_tab_l, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.viewpager, 11);
        sViewsWithIds.put(R.id.frag_lounge_home_write_fab, 12);
    }

    /**
     * The root CoordinatorLayout from slot 0, held so that its tag can be cleared.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public FragLoungeHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0 plus the twelve id-mapped views, so the count must be greater
        // than the largest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragLoungeHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange below, since it never reports a
        // change.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[1]
                , (CollapsingToolbarLayout) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (MootProgressBar) bindings[6]
                , (TextView) bindings[7]
                , (AdvancedSwipeRefreshLayout) bindings[8]
                , (NewsAwareTabLayout) bindings[9]
                , (TextToolbar) bindings[10]
                , (ViewPager) bindings[11]
                , (FloatingActionButton) bindings[12]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The layout tag on the root is cleared, and then setRootTag records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses, and any nonzero value keeps hasPendingBindings
            // true until executeBindings runs.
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
        // Returning false for every id means generic variable assignment through this method is
        // ignored.
        return false;
    }

    @Override
    public void setShortcutViewModel(@Nullable LoungeHomeFragment.ShortcutViewModel shortcutViewModel) {
        // No registration or rebind follows, so the new value is seen only by code that reads the
        // field.
        this.mShortcutViewModel = shortcutViewModel;
    }

    @Override
    public void setUrlClickListener(@Nullable LoungeHomeFragment.OnUrlClickListener urlClickListener) {
        this.mUrlClickListener = urlClickListener;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flag and touches no view, so a binding pass completes with nothing
        // bound.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
