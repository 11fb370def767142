/*
 * Declares an abstract binding with final references to a tab layout and a view pager. A subclass
 * supplies both through the protected constructor, which first hands the component, root and field
 * count to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;

/**
 * Holds the tab strip and view pager that it drives.
 */
public abstract class FragSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final NewsAwareTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  protected FragSearchResultBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      NewsAwareTabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
