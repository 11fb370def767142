package com.peldatia.android.moot.feature.calandar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.CalendarService;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;

/**
 * The game release calendar: six months of days (GameCalendarGridView, loaded from
 * GET /gameCalendars); a day with releases opens them in GameCalendarPopupActivity, whose
 * bookmark changes come back as its result (3065), after which the days are read again. Opened with start(),
 * or with the extra game_calendar_no (moot://calendar?gameCalendarNo=N), which opens that game's
 * popup over the calendar once (not again when the screen turns).
 */
public class GameCalendarActivity extends BaseToolbarActivity<TextToolbar> {

    GameCalendarGridView gridView;

    public static void start(Context context) {
        Intent intent = new Intent(context, GameCalendarActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_game_calendar);
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation((TextToolbar) findViewById(R.id.toolbar), R.drawable.ico_navi_back_a, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!finishToMainIfRoot()) {
                    finish();
                }
            }
        }));
        getToolbar().setViewModel(new ToolbarTitle(getString(R.string.game_calendar_title)));

        gridView = findViewById(R.id.calendar_grid);
        gridView.setPresenter(new GameCalendarGridView.GameCalendarPresenter() {
            @Override
            public void onItemClick(View view, GameCalendarGridView.CalendarItem item) {
                if (item instanceof GameCalendarGridView.CalendarDayItem
                        && ((GameCalendarGridView.CalendarDayItem) item).getCalendarCount() > 0) {
                    GameCalendarPopupActivity.startWithList(GameCalendarActivity.this,
                            ((GameCalendarGridView.CalendarDayItem) item).getCalendars());
                }
            }
        });
        gridView.buildCalendarItems();

        long gameCalendarNo = getIntent().getLongExtra("game_calendar_no", 0L);
        if (gameCalendarNo > 0 && savedInstanceState == null) {
            ApiCallExecutor.getInstance().enqueue(BangApiCaller.getInstance().create(CalendarService.class).getCalendar(gameCalendarNo),
                    new ToastApiCallback<GameCalendar>() {
                        @Override
                        public void onComplete(GameCalendar calendar) {
                            super.onComplete(calendar);
                            if (calendar != null && !isFinishing()) {
                                GameCalendarPopupActivity.startWithCalendar(GameCalendarActivity.this, calendar);
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3065 && resultCode == RESULT_OK && data != null) {
            // a link's popup hands back its one game, not the day's: the days are read again, bookmarks with them
            gridView.loadCalendars();
        }
    }
}
