/*
 * Shows the wish list as one RecyclerView built from two lists and two labels. load chains two
 * calls: first the bookmarked games, then, inside that callback, all calendars. Both lists, the
 * labels' empty flags and the adapter are updated only in the second callback. WishAdapter lays
 * positions out as the bookmarked label, the bookmarked games, the upcoming label, then the
 * upcoming games. The shared listener opens the popup for a game and the calendar for a label, and
 * an OK result of request 3065 runs load again.
 */
package com.peldatia.android.moot.feature.calandar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.CalendarService;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.binding.GameWishCalendarItemBinding;
import com.peldatia.android.moot.binding.GameWishItemBinding;
import com.peldatia.android.moot.binding.GameWishSheetBinding;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's game wish list: a label and the games the user bookmarked on the calendar
 * (GET /users/{userNo}/bookmarkedGameCalendars), then a label and the upcoming releases
 * (GET /gameCalendars) not bookmarked yet. A game opens its calendar popup; a label opens the
 * calendar. A bookmark changed in the popup reloads the list.
 */
public class GameWishListActivity extends BaseToolbarActivity<TextToolbar> {

    /**
     * Set on every row's binding in onBindViewHolder, so the layouts call back through it.
     */
    public interface OnWishListItemClickListener {
        void onCalendarClick(View view, GameCalendar calendar);

        void onLabelClick(View view, LabelItem item);
    }

    /** A section title, with the text shown under it while the section is empty. */
    public static class LabelItem extends BaseObservable {
        final String title;
        final String emptyText;
        /**
         * True while the section's list is empty (set in load), so the bound row can show
         * emptyText.
         */
        boolean visible;

        public LabelItem(String title, String emptyText) {
            this.title = title;
            this.emptyText = emptyText;
        }

        public String getTitle() {
            return title;
        }

        public String getEmptyText() {
            return emptyText;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
            // Raises BR.visible so a label row that is already bound updates without being
            // rebound.
            notifyPropertyChanged(BR.visible);
        }
    }

    /**
     * Row view types; onCreateViewHolder also picks each row's layout from them.
     */
    static final int LABEL = 0;
    static final int BOOKMARKED = 1;
    static final int UPCOMING = 2;

    LabelItem bookmarkedLabel;
    LabelItem upcomingLabel;
    /**
     * Filled only in load's inner callback; the adapter reads them for the row count and for
     * positions.
     */
    final List<GameCalendar> bookmarked = new ArrayList<>();
    final List<GameCalendar> upcoming = new ArrayList<>();
    final WishAdapter adapter = new WishAdapter();

    final OnWishListItemClickListener listener = new OnWishListItemClickListener() {
        @Override
        public void onCalendarClick(View view, GameCalendar calendar) {
            GameCalendarPopupActivity.startWithCalendar(GameWishListActivity.this, calendar);
        }

        @Override
        public void onLabelClick(View view, LabelItem item) {
            GameCalendarActivity.start(GameWishListActivity.this);
        }
    };

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameWishListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_wish_list);
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation((TextToolbar) findViewById(R.id.toolbar), R.drawable.ico_navi_back_a, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        getToolbar().setViewModel(new ToolbarTitle(getString(R.string.game_wish_list_title)));
        bookmarkedLabel = new LabelItem(getString(R.string.game_wish_list_bookmarked), getString(R.string.game_wish_list_bookmarked_empty));
        upcomingLabel = new LabelItem(getString(R.string.game_wish_list_upcoming), getString(R.string.game_wish_list_upcoming_empty));
        RecyclerView list = findViewById(R.id.wish_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        load();
    }

    void load() {
        final CalendarService service = BangApiCaller.getInstance().create(CalendarService.class);
        ApiCallExecutor.getInstance().enqueue(service.getBookmarkedCalendars(UserInfo.getUserNo()), new ToastApiCallback<List<GameCalendar>>() {
            @Override
            public void onComplete(List<GameCalendar> result) {
                super.onComplete(result);
                // The first response is kept for the nested callback, which runs after the second
                // call returns.
                final List<GameCalendar> bookmarkedResult = result;
                // The second call is queued only from the first one's completion, so the two
                // responses are applied together.
                ApiCallExecutor.getInstance().enqueue(service.getCalendars(), new ToastApiCallback<List<GameCalendar>>() {
                    @Override
                    public void onComplete(List<GameCalendar> all) {
                        super.onComplete(all);
                        // Clearing first means a reload replaces the rows instead of appending to
                        // them; a null response leaves its list empty.
                        bookmarked.clear();
                        if (bookmarkedResult != null) {
                            bookmarked.addAll(bookmarkedResult);
                        }
                        upcoming.clear();
                        if (all != null) {
                            for (GameCalendar calendar : all) {
                                // Skips games whose isBookmark is true, so they are not listed
                                // again among the upcoming ones.
                                if (!calendar.isBookmark()) {
                                    upcoming.add(calendar);
                                }
                            }
                        }
                        // A label's flag is true exactly when its section has no games.
                        bookmarkedLabel.setVisible(bookmarked.isEmpty());
                        upcomingLabel.setVisible(upcoming.isEmpty());
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result from the popup reloads both sections, whether or not it carries data.
        if (requestCode == 3065 && resultCode == RESULT_OK) {
            load();
        }
    }

    class WishAdapter extends RecyclerView.Adapter<WishAdapter.Holder> {

        @Override
        public int getItemCount() {
            // There are always two label rows, even with both lists empty: e.g. 3 bookmarked and 4
            // upcoming games give 9 rows.
            return 2 + bookmarked.size() + upcoming.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 bookmarked games: 0 is a label, 1 to 3 are BOOKMARKED, 4 is the second label,
            // and 5 onward are UPCOMING.
            if (position == 0 || position == bookmarked.size() + 1) {
                return LABEL;
            }
            return position <= bookmarked.size() ? BOOKMARKED : UPCOMING;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Any type other than LABEL or BOOKMARKED falls to the upcoming layout.
            int layout = viewType == LABEL ? R.layout.item_game_wish_list_label
                    : viewType == BOOKMARKED ? R.layout.item_game_wish_list_bookmarked : R.layout.item_game_wish_list_upcomming;
            return new Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // The binding's class decides what is set. The label at position 0 gets
            // bookmarkedLabel, and the other label gets upcomingLabel. Indices skip the labels:
            // with 3 bookmarked games, position 1 is bookmarked[0] and position 5 is upcoming[0]
            // (5 - 3 - 2).
            if (holder.binding instanceof GameWishSheetBinding) {
                ((GameWishSheetBinding) holder.binding).setListener(listener);
                ((GameWishSheetBinding) holder.binding).setItem(position == 0 ? bookmarkedLabel : upcomingLabel);
            } else if (holder.binding instanceof GameWishItemBinding) {
                ((GameWishItemBinding) holder.binding).setListener(listener);
                ((GameWishItemBinding) holder.binding).setCalendar(bookmarked.get(position - 1));
            } else if (holder.binding instanceof GameWishCalendarItemBinding) {
                ((GameWishCalendarItemBinding) holder.binding).setListener(listener);
                ((GameWishCalendarItemBinding) holder.binding).setCalendar(upcoming.get(position - bookmarked.size() - 2));
            }
            // Applies the bindings now so a recycled row does not show its previous item for a
            // frame.
            holder.binding.executePendingBindings();
        }

        class Holder extends RecyclerView.ViewHolder {
            /**
             * Kept so onBindViewHolder can set variables without looking the binding up again.
             */
            final ViewDataBinding binding;

            Holder(ViewDataBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
