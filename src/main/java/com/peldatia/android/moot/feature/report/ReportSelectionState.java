/*
 * Shared, observable record of the selected report row and an enabled flag. Both setters notify
 * all observers, and an active selection needs both a row and the flag.
 */
package com.peldatia.android.moot.feature.report;

import androidx.databinding.BaseObservable;

/**
 * The type Report selection state.
 */
public class ReportSelectionState extends BaseObservable {

  private ReportListItem selected;
  private boolean enabled;

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
    notifyChange();
  }

  public ReportListItem getSelected() {
    return selected;
  }

  public void setSelected(ReportListItem item) {
    selected = item;
    notifyChange();
  }

  public boolean hasActiveSelection() {
    return selected != null && this.enabled;
  }
}
