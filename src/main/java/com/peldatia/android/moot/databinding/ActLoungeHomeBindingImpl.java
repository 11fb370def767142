/*
 * Binds the lounge home screen and drives one piece of state from a NavigationNewIconViewModel:
 * the new-icon image is shown when the model's isSelected() is true and hidden otherwise.
 * setViewModel registers the model in observed slot 0, so its property changes reach
 * onFieldChange, which sets dirty bits. executeBindings reads those bits once and clears them. A
 * separate static bit, set only by invalidateAll, applies the fixed label backgrounds and the
 * status-bar top margin of the active member container. Those run at construction and on each full
 * invalidation, but not on view-model changes.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.toolbar.NavigationNewIconViewModel;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.drawer.DrawerLayout;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ActLoungeHomeBindingImpl extends ActLoungeHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Ids map to indices 5–24 of the 25-slot bindings array; indices 0–4 are not listed
        // because mapBindings finds those views by their tags.
        viewsWithIds.put(R.id.act_lounge_dl, 5);
        viewsWithIds.put(R.id.notification_layout, 6);
        viewsWithIds.put(R.id.act_lounge_swipe_refresh_l, 7);
        viewsWithIds.put(R.id.act_lounge_coordinator_l, 8);
        viewsWithIds.put(R.id.act_lounge_viewpager, 9);
        viewsWithIds.put(R.id.smooth_app_bar_layout, 10);
        viewsWithIds.put(R.id.act_lounge_collapsing_toolbar_l, 11);
        viewsWithIds.put(R.id.act_lounge_cover_container, 12);
        viewsWithIds.put(R.id.act_lounge_cover_iv, 13);
        viewsWithIds.put(R.id.act_lounge_active_member_ll, 14);
        viewsWithIds.put(R.id.act_lounge_active_member_horizontal_ll, 15);
        viewsWithIds.put(R.id.act_lounge_content_scream_iv, 16);
        viewsWithIds.put(R.id.toolbar, 17);
        viewsWithIds.put(R.id.act_lounge_tab_l_container, 18);
        viewsWithIds.put(R.id.act_lounge_tab_l, 19);
        viewsWithIds.put(R.id.act_lounge_floating_action_b, 20);
        viewsWithIds.put(R.id.act_lounge_verification_ll, 21);
        viewsWithIds.put(R.id.act_lounge_verification_guide_tv, 22);
        viewsWithIds.put(R.id.act_lounge_verification_delete_iv, 23);
        viewsWithIds.put(R.id.act_lounge_home_popup_background, 24);
    }

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Kept here rather than in the base class because executeBindings sets its top margin.
     */
    @NonNull
    private final ConstraintLayout activeMemberContainer;

    // 0x1: view model replaced, 0x2: its field 52 changed, 0x4: static bindings
    private long dirtyFlags = -1L;

    public ActLoungeHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 is one more than the highest index used, which is 24.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, viewsWithIds));
    }

    private ActLoungeHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed field slot, index 0, which setViewModel fills through
        // updateRegistration.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[14]
                , (CollapsingToolbarLayout) bindings[11]
                , (View) bindings[16]
                , (CoordinatorLayout) bindings[8]
                , (FrameLayout) bindings[12]
                , (ImageView) bindings[13]
                , (DrawerLayout) bindings[5]
                , (FloatingActionButton) bindings[20]
                , (View) bindings[24]
                , (AdvancedSwipeRefreshLayout) bindings[7]
                , (NewsAwareTabLayout) bindings[19]
                , (ConstraintLayout) bindings[18]
                , (ImageView) bindings[23]
                , (TextView) bindings[22]
                , (RelativeLayout) bindings[21]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ViewPager) bindings[9]
                , (FrameLayout) bindings[6]
                , (AppBarLayout) bindings[10]
                , (TextToolbar) bindings[17]
                , (ImageView) bindings[2]
        );

        // The tagged views that executeBindings styles have their binding tags cleared, as do the
        // root and slot 1 below.
        this.pointColorLabel.setTag(null);
        this.whiteLabel.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.activeMemberContainer = (ConstraintLayout) bindings[1];
        this.activeMemberContainer.setTag(null);

        this.newIconImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the static bit 0x4, but executeBindings masks with 0x7, so this pass also
            // re-reads the view model and sets the icon visibility.
            dirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 256 is the id this binding uses for its view model here and in notifyPropertyChanged;
        // any other id returns false, which tells the caller the variable was not handled.
        if (256 == variableId) {
            setViewModel((NavigationNewIconViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(NavigationNewIconViewModel uiData) {
        // Replaces the listener on slot 0 with one on the new model, so only the current model's
        // changes mark this binding dirty.
        updateRegistration(0, uiData);
        this.viewModel = uiData;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the view model variable changed before the rebind
        // is scheduled.
        notifyPropertyChanged(256);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed slot, matching the registration in setViewModel; any
                // other slot returns false and causes no rebind.
                return onViewModelChanged((NavigationNewIconViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(NavigationNewIconViewModel viewModel, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new model (bit
        // 0x1); field 52 sets 0x2; any other field returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 52) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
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
        NavigationNewIconViewModel uiData = this.viewModel;
        int uiDataLounge = 0;
        boolean uiDataIsSelected = false;
        int headerProgressOffset = 0;
        // Any of the three bits triggers a re-read of the selection; with a null view model
        // isSelected stays false, so the icon becomes GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            if (uiData != null) {
                uiDataIsSelected = uiData.isSelected();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (uiDataIsSelected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: isSelected() true gives View.VISIBLE; false gives View.GONE.
            uiDataLounge = uiDataIsSelected ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // If ScreenUtil.getInstance() returns null, the offset stays 0 and the container gets
            // no extra top margin.
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            if (null != screenUtil) {
                headerProgressOffset = screenUtil.getStatusBarHeight();
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Both labels get the same call except for the last color argument, which is
            // common_point_color_enable here and WT for the white label.
            ViewStyles.setRoundedBackground(this.pointColorLabel, this.pointColorLabel.getResources().getDimension(R.dimen.dp1)
                    , getColorFromResource(this.pointColorLabel, R.color.WT)
                    , this.pointColorLabel.getResources().getDimension(R.dimen.dp2)
                    , null
                    , null
                    , getColorFromResource(this.pointColorLabel, R.color.common_point_color_enable));

            ViewStyles.setRoundedBackground(this.whiteLabel, this.whiteLabel.getResources().getDimension(R.dimen.dp1)
                    , getColorFromResource(this.whiteLabel, R.color.WT)
                    , this.whiteLabel.getResources().getDimension(R.dimen.dp2)
                    , null
                    , null
                    , getColorFromResource(this.whiteLabel, R.color.WT));
            // Moves the active member container down by the status bar height, for example 24 px
            // when that is the reported height.
            ViewStyles.setTopMargin(this.activeMemberContainer, headerProgressOffset);
        }
        // Uses the same mask as the read above, so the visibility set here always matches the
        // value just computed.
        if ((dirtyFlags & 0x7L) != 0) {
            this.newIconImage.setVisibility(uiDataLounge);
        }
    }
}
