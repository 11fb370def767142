package com.peldatia.android.moot.feature.report;

import androidx.databinding.BaseObservable;

/**
 * The type Report item 2.
 */
public abstract class ReportItem2 extends BaseObservable {
  /**
   * This value selects the holder layout: 0 is the header, 1 is an option, and 2 is the free-text
   * option.
   */
  public abstract int getViewType();
}
