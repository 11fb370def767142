/*
 * Holds references to the views of a home tab screen layout, plus the variables its bindings read,
 * on top of the data binding library's ViewDataBinding. A subclass supplies every view through the
 * protected constructor, which keeps them in final fields. That subclass also implements the
 * abstract setters that fill the protected variables.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.lounge.TabViewModel;
import com.peldatia.android.moot.feature.toolbar.dropdown.GameListView;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

public abstract class HomeTabLayoutBinding extends ViewDataBinding {

	// views
	public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
	public final android.view.View divider;
	public final android.widget.ImageView menuIcon;
	public final GameListView gameListView;
	public final android.widget.ImageView dropdownIcon;
	public final android.widget.FrameLayout iconMenuLayout;
	public final com.peldatia.android.commons.helper.MootProgressBar progressBar;
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final android.widget.FrameLayout titleBarLayout;
	public final android.widget.TextView noNotificationText;
	public final android.widget.ImageView loginIcon;
	public final com.google.android.material.appbar.AppBarLayout appBarLayout;
	public final android.widget.FrameLayout searchInputLayout;
	public final CustomStyleTextView titleTextView;
	// variables
	protected TabViewModel loungeData;
	/**
	 * Held for subclasses next to the other two variables, though only loungeData and tabListener
	 * have abstract setters in this class.
	 */
	protected HomeTabLayout.HomeTabState gameItem;
	protected HomeTabLayout.TabActionListener tabListener;

	/**
	 * Called from Subclass
	 */
	protected HomeTabLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
	, com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
	, android.view.View divider
	, android.widget.ImageView menuIcon
	, GameListView gameListView
	, android.widget.ImageView dropdown
	, android.widget.FrameLayout iconMenuLs
	, com.peldatia.android.commons.helper.MootProgressBar mootProgressBar
	, androidx.constraintlayout.widget.ConstraintLayout rootLayout
	, android.widget.FrameLayout titleBarLayout
	, android.widget.TextView noNotification
	, android.widget.ImageView loginIcon
	, com.google.android.material.appbar.AppBarLayout appBarLayout
	, android.widget.FrameLayout searchInputLayout
	, CustomStyleTextView titleTextView
	) {
		// The superclass call must come first in a Java constructor, and _localFieldCount sizes
		// how many observable local fields the base binding tracks.
		super(_bindingComponent, _root, _localFieldCount);
		this.collapsingToolbar = collapsingToolbar;
		this.divider = divider;
		this.menuIcon = menuIcon;
		this.gameListView = gameListView;
		// Several parameter names differ from their fields (dropdown becomes dropdownIcon,
		// iconMenuLs becomes iconMenuLayout, noNotification becomes noNotificationText). Callers
		// must pass views in declaration order, because swapping two of the three ImageView
		// arguments still compiles but stores the wrong views.
		this.dropdownIcon = dropdown;
		this.iconMenuLayout = iconMenuLs;
		this.progressBar = mootProgressBar;
		this.rootLayout = rootLayout;
		this.titleBarLayout = titleBarLayout;
		this.noNotificationText = noNotification;
		this.loginIcon = loginIcon;
		this.appBarLayout = appBarLayout;
		this.searchInputLayout = searchInputLayout;
		this.titleTextView = titleTextView;
	}

	/**
	 * Subclasses implement how the value is stored in loungeData.
	 */
	public abstract void setLoungeData(TabViewModel loungeData);

	public abstract void setTabListener(HomeTabLayout.TabActionListener tabListener);
}
