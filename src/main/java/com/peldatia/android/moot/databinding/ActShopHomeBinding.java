/*
 * Declares the views and bindable values for the shop home screen's binding. A container, a tab
 * strip, a toolbar and a pager are fixed at construction. The shop response and a news-visibility
 * flag are held in protected fields for the subclass to set.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;

public abstract class ActShopHomeBinding extends ViewDataBinding {
  @Nullable
  protected com.peldatia.android.api.service.bang.entity.shop.ShopResponse shopResponse;
  @Nullable
  protected Boolean newsVisible;

  @NonNull
  public final FrameLayout container;
  @NonNull
  public final NewsAwareTabLayout tabLayout;
  @NonNull
  public final TextToolbar toolbar;
  @NonNull
  public final ViewPager viewPager;

  /**
   * localFieldCount goes straight to the base class, which sizes its table of observed fields from
   * it. Each view argument is stored once and never reassigned.
   */
  protected ActShopHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                , FrameLayout container
                , NewsAwareTabLayout tabLayout
                , TextToolbar toolbar
                , ViewPager viewPager
                ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
  }
}
