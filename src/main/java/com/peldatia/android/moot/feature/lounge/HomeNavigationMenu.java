/*
 * Bottom navigation bar with six fixed items; indices 0 to 5 line up across the menu, icon and
 * badge arrays and the listener callbacks. A tap logs a click event, marks that icon selected and
 * notifies the listener with scrollToTop true. The selected index is saved with the view's
 * instance state and restored with the icons reselected. Badges show a count capped as "+999" and
 * are hidden at zero or below.
 */
package com.peldatia.android.moot.feature.lounge;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ViewNavigationBinding;
import com.peldatia.android.moot.helper.AnalyticsHelper;

public class HomeNavigationMenu extends ConstraintLayout {
    View[] menuViews;
    View[] iconViews;
    TextView[] badgeViews;

    MenuSelectionListener selectionListener;

    /**
     * Index of the selected item; updateSelection changes it only for an index in range.
     */
    int selectedIndex = 0;

    public interface MenuSelectionListener {
        void onMenuSelected(int index, boolean scrollToTop);
    }

    public HomeNavigationMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews();
    }

    public HomeNavigationMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupViews();
    }

    public int getCurrentSelectedMenu() {
        return selectedIndex;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The selected index is saved beside the superclass state so restore can reselect the
        // icon.
        Parcelable superState = super.onSaveInstanceState();
        SavedState savedState = new SavedState(superState);
        savedState.selectedIndex = this.selectedIndex;
        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Assumes the state came from onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        selectedIndex = savedState.selectedIndex;
        for (int i = 0; i < iconViews.length; i++) {
            if (i == selectedIndex) {
                iconViews[i].setSelected(true);
            } else {
                iconViews[i].setSelected(false);
            }
        }
    }

    /**
     * The parcel holds the superclass state first and then the index; writeToParcel and the Parcel
     * constructor must keep that same order.
     */
    private static class SavedState extends BaseSavedState {
        int selectedIndex;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            selectedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(selectedIndex);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel parcel) {
                return new SavedState(parcel);
            }

            @Override
            public SavedState[] newArray(int i) {
                return new SavedState[i];
            }
        };
    }

    public void setupViews() {
        ViewNavigationBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_navigation, this, true);

        // The array order defines the menu indices used by the click handler and the listener.
        menuViews = new View[6];
        menuViews[0] = binding.menuHome;
        menuViews[1] = findViewById(R.id.menu_lfg);
        menuViews[2] = findViewById(R.id.menu_discover);
        menuViews[3] = findViewById(R.id.menu_feed);
        menuViews[4] = findViewById(R.id.menu_inbox);
        menuViews[5] = findViewById(R.id.menu_profile);

        iconViews = new View[6];
        iconViews[0] = findViewById(R.id.menu_home_icon);
        iconViews[1] = findViewById(R.id.menu_lfg_icon);
        iconViews[2] = findViewById(R.id.menu_discover_icon);
        iconViews[3] = findViewById(R.id.menu_feed_icon);
        iconViews[4] = findViewById(R.id.menu_inbox_icon);
        iconViews[5] = findViewById(R.id.menu_profile_icon);

        badgeViews = new TextView[6];
        badgeViews[0] = (TextView) findViewById(R.id.new_home);
        badgeViews[1] = (TextView) findViewById(R.id.new_lfg);
        badgeViews[2] = (TextView) findViewById(R.id.new_discover);
        badgeViews[3] = (TextView) findViewById(R.id.new_feed);
        badgeViews[4] = (TextView) findViewById(R.id.new_inbox);
        badgeViews[5] = (TextView) findViewById(R.id.new_profile);

        // A single listener switches on the view id; each case logs, selects, then notifies, so
        // the icon is already updated when the listener runs.
        final OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.menu_home:
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.BOTTOM_TAB_HOME);
                        setSelectedMenu(0);
                        if (selectionListener != null) {
                            selectionListener.onMenuSelected(0, true);
                        }
                        break;

                    case R.id.menu_lfg:
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.BOTTOM_TAB_LFG);
                        setSelectedMenu(1);
                        if (selectionListener != null) {
                            selectionListener.onMenuSelected(1, true);
                        }
                        break;

                    case R.id.menu_discover:
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.BOTTOM_TAB_DISCOVER);
                        setSelectedMenu(2);
                        if (selectionListener != null) {
                            selectionListener.onMenuSelected(2, true);
                        }
                        break;

                    case R.id.menu_feed:
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.BOTTOM_TAB_FEEDS);
                        setSelectedMenu(3);
                        if (selectionListener != null) {
                            selectionListener.onMenuSelected(3, true);
                        }
                        break;

                    case R.id.menu_inbox:
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.BOTTOM_TAB_INBOX);
                        setSelectedMenu(4);
                        if (selectionListener != null) {
                            selectionListener.onMenuSelected(4, true);
                        }
                        break;

                    case R.id.menu_profile:
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.BOTTOM_TAB_PROFILE);
                        setSelectedMenu(5);
                        if (selectionListener != null) {
                            selectionListener.onMenuSelected(5, true);
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        // Only the six menu containers get the listener; icons and badges do not.
        for (View view : menuViews) {
            view.setOnClickListener(onClickListener);
        }
    }

    public void setItemSelectedListener(MenuSelectionListener listener) {
        selectionListener = listener;
    }

    public void setSelectedMenu(final int position) {
        updateSelection(position, true, true);
    }

    /**
     * A position outside 0 to 5 deselects every icon and leaves selectedIndex as it was.
     */
    public void updateSelection(final int position, boolean refreshIcon, boolean refreshBadge) {
        for (int i = 0; i < iconViews.length; i++) {
            if (i == position) {
                selectedIndex = i;
                iconViews[i].setSelected(true);
            } else {
                iconViews[i].setSelected(false);
            }
        }
    }

    /**
     * Reads the count back from the badge text. A missing view, an index at or past the array
     * length, or non-numeric text gives 0; "+999" parses as 999 because Integer.valueOf accepts a
     * leading plus sign.
     */
    public int getBadgeCount(int index) {
        if (badgeViews != null && badgeViews.length > index && badgeViews[index] != null) {
            final String textCountString = badgeViews[index].getText().toString();
            try {
                return Integer.valueOf(textCountString);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public void setBadgeCount(int index, int count) {
        if (badgeViews != null && badgeViews.length > index && badgeViews[index] != null) {
            // Example: 1500 shows "+999" and 42 shows "42". At zero or below the number is still
            // written, so getBadgeCount can read it back, but the badge is hidden.
            if (count > 0) {
                if (count > 999) {
                    badgeViews[index].setText("+999");
                } else {
                    badgeViews[index].setText(String.valueOf(count));
                }
                badgeViews[index].setVisibility(VISIBLE);
            } else {
                badgeViews[index].setText(String.valueOf(count));
                badgeViews[index].setVisibility(GONE);
            }
        }
    }
}
