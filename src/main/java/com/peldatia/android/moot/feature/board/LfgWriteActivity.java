/*
 * Collects a looking-for-group form for one lounge and hands it back to the screen that opened it.
 * The static launch methods check for a nickname, a lounge and the ban status, and start the
 * activity for a result. When the lounge has no platform list, they first fetch the lounge and its
 * first LFG board. On setup the form is filled from the launch parameter or from a per-lounge
 * cache, and it is shown as the first header row of the content adapter. Its view holder binds
 * stored values to the views and opens one picker per field. After every edit it re-checks whether
 * posting is allowed and copies the views back into lfgContent, which onPostingStarted caches and
 * returns in the result intent before finishing.
 */
package com.peldatia.android.moot.feature.board;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.LfgUserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.CacheUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.databinding.ItemLfgWriteLfgBinding;
import com.peldatia.android.moot.customview.board.create.ContentEditText;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.entity.board.create.DragDropDummyItem;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.create.holder.DragDropContentViewHolder;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.PermissionHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads lounge, board, adapter, binding and contentEditText, which are declared in
 * BaseContentWriteActivity, not here.
 */
public class LfgWriteActivity extends BaseContentWriteActivity {
    /**
     * Joined with the lounge number, so lounge 42 gives "lfg_form_by_no_42" and each lounge keeps
     * its own last submitted form. It is written in onPostingStarted and read back in
     * buildPostingData.
     */
    final String cacheKeyPrefix = "lfg_form_by_no_";

    /**
     * The form model. It comes from the "lfg_param" intent extra or saved state, or else
     * collectFormData creates it on the first edit. createContent wraps it, and the result intent
     * carries it.
     */
    protected Post.Content.Lfg lfgContent;

    /**
     * The text "post" action in the toolbar. updateSaveState turns it on or off as the required
     * fields fill or empty.
     */
    TextMenuOption toolbarMenu;

    /** Start-day choices: as soon as possible, then today and the next six days, each with its midnight. */
    final List<String> dayLabels = new ArrayList<>();
    /**
     * Keyed by the same formatted labels as dayLabels, without the as-soon-as-possible entry. Each
     * value is that day's local midnight in epoch milliseconds, so a picked label maps straight to
     * its start of day.
     */
    final LinkedHashMap<String, Long> dayTimestamps = new LinkedHashMap<>();
    /** Start-time choices every 30 minutes, each with its offset from midnight (and "no limit", 0). */
    final List<String> hourLabels = new ArrayList<>();
    /**
     * Insertion order matters: "00:00" is stored before the "no limit" entry, and both map to 0,
     * so the value lookup in bind reaches "00:00" first.
     */
    final LinkedHashMap<String, Long> hourMillis = new LinkedHashMap<>();

    {
        // Runs each time an instance is constructed, so the seven dates count from the day this
        // activity instance was created.
        dayLabels.add(ResourceUtil.getString(R.string.day_asap));
        // Truncates the calendar to local midnight, so each stored day timestamp is the start of
        // that day and the offsets in hourMillis can be added to it.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // The format depends on the device locale (month/day plus the weekday name). The same
        // string serves as the list entry and as the map key.
        SimpleDateFormat dayFormat = new SimpleDateFormat("MM/dd (EEE)", Locale.getDefault());
        // The day moves forward only after its label is stored, which gives today plus the six
        // following days.
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            dayLabels.add(dayFormat.format(day.getTime()));
            dayTimestamps.put(dayFormat.format(day.getTime()), day.getTimeInMillis());
        }
        for (int minutes = 0; minutes < 24 * 60; minutes += 30) {
            // Locale.US keeps ASCII digits whatever the device locale; for example, 90 minutes
            // gives "01:30".
            String label = String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
            hourLabels.add(label);
            // Stores the offset from midnight; "01:30" maps to 90 × 60 × 1000 = 5,400,000 ms. The
            // long literal keeps the multiplication in long arithmetic.
            hourMillis.put(label, minutes * 60 * 1000L);
        }
        // the time field's text until a time is chosen: a day picked then starts at its first hour
        hourMillis.put(ResourceUtil.getString(R.string.infinite), 0L);
    }

    private Logger logger = Logger.forTag("LfgWriteActivity");


    /**
     * Fetches the lounge and its lounge-level boards in parallel, picks the first LFG board and
     * launches with both. A board that a caller gave to launch is not used on this path.
     */
    public static void launchForLounge(Activity who, Lounge lounge) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(who);
            return;
        }

        if (lounge == null) {
            ToastUtil.show(R.string.message_nolounge);
            return;
        }

        LoungeService loungeService = BangApiCaller.getInstance().create(LoungeService.class);

        // zip emits only when both requests succeed. The pair is packed into a Parcelable list so
        // that launchFromRxResult can unpack it by position: lounge at 0, board at 1.
        Single.zip(loungeService.getLounge(lounge.getLoungeNo()).toSingleOnMain(),
                loungeService.getBoards(lounge.getLoungeNo(), "LOUNGE").toSingleOnMain()
                        .doOnSubscribe(disposable -> cancelIfFinished(who, disposable))
                        .flatMap(boards -> findLfgBoard(boards)),
                new BiFunction<Lounge, Board, List<? extends Parcelable>>() {
                    @Override
                    public List<? extends Parcelable> apply(Lounge lounge, Board board) throws Exception {
                        return Arrays.asList(new Parcelable[]{lounge, board});
                    }
                })
                .subscribe(result -> launchFromRxResult(who, result), ApiCallExceptionHandler::new);
    }

    private static void launchFromRxResult(Activity who, List<? extends Parcelable> result) throws Exception {
        // Depends on the element order built by the zip function above.
        launchWithParam(who, (Lounge) result.get(0), (Board) result.get(1), null);
    }

    // 라운지의 첫 번째 LFG 게시판을 찾고, 없으면 "NO BOARD" 를 반환한다.
    private static SingleSource<Board> findLfgBoard(List list) throws Exception {
        // first(...) emits its placeholder Board only when no board passes the filter, so the
        // launch continues with that placeholder rather than failing.
        return Observable.<Board>fromIterable(list).filter((Predicate<Board>) board -> isLfgBoard(board)).take(1L).first(new Board(-1L, -1L, "NO BOARD"));
    }

    private static boolean isLfgBoard(Board board) throws Exception {
        return board.getBoardType() == Board.Type.LFG_POSTS;
    }

    private static void cancelIfFinished(Activity who, Disposable disposable) throws Exception {
        // Disposing here drops the pending request, so no result comes back to a screen that is
        // closing.
        if (who == null || who.isFinishing()) {
            disposable.dispose();
        }
    }

    /**
     * Runs the same nickname and lounge checks as launchForLounge. A lounge whose platform list is
     * null is fetched again through launchForLounge; otherwise the given lounge and board are used
     * as they are.
     */
    public static void launch(Activity who, Lounge lounge, Board board) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(who);
            return;
        }

        if (lounge == null) { // no lounge info
            ToastUtil.show(R.string.message_nolounge);
            return;
        }

        // The platform pickers, the title and the result all read the platform list, so a null
        // list counts as incomplete lounge data.
        if (lounge.getGamePlatformList() == null) {
            launchForLounge(who, lounge);
            return;
        }

        launchWithParam(who, lounge, board, null);
    }

    /**
     * Both launch paths in this class pass null for lfgParam, so a form opened from them starts
     * from the per-lounge cache in buildPostingData.
     */
    private static void launchWithParam(final Activity who, final Lounge lounge, final Board board, final Post.Content.Lfg lfgParam) {
        PermissionHelper.checkBanStatus(who, lounge.getLoungeNo(), (success, message) -> {
            // A failed ban check shows the returned message and does not start the screen.
            if (!success) {
                ToastUtil.show(message, Toast.LENGTH_LONG);
            } else {
                Intent intent = new Intent(who, LfgWriteActivity.class);
                // With CLEAR_TOP, any activities above an existing instance of this screen in the
                // task are cleared.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.putExtra("lounge_obj", lounge);
                intent.putExtra("board_obj", board);
                if (lfgParam != null) {
                    intent.putExtra("lfg_param", lfgParam);
                }

                // The caller receives the form through onActivityResult under request code 3096.
                // The result extras are set in onPostingStarted.
                who.startActivityForResult(intent, 3096);
            }
        });
    }


    @Override
    protected ContentAdapter createAdapter(LinearLayoutManager layoutManager) {
        // Supplies LfgAdapter so that the POST_LFG header row gets an LfgViewHolder.
        return new LfgAdapter(layoutManager);
    }

    @Override
    protected void setupViewState(Bundle savedInstanceState) {
        // Setup only queues the rows. The field values reach the views when the adapter binds the
        // LFG row.
        buildPostingData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.ATTACH_LFG);
    }

    private void buildPostingData() {
        // Without a form from the intent or saved state, the cached form is read on a background
        // thread and the rows are added back on the main looper. If nothing is cached, cached is
        // null and the form row is still added, with empty fields.
        if (lfgContent == null) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    final Post.Content.Lfg cached = CacheUtil.get(cacheKeyPrefix + lounge.getLoungeNo(), Post.Content.Lfg.class);

                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            addContentItems(cached);
                        }
                    });
                }
            });
            // shutdown lets the single queued read finish and then releases the thread.
            executor.shutdown();
        } else {
            addContentItems(lfgContent);
        }
    }

    /**
     * Adds the rows in a fixed order: the LFG form header, then the free-text editor header, then
     * a dummy footer. lfgForm may be null.
     */
    public void addContentItems(Post.Content.Lfg lfgForm) {
        DragDropContentItem textContent = new DragDropContentItem("", new DragDropContentViewHolder.ContentEditorCallback() {
            @Override
            public void onTouched(EditText editText, DragDropItem item) {

            }

            @Override
            public void onFocusGained(EditText editText, DragDropItem item) {
                if (editText instanceof ContentEditText) {
                    // Keeps the focused editor in the inherited contentEditText field.
                    contentEditText = (ContentEditText) editText;
                }
            }

            @Override
            public void onFocusLost(EditText editText, DragDropItem item) {

            }

            @Override
            public boolean onKeyPressed(EditText editText, int keyCode, KeyEvent event, DragDropItem localItem) {
                return false;
            }
        }, true);

        // The free-text row starts focused.
        textContent.setFocused(true);
        adapter.addHeader(new Post.LfgContent(lfgForm));
        adapter.addHeader(textContent);
        adapter.addFooter(new DragDropDummyItem());
    }

    @Override
    public void restoreBoardAndLounge(Bundle bundle) {
        super.restoreBoardAndLounge(bundle);

        // A null bundle means a first start, so the form comes from the launch extra; otherwise it
        // comes from the saved state.
        if (bundle == null) {
            lfgContent = getIntent().getParcelableExtra("lfg_param");
        } else {
            lfgContent = bundle.getParcelable("lfg_param");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the form under the same key that restoreBoardAndLounge and onRestoreInstanceState
        // read, so edits survive recreation.
        outState.putParcelable("lfg_param", lfgContent);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        lfgContent = savedInstanceState.getParcelable("lfg_param");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Needs toolbarMenu to have been created by initViews before the menu is built.
        toolbarMenu.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected Post.Content createContent(Post post, DragDropItem item) {
        // Only the LFG form row yields content. It sets the post's title and LFG flag, then wraps
        // the current lfgContent, which updateSaveState keeps matched to the views. Every other
        // item gives null.
        if (item.getEditViewType() == DragDropItemViewType.POST_LFG) {
            if (item instanceof Post.LfgContent) {
                post.setTitle(buildTitle());
                post.setContainsLfg(true);
                return new Post.LfgContent(lfgContent);
            }
        }
        return null;
    }

    @Override
    protected void onPostingStarted() {
        // The cache write runs on its own thread. The result below does not wait for it.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CacheUtil.put(cacheKeyPrefix + lounge.getLoungeNo(), lfgContent);
            }
        });
        executor.shutdown();

        Intent resultIntent = new Intent();
        resultIntent.putExtra("lfg_param", lfgContent);
        resultIntent.putExtra("lounge_no", lounge.getLoungeNo());
        resultIntent.putExtra("board_no", board.getBoardNo());
        // Sends the form, lounge number and board number to the caller that started this screen
        // with request code 3096, then closes the screen.
        setResult(Activity.RESULT_OK, resultIntent);
        finish();

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.ATTACH_LFG_SEND);
    }

    @Override
    protected void initViews() {
        // The close icon acts like the back key.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }));

        binding.toolbar.setViewModel(new ToolbarTitle(board.getBoardName()));

        // A text action with id 0 labelled "post". A click calls startPosting.
        toolbarMenu = new TextMenuOption<>(Integer.valueOf(0), new TextMenuOption.TextMenuOptionListener() {
            @Override
            public void onMenuClick(int id) {
                startPosting();
            }
        }, R.string.post, false);
    }

    /**
     * Returns null when there is no form yet. Otherwise it builds "<board> #<platform>", adding "
     * #<mode>" when the lounge supports game modes; for example, board "Raids", platform name "PC"
     * and mode "Duo" give "Raids #PC #Duo".
     */
    public String buildTitle() {
        if (lfgContent == null) {
            return null;
        }

        String platformName = null;
        // The form stores the platform code, so the display name is looked up through the lounge.
        if (lounge.getGamePlatform(lfgContent.getPlatform()) != null) {
            platformName = lounge.getGamePlatform(lfgContent.getPlatform()).getName();
        }

        if (lounge.isSupportGameMode()) {
            return String.format("%s #%s #%s", board.getBoardName(), platformName, lfgContent.getGameMode());
        }

        return String.format("%s #%s", board.getBoardName(), platformName);
    }

    public class LfgAdapter extends ContentAdapter {

        public LfgAdapter(LinearLayoutManager layoutManager) {
            super(layoutManager);
        }

        @Override
        public DragDropViewHolder<?, ?, ?> createCustomViewHolder(ViewGroup parent, DragDropItemViewType type) {
            // Only the POST_LFG type gets a custom holder; any other type gets null here.
            if (type == DragDropItemViewType.POST_LFG) {
                ItemLfgWriteLfgBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_lfg_write_lfg, parent, false);
                return new LfgViewHolder(binding);
            }
            return null;
        }

    }

    /**
     * From bind, the views map as follows: firstLabel is the start day, firstValue the start time,
     * secondLabel the host's game id, secondValue the game mode, thirdValue the platform,
     * fourthValue the region, fifthValue the slot count, checkBox the mic, and header the first
     * lounge property. As an inner class it reads the activity's lounge, lfgContent, toolbarMenu
     * and time maps directly.
     */
    public class LfgViewHolder extends DragDropViewHolder<ItemLfgWriteLfgBinding, Post.Content.Lfg, DragDropPresenter> {
        /**
         * One listener serves every field and routes by view id. Each branch hides the soft
         * keyboard before its dialog opens.
         */
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.lfg_game_id_text:
                        hideKeyboard();
                        showGameIdInput(getOuter(), R.string.lfg_input_game_id);
                        break;

                    case R.id.lfg_game_mode_text:
                        hideKeyboard();
                        showGameModePicker(getOuter());
                        break;

                    case R.id.lfg_platform_text:
                        hideKeyboard();
                        showPlatformPicker(getOuter());
                        break;

                    case R.id.lfg_slot_text:
                        hideKeyboard();
                        showSlotPicker(getOuter());
                        break;

                    case R.id.lfg_close_date_text:
                        hideKeyboard();
                        showStartDatePicker(getOuter());
                        break;

                    case R.id.lfg_close_time_text:
                        hideKeyboard();
                        showStartTimePicker(getOuter());
                        break;

                    case R.id.lfg_region:
                        hideKeyboard();
                        showRegionPicker(getOuter());
                        break;

                    case R.id.lfg_other_frame:
                        hideKeyboard();
                        showPropertyPicker(getOuter());
                        break;
                }
            }
        };
        /**
         * The open game-id dialog. The done button and the watcher read it, and it is set back to
         * null on dismiss.
         */
        CustomDialog inputDialog = null;
        /**
         * Created on the first open of the game-id dialog and dropped on dismiss, so each dialog
         * gets a new watcher.
         */
        TextWatcher gameIdWatcher = null;

        public LfgViewHolder(ItemLfgWriteLfgBinding binding) {
            super(binding);

            // Rows are shown or hidden from the lounge's features before any listener is attached.
            setupVisibility();

            bindListeners();
        }

        private void setupVisibility() {
            if (lounge.isSupportGameMode()) {
                binding.thirdRow.setVisibility(View.VISIBLE);
            } else {
                binding.thirdRow.setVisibility(View.GONE);
            }

            if (lounge.isSupportGameRegion()) {
                binding.sixthRow.setVisibility(View.VISIBLE);
            } else {
                binding.sixthRow.setVisibility(View.GONE);
            }

            if (lounge.isSupportOtherProperties()) {
                binding.fourthRow.setVisibility(View.VISIBLE);

                List<Lounge.Property> properties = lounge.getLfgProperties();

                // Only the first lounge property is used. The header gets it, plus a click
                // listener, only when the list is non-empty.
                if (properties != null && !properties.isEmpty()) {
                    binding.header.setProperty(properties.get(0));
                    binding.header.setClickListener(clickListener);
                }
            } else {
                binding.fourthRow.setVisibility(View.GONE);
            }
        }

        private void bindListeners() {
            binding.secondLabel.setOnClickListener(clickListener);
            binding.secondValue.setOnClickListener(clickListener);

            binding.thirdValue.setOnClickListener(clickListener);

            binding.firstLabel.setOnClickListener(clickListener);
            binding.firstLabel.addTextChangedListener(new WordAwareTextWatcher() {
                @Override
                public void onTextChanged(final CharSequence text, int start, int before, int count) {
                    super.onTextChanged(text, start, before, count);

                    // The check is posted, so it runs after the current text change has been
                    // dispatched, using the text captured at that moment.
                    binding.firstLabel.post(new Runnable() {
                        @Override
                        public void run() {
                            // For "as soon as possible" or "no limit", the time field is hidden
                            // and set to "no limit", which adds 0 in collectFormData. For a real
                            // day it is shown, and a leftover "no limit" becomes
                            // hourLabels.get(0), which is "00:00".
                            if (text.toString().equals(ResourceUtil.getString(R.string.day_asap)) || text.toString().equals(ResourceUtil.getString(R.string.infinite))) {
                                binding.firstValue.setVisibility(View.GONE);
                                binding.firstValue.setTextColor(ResourceUtil.getColor(R.color.common_write_text_color_3));
                                binding.firstValue.setText(R.string.infinite);
                            } else {
                                binding.firstValue.setVisibility(View.VISIBLE);
                                binding.firstValue.setTextColor(ResourceUtil.getColor(R.color.common_write_text_color_1));

                                if (binding.firstValue.getText().toString().equals(ResourceUtil.getString(R.string.infinite))) {
                                    binding.firstValue.setText(hourLabels.get(0));
                                }
                            }
                        }
                    });
                }
            });
            binding.firstValue.setOnClickListener(clickListener);

            // step 3 - 인원
            binding.fifthValue.setOnClickListener(clickListener);

            // 게임 지역
            binding.sixthRow.setOnClickListener(clickListener);

            // 마이크
            binding.checkBox.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
                @Override
                public void onCheckedChanged(boolean newState, CheckBoxImageView cb) {
                    // Toggling the mic re-checks the post button and copies the form again.
                    updateSaveState();
                }

                @Override
                public void onClicked(CheckBoxImageView cb) {
                }

                @Override
                public boolean canToggle(CheckBoxImageView view) {
                    return true;
                }
            });
        }


        @Override
        public int getVariableId() {
            return 306;
        }

        @Override
        public void bind(DragDropItem item) {
            if (item instanceof Post.LfgContent) {
                Post.Content.Lfg content = ((Post.LfgContent) item).getContent();

                if (content != null) {
                    String user = null;

                    if (content.getMemberList() != null) {
                        // 호스트의 게임 아이디를 찾음
                        for (LfgUserProfile profile : content.getMemberList()) {
                            if (profile.getUserNo() == content.getHostUserNo()) {
                                user = profile.getGameId();
                            }
                        }
                    }

                    String gameMode = null;

                    // step 1-1 - 선호 게임 모드 (지정된 경우)
                    if (lounge.isSupportGameMode()) {
                        List<Lounge.LoungeGameMode> gameModes = lounge.getLoungeGameModeResponses();

                        // The "all modes" label is kept as it is. Any other mode is shown only if
                        // the lounge lists it; otherwise gameMode stays null and the field is left
                        // empty.
                        if (StringUtils.isEqual(content.getGameMode(), ResourceUtil.getString(R.string.all_gameMode))) {
                            gameMode = ResourceUtil.getString(R.string.all_gameMode);
                        } else {
                            for (Lounge.LoungeGameMode mode : gameModes) {
                                if (StringUtils.isEqual(mode.getGameMode(), content.getGameMode())) {
                                    gameMode = mode.getGameMode();
                                    break;
                                }
                            }
                        }
                    }

                    String platformName = null;
                    Lounge.LoungeGamePlatform platform = lounge.getGamePlatform(content.getPlatform());
                    if (platform != null) {
                        platformName = platform.getName();
                    }

                    boolean mic = content.isMic();

                    int slots = content.getNeeded();

                    // Clamps to the picker's range of 1 to 100, so 0 shows as 1 and 150 shows as
                    // 100.
                    if (slots < 1) {
                        slots = 1;
                    } else if (slots > 100) {
                        slots = 100;
                    }

                    long startTimeStamp = content.getStartAt();
                    String dayLabel = ResourceUtil.getString(R.string.day_asap);
                    String timeLabel = ResourceUtil.getString(R.string.infinite);

                    // Only a future start is shown as a day and time. The as-soon-as-possible
                    // value 1 and any past start keep "as soon as possible" with "no limit".
                    if (startTimeStamp > System.currentTimeMillis()) {
                        Calendar calendar = Calendar.getInstance();

                        calendar.setTimeInMillis(startTimeStamp);

                        // Walks the seven stored days in order. A start beyond them matches none
                        // and keeps the as-soon-as-possible label.
                        for (String day : dayTimestamps.keySet()) {
                            if (DateUtils.isSameDay(new Date(dayTimestamps.get(day)), new Date(startTimeStamp))) {
                                dayLabel = day;
                                break;
                            }
                        }

                        // Once a day matched, the time defaults to "00:00" until the loop below
                        // finds the exact half-hour.
                        if (!ResourceUtil.getString(R.string.day_asap).equals(dayLabel)) {
                            timeLabel = hourLabels.get(0);
                        }

                        for (String hour : hourMillis.keySet()) {
                            // Converts the hour and minute to an offset; 14:30 gives 14 ×
                            // 3,600,000 + 30 × 60,000 = 52,200,000, which matches "14:30". A start
                            // such as 14:10 matches no entry and keeps the default.
                            long timeMillis = calendar.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000 + calendar.get(Calendar.MINUTE) * 60 * 1000;

                            if (hourMillis.get(hour) == timeMillis) {
                                timeLabel = hour;
                                break;
                            }
                        }
                    }

                    String gameRegion = null;
                    if (lounge.isSupportGameRegion()) {
                        List<Lounge.LoungeGameRegion> gameRegions = lounge.getLoungeRegionResponses();

                        // A region number of 0 or less shows the "all regions" label. A positive
                        // number not in the lounge list leaves the field null.
                        if (content.getGameRegionNo() > 0L) {
                            if (null != gameRegions) {
                                for (Lounge.LoungeGameRegion reg : gameRegions) {
                                    if (reg.getRegionCode() == content.getGameRegionNo()) {
                                        gameRegion = reg.getName();
                                        break;
                                    }
                                }
                            }
                        } else {
                            gameRegion = ResourceUtil.getString(R.string.lfg_all_region);
                        }
                    }

                    // The time is set before the day, so the day watcher's posted check acts on
                    // the bound time. For example, a start beyond the week shows "as soon as
                    // possible" with its time reset to "no limit".
                    binding.secondLabel.setText(user);
                    binding.secondValue.setText(gameMode);
                    binding.thirdValue.setText(platformName);
                    binding.firstValue.setText(timeLabel);
                    binding.firstLabel.setText(dayLabel);
                    binding.checkBox.setChecked(mic);
                    binding.fifthValue.setText(String.valueOf(slots));
                    binding.fourthValue.setText(gameRegion);
                }
            }

            // Runs on every bind, even when the item carries no form, so the button state and
            // lfgContent follow the views.
            updateSaveState();
        }

        /**
         * Rebuilds the form from the displayed texts, mapping each label back to its code through
         * the lounge lists.
         */
        public void collectFormData() {
            String user = binding.secondLabel.getText().toString();
            String platformName = binding.thirdValue.getText().toString();
            String gamemode = binding.secondValue.getText().toString();
            String dayLabel = binding.firstLabel.getText().toString();
            String timeLabel = binding.firstValue.getText().toString();
            boolean shouldSpeak = Boolean.valueOf(binding.checkBox.isChecked());
            // The slot count is parsed from the shown text, which the slot picker and bind keep
            // numeric.
            int maxNum = Integer.valueOf(binding.fifthValue.getText().toString());
            String gameregionlabel = binding.fourthValue.getText().toString();
            String propertyLabel = binding.header.labelText.getText().toString();
            String propertyCodeName = binding.header.valueText.getText().toString();
            long gameModeNo = 0L;
            long regionCode = 0L;
            // 1 은 "가능한 빨리" 를 뜻함
            long startAt = 1L;

            // gameModeNo stays 0 for the "all modes" label or for any name the lounge does not
            // list.
            if (lounge.isSupportGameMode()) {
                for (Lounge.LoungeGameMode gameMode : lounge.getLoungeGameModeResponses()) {
                    if (gameMode.getGameMode().equals(gamemode)) {
                        gameModeNo = gameMode.getGameModeNo();
                        break;
                    }
                }
            }

            // A real day gives its midnight plus the time offset; for example, "09:30" adds
            // 34,200,000 ms and "no limit" adds 0. A day label missing from dayTimestamps leaves
            // startAt at 1.
            if (!ResourceUtil.getString(R.string.day_asap).equals(dayLabel)) {
                long timeStamp = 1;
                if (dayTimestamps.containsKey(dayLabel)) {
                    timeStamp = dayTimestamps.get(dayLabel);
                    startAt = timeStamp + hourMillis.get(timeLabel);
                }
            }

            if (lounge.isSupportGameRegion()) {
                List<Lounge.LoungeGameRegion> rgList = lounge.getLoungeRegionResponses();

                // The "all regions" label matches no region here, so regionCode stays 0, which
                // bind turns back into that label.
                for (Lounge.LoungeGameRegion gameregion : rgList) {
                    if (gameregion.getName().equals(gameregionlabel)) {
                        regionCode = gameregion.getRegionCode();
                        break;
                    }
                }
            }

            // The form is created on the first collection when nothing was passed in or cached.
            if (lfgContent == null) {
                lfgContent = new Post.Content.Lfg();
            }

            String pName = null;
            long pCode = 0L;

            if (lounge.isSupportOtherProperties()) {
                List<Lounge.Property> properties = lounge.getLfgProperties();

                // The property label selects a parameter name, and the shown value text selects
                // its code. "No selection" or an empty value leaves pCode at 0. There is no break,
                // so the last matching value wins.
                for (Lounge.Property property : properties) {
                    if (propertyLabel.equals(property.getLabel())) {
                        pName = property.getParameterName();
                        List<Lounge.Property.Value> pValues = property.getValues();

                        for (Lounge.Property.Value pValue : pValues) {
                            if (propertyCodeName.equals(pValue.getValue())) {
                                pCode = pValue.getCode();
                            }
                        }
                    }
                }
            }

            // The platform picker shows names, so the code is found by name; with no match it is
            // null.
            String platformCode = lounge.getGamePlatformByName(platformName) == null ? null : lounge.getGamePlatformByName(platformName).getCode();

            lfgContent.setUser(user);
            lfgContent.setMic(shouldSpeak);
            lfgContent.setPlatform(platformCode);
            lfgContent.setGameModeNo(gameModeNo);
            lfgContent.setGameMode(gamemode);
            lfgContent.setNeeded(maxNum);
            lfgContent.setStartAt(startAt);
            lfgContent.setGameRegionNo(regionCode);
            // addProperty runs on every collection, even with a null name and code 0.
            lfgContent.addProperty(pName, pCode);
        }

        /**
         * Posting is allowed only when platform, game id, slot count, day and time are all
         * non-empty, the day is not the "no limit" text, and, in lounges with game modes, a mode
         * is chosen.
         */
        public void updateSaveState() {
            if (!StringUtils.isNotEmpty(binding.thirdValue.getText())
                    || !StringUtils.isNotEmpty(binding.secondLabel.getText())
                    || !StringUtils.isNotEmpty(binding.fifthValue.getText())
                    || !StringUtils.isNotEmpty(binding.firstLabel.getText())
                    || binding.firstLabel.getText().toString().equals(ResourceUtil.getString(R.string.infinite))
                    || !StringUtils.isNotEmpty(binding.firstValue.getText())) {
                toolbarMenu.setEnabled(false);
            } else {
                if (lounge.isSupportGameMode()) {
                    if (!StringUtils.isNotEmpty(binding.secondValue.getText())) {
                        toolbarMenu.setEnabled(false);
                    } else {
                        toolbarMenu.setEnabled(true);
                    }
                } else {
                    toolbarMenu.setEnabled(true);
                }
            }

            // The form is collected even when posting is disabled, so lfgContent always reflects
            // the latest edit.
            collectFormData();
        }

        /**
         * Offers the lounge's modes with "all modes" last. Picking one writes the text and
         * re-checks the form.
         */
        public void showGameModePicker(Activity who) {
            if (!lounge.isSupportGameMode()) return;

            List<String> list = new ArrayList<>();
            List<Lounge.LoungeGameMode> gameModes = lounge.getLoungeGameModeResponses();

            for (Lounge.LoungeGameMode gameMode : gameModes) {
                list.add(gameMode.getGameMode());
            }

            list.add(ResourceUtil.getString(R.string.all_gameMode));

            DialogHelper.showList(who, list, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String text = ((TextView) view).getText().toString();
                    binding.secondValue.setText(text);
                    updateSaveState();
                }
            }).show();
        }

        /**
         * Offers each platform name only once. When the lounge does not support platforms, the
         * list is empty.
         */
        public void showPlatformPicker(Activity who) {
            List<String> list = new ArrayList<>();

            if (lounge.isSupportGamePlatforms()) {
                List<Lounge.LoungeGamePlatform> pfList = lounge.getGamePlatformList();

                for (Lounge.LoungeGamePlatform pf : pfList) {
                    if (!list.contains(pf.getName())) list.add(pf.getName());
                }
            }

            DialogHelper.showList(who, list, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String text = ((TextView) view).getText().toString();
                    binding.thirdValue.setText(text);
                    updateSaveState();
                }
            }).show();
        }

        /**
         * The choices 1 to 100 match the clamp in bind.
         */
        public void showSlotPicker(Activity who) {
            ArrayList<String> list = new ArrayList<>();

            // 최대 인원은 100까지
            for (int i = 1; i <= 100; i++) {
                list.add(String.valueOf(i));
            }

            DialogHelper.showList(who, list, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String text = ((TextView) view).getText().toString();
                    binding.fifthValue.setText(text);
                    updateSaveState();
                }
            }).show();
        }

        /**
         * Each entry is a dayTimestamps key or the as-soon-as-possible label. Setting firstLabel
         * also fires the day watcher, which shows or hides the time.
         */
        public void showStartDatePicker(Activity who) {
            DialogHelper.showList(who, dayLabels, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String label = ((TextView) view).getText().toString();
                    binding.firstLabel.setText(label);
                    updateSaveState();
                }
            }).show();
        }

        /**
         * hourLabels has no "no limit" entry, so a time picked here is always a half-hour in
         * hourMillis.
         */
        public void showStartTimePicker(Activity who) {
            DialogHelper.showList(who, hourLabels, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String label = ((TextView) view).getText().toString();
                    binding.firstValue.setText(label);
                    updateSaveState();
                }
            }).show();
        }

        /**
         * The lounge's regions come first, with "all regions" last, which collectFormData stores
         * as region code 0.
         */
        public void showRegionPicker(Activity who) {
            List<String> list = new ArrayList<>();

            List<Lounge.LoungeGameRegion> regionList = lounge.getLoungeRegionResponses();

            for (Lounge.LoungeGameRegion rg : regionList) {
                list.add(rg.getName());
            }

            list.add(ResourceUtil.getString(R.string.lfg_all_region));

            DialogHelper.showList(who, list, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String text = ((TextView) view).getText().toString();
                    binding.fourthValue.setText(text);
                    updateSaveState();
                }
            }).show();
        }

        /**
         * Lists "no selection" and then the values of the first lounge property only.
         */
        public void showPropertyPicker(Activity who) {
            List<String> list = new ArrayList<>();

            list.add(ResourceUtil.getString(R.string.lfg_option_no_select));

            Lounge.Property property = lounge.getLfgProperties().get(0);

            for (Lounge.Property.Value pValue : property.getValues()) {
                list.add(pValue.getValue());
            }

            DialogHelper.showList(who, list, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final String text = ((TextView) view).getText().toString();
                    // The value is cleared first and set only for a real property value, so "no
                    // selection" leaves it empty and gives code 0.
                    binding.header.valueText.setText("");

                    Lounge.Property property = lounge.getLfgProperties().get(0);
                    for (Lounge.Property.Value pValue : property.getValues()) {
                        if (text.equals(pValue.getValue())) {
                            binding.header.valueText.setText(pValue.getValue());
                        }
                    }

                    updateSaveState();
                }
            }).show();
        }

        public void showGameIdInput(final Activity who, int messageResId) {
            // Builds a new dialog on each open. The done button stores the entered id for the next
            // time and writes it to the field. The form is re-checked in the dismiss callback, not
            // in the button handler.
            inputDialog = DialogHelper.createDefaultBuilder(who)
                    .setContentLayout(R.layout.dlg_custom_content_game_id_input)
                    .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            final String text = ((EditText) inputDialog.getContent().findViewById(R.id.edittext)).getText().toString();
                            AccountPreference.prefs().setLastInputGameId(text);
                            hideCurrentKeyboard();

                            binding.secondLabel.setText(text);
                        }
                    }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            hideCurrentKeyboard();
                        }
                    }).setDismissCallback(new CustomDialog.DismissCallback() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            // Clearing both references means the next open builds a new dialog and
                            // watcher.
                            hideCurrentKeyboard();
                            updateSaveState();

                            inputDialog = null;
                            gameIdWatcher = null;
                        }
                    }).build();

            ((TextView) inputDialog.getContent().findViewById(R.id.input_title_text)).setText(messageResId);
            EditText editText = inputDialog.getContent().findViewById(R.id.edittext);
            editText.setHint(R.string.lfg_game_id_hint);

            // The done button is enabled only while the trimmed text is non-blank.
            if (gameIdWatcher == null) {
                gameIdWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        String text = editable.toString().trim();

                        if (inputDialog != null && inputDialog.getPositiveButton() != null)
                            inputDialog.getPositiveButton().setEnabled(StringUtils.isNotEmpty(text));
                    }
                };
            }

            if (editText != null) {
                showKeyboard(editText);

                editText.addTextChangedListener(gameIdWatcher);

                // Prefills the last id used, fully selected so that typing replaces it. With no
                // saved id, done starts disabled, because the watcher fires only on a change.
                String text = AccountPreference.prefs().getLastInputGameId();

                if (StringUtils.isNotEmpty(text)) {
                    editText.setText(text);
                    editText.setSelection(0, text.length());
                } else {
                    inputDialog.getPositiveButton().setEnabled(false);
                }
            }

            inputDialog.show();
        }

        /**
         * The activity that the picker dialogs are shown on.
         */
        final LfgWriteActivity getOuter() {
            return LfgWriteActivity.this;
        }

        @Override
        public void setSelected(boolean selected) {
        }

        @Override
        public int getPresenterVariableId() {
            return 410;
        }

        @Override
        public View getClickableView() {
            return null;
        }

    }

}
