package com.peldatia.android.moot.feature.report;

import androidx.databinding.BaseObservable;

/**
 * One row of a report list (ReportListAdapter): the header or an option.
 */
public abstract class ReportListItem extends BaseObservable {
  /**
   * This value selects the holder layout: 0 is the header, 1 is an option, and 2 is the free-text
   * option.
   */
  public abstract int getViewType();
}
