/*
 * Declares the abstract base of a data-binding class for one calendar row. It keeps final
 * references to ten row views, which the subclass constructor passes in after lookup. It also
 * declares four protected variables that concrete subclasses fill through the abstract setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.moot.customview.image.RoundCornerImageView;
import com.peldatia.android.moot.feature.calandar.GameCalendarPopupActivity;

public abstract class CalendarItemBinding extends ViewDataBinding {
  // variables
  protected Integer mPosition;
  /**
   * Holds a label string; like the other variables here it is protected, so subclasses
   * implementing the setters can read and write it.
   */
  protected String mLabel;
  protected GameCalendar mGameCalendar;
  /**
   * The listener type is nested in the calendar popup activity, which ties this row's callbacks to
   * that screen.
   */
  protected GameCalendarPopupActivity.CalendarListener mHandler;
  // fields
  @NonNull
  public final ImageView statusIcon;
  @NonNull
  public final ImageView buttonIcon;
  @NonNull
  public final ConstraintLayout contentLayout;
  @NonNull
  public final LinearLayout infoLayout;
  @NonNull
  public final ImageView iconImage;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final RoundCornerImageView coverImage;
  @NonNull
  public final View divider;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView descriptionText;

  /**
   * Every view arrives already resolved and none may be null; localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected CalendarItemBinding(@NonNull DataBindingComponent dataBindingComponent,
      @NonNull View root, int localFieldCount, @NonNull ImageView statusIcon,
      @NonNull ImageView buttonIcon, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout infoLayout, @NonNull ImageView iconImage,
      @NonNull TextView dateText, @NonNull RoundCornerImageView coverImage,
      @NonNull View divider, @NonNull TextView titleText, @NonNull TextView descriptionText) {
    super(dataBindingComponent, root, localFieldCount);
    this.statusIcon = statusIcon;
    this.buttonIcon = buttonIcon;
    this.contentLayout = contentLayout;
    this.infoLayout = infoLayout;
    this.iconImage = iconImage;
    this.dateText = dateText;
    this.coverImage = coverImage;
    this.divider = divider;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  /**
   * Null is accepted, so implementations must handle a row with no calendar entry.
   */
  public abstract void setCalendar(@Nullable GameCalendar gameCalendar);

  public abstract void setEventHandler(@Nullable GameCalendarPopupActivity.CalendarListener handler);

  public abstract void setTitle(@Nullable String label);

  /**
   * A boxed Integer lets callers pass null instead of a sentinel number when no position exists.
   */
  public abstract void setDayIndex(@Nullable Integer position);
}
