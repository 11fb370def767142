/*
 * Abstract binding that exposes a tab layout, a toolbar and a view pager as public final fields. A
 * subclass constructor resolves those views and passes them in, together with the root and the
 * observed-field count for ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;

public abstract class ActActiveMembersBinding extends ViewDataBinding {
  public final NewsAwareTabLayout tabLayout;

  public final TextToolbar toolbar;

  public final ViewPager viewPager;

  protected ActActiveMembersBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NewsAwareTabLayout tabLayout, TextToolbar toolbar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
}
