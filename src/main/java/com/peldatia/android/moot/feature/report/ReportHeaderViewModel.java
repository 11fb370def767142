/*
 * Holds the header row of a report list: author name, title, optional content text, and flags for
 * showing the content and for focusing its input; each setter notifies data binding of its own
 * property.
 */
package com.peldatia.android.moot.feature.report;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;

public class ReportHeaderViewModel extends ReportListItem {

  private String authorName;
  private String content;
  private String customTitle;
  /**
   * By default the content is shown and the input takes focus on bind, unless a caller turns these
   * off.
   */
  private boolean contentVisible = true;
  private boolean focusOnBind = true;

  public ReportHeaderViewModel(String name) {
    this.authorName = name;
  }

  public String getAuthorName() {
    return this.authorName;
  }

  public void setAuthorName(String authorName) {
    this.authorName = authorName;
    notifyPropertyChanged(304);
  }

  public boolean isContentVisible() {
    return this.contentVisible;
  }

  public void setContentVisible(boolean contentVisible) {
    this.contentVisible = contentVisible;
    notifyPropertyChanged(175);
  }

  public boolean isFocusOnBind() {
    return this.focusOnBind;
  }

  public void setFocusOnBind(boolean focusOnBind) {
    this.focusOnBind = focusOnBind;
    notifyPropertyChanged(234);
  }

  @Override
  public int getViewType() {
    return 0;
  }

  public String getTitle() {
    // A null or empty custom title falls back to the default report content title.
    return StringUtils.isEmpty((CharSequence) this.customTitle) ? ResourceUtil.getString(R.string.report_content_title)
        : this.customTitle;
  }

  public void setCustomTitle(String title) {
    this.customTitle = title;
    notifyPropertyChanged(205);
  }

  public String getContent() {
    // The result is always trimmed and never null: null gives "" and "  ab " gives "ab", so
    // callers can test length() directly.
    return (this.content != null) ? this.content.trim() : "";
  }

  public void setContent(String content) {
    this.content = content;
    notifyPropertyChanged(126);
  }
}
