/*
 * Binds the home collapsing toolbar. It sizes the toolbar, menu icon, title and root frame from
 * the status bar height plus the toolbar dimension, wires three click listeners, and marks the
 * dropdown icon selected while the lounge tab item has a positive badge count. setTabListener and
 * setLoungeData store their values, set dirty bits and request a rebind, while observers on the
 * lounge LiveData and its current TabItem add bits through onFieldChange. executeBindings takes
 * and clears the bits, recomputes only the groups whose masks match and applies them. Clicks come
 * back through onItemClick and go to the current tab listener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.TabViewModel;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class HomeToolbarBinding extends HomeTabLayoutBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Values are slots in the bindings array; slots 0 to 7 have no entry and come from the
        // layout's binding tags, which the constructor clears.
        viewsWithIds.put(R.id.game_list_view, 8);
        viewsWithIds.put(R.id.smooth_app_bar_layout, 9);
        viewsWithIds.put(R.id.divider, 10);
        viewsWithIds.put(R.id.search_input_area, 11);
        viewsWithIds.put(R.id.icon_menus_ll, 12);
        viewsWithIds.put(R.id.title_bar, 13);
        viewsWithIds.put(R.id.title_tv, 14);
        viewsWithIds.put(R.id.moot_progress_bar, 15);
    }

    /**
     * Bits: 0x1 tab item, 0x2 lounge LiveData, 0x4 its current TabItem, 0x8 tab listener, 0x10
     * lounge data, 0x20 TabItem property 80, 0x40 full invalidation.
     */
    private long mDirtyFlags = -1L;

    private final ConstraintLayout rootLayout6;
    /**
     * Slot 2 of the bindings array, a separate view from the CustomStyleTextView in slot 14 that
     * is handed to the superclass.
     */
    private final CustomStyleTextView titleTv;
    private final View.OnClickListener searchClickListener;

    private final View.OnClickListener moreClickListener;

    private final View.OnClickListener feedClickListener;

    public HomeToolbarBinding(DataBindingComponent binding, View root) {
        this(binding, root, mapBindings(binding, root, 16, includes, viewsWithIds));
    }

    private HomeToolbarBinding(DataBindingComponent binding, View root
            , Object[] bindings) {
        // Three observer slots: 0 tab item, 1 lounge LiveData, 2 its current TabItem, matching the
        // cases in onFieldChange.
        super(binding, root, 3
                , (CollapsingToolbarLayout) bindings[1]
                , (View) bindings[10]
                , (ImageView) bindings[7]
                , (GameListView) bindings[8]
                , (ImageView) bindings[5]
                , (FrameLayout) bindings[12]
                , (MootProgressBar) bindings[15]
                , (ConstraintLayout) bindings[3]
                , (FrameLayout) bindings[4]
                , (TextView) bindings[11]
                , (ImageView) bindings[6]
                , (AppBarLayout) bindings[9]
                , (FrameLayout) bindings[13]
                , (CustomStyleTextView) bindings[14]
        );
        this.collapsingToolbar.setTag(null);
        this.menuIcon.setTag(null);
        this.dropdownIcon.setTag(null);
        this.rootLayout6 = (ConstraintLayout) bindings[0];
        this.rootLayout6.setTag(null);
        this.titleTv = (CustomStyleTextView) bindings[2];
        this.titleTv.setTag(null);
        this.rootLayout.setTag(null);
        this.titleBarLayout.setTag(null);
        this.loginIcon.setTag(null);
        setRootTag(root);
        // listeners
        this.searchClickListener = new ItemClickListener(this, 2);
        this.moreClickListener = new ItemClickListener(this, 3);
        this.feedClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone matches both executeBindings masks, 0x40 and 0x76, so a full pass sizes
            // the views, attaches listeners and recomputes the dropdown selection.
            mDirtyFlags = 0x40L;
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
        boolean variableSet = true;
        if (410 == variableId) {
            setTabListener((HomeTabLayout.TabActionListener) variable);
        } else if (276 == variableId) {
            setTabItem((HomeTabLayout.HomeTabState) variable);
        } else if (113 == variableId) {
            setLoungeData((TabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTabListener(HomeTabLayout.TabActionListener TabListener) {
        // 0x8 lies outside both masks (0x8 & 0x76 = 0), so a new listener redraws nothing; the
        // click handlers read this field at click time instead.
        this.tabListener = TabListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setTabItem(HomeTabLayout.HomeTabState TabItem) {
        // Only stores the state in gameItem: no observer, no dirty bit and no rebind, and
        // executeBindings does not read it.
        this.gameItem = TabItem;
    }

    @Override
    public void setLoungeData(TabViewModel LoungeData) {
        // 0x10 is inside 0x76, so the next pass re-reads the new model's LiveData and moves
        // observer slots 1 and 2 to it.
        this.loungeData = LoungeData;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTabItem((HomeTabLayout.HomeTabState) object, fieldId);
            case 1:
                return onChangeTabLiveData((androidx.lifecycle.MutableLiveData<HomeTabLayout.TabItem>) object, fieldId);
            case 2:
                return onChangeTabData((HomeTabLayout.TabItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTabItem(HomeTabLayout.HomeTabState TabItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabLiveData(androidx.lifecycle.MutableLiveData<HomeTabLayout.TabItem> TabLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTabData(HomeTabLayout.TabItem TabData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 80) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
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
        HomeTabLayout.TabActionListener tabListener = this.tabListener;
        TabViewModel loungeData = this.loungeData;

        int loungeTabBadge = 0;
        boolean loungeTabSelected = false;

        int screenUtilStatusBarHeight = 0;
        int toolbarTotalHeight = 0;
        float menuIconTopMargin = 0;
        float rootLayoutHeight = 0;

        // The mask covers everything the badge depends on: 0x2, 0x4, 0x10, 0x20 and 0x40. 0x1 and
        // 0x8 are left out because neither affects it.
        if ((dirtyFlags & 0x76L) != 0) {
            androidx.lifecycle.MutableLiveData<HomeTabLayout.TabItem> loungeLiveTabItem = null;
            if (loungeData != null) {
                // read loungeData.tabLiveData
                loungeLiveTabItem = loungeData.getLiveData();
            }
            // Registering even a null LiveData moves slot 1 to the current one, so a later value
            // change sets 0x2 through onChangeTabLiveData.
            updateLiveDataRegistration(1, loungeLiveTabItem);

            HomeTabLayout.TabItem loungeTabItem = null;
            if (loungeLiveTabItem != null) {
                // read loungeData.tabLiveData.value
                loungeTabItem = loungeLiveTabItem.getValue();
            }
            // Slot 2 follows the current TabItem so its property changes reach onChangeTabData.
            updateRegistration(2, loungeTabItem);

            // Any null link (no model, no LiveData, no value) leaves the badge at 0, so the icon
            // is not selected; a badge of 3 gives 3 > 0, so it is selected.
            if (loungeTabItem != null) {
                // read loungeData.tabLiveData.value.badgeCount
                loungeTabBadge = loungeTabItem.getBadgeCount();
            }

            // the dropdown icon is selected while there is a badge
            loungeTabSelected = loungeTabBadge > 0;
        }
        // Sizes depend only on screen metrics and resources, so they are computed only on full
        // invalidation.
        if ((dirtyFlags & 0x40L) != 0) {
            // read ScreenUtil.getInstance()
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            // A null ScreenUtil leaves the status bar height at 0, so each size falls back to the
            // bare toolbar height.
            if (screenUtil != null) {
                // read ScreenUtil.getInstance().getStatusBarHeight()
                screenUtilStatusBarHeight = screenUtil.getStatusBarHeight();
            }

            float statusBarHeight = screenUtilStatusBarHeight;
            // Example: a 56 px toolbar dimension and a 24 px status bar give a menu icon top
            // margin and a root height of 80.
            menuIconTopMargin = menuIcon.getResources().getDimension(R.dimen.toolbar_height) + statusBarHeight;
            rootLayoutHeight = statusBarHeight + rootLayout.getResources().getDimension(R.dimen.toolbar_height);
            toolbarTotalHeight = ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_height) + screenUtilStatusBarHeight;
        }

        if ((dirtyFlags & 0x40L) != 0) {
            ViewStyles.setMinimumHeight(this.collapsingToolbar, toolbarTotalHeight);
            ViewStyles.setTopMargin(this.menuIcon, menuIconTopMargin);
            // Click listeners are attached only in this branch, so they are set on the first pass
            // and again after each invalidateAll.
            this.dropdownIcon.setOnClickListener(this.searchClickListener);
            ViewStyles.setTopMargin(this.titleTv, (float) toolbarTotalHeight);
            ViewStyles.setLayoutHeightPx(this.rootLayout, rootLayoutHeight);
            ViewStyles.setPaddingTop(this.rootLayout, screenUtilStatusBarHeight);
            this.titleBarLayout.setOnClickListener(this.feedClickListener);
            ViewStyles.setRoundedBackground(this.titleBarLayout, 0.0F, 0, this.titleBarLayout.getResources().getDimension(R.dimen.dp17), null, "search_feed_hint", getColorFromResource(this.titleBarLayout, R.color.BK_30));
            this.loginIcon.setOnClickListener(this.moreClickListener);
        }
        // Same mask as the badge computation, so selection is applied whenever the badge was
        // recomputed.
        if ((dirtyFlags & 0x76L) != 0) {
            ImageBindingAdapter.setSelected(this.dropdownIcon, loungeTabSelected);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Each branch reads the fields at click time; with no tab listener the click does nothing.
        switch (sourceId) {
            case 1: {
                HomeTabLayout.TabActionListener tabListener = this.tabListener;
                TabViewModel loungeData = this.loungeData;
                // The feed click needs both the listener and the lounge data, and it passes the
                // LiveData's current value, which may be null.
                if (tabListener != null && loungeData != null) {
                    androidx.lifecycle.MutableLiveData<HomeTabLayout.TabItem> tabLiveData = loungeData.getLiveData();
                    if (tabLiveData != null) {
                        tabListener.onTabClick(callbackArg_0, tabLiveData.getValue());
                    }
                }
                break;
            }
            case 2: {
                HomeTabLayout.TabActionListener tabListener = this.tabListener;
                if (tabListener != null) {
                    tabListener.onTabCreated(callbackArg_0);
                }
                break;
            }
            case 3: {
                HomeTabLayout.TabActionListener tabListener = this.tabListener;
                if (tabListener != null) {
                    tabListener.onTabRecycled(callbackArg_0);
                }
                break;
            }
        }
    }
}
