/*
 * Binds the feeds board layout to three variables: a TabActionListener, an AppBadges object, and a
 * TabViewModel whose LiveData yields a TabItem. Setters and observer callbacks only OR bits into
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * just the views whose masks they hit. A full pass (bit 0x100, set by invalidateAll) sizes and
 * styles the header and wires four click listeners, each of which returns to onItemClick with its
 * own id to call the TabActionListener. Badge counts drive two visibilities, and the TabItem's
 * following text fills signInTextView.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.listener.ItemClickListener;

public class FragFeedsBoardBindingImpl extends FragFeedsBoardBinding
		implements ItemClickListener.ItemClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps layout ids of views with no binding expression to slots 12 to 23 of the bindings array.
	 * Slots 0 to 11 hold the tagged views whose tags the constructor clears, which is why
	 * mapBindings is asked for 24 slots.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.no_notification, 12);
		sViewsWithIds.put(R.id.login_desc, 13);
		sViewsWithIds.put(R.id.drawer_swipe_refresh, 14);
		sViewsWithIds.put(R.id.frag_feeds_recyclerview, 15);
		sViewsWithIds.put(R.id.divider_shadow, 16);
		sViewsWithIds.put(R.id.smooth_app_bar_layout, 17);
		sViewsWithIds.put(R.id.divider, 18);
		sViewsWithIds.put(R.id.search_input_area, 19);
		sViewsWithIds.put(R.id.icon_menus_ll, 20);
		sViewsWithIds.put(R.id.title_bar, 21);
		sViewsWithIds.put(R.id.title_tv, 22);
		sViewsWithIds.put(R.id.moot_progress_bar, 23);
	}

	// views
	private final ConstraintLayout rootLayout;
	private final CustomStyleTextView titleTextView2;
	private final CustomStyleTextView signInTextView;
	private final android.view.View dividerView;

	// click listeners, each forwarding its source id to onItemClick
	private final android.view.View.OnClickListener searchClickListener;
	private final android.view.View.OnClickListener refreshClickListener;
	private final android.view.View.OnClickListener menuClickListener;
	private final android.view.View.OnClickListener signInClickListener;
	// dirty flag
	private long mDirtyFlags = -1L;

	public FragFeedsBoardBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
	}

	private FragFeedsBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 3 is the number of observed local field slots: badges (0), the lounge LiveData (1)
		// and its TabItem (2), matching the cases of onFieldChange.
		super(bindingComponent, root, 3
			, (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
			, (android.view.View) bindings[18]
			, (android.widget.ImageView) bindings[16]
			, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[14]
			, (androidx.recyclerview.widget.RecyclerView) bindings[15]
			, (android.widget.ImageView) bindings[7]
			, (android.widget.FrameLayout) bindings[20]
			, (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[1]
			, (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[13]
			, (com.peldatia.android.commons.helper.MootProgressBar) bindings[23]
			, (android.widget.ImageView) bindings[10]
			, (com.peldatia.android.moot.customview.FloatingTextView) bindings[11]
			, (android.widget.TextView) bindings[12]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
			, (android.widget.FrameLayout) bindings[6]
			, (android.widget.TextView) bindings[19]
			, (android.widget.ImageView) bindings[9]
			, (com.google.android.material.appbar.AppBarLayout) bindings[17]
			, (android.widget.FrameLayout) bindings[21]
			, (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[22]
		);
		// Each tagged view's binding tag is cleared once the view is held in a field, and
		// setRootTag then marks root as belonging to this binding.
		this.collapsingToolbar.setTag(null);
		this.badgeImage.setTag(null);
		this.titleTextView.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleTextView2 = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3];
		this.titleTextView2.setTag(null);
		this.signInTextView = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4];
		this.signInTextView.setTag(null);
		this.dividerView = (android.view.View) bindings[8];
		this.dividerView.setTag(null);
		this.notificationIcon.setTag(null);
		this.floatingTextView.setTag(null);
		this.contentLayout.setTag(null);
		this.emptyContainer.setTag(null);
		this.emptyImage.setTag(null);
		setRootTag(root);
		// These ids are what onItemClick switches on. The full pass of executeBindings attaches
		// them as 1 to signInTextView, 2 to emptyContainer, 3 to badgeImage and 4 to emptyImage.
		this.searchClickListener = new ItemClickListener(this, 2);
		this.refreshClickListener = new ItemClickListener(this, 3);
		this.menuClickListener = new ItemClickListener(this, 4);
		this.signInClickListener = new ItemClickListener(this, 1);
		// Sets only the full-pass bit, so the first executeBindings styles every view and wires
		// the listeners.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, because 0x100 is part of every mask in executeBindings, so
			// this one bit forces every read and view update.
			mDirtyFlags = 0x100L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any bit still set counts as pending, including one ORed in after executeBindings
			// took the flags.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// Each known id calls its typed setter, so a value of the wrong type throws
		// ClassCastException. An unknown id leaves variableSet false so the caller can tell this
		// layout has no such variable.
		if (410 == variableId) {
			setHomeTab((com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener) variable);
		} else if (229 == variableId) {
			setBadges((com.peldatia.android.api.service.bang.entity.etc.AppBadges) variable);
		} else if (113 == variableId) {
			setLoungeItem((com.peldatia.android.moot.feature.lounge.TabViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setHomeTab(com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener homeTab) {
		this.homeTab = homeTab;
		synchronized (this) {
			// Bit 0x8 is in no executeBindings mask. The listener is read from the field only when
			// a click reaches onItemClick, so replacing it needs no view update.
			mDirtyFlags |= 0x8L;
		}
		notifyPropertyChanged(410);
		super.requestRebind();
	}

	@Override
	public void setBadges(com.peldatia.android.api.service.bang.entity.etc.AppBadges badges) {
		// Moves the observer at slot 0 from the previous badges object to this one, so its
		// property changes reach onChangeBadges; a null argument leaves slot 0 unobserved.
		updateRegistration(0, badges);
		this.badges = badges;
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(229);
		super.requestRebind();
	}

	@Override
	public void setLoungeItem(com.peldatia.android.moot.feature.lounge.TabViewModel loungeItem) {
		// Nothing is registered here. The LiveData and its TabItem are read from loungeItem and
		// registered in executeBindings, where bit 0x10 triggers the 0x196 pass.
		this.loungeItem = loungeItem;
		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		notifyPropertyChanged(113);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Slot ids match the registrations: 0 from setBadges, 1 and 2 from executeBindings.
		// Returning true tells the base class the change needs a rebind; unknown slots return
		// false.
		switch (localFieldId) {
			case 0:
				return onChangeBadges((com.peldatia.android.api.service.bang.entity.etc.AppBadges) object, fieldId);
			case 1:
				return onChangeLiveData((androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem>) object, fieldId);
			case 2:
				return onChangeTabData((com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem) object, fieldId);
		}
		return false;
	}

	private boolean onChangeBadges(com.peldatia.android.api.service.bang.entity.etc.AppBadges Badges, int fieldId) {
		// _all sets 0x1, which both badge masks include. Field id 35 sets 0x20, which only the
		// 0x121 mask tests, so only the achievement count is reread and only dividerView's
		// visibility is reapplied. Field id 34 sets 0x40 and does the same for the shop count and
		// notificationIcon.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		} else if (fieldId == 35) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		} else if (fieldId == 34) {
			synchronized (this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLiveData(androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem> liveData, int fieldId) {
		// A new LiveData value sets 0x2, which makes the 0x196 pass reread the value, move the
		// slot 2 observer to it and reset the text.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeTabData(com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem tabData, int fieldId) {
		// Field id 324 sets 0x80, which only the 0x196 mask includes, so the following text is
		// reread without touching the badges or the header.
		if (fieldId == BR._all) {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		} else if (fieldId == 324) {
			synchronized (this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Flags are taken and cleared under the lock, so a change that arrives while views are
			// being set ORs a new bit and schedules another pass instead of being lost.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener homeTab = this.homeTab;
		com.peldatia.android.api.service.bang.entity.etc.AppBadges badges = this.badges;
		com.peldatia.android.moot.feature.lounge.TabViewModel loungeItem = this.loungeItem;
		int statusBarHeight = 0;
		boolean badgesNewShopCount;
		boolean badgesNewAchievementCount;
		// 0x161 is the union of the two badge masks; when neither applies, both booleans stay
		// false and are never read. A null badges counts as 0, so newShopCount 3 gives true, while
		// 0 or a null badges gives false.
		if ((dirtyFlags & 0x161L) != 0) {
			// read badges.newShopCount > 0
			badgesNewShopCount = (dirtyFlags & 0x141L) != 0 ? (badges != null ? badges.getNewShopCount() : 0) > 0 : false;
			// read badges.newAchievementCount > 0
			badgesNewAchievementCount = (dirtyFlags & 0x121L) != 0 ? (badges != null ? badges.getNewAchievementCount() : 0) > 0 : false;
		} else {
			badgesNewAchievementCount = false;
			badgesNewShopCount = false;
		}
		java.lang.String followingText;
		// Rereads the whole chain whenever loungeItem, its LiveData, the TabItem or field 324
		// changed. The two update calls move the observers at slots 1 and 2 to the current
		// objects, and a null leaves the slot unobserved. LiveData is only observed while the
		// binding has a lifecycle owner.
		if ((dirtyFlags & 0x196L) != 0) {
			// read loungeItem.getLiveData()
			androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem> liveData = loungeItem != null ? loungeItem.getLiveData() : null;
			updateLiveDataRegistration(1, liveData);
			// read liveData.getValue()
			com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem tabData = liveData != null ? liveData.getValue() : null;
			updateRegistration(2, tabData);
			// read tabData != null ? tabData.followingText : null
			followingText = tabData != null ? tabData.getFollowingText() : null;
		} else {
			followingText = null;
		}
		int toolbarTotalHeight;
		// The status bar height stays 0 if ScreenUtil.getInstance() returns null. For example, a
		// toolbar_height of 168 px plus a 63 px status bar gives 231 px, which becomes the
		// collapsing toolbar's minimum height.
		if ((dirtyFlags & 0x100L) != 0) {
			// read ScreenUtil.getInstance().getStatusBarHeight()
			com.peldatia.android.moot.util.ScreenUtil screenUtil = com.peldatia.android.moot.util.ScreenUtil.getInstance();
			if (screenUtil != null) {
				statusBarHeight = screenUtil.getStatusBarHeight();
			}
			// read R.dimen.toolbar_height + status bar height
			toolbarTotalHeight = com.peldatia.android.commons.util.ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_height) + statusBarHeight;
		} else {
			toolbarTotalHeight = 0;
		}
		// Runs only on a full pass, so the sizes, backgrounds and listeners set here are not
		// reapplied when a single variable changes.
		if ((dirtyFlags & 0x100L) != 0) {
			com.peldatia.android.moot.util.binding.ViewStyles.setMinimumHeight(this.collapsingToolbar, toolbarTotalHeight);
			this.badgeImage.setOnClickListener(refreshClickListener);
			com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.titleTextView, 0f, 0, this.titleTextView.getResources().getDimension(R.dimen.dp100), null, this.titleTextView.getResources().getString(R.string.signin), getColorFromResource(this.titleTextView, R.color.common_point_color_enable));
			// The title and the following line sit below the feed's toolbar row (its goals and shop
			// buttons); where that row is hidden (the Feed tab and FeedsActivity show their own bar)
			// they keep no room for it.
			float titleTopMargin = this.progressContainer.getVisibility() == View.GONE ? 0 : toolbarTotalHeight;
			com.peldatia.android.moot.util.binding.ViewStyles.setTopMargin(this.titleTextView2, titleTopMargin);
			this.signInTextView.setOnClickListener(signInClickListener);
			com.peldatia.android.moot.util.binding.ViewStyles.setTopMargin(this.signInTextView, titleTopMargin);
			com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.floatingTextView, 0f, 0, this.floatingTextView.getResources().getDimension(R.dimen.dp100), null, this.floatingTextView.getResources().getString(R.string.refresh_new_post), getColorFromResource(this.floatingTextView, R.color.WT));
			// Unlike the two title lines, the content layout is offset by the status bar height
			// alone.
			com.peldatia.android.moot.util.binding.ViewStyles.setTopMargin(this.contentLayout, (float) statusBarHeight);
			this.emptyContainer.setOnClickListener(searchClickListener);
			com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.emptyContainer, 0f, 0, this.emptyContainer.getResources().getDimension(R.dimen.dp17), null, "search_feed_hint", getColorFromResource(this.emptyContainer, R.color.BK_30));
			this.emptyImage.setOnClickListener(menuClickListener);
		}
		if ((dirtyFlags & 0x196L) != 0) {
			// followingText is null when loungeItem, its LiveData or the current value is null,
			// and the view then shows no text.
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signInTextView, followingText);
		}
		// dividerView follows the achievement count and notificationIcon follows the shop count.
		// Each is reapplied only when its own field bit, 0x1 or 0x100 is set.
		if ((dirtyFlags & 0x121L) != 0) {
			com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.dividerView, badgesNewAchievementCount);
		}
		if ((dirtyFlags & 0x141L) != 0) {
			com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.notificationIcon, badgesNewShopCount);
		}
	}

	/**
	 * Ids 1 and 2 need homeTab, loungeItem and its LiveData all to be non-null, and pass the
	 * LiveData's current value, which may itself be null. Ids 3 and 4 need only homeTab, and any
	 * other id does nothing.
	 */
	@Override
	public final void onItemClick(int sourceId, android.view.View callbackArg_0) {
		// localize variables for thread safety
		// homeTab
		com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabActionListener homeTab = this.homeTab;
		// loungeItem != null
		boolean loungeItemJavaLangObjectNull = false;
		// homeTab != null
		boolean homeTabJavaLangObjectNull = false;
		// loungeItem
		com.peldatia.android.moot.feature.lounge.TabViewModel loungeItem = this.loungeItem;
		// loungeItem.getLiveData() != null
		boolean loungeItemLiveDataJavaLangObjectNull = false;
		// loungeItem.getLiveData()
		androidx.lifecycle.LiveData<com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout.TabItem> loungeItemLiveData = null;
		// The loungeItem null check is computed once for every case; ids 3 and 4 ignore it.
		loungeItemJavaLangObjectNull = (loungeItem) != (null);
		switch (sourceId) {
			case 1: {
				homeTabJavaLangObjectNull = (homeTab) != (null);
				if (homeTabJavaLangObjectNull && loungeItemJavaLangObjectNull) {

					loungeItemLiveData = loungeItem.getLiveData();
					loungeItemLiveDataJavaLangObjectNull = (loungeItemLiveData) != (null);
					if (loungeItemLiveDataJavaLangObjectNull) {


						homeTab.onTabBound(callbackArg_0, loungeItemLiveData.getValue());
					}
				}
				break;
			}
			case 2: {
				homeTabJavaLangObjectNull = (homeTab) != (null);
				if (homeTabJavaLangObjectNull && loungeItemJavaLangObjectNull) {

					loungeItemLiveData = loungeItem.getLiveData();
					loungeItemLiveDataJavaLangObjectNull = (loungeItemLiveData) != (null);
					if (loungeItemLiveDataJavaLangObjectNull) {


						homeTab.onPinClick(callbackArg_0, loungeItemLiveData.getValue());
					}
				}
				break;
			}
			case 3: {
				if ((homeTab) != (null)) {

					homeTab.onTabCreated(callbackArg_0);
				}
				break;
			}
			case 4: {
				if ((homeTab) != (null)) {

					homeTab.onTabRecycled(callbackArg_0);
				}
				break;
			}
		}
	}
	}
