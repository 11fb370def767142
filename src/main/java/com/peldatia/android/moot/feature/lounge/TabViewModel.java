/*
 * Holds the current tab item as LiveData, one instance per tab type within an activity. obtain
 * keys the ViewModelProvider lookup as TAB_TYPE: followed by the tab type name, so repeated calls
 * share state. If the lookup throws, the error is logged and a new instance tied to the
 * application is returned, which no other caller shares.
 */
package com.peldatia.android.moot.feature.lounge;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.entity.BaseViewModel;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;

public class TabViewModel extends BaseViewModel<HomeTabLayout.TabItem> {
  public TabViewModel(Application application) {
    super(application);
  }

  public static TabViewModel obtain(FragmentActivity activity, HomeTabLayout.HomeTabType tabType) {
    try {
      String key = String.format("TAB_TYPE:%1$s", tabType.name());
      return new ViewModelProvider(activity).get(key, TabViewModel.class);
    }
    catch (Exception e) {
      Logger.forTag("HomeTabViewModel").logError(e);
      return new TabViewModel(ApplicationHolder.getApplication());
    }
  }

  @Override
  public MutableLiveData<HomeTabLayout.TabItem> getLiveData() {
    return super.getLiveData();
  }
}
