/*
 * Shows one or more game release entries as swipeable popup pages and handles the actions on each
 * page. The entries arrive as intent extras, either as a list or as a single entry, and are copied
 * into a ViewPager adapter whose pages all call back into one CalendarListener. That listener
 * closes the popup, toggles a bookmark through the API, opens an entry's action link, shares its
 * link and steps between pages. After a bookmark change, the adapter's list goes back to the
 * caller as the activity result, under the same extra key used to pass a list in.
 */
package com.peldatia.android.moot.feature.calandar;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.service.bang.CalendarService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.CalendarItemBinding;
import com.peldatia.android.moot.binding.PagerBaseBinding;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameCalendarPopupActivity extends BaseActivity {
    PagerBaseBinding binding;
    CalendarPagerAdapter pagerAdapter;
    /**
     * The list read from the intent; the pager adapter keeps its own copy, and a bookmark change
     * sends that copy back.
     */
    ArrayList<GameCalendar> calendars;
    /**
     * One intent is reused for every bookmark change, so the result always holds the latest list.
     */
    Intent resultIntent = new Intent();
    CalendarListener listener = new CalendarListener() {
        @Override
        public void onClose() {
            finish();
        }

        @Override
        public void onBookmarkClick(View view, final GameCalendar calendar) {
            // Without a nickname, the account screen opens instead and no request is sent.
            if (!UserInfo.hasNickname()) {
                AccountActivity.startForResult(GameCalendarPopupActivity.this);
                return;
            }
            CalendarService service = BangApiCaller.getInstance().create(CalendarService.class);
            final long calendarNo = calendar.getGameCalendarNo();
            // Captured before the request so the call chosen, the analytics value and the later
            // toggle all agree on the state at click time.
            final boolean isBookmarked = calendar.isBookmark();
            ApiCallImpl<GameCalendar> apiCall = isBookmarked ? service.deleteCalendarBookmark(calendarNo) : service.postCalendarBookmark(calendarNo);
            ProgressApiCallback apiCallback = new ProgressApiCallback<GameCalendar>(GameCalendarPopupActivity.this) {

                @Override
                public void onSuccess(GameCalendar response) {
                    super.onSuccess(response);
                    // Skips updating the entry and the result once the popup is closing.
                    if (isFinishing()) return;

                    // Flips the flag on the object held in the pager's list, so the result sent
                    // back carries the new state.
                    calendar.setBookmark(!calendar.isBookmark());
                    resultIntent.putExtra("game_calendar_obj_list", pagerAdapter.calendars);

                    setResult(RESULT_OK, resultIntent);

                    // 게임 예약 !!
                    CoinPopupHelper.performQuest(GameCalendarPopupActivity.this, QuestV2.QUEST_CODE.SUBSCRIBE_SCHEDULE);
                }
            };

            HashMap<String, Object> map = new HashMap<>();

            map.put("gameCalendarNo", calendar.getGameCalendarNo());
            // Records the state the click asks for, the opposite of the current one, as a string.
            map.put("isSubscribed", isBookmarked ? "false" : "true");
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_CALENDAR_DETAIL_NOTIFY, map);

            ApiCallExecutor.getInstance().enqueue(apiCall, apiCallback);
        }

        @Override
        public void onButtonClick(View view, GameCalendar calendar) {
            String schemeUrl = calendar.getButton().getLandingScheme();
            LinkNavigator.openUrl(GameCalendarPopupActivity.this, schemeUrl);
            // finish() only schedules closing, so the analytics below still runs.
            finish();
            HashMap<String, Object> map = new HashMap<>();

            map.put("gameCalendarNo", calendar.getGameCalendarNo());
            map.put("actionName", calendar.getButton().getButtonText());
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_CALENDAR_DETAIL_ACTION, map);
        }

        @Override
        public void onShareClick(View view, GameCalendar calendar) {

            String url = BridgeActivity.buildCalendarUrl(calendar.getGameCalendarNo());
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT, url);
            intent.setType("text/plain");
            // If opening the chooser throws anything, the code falls back to a toast and copies
            // the link to the clipboard.
            try {
                startActivity(Intent.createChooser(intent,
                        getResources().getText(R.string.share)));
            } catch (Throwable e) {
                ToastUtil.show(R.string.err_share_content_no_receiver, Toast.LENGTH_SHORT);
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(ResourceUtil.getString(R.string.app_name_generated), url);
                clipboard.setPrimaryClip(clipData);
            }

            // The share is logged and the share quest performed whether the chooser opened or the
            // link was copied.
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.GAME_CALENDAR_DETAIL_SHARE,
                    new Pair<>("gameCalendarNo", calendar.getGameCalendarNo()));

            CoinPopupHelper.performQuestAndShow(GameCalendarPopupActivity.this, QuestV2.QUEST_CODE.SHARE_POST, null, true);
        }

        @Override
        public void onPreviousPage() {
            int currItem = binding.pager.getCurrentItem();
            // Stays on the first page instead of going below index 0.
            if (currItem > 0) {
                binding.pager.setCurrentItem(currItem - 1);
            }

        }

        @Override
        public void onNextPage() {
            int currItem = binding.pager.getCurrentItem();
            // Stays on the last page instead of going past the end.
            if (currItem < pagerAdapter.getCount() - 1) {
                binding.pager.setCurrentItem(currItem + 1);
            }
        }
    };

    /**
     * Both starters use the same request code, so the caller handles either result in one place;
     * this one's list goes under the extra name the popup reads first.
     */
    public static void startWithList(Activity context, ArrayList<GameCalendar> calendars) {
        Intent intent = new Intent(context, GameCalendarPopupActivity.class);
        intent.putExtra("game_calendar_obj_list", calendars);
        context.startActivityForResult(intent, 3065);
    }

    public static void startWithCalendar(Activity context, GameCalendar calendar) {

        Intent intent = new Intent(context, GameCalendarPopupActivity.class);
        intent.putExtra("game_calendar_obj", calendar);
        context.startActivityForResult(intent, 3065);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            // ignored: the popup still works without a fixed orientation
        }

        if (DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Fades in on open; the finish() override pairs this with a slide-out to the bottom.
        overridePendingTransition(R.anim.fade_in, 0);

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.act_calendar_popup, null, false);
        setContentView(binding.getRoot());

        loadCalendarsFromIntent();
        if (isFinishing()) return;
        setupPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the page shown on every resume, not only on page changes; the null and size checks
        // cover the list left null when onCreate closed the popup early.
        if (binding.pager != null) {
            int currIndex = binding.pager.getCurrentItem();
            if (calendars != null && currIndex < calendars.size()) {
                AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.GAME_RELEASE_DETAIL,
                        new Pair<>("gameCalendarNo", calendars.get(currIndex).getGameCalendarNo()));
            }
        }
    }


    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    public void loadCalendarsFromIntent() {
        // A non-empty list extra takes precedence; the single-entry extra is used only when the
        // list is missing or empty.
        calendars = getIntent().getParcelableArrayListExtra("game_calendar_obj_list");
        GameCalendar calendar = getIntent().getParcelableExtra("game_calendar_obj");
        if ((calendars == null || calendars.isEmpty()) && calendar != null) {
            calendars = new ArrayList<>();
            calendars.add(calendar);
        }

        if (calendars == null || calendars.isEmpty()) {
            ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_LONG);
            // finish() does not stop onCreate by itself, so onCreate checks isFinishing() before
            // setupPager; with a null list addAll would throw.
            finish();
        }
    }

    public void setupPager() {
        // Copies the intent's entries into the adapter's own list before attaching it, so the
        // pager has its count on the first layout.
        pagerAdapter = new CalendarPagerAdapter(listener);
        pagerAdapter.addCalendars(calendars);
        binding.pager.setAdapter(pagerAdapter);

        binding.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Fires for swipes and for onPreviousPage or onNextPage, logging each page
                // entered; the initial page is logged by onResume instead.
                super.onPageSelected(position);
                GameCalendar calendar = pagerAdapter.getCalendar(position);
                if (calendar != null) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.GAME_RELEASE_DETAIL,
                            new Pair<>("gameCalendarNo", calendar.getGameCalendarNo()));
                }
            }
        });
    }

    class CalendarPagerAdapter extends PagerAdapter {
        ArrayList<GameCalendar> calendars = new ArrayList<>();
        CalendarListener listener;

        public CalendarPagerAdapter(CalendarListener listener) {
            this.listener = listener;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without a parent and then added below with full-size layout parameters.
            CalendarItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(container.getContext()), R.layout.act_calendar_popup_item, null, false);
            GameCalendar calendar = calendars.get(position);

            binding.setEventHandler(listener);
            binding.setCalendar(calendar);
            // Every page gets the total count, and its title shows how many entries there are
            // beyond one; e.g. three entries give dayIndex 3 and "+2".
            binding.setDayIndex(getCount());
            binding.setTitle(String.format("+%d", getCount() - 1));

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            container.addView(binding.getRoot(), params);

            // The root view itself is the page key, which isViewFromObject matches by identity and
            // destroyItem removes.
            return binding.getRoot();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public GameCalendar getCalendar(int index) {
            // Returns null for an index at or past the end.
            if (calendars == null || index >= calendars.size()) {
                return null;
            }
            return calendars.get(index);
        }

        @Override
        public int getCount() {
            return calendars.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View) object;
        }

        public void addCalendars(List<GameCalendar> adds) {
            // Called before the adapter is attached to the pager, so no change notification
            // follows.
            calendars.addAll(adds);
        }
    }

    /**
     * Callbacks wired into each page layout through its eventHandler binding; each action receives
     * the clicked view and that page's entry.
     */
    public interface CalendarListener {
        void onClose();

        void onBookmarkClick(View view, GameCalendar calendar);

        void onButtonClick(View view, GameCalendar calendar);

        void onShareClick(View view, GameCalendar calendar);

        void onPreviousPage();

        void onNextPage();
    }
}
