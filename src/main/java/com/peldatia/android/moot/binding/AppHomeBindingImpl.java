/*
 * Binds the home screen layout: it maps the inflated view tree into typed view fields, stores five
 * variables set through setVariable, and records what changed as bits in dirtyFlags. Setters and
 * observable field callbacks set bits and request a rebind. executeBindings then takes a snapshot
 * of the bits, clears them and updates only the views whose masks match. Bit 0x800 means a full
 * rebind, which also attaches the click listeners, rounded backgrounds and status-bar margins.
 * Clicks go through ItemClickListener objects built with an id, and onItemClick switches on that
 * id, reads the current handler and forwards the event.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.feature.board.utils.InterceptTouchRecyclerView;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.AppHomeFragment;
import com.peldatia.android.moot.feature.lounge.LoungeFabBinding;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Implements the click callback itself, so one switch in onItemClick serves all seven view
 * listeners.
 */
public class AppHomeBindingImpl extends AppHomeBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Slot layout for mapBindings, with 25 slots in all: the menu_app_home layout included inside
     * slot 3 lands in slot 13, which the constructor casts to TabBadgesBindingBase.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Resource ids of views found by id, each given a fixed slot from 14 to 24 in the bindings
     * array.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(25);
        includes.setIncludes(3,
            new String[] {"menu_app_home"},
            new int[] {13},
            new int[] {com.peldatia.android.moot.R.layout.menu_app_home});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(com.peldatia.android.moot.R.id.toolbar_layout, 14);
        viewsWithIds.put(com.peldatia.android.moot.R.id.background_image_view, 15);
        viewsWithIds.put(com.peldatia.android.moot.R.id.search_input_area, 16);
        viewsWithIds.put(com.peldatia.android.moot.R.id.title_area, 17);
        viewsWithIds.put(com.peldatia.android.moot.R.id.title_text_area, 18);
        viewsWithIds.put(com.peldatia.android.moot.R.id.lounge_name, 19);
        viewsWithIds.put(com.peldatia.android.moot.R.id.lounge_underline, 20);
        viewsWithIds.put(com.peldatia.android.moot.R.id.title_menu_container, 21);
        viewsWithIds.put(com.peldatia.android.moot.R.id.act_lounge_viewpager, 22);
        viewsWithIds.put(com.peldatia.android.moot.R.id.moot_progress_bar, 23);
        viewsWithIds.put(com.peldatia.android.moot.R.id.check_it_out, 24);
    }
    // views
    private final CoordinatorLayout rootLayout;
    /**
     * Slot 12. It is the target of menuClickListener and of the background transition.
     */
    private final ImageView backgroundImageView;
    /**
     * Slot 6. Its top margin is set to the status-bar height on full rebinds.
     */
    private final Toolbar toolbar;
    /**
     * Slot 8. It is clicked through createClickListener and faded by the expanded state.
     */
    private final LinearLayout searchInputArea;
    // listeners
    private final android.view.View.OnClickListener tabClickListener;
    /**
     * Each listener carries the id of the onItemClick case it triggers, so the field names do not
     * decide behavior. For example, followClickListener (id 2) sits on fab and calls
     * onFabClickWithState with true.
     */
    private final android.view.View.OnClickListener followClickListener;
    private final android.view.View.OnClickListener menuClickListener;
    private final android.view.View.OnClickListener inviteClickListener;
    private final android.view.View.OnClickListener joinClickListener;
    private final android.view.View.OnClickListener createClickListener;
    private final android.view.View.OnClickListener settingsClickListener;
    // runtime
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree into a 25-slot array using the include and id tables. The
     * private constructor then casts those slots.
     */
    public AppHomeBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 25, includes, viewsWithIds));
    }

    /**
     * Slots are taken by fixed index, so these indices must stay in step with the tables above.
     * Slot 13 is the included menu binding.
     */
    private AppHomeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 is the count of observable local fields: 0 for the tab item, 1 for the lounge view
        // model and 2 for the included menu binding, matching the cases of onFieldChange.
        super(bindingComponent, view, 3
            , (FloatingActionButton) bindings[7]
            , (CustomStyleTextView) bindings[10]
            , (CustomStyleTextView) bindings[11]
            , (CustomStyleTextView) bindings[9]
            , (ViewPager) bindings[22]
            , (AppBarLayout) bindings[1]
            , (InterceptTouchRecyclerView) bindings[15]
            , (ImageView) bindings[24]
            , (TextView) bindings[19]
            , (View) bindings[20]
            , (FrameLayout) bindings[23]
            , (LinearLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (TextView) bindings[16]
            , (TabBadgesBindingBase) bindings[13]
            , (HomeTabLayout) bindings[5]
            , (ConstraintLayout) bindings[2]
            , (ConstraintLayout) bindings[17]
            , (FrameLayout) bindings[21]
            , (FrameLayout) bindings[18]
            , (CollapsingToolbarLayout) bindings[14]
            );
        // Clears the tag each mapped view carried for slot lookup, now that the views are held in
        // fields.
        this.fab.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.badgeView.setTag(null);
        this.appBar.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundImageView = (ImageView) bindings[12];
        this.backgroundImageView.setTag(null);
        this.toolbar = (Toolbar) bindings[6];
        this.toolbar.setTag(null);
        this.searchInputArea = (LinearLayout) bindings[8];
        this.searchInputArea.setTag(null);
        this.headerContainer.setTag(null);
        this.emptyContainer.setTag(null);
        this.tabLayout.setTag(null);
        this.topLayout.setTag(null);
        // Registers this binding on the root view so it can be found from that view later.
        setRootTag(view);
        // listeners
        this.tabClickListener = new ItemClickListener(this, 1);
        this.followClickListener = new ItemClickListener(this, 2);
        this.menuClickListener = new ItemClickListener(this, 7);
        this.inviteClickListener = new ItemClickListener(this, 5);
        this.joinClickListener = new ItemClickListener(this, 6);
        this.createClickListener = new ItemClickListener(this, 3);
        this.settingsClickListener = new ItemClickListener(this, 4);
        // Starts with a full rebind, so the first executeBindings sets listeners, margins and all
        // derived state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. Bit 0x800 alone is part of every mask in executeBindings, so it
        // already forces every update.
        synchronized (this) {
                dirtyFlags = 0x800L;
        }
        // Passes the full invalidation on to viewModel, which executeBindings also rebinds at its
        // end.
        viewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit or if viewModel reports pending
        // work.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (viewModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Ids are matched by number. An unlisted id leaves the binding untouched and returns
        // false, telling the caller this layout has no such variable.
        boolean variableSet = true;
            if (410 == variableId) {
                setTabListener((HomeTabLayout.TabActionListener) variable);
            }
            else if (153 == variableId) {
                setTabSelectionListener((HomeTabLayout.TabItem) variable);
            }
            else if (388 == variableId) {
                setLoungeHandler((LoungeFabBinding.FabClickListener) variable);
            }
            else if (56 == variableId) {
                setLoungeCallbacks((LoungeFabBinding.FabViewModel) variable);
            }
            else if (306 == variableId) {
                setHomeListener((AppHomeFragment.AppHomeViewState) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setTabListener(HomeTabLayout.TabActionListener TabHandler) {
        this.tabListener = TabHandler;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setTabSelectionListener(HomeTabLayout.TabItem TabSelectionListener) {
        // Registers the item as observable local field 0 before storing it, so its later changes
        // come back through onFieldChange case 0.
        updateRegistration(0, TabSelectionListener);
        this.tabSelectionListener = TabSelectionListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(153);
        super.requestRebind();
    }
    @Override
    public void setLoungeHandler(LoungeFabBinding.FabClickListener LoungeHandler) {
        this.loungeHandler = LoungeHandler;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(388);
        super.requestRebind();
    }
    @Override
    public void setLoungeCallbacks(LoungeFabBinding.FabViewModel LoungeCallbacks) {
        // Observed as local field 1. Bit 0x2 is in every lounge mask, so a new view model
        // recomputes its icon, visibility, busy, trading-post and expanded state together.
        updateRegistration(1, LoungeCallbacks);
        this.loungeCallbacks = LoungeCallbacks;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setHomeListener(AppHomeFragment.AppHomeViewState HomeListener) {
        // Bit 0x20 makes the next pass reread the top and bottom offsets and resize appBar and
        // tabLayout.
        this.homeListener = HomeListener;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Also passes the owner to viewModel, so its bindings follow the same lifecycle.
        viewModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true asks for a rebind,
        // and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onTabItemChanged((HomeTabLayout.TabItem) object, fieldId);
            case 1 :
                return onLoungeItemChanged((LoungeFabBinding.FabViewModel) object, fieldId);
            case 2 :
                return onMenuBindingChanged((TabBadgesBindingBase) object, fieldId);
        }
        return false;
    }
    private boolean onTabItemChanged(HomeTabLayout.TabItem object, int fieldId) {
        // Only a whole-object change is tracked for the tab item. Any specific field id returns
        // false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoungeItemChanged(LoungeFabBinding.FabViewModel object, int fieldId) {
        // A whole-object change sets 0x2, which every lounge mask includes. Each numbered field
        // below sets a single bit so only one update reruns. For example, field 100 sets 0x80, and
        // only the expanded block (mask 0x882) runs.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 100) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 293) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 301) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 399) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onMenuBindingChanged(TabBadgesBindingBase object, int fieldId) {
        // Sets 0x4, which no mask here tests. The included binding applies its own changes through
        // executeBindingsOn at the end of each pass.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the snapshot and clears the bits under the lock. A change that arrives while views
        // are updating then sets fresh bits and requests another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener tabHandler = this.tabListener;
        com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem tabItem = this.tabSelectionListener;
        com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabClickListener loungeHandler = this.loungeHandler;
        com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabViewModel loungeItem = this.loungeCallbacks;
        com.peldatia.android.moot.feature.lounge.AppHomeFragment.AppHomeViewState fragmentHandler = this.homeListener;
        boolean fabFlag = false;
        int transitionCurrentTop = 0;
        int fabFabIcon = 0;
        boolean tradingPostVisible = false;
        int transitionCurrentBottom = 0;
        boolean fabBadge = false;
        long transitionFlags = 0;
        ViewAnimations.ViewTransition backgroundTransition = null;
        ViewAnimations.ViewTransition buttonTransition = null;
        ViewAnimations.ViewTransition searchAreaTransition = null;
        int statusBarHeight = 0;

        // 0xfc2 gathers every bit that touches the lounge view model: 0x2, 0x800 and 0x40 through
        // 0x400. Each inner mask picks one getter. For example, dirtyFlags 0x200 passes here,
        // matches only 0xa02, and reads just getHasTradingPosts.
        if ((dirtyFlags & 0xfc2L) != 0) {


                // A null view model yields false or 0 for each value instead of throwing.
                if (((dirtyFlags & 0xc02L) != 0)) {
                        // read loungeItem.isFabBusy()
                        fabFlag = loungeItem != null ? loungeItem.isFabBusy() : false;
                }
                if (((dirtyFlags & 0xa02L) != 0)) {
                        // read loungeItem.getHasTradingPosts()
                        tradingPostVisible = loungeItem != null ? loungeItem.getHasTradingPosts() : false;
                }
                if (((dirtyFlags & 0x902L) != 0)) {
                        // read loungeItem.getVisible()
                        fabBadge = loungeItem != null ? loungeItem.getVisible() : false;
                }
                if (((dirtyFlags & 0x842L) != 0)) {
                        // read loungeItem.getFabIcon()
                        fabFabIcon = loungeItem != null ? loungeItem.getFabIcon() : 0;
                }
                // expanded selects a matching set of transitions. True gives FADE_OUT plus
                // ROTATE_OUT_TO_LEFT for the fab, ROTATE_IN_FROM_RIGHT for the background,
                // TRANSITION_X_IN for the three text views and FADE_IN for the search area. False
                // gives the opposite of each.
                if (((dirtyFlags & 0x882L) != 0)) {
                        // read loungeItem.getExpanded()
                        boolean expanded = loungeItem != null ? loungeItem.getExpanded() : false;


                        if ((dirtyFlags & 0x882L) != 0) {
                                if(expanded) {
                                        dirtyFlags |= 0x2000L;
                                        dirtyFlags |= 0x8000L;
                                        dirtyFlags |= 0x20000L;
                                        dirtyFlags |= 0x80000L;
                                } else {
                                        dirtyFlags |= 0x1000L;
                                        dirtyFlags |= 0x4000L;
                                        dirtyFlags |= 0x10000L;
                                        dirtyFlags |= 0x40000L;
                                }
                        }

                        long fadeFlag;
                        ViewAnimations.ViewTransition rotateTransition;
                        if (expanded) {
                            fadeFlag = ViewAnimations.ViewTransition.FADE_OUT.getFlag();
                            rotateTransition = ViewAnimations.ViewTransition.ROTATE_OUT_TO_LEFT;
                        } else {
                            fadeFlag = ViewAnimations.ViewTransition.FADE_IN.getFlag();
                            rotateTransition = ViewAnimations.ViewTransition.ROTATE_IN_FROM_LEFT;
                        }
                        // The fab's two animations are merged into one flag word and applied
                        // together by applyTransitionFlags. The other views take a single
                        // transition each.
                        transitionFlags = fadeFlag | rotateTransition.getFlag();
                        backgroundTransition = expanded ? ViewAnimations.ViewTransition.ROTATE_IN_FROM_RIGHT
                                : ViewAnimations.ViewTransition.ROTATE_OUT_TO_RIGHT;
                        buttonTransition = expanded ? ViewAnimations.ViewTransition.TRANSITION_X_IN
                                : ViewAnimations.ViewTransition.TRANSITION_X_OUT;
                        searchAreaTransition = expanded ? ViewAnimations.ViewTransition.FADE_IN
                                : ViewAnimations.ViewTransition.FADE_OUT;
                }
        }
        // A null view state gives 0 for both offsets, so appBar and tabLayout heights are set to
        // 0.
        if ((dirtyFlags & 0x820L) != 0) {
                        // read fragmentHandler.getTopOffset()
                        transitionCurrentTop = fragmentHandler != null ? fragmentHandler.getTopOffset() : 0;
                        // read fragmentHandler.getBottomOffset()
                        transitionCurrentBottom = fragmentHandler != null ? fragmentHandler.getBottomOffset() : 0;
        }
        // Only a full rebind reads the status-bar height. If ScreenUtil has no instance, the
        // height stays 0 and both top margins become 0.
        if ((dirtyFlags & 0x800L) != 0) {
                        // read ScreenUtil.getInstance()
                        ScreenUtil ScreenUtilInstance = ScreenUtil.getInstance();


                        if((ScreenUtilInstance) != (null)) {
                            // read ScreenUtil.getInstance().getStatusBarHeight()
                            statusBarHeight = ScreenUtilInstance.getStatusBarHeight();
                        }
        }

        // For example, a change in field 99 leaves only 0x40, which 0x842 matches, so only the fab
        // image is reset.
        if ((dirtyFlags & 0x842L) != 0) {
                ImageBindingAdapter.setImageResource(this.fab, fabFabIcon);
        }
        // This static setup runs on full rebinds only. The listener objects are final, so later
        // passes need not reattach them.
        if ((dirtyFlags & 0x800L) != 0) {
                this.fab.setOnClickListener(this.followClickListener);
                this.titleView.setOnClickListener(this.inviteClickListener);
                // titleView, subtitleView and badgeView share the dp21 radius and CG01 color. They
                // differ only in the text argument: 2, 1 and 3.
                ViewStyles.setRoundedBackground(this.titleView, 0.0F, 0, this.titleView.getResources().getDimension(R.dimen.dp21), null, String.valueOf(2), getColorFromResource(this.titleView, R.color.CG01));
                this.subtitleView.setOnClickListener(this.joinClickListener);
                ViewStyles.setRoundedBackground(this.subtitleView, 0.0F, 0, this.subtitleView.getResources().getDimension(R.dimen.dp21), null, String.valueOf(1), getColorFromResource(this.subtitleView, R.color.CG01));
                this.badgeView.setOnClickListener(this.settingsClickListener);
                ViewStyles.setRoundedBackground(this.badgeView, 0.0F, 0, this.badgeView.getResources().getDimension(R.dimen.dp21), null, String.valueOf(3), getColorFromResource(this.badgeView, R.color.CG01));
                this.backgroundImageView.setOnClickListener(this.menuClickListener);
                // The same status-bar height offsets both toolbar and topLayout, so both are
                // pushed down by the same amount.
                float statusBarOffset = statusBarHeight;
                ViewStyles.setTopMargin(this.toolbar, statusBarOffset);
                this.searchInputArea.setOnClickListener(this.createClickListener);
                this.emptyContainer.setOnClickListener(this.tabClickListener);
                // emptyContainer uses the smaller dp17 radius, the search hint string and the
                // BK_30 color.
                ViewStyles.setRoundedBackground(this.emptyContainer, 0.0F, 0, this.emptyContainer.getResources().getDimension(R.dimen.dp17), null, this.emptyContainer.getResources().getString(R.string.search_home_hint), getColorFromResource(this.emptyContainer, R.color.BK_30));
                ViewStyles.setTopMargin(this.topLayout, statusBarOffset);
        }
        // All six values applied here were computed together in the 0x882 block, so they always
        // come from the same expanded value.
        if ((dirtyFlags & 0x882L) != 0) {
                ViewAnimations.applyTransitionFlags(this.fab, transitionFlags);
                ViewAnimations.applyTransition(this.titleView, buttonTransition);
                ViewAnimations.applyTransition(this.subtitleView, buttonTransition);
                ViewAnimations.applyTransition(this.badgeView, buttonTransition);
                ViewAnimations.applyTransition(this.backgroundImageView, backgroundTransition);
                ViewAnimations.applyTransition(this.searchInputArea, searchAreaTransition);
        }
        // Each visibility is tied to a single getter: fab to getVisible, titleView to isFabBusy
        // and badgeView to getHasTradingPosts.
        if ((dirtyFlags & 0x902L) != 0) {
                ViewStyles.setVisible(this.fab, fabBadge);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
                ViewStyles.setVisible(this.titleView, fabFlag);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
                ViewStyles.setVisible(this.badgeView, tradingPostVisible);
        }
        // Reached by bit 0x20 from setHomeListener or by a full rebind.
        if ((dirtyFlags & 0x820L) != 0) {
                ViewStyles.setLayoutHeight(this.appBar, transitionCurrentTop);
                ViewStyles.setLayoutHeight(this.tabLayout, transitionCurrentBottom);
        }
        // Runs on every pass, even with no local bits set, so the included viewModel binding can
        // apply its own pending changes.
        executeBindingsOn(viewModel);
    }
    // callback impls
    @Override
    public final void onItemClick(int callbackId, android.view.View callbackArg_0) {
        // Handlers and the view model are read from the fields at click time, not from the last
        // bind. Each case does nothing when its handler is null.
        switch(callbackId) {
            // Id 1 (emptyContainer) passes the clicked view and the current tab item to
            // onPinClick.
            case 1: {
                // localize variables for thread safety
                    // tabHandler
                    com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener tabHandler5 = this.tabListener;
                    // tabItem
                    com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem tabItem5 = this.tabSelectionListener;
                    // tabHandler != null
                    boolean tabHandlerJavaLangObjectNull = false;
                    // tabHandler != null
                    tabHandlerJavaLangObjectNull = (tabHandler5) != (null);


                    if (tabHandlerJavaLangObjectNull) {




                        tabHandler5.onPinClick(callbackArg_0, tabItem5);
                    }
                break;
            }
            // Id 2 (fab) calls onFabClickWithState with true. Ids 3 and 7 make the same call with
            // false.
            case 2: {
                // localize variables for thread safety
                    // loungeHandler != null
                    boolean loungeHandlerJavaLangObjectNull = false;
                    // loungeHandler
                    com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabClickListener loungeHandler = this.loungeHandler;
                    // loungeHandler != null
                    loungeHandlerJavaLangObjectNull = (loungeHandler) != (null);


                    if (loungeHandlerJavaLangObjectNull) {



                        loungeHandler.onFabClickWithState(callbackArg_0, this.loungeCallbacks, true);
                    }
                break;
            }
            // Id 3 comes from searchInputArea.
            case 3: {
                // localize variables for thread safety
                    // loungeHandler != null
                    boolean loungeHandlerJavaLangObjectNull1 = false;
                    // loungeHandler
                    com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabClickListener loungeHandler1 = this.loungeHandler;
                    // loungeHandler != null
                    loungeHandlerJavaLangObjectNull1 = (loungeHandler1) != (null);


                    if (loungeHandlerJavaLangObjectNull1) {



                        loungeHandler1.onFabClickWithState(callbackArg_0, this.loungeCallbacks, false);
                    }
                break;
            }
            // Id 4 (badgeView) forwards to onFabAction.
            case 4: {
                // localize variables for thread safety
                    // loungeHandler != null
                    boolean loungeHandlerJavaLangObjectNull2 = false;
                    // loungeHandler
                    com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabClickListener loungeHandler2 = this.loungeHandler;
                    // loungeHandler != null
                    loungeHandlerJavaLangObjectNull2 = (loungeHandler2) != (null);


                    if (loungeHandlerJavaLangObjectNull2) {



                        loungeHandler2.onFabAction(callbackArg_0, this.loungeCallbacks);
                    }
                break;
            }
            // Id 5 (titleView) forwards to onFabLongClick.
            case 5: {
                // localize variables for thread safety
                    // loungeHandler != null
                    boolean loungeHandlerJavaLangObjectNull3 = false;
                    // loungeHandler
                    com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabClickListener loungeHandler3 = this.loungeHandler;
                    // loungeHandler != null
                    loungeHandlerJavaLangObjectNull3 = (loungeHandler3) != (null);


                    if (loungeHandlerJavaLangObjectNull3) {



                        loungeHandler3.onFabLongClick(callbackArg_0, this.loungeCallbacks);
                    }
                break;
            }
            // Id 6 (subtitleView) forwards to onFabClick.
            case 6: {
                // localize variables for thread safety
                    // loungeHandler != null
                    boolean loungeHandlerJavaLangObjectNull4 = false;
                    // loungeHandler
                    com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabClickListener loungeHandler4 = this.loungeHandler;
                    // loungeHandler != null
                    loungeHandlerJavaLangObjectNull4 = (loungeHandler4) != (null);


                    if (loungeHandlerJavaLangObjectNull4) {



                        loungeHandler4.onFabClick(callbackArg_0, this.loungeCallbacks);
                    }
                break;
            }
            // Id 7 (backgroundImageView) makes the same call as id 3.
            case 7: {
                // localize variables for thread safety
                    // loungeHandler != null
                    boolean loungeHandlerJavaLangObjectNull5 = false;
                    // loungeHandler
                    com.peldatia.android.moot.feature.lounge.LoungeFabBinding.FabClickListener loungeHandler5 = this.loungeHandler;
                    // loungeHandler != null
                    loungeHandlerJavaLangObjectNull5 = (loungeHandler5) != (null);


                    if (loungeHandlerJavaLangObjectNull5) {



                        loungeHandler5.onFabClickWithState(callbackArg_0, this.loungeCallbacks, false);
                    }
                break;
            }
        }
    }
}
