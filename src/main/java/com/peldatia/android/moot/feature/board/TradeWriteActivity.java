/*
 * Lets a user compose a trading post for a lounge board and returns the composed model as the
 * activity result. Static entry points check the nickname, the lounge and the ban status, and look
 * up the lounge's trading board when the given board has no form list, before starting the screen
 * for result. The model comes from the intent, from saved state or from a per-lounge-and-board
 * cache, and is bound into the adapter ahead of a content editor item and a footer. The holder
 * fetches the chosen form from the server and draws its properties. Their choices live in the
 * shared selectedOptions map, which createContent later turns into option codes.
 */
package com.peldatia.android.moot.feature.board;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Goods;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Property;
import com.peldatia.android.api.service.bang.entity.board.Property.Option;
import com.peldatia.android.api.service.bang.entity.board.TradingCreateForm;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.CacheUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.TradeWriteButtonBinding;
import com.peldatia.android.moot.binding.TradeWriteSectionBinding;
import com.peldatia.android.moot.binding.TradingWriteFormBinding;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.customview.BindableItem;
import com.peldatia.android.moot.customview.Identifiable;
import com.peldatia.android.moot.customview.MultilineHorizontalDataBindingViewHolder;
import com.peldatia.android.moot.customview.board.create.ContentEditText;
import com.peldatia.android.moot.customview.board.create.TradingGroupOptionCheckboxView;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.entity.board.create.DragDropDummyItem;
import com.peldatia.android.moot.entity.board.create.TradingRequestModel;
import com.peldatia.android.moot.entity.board.create.TradingWriteViewModel;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.create.holder.DragDropContentViewHolder;
import com.peldatia.android.moot.feature.popup.board.BoardPopup;
import com.peldatia.android.moot.feature.popup.board.ItemSearchDialog;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.PermissionHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.presenter.DragDropPresenter;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 거래글 작성 화면.
 * 서버에서 받은 양식의 property 목록을 그룹이 없는 항목과 그룹별 항목으로 나누어 그린다.
 */
public class TradeWriteActivity extends BaseContentWriteActivity {

	/**
	 * Holder상태에서 클릭하면 할일
	 */
	public interface TradeWriteListener extends BindableItem, DragDropPresenter {
		/**
		 * Callbacks fired from the form layout's bindings and implemented by the holder's
		 * listener; several of them end by re-evaluating whether the post button may be enabled.
		 */
		void onSellClick(View view, TradingWriteViewModel model);

		void onBuyClick(View view, TradingWriteViewModel model);

		void onGoodsClick(View view, TradingWriteViewModel model);

		void onTradingFormClick(View view, TradingWriteViewModel model);

		/**
		 * The model is either a TextPropertyItem for an ungrouped property or a
		 * CheckboxPropertyItem for a grouped one, as built in bindForm.
		 */
		void onPropertyClick(View view, TradeWriteActivity.PropertyItem model);

		void onPropertyClear(View view, TradeWriteActivity.PropertyItem model);

		void onTitleClear(View view, TradingWriteViewModel model);
	}

	/**
	 * 거래 데이터 모델
	 */
	protected TradingWriteViewModel tradingModel;
	/**
	 * Created once in bindContent and reused on later binds; bindForm sets its placeholder from
	 * the loaded form, so it has to exist before any form is drawn.
	 */
	protected DragDropContentItem contentItem;

	/**
	 * 우측 상단 게시 버튼
	 */
	protected TextMenuOption menuBar;

	/**
	 * Web API Service
	 */
	protected BoardService boardService;

	/**
	 * property id별로 선택한 option
	 */
	protected Map<String, Property.Option> selectedOptions;

	/**
	 * Logger
	 */
	private final Logger logger = Logger.forTag("LfgWriteActivity");

	// ====================================================

	public TradeWriteActivity() {
		super();

		// init Web API Servie
		boardService = BangApiCaller.DirectService.BOARD.get();

		// Keyed by property id. A key that is present with a null value marks a property seen in
		// the form but not chosen, and createContent leaves it out of the request.
		selectedOptions = new HashMap<>();
	}

	/**
	 * 라운지의 거래글 보드를 찾아 거래글 작성 화면으로 이동한다.
	 */
	public static void startWithLounge(final Activity activity, Lounge lounge) {

		// 닉네임 없으면 닉네임부터 정하라 해야 한다.
		if (!UserInfo.hasNickname()) {
			// Returns without opening the write screen; the user is sent to the account screen
			// instead.
			AccountActivity.startForResult(activity);
			return;
		}

		// 동네 정보가 없으면 에러를 출력한다
		if (lounge == null) {
			ToastUtil.show(R.string.message_nolounge);
			return;
		}

		// 거래글 보드인지 확인 후 start
		BangApiCaller.getInstance().create(LoungeService.class)
				.getBoards(lounge.getLoungeNo(), "LOUNGE")
				.toSingleOnMain()
				.doOnSubscribe(disposable -> finishIfDetached(activity, disposable))
				.flatMap(boards -> findTradingBoards(boards))
				.subscribe(board -> startIfTradingBoard(activity, lounge, board), ApiCallExceptionHandler::new);
	}

	/**
	 * Runs when the board lookup is subscribed: disposing the subscription when the activity is
	 * missing or finishing keeps the lookup from ever reaching startIfTradingBoard.
	 */
	private static void finishIfDetached(Activity activity, Disposable disposable) throws Exception {
		if (activity == null || activity.isFinishing()) {
			disposable.dispose();
		}
	}

	/**
	 * Emits the first board whose type is TRADING_POSTS, e.g. boards [general, trading A, trading
	 * B] give trading A; when none matches, first() supplies a placeholder Board so the Single
	 * still succeeds instead of failing.
	 */
	private static SingleSource<Board> findTradingBoards(List<Board> boards) throws Exception {
		return Observable.fromIterable(boards)
				.filter(board -> isTradingBoard(board))
				.take(1L)
				.first(new Board(-1L, -1L, "NO BOARD"));
	}

	private static boolean isTradingBoard(Board board) throws Exception {
		return board.getBoardType() == Board.Type.TRADING_POSTS;
	}

	private static void startIfTradingBoard(Activity activity, Lounge lounge, Board board) throws Exception {
		// Only a board with a non-negative lounge number launches the screen; any other board ends
		// the flow silently, with no message shown.
		if (board.getLoungeNo() >= 0) {
			launch(activity, lounge, board);
		}
	}

	/**
	 * 거래글 작성 화면으로 이동한다.
	 */
	public static void start(final Activity activity, final Lounge lounge, final Board board) {

		// 닉네임 없으면 닉네임부터 정하라 해야 한다.
		if (!UserInfo.hasNickname()) {
			AccountActivity.startForResult(activity);
			return;
		}

		// 동네 정보가 없으면 에러를 출력한다
		if (lounge == null) {
			ToastUtil.show(R.string.message_nolounge);
			return;
		}

		// 보드 정보나 거래글 양식 목록이 없으면 라운지의 보드 목록에서 거래글 보드를 찾는다.
		if (board == null || board.getTradingFormList() == null) {

			// The board passed in is dropped here; the trading board found by the asynchronous
			// lookup is the one handed to launch.
			startWithLounge(activity, lounge);

		} else {

			launch(activity, lounge, board);
		}
	}

	private static void launch(final Activity activity, final Lounge lounge, final Board board) {
		// The ban check comes before any navigation; when permission is denied, the callback's
		// detailed message is shown as a long toast and the screen never opens.
		PermissionHelper.checkBanStatus(activity, lounge.getLoungeNo(), new PermissionHelper.PermissionResultCallback() {
			@Override
			public void onResult(boolean hasPermission, String detailedMessage) {
				if (!hasPermission) {
					ToastUtil.show(detailedMessage, Toast.LENGTH_LONG);
					return;
				}

				// 액티비티 스택이 쌓이지 않도록 플래그 설정
				Intent intent = new Intent(activity, TradeWriteActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// 화면에 파라미터 전달
				intent.putExtra("lounge_obj", lounge);
				intent.putExtra("board_obj", board);
				// Request code 1208 identifies this screen's result; onPostingStarted returns RESULT_OK
				// with the model and the lounge and board numbers.
				activity.startActivityForResult(intent, 1208);
			}
		});
	}

	@Override
	protected ContentAdapter createAdapter(LinearLayoutManager layoutManager) {
		// Supplies the adapter whose createCustomViewHolder knows the POST_TRADING row.
		return new TradeWriteAdapter(layoutManager);
	}

	@Override
	protected void setupViewState(Bundle savedInstanceState) {

		// 포스팅모델을 작성한다.
		buildPostingData();
	}

	@Override
	protected void onResume() {
		super.onResume();

		AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.WRITING_TRADING_POST);
	}

	/**
	 * 거래 모델이 없으면 캐시에서 복원하거나 새로 만든 뒤 화면에 바인드한다.
	 */
	private void buildPostingData() {
		// A non-null model here was set by restoreBoardAndLounge from the launch intent or saved
		// state, so it is bound right away without reading the cache.
		if (tradingModel != null) {
			// 현재 프로세스에 메모리에 있는 정보를 복원
			bindContent(tradingModel);
		} else {
			// 저장된 거래 양식이 있는지 검사해서 복원
			ExecutorService executor = Executors.newSingleThreadExecutor();
			// The cache read runs on a one-off background thread, and the bind is posted back to
			// the main looper because adapter changes belong on the UI thread.
			executor.execute(new Runnable() {
				@Override
				public void run() {
					// The key is per lounge and board: lounge 12 and board 34 give
					// last_trading_form_by_lounge_no_12_board_no_34, the same key that
					// onPostingStarted writes.
					tradingModel = CacheUtil.get(String.format("last_trading_form_by_lounge_no_%d_board_no_%d", lounge.getLoungeNo(), board.getBoardNo()), TradingWriteViewModel.class);

					if (tradingModel == null) {
						// Nothing cached for this lounge and board, so the screen starts from a
						// fresh model wrapping empty trading content.
						tradingModel = new TradingWriteViewModel(new Post.Content.Trading());
					}

					new Handler(Looper.getMainLooper()).post(
							new Runnable() {
								@Override
								public void run() {
									bindContent(tradingModel);
								}
							});
				}
			});
			// shutdown lets the one submitted task finish and then releases the thread; it does
			// not block the caller.
			executor.shutdown();
		}
	}

	/**
	 * Adds three rows in order: the trading model, the shared content editor item and a dummy
	 * footer. The model row is the one that the POST_TRADING holder binds.
	 */
	public void bindContent(Post.TradingContent content) {

        // 컨텐츠 별도 분리
        if (contentItem == null) {
            // Only focus gain is acted on, recording the editor in contentEditText; the other
            // callbacks do nothing, and key presses are never consumed.
            contentItem = new DragDropContentItem("", new DragDropContentViewHolder.ContentEditorCallback() {
                @Override
                public void onFocusLost(EditText editText, DragDropItem item) {

                }

                @Override
                public void onFocusGained(EditText editText, DragDropItem item) {
                    if (editText instanceof ContentEditText) {
                        contentEditText = (ContentEditText) editText;
                    }
                }

                @Override
                public boolean onKeyPressed(EditText editText, int i, KeyEvent keyEvent, DragDropItem dragDropItem) {
                    return false;
                }

                @Override
                public void onTouched(EditText editText, DragDropItem item) {

                }
            }, false);
            // The editor starts focused, with the content title string as its initial input text.
            contentItem.setFocused(true);
            contentItem.setInputText(ResourceUtil.getString(R.string.trading_create_content_title));
        }

        adapter.addItem(content);
        adapter.addItem(contentItem);
        adapter.addFooter(new DragDropDummyItem());
	}

	@Override
	public void restoreBoardAndLounge(Bundle savedInstanceState) {
		super.restoreBoardAndLounge(savedInstanceState);

		// The model comes from the launch intent on first creation and from saved state after
		// recreation, with the property options chosen; it may be null, and in that case
		// buildPostingData loads it from the cache.
		if (savedInstanceState == null) {
			tradingModel = getIntent().getParcelableExtra("lfg_param");
		} else {
			tradingModel = savedInstanceState.getParcelable("lfg_param");
			// Each key is a property id mapped to its chosen option. Ids saved with a null option
			// come back as null values, so the marker for a property seen but not chosen survives
			// recreation.
			Bundle options = savedInstanceState.getBundle("selected_options");
			for (String key : options.keySet()) {
				selectedOptions.put(key, options.<Option>getParcelable(key));
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// Mirrors restoreBoardAndLounge: the model goes under lfg_param, and the option map is
		// flattened into a nested bundle keyed by property id.
		outState.putParcelable("lfg_param", tradingModel);
		Bundle options = new Bundle();
		for (Map.Entry<String, Option> entry : selectedOptions.entrySet()) {
			options.putParcelable(entry.getKey(), entry.getValue());
		}
		outState.putBundle("selected_options", options);
	}

	/**
	 * Activity was killed, then recreated
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		tradingModel = savedInstanceState.getParcelable("lfg_param");

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// menuBar is created in initViews, so initViews has to have run before the options menu is
		// built.
		menuBar.addToMenu(menu);

		return super.onCreateOptionsMenu(menu);
	}

	private void checkPhotoPermission() {
		// Sets the post button's enabled state from openPhotoPicker's result; it is called after
		// changes to the trade type, goods, game id, properties or the loaded form.
		menuBar.setEnabled(openPhotoPicker());
	}

	/**
	 * 게시 버튼을 활성화하기 위한 조건 검사
	 */
	private boolean openPhotoPicker() {
		// Posting is allowed only when a form code, a trade type, a goods number and a non-empty
		// game id are all set. Example: form 3, SELL and goods 0 keep the button disabled until
		// goods are picked.
		if (tradingModel == null) {
			return false;
		}

		if (tradingModel.getTradingFormCode() == 0) {
			return false;
		}

		if (tradingModel.getTradeType() == null) {
			return false;
		}

		if (tradingModel.getGoodsNo() == 0) {
			return false;
		}

		if (StringUtils.isEmpty(tradingModel.getGameId())) {
			return false;
		}

		return true;
	}

	@Override
	protected Post.Content createContent(Post post, DragDropItem dragDropItem) {

		// Only the trading row produces content here; any other item type returns null. The title
		// is set on the post before the request model is built.
		if (dragDropItem.getEditViewType() == DragDropItemViewType.POST_TRADING) {

			post.setTitle(createMidnightCalendar());

			// Properties whose value is null are skipped, so only chosen options reach the
			// request. Example: {size: option with code 2, color: null} becomes {size: 2}.
			Map<String, Integer> propertyCodeMap = new HashMap<String, Integer>();
			Iterator<String> keyIter = selectedOptions.keySet().iterator();

			while (keyIter.hasNext()) {
				String key = keyIter.next();

				if (selectedOptions.containsKey(key)) {

					Property.Option selectedOption = selectedOptions.get(key);

					if (selectedOption != null) {
						propertyCodeMap.put(key, selectedOption.getCode());
					}
				}
			}

			// The request carries the form code, goods number, game id, trade type code and the
			// map from property id to option code.
			return new Post.TradingContent(new TradingRequestModel(tradingModel.getTradingFormCode(), tradingModel.getGoodsNo(), tradingModel.getGameId(), tradingModel.getTradeTypeCode(), propertyCodeMap));
		}

		return null;
	}

	public String createMidnightCalendar() {
		if (tradingModel == null) {
			return null;
		}

		// Title format is the form title, then the trade type name and the goods name, each
		// prefixed with '#', e.g. "Form #Sell #Item"; it is null without a model.
		return String.format("%s #%s #%s", tradingModel.getTradingFormTitle(), tradingModel.getTradeTypeName(), tradingModel.getGoodsName());
	}

	@Override
	protected void onPostingStarted() {
		// 마지막 거래 양식을 캐시에 저장한다.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		// Caches the model under the same lounge-and-board key that buildPostingData reads, so the
		// next visit to this board reopens it; the write happens off the main thread.
		executor.execute(new Runnable() {
			@Override
			public void run() {
				CacheUtil.put(String.format("last_trading_form_by_lounge_no_%d_board_no_%d", lounge.getLoungeNo(), board.getBoardNo()), tradingModel);
			}
		});
		executor.shutdown();

		final Intent intent = new Intent();
		// Uses the same lfg_param key that restoreBoardAndLounge reads from the launch intent, so
		// the caller can pass this model back in when it relaunches the screen.
		intent.putExtra("lfg_param", tradingModel);
		intent.putExtra("lounge_no", lounge.getLoungeNo());
		intent.putExtra("board_no", board.getBoardNo());
		setResult(Activity.RESULT_OK, intent);

		// finish only schedules teardown, so the analytics event after it is still logged.
		finish();

		AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.WRITING_TRADING_POST_SEND);
	}

	@Override
	protected void initViews() {
		// 닫기 버튼이 있는 툴바 설정
		setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		}));

		// board must already be restored here, since its name becomes the toolbar title.
		binding.toolbar.setViewModel(new ToolbarTitle(board.getBoardName()).setTextColor(getResources().getColor(R.color.WT)));

		// Selecting this text option starts posting; its enabled state is driven afterwards by
		// checkPhotoPermission.
		menuBar = new TextMenuOption<>(0, new TextMenuOption.TextMenuOptionListener() {
			@Override
			public void onOptionSelected(int index) {
				startPosting();
			}
		}, R.string.post, false);
		menuBar.setEnabledColor(R.color.WT);
	}

	@Override
	public void setupRecyclerView() {
		super.setupRecyclerView();
		// Adds 4dp of horizontal padding to the list after the base class has set it up.
		binding.dragDropRecyclerView.setPadding(ScreenUtil.getInstance().dpToPx(4.0F), 0, ScreenUtil.getInstance().dpToPx(4.0F), 0);
	}

	/**
	 * 컨텐츠 어댑터
	 */
	public class TradeWriteAdapter extends ContentAdapter {

		public TradeWriteAdapter(LinearLayoutManager layoutManager) {
			super(layoutManager);
		}

		@Override
		public DragDropViewHolder createCustomViewHolder(ViewGroup parent, DragDropItemViewType viewType) {
			// Only the POST_TRADING view type gets a holder here; every other custom type returns
			// null.
			if (viewType == DragDropItemViewType.POST_TRADING) {
				TradingWriteFormBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_trading_write_poketmon, parent, false);
				return new TradeWriteViewHolder(binding);
			}

			return null;
		}

		/**
		 * 컨텐츠 holder
		 */
		public class TradeWriteViewHolder extends DragDropViewHolder<TradingWriteFormBinding, TradingWriteViewModel, TradeWriteListener> {

			/**
			 * Created lazily by bindTextWatcher and kept on the holder, so the same instance can
			 * be detached before it is attached again.
			 */
			public WordAwareTextWatcher textWatcher;

			public TradeWriteViewHolder(TradingWriteFormBinding binding) {
				super(binding);

				setupViews();

				bindTextWatcher();
			}

			private void setupViews() {

			}

			/**
			 * 거래글 양식을 고르는 레이어를 보여준다.
			 * 
			 * @param viewModel
			 *                  양식을 설정할 모델
			 */
			private void showTradingFormPicker(final TradingWriteViewModel viewModel) {

				// Shows the board's form titles as a plain list, and matches the tapped row back
				// to its form by the title text.
				if (viewModel == null) {
					return;
				}

				final List<Board.TradingForm> formList = board.getTradingFormList();
				if (formList == null || formList.isEmpty()) {
					return;
				}

				// 노출을 위한 문자열 테이블
				List<String> strList = new ArrayList<>();
				for (Board.TradingForm tradingForm : formList) {
					strList.add(tradingForm.getTradingFormTitle());
				}

				// 선택했을시 호출될 콜백 객체
				final View.OnClickListener listener = new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!(v instanceof TextView)) {
							return;
						}

						String clickStr = ((TextView) v).getText().toString();

						// Tapping the form already chosen does nothing, so its loaded form and
						// selections are kept. The check compares against the holder's bound
						// model, not the argument.
						if (StringUtils.isNotEmpty(TradeWriteViewHolder.this.viewModel.getTradingFormTitle()) && StringUtils.isEqual(clickStr, TradeWriteViewHolder.this.viewModel.getTradingFormTitle())) {
							return;
						}

						// Forms are matched by title text, so when two forms share a title the
						// first one in the list wins.
						for (Board.TradingForm tradingForm : formList) {
							if (StringUtils.isEqual(tradingForm.getTradingFormTitle(), clickStr)) {
								requestTradingForm(tradingForm.getTradingFormCode(), viewModel);
								break;
							}
						}
					}
				};

				DialogHelper.showList(TradeWriteActivity.this, strList, listener);
			}

			/**
			 * 해당 폼코드로 양식을 받으라는 api를 호출한다.
			 * 
			 * @param formCode
			 *                      폼 코드
			 * @param viewModel
			 *                      설정할 모델
			 */
			private void requestTradingForm(int formCode, final TradingWriteViewModel viewModel) {
				// This call builds its own service with the preload-skip options instead of using
				// the activity's boardService field.
				ApiOptions preloadSkipApiOptions = ApiOptions.PRELOAD_SKIP_API_OPTIONS;
				BoardService boardService = BangApiCaller.getInstance().create(BoardService.class, preloadSkipApiOptions);

				ToastApiCallback<TradingCreateForm> tradingCreateFormCallback = new ToastApiCallback<TradingCreateForm>() {

					@Override
					public void onPreExecute() {
						super.onPreExecute();
						// A progress indicator covers the form request while it runs.
						setProgressVisible(true);
					}

					@Override
					public void onPostExecute(boolean success) {
						super.onPostExecute(success);
						setProgressVisible(false);

						// Readiness is re-checked whether the request succeeded or failed, because
						// a new form can change the form code.
						checkPhotoPermission();
					}

					@Override
					public void onComplete(TradingCreateForm response) {
						super.onComplete(response);

						// Stale selections from the previous form are dropped before the new form
						// seeds its defaults in bindForm; the same form reloaded after the screen
						// is recreated keeps the selections restored with it.
						if (viewModel.getTradingFormCode() != formCode) {
							selectedOptions.clear();
						}
						viewModel.setCreateForm(response);
						bindForm(response);
					}
				};

				ApiCallExecutor.getInstance().enqueue(boardService.getTradingCreateForm(lounge.getLoungeNo(), board.getBoardNo(), formCode), tradingCreateFormCallback);

			}

			/**
			 * 제목 입력 감시자를 연결한다.
			 */
			private void bindTextWatcher() {

				// The watcher is created once per holder and removed before it is added again, so
				// rebinding never stacks duplicate listeners on titleEdit.
				if (textWatcher == null) {
					textWatcher = new WordAwareTextWatcher() {
						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
							super.onTextChanged(s, start, before, count);
							if (getViewModel() != null) {
								// The title field feeds the game id after trimming, e.g. "  abc "
								// becomes "abc"; an all-space entry leaves it empty, which keeps
								// posting disabled.
								getViewModel().setGameId(s.toString().trim());

								checkPhotoPermission();
							}
						}
					};
				}

				getBinding().titleEdit.removeTextChangedListener(textWatcher);
				getBinding().titleEdit.addTextChangedListener(textWatcher);

			}

			@Override
			public int getPresenterVariableId() {
				return 410;
			}

			@Override
			public void setSelected(boolean isSelected) {

			}

			@Override
			public View getClickableView() {
				return null;
			}

			@Override
			public int getVariableId() {
				return 306;
			}

			@Override
			public void bind(DragDropItem dragDropItem) {
				// Takes one of three paths: with no form and no form code it opens the picker,
				// with a form code but no loaded form it fetches that form again, and with a
				// loaded form it draws that form directly.
				if (dragDropItem instanceof TradingWriteViewModel) {

					final TradingWriteViewModel viewModel = (TradingWriteViewModel) dragDropItem;
					setViewModel(viewModel);
					setPresenter(listener);

					if (viewModel.getCreateForm() == null) {
						// 아직 거래글 양식이 없는 경우

						if (viewModel.getTradingFormCode() == 0) {
							showTradingFormPicker(viewModel);
						} else {
							requestTradingForm(viewModel.getTradingFormCode(), viewModel);
						}

					} else {
						// 이미 거래글 양식을 가지고 있을경우
						bindForm(viewModel.getCreateForm());

					}

				}
			}

			/**
			 * 서버로부터 받은 양식을 기반으로 화면을 그린다.
			 * 
			 * @param form
			 *                 양식데이터
			 */
			public void bindForm(TradingCreateForm form) {

				// Previously drawn property views are cleared first, so a redraw never duplicates
				// them; a null form leaves the area empty and skips the placeholder update.
				binding.formLayout.removeAllViews();

				if (form == null) {
					return;
				}

				if (form.getPropertyList() != null) {
					// 항목 선택시 default option을 잡아놓기 위해
					for (Property property : form.getPropertyList()) {
						if (property == null) {
							continue;
						}

						// Only ids not yet in the map are seeded, so restored or earlier choices
						// survive a redraw. Checkbox properties need at least one option here
						// because their first option becomes the default.
						if (!selectedOptions.containsKey(property.getPropertyId())) {
							// 체크박스는 첫 option, 그 외에는 null값으로 홀더를 만들어둔다.
							if (Property.INPUT_TYPE.CHECKBOX == property.getInputTypeEnum()) {
								selectedOptions.put(property.getPropertyId(), property.getOptionList().get(0));
							} else {
								selectedOptions.put(property.getPropertyId(), null);
							}
						}
					}
				}

				/**
				 * 서버 형식으로 부터 받은 프로퍼티 목록을 그룹별로 묶는다.
				 */
				if (form.getPropertyList() != null) {

					List<Property> propertyList = form.getPropertyList();
					List<TextPropertyItem> noGroupList = new ArrayList<>(); // 그룹이 없는 것들
					// LinkedHashMap keeps the groups in the order in which each group's first
					// property appears in the form.
					Map<String, List<CheckboxPropertyItem>> propertyGroupMap = new LinkedHashMap<>(); // 목록화.

					for (Property property : propertyList) {

						if (property == null) {
							continue;
						}

						String id = property.getPropertyId();
						String groupName = property.getGroupName();

						// An empty group name puts the property among the ungrouped text rows; any
						// other name collects it under that group as a checkbox item.
						if (StringUtils.isEmpty(groupName)) {

							TextPropertyItem item = new TextPropertyItem(property);

							if (selectedOptions.containsKey(id)) {
								item.selectOption(selectedOptions.get(id));
							}

							noGroupList.add(item);

						} else {

							CheckboxPropertyItem item = new CheckboxPropertyItem(property);

							// 저장된 선택값을 항목에 반영한다.
							if (selectedOptions.containsKey(id)) {
								item.selectOption(selectedOptions.get(id));
							}

							if (propertyGroupMap.containsKey(groupName)) {

								propertyGroupMap.get(groupName).add(item);

							} else {

								List<CheckboxPropertyItem> itemList = new ArrayList<>();
								itemList.add(item);

								propertyGroupMap.put(groupName, itemList);

							}
						}

					}// end for

					/**
					 * UI view list에 추가
					 */

					// 그룹이 없는 property view 추가
					for (TextPropertyItem item : noGroupList) {
						// Ungrouped rows are added first, each with a 30dp top margin, and each
						// shares the holder's presenter for clicks.
						TradeWriteButtonBinding textbinding = DataBindingUtil.inflate(LayoutInflater.from(TradeWriteActivity.this), R.layout.item_trading_write_poketmon_property_no_group, binding.formLayout, false);

						ViewGroup.MarginLayoutParams textParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						textParams.topMargin = ScreenUtil.getInstance().dpToPx(30.0F);

						textbinding.getRoot().setLayoutParams(textParams);
						textbinding.setViewModel(item);
						textbinding.setListener(presenter);

						textbinding.executePendingBindings();

						binding.formLayout.addView(textbinding.getRoot());
					}

					// 항목 그룹 별 view 추가
					for (String groupName : propertyGroupMap.keySet()) {

						// Each group becomes one section view with a 24dp top margin that holds
						// the group's checkbox items.
						if (propertyGroupMap.containsKey(groupName)) {

							TradeWriteSectionBinding textbinding = DataBindingUtil.inflate(LayoutInflater.from(TradeWriteActivity.this), R.layout.item_trading_write_poketmon_property_group, binding.formLayout, false);

							ViewGroup.MarginLayoutParams textParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
							textParams.topMargin = ScreenUtil.getInstance().dpToPx(24.0F);

							textbinding.getRoot().setLayoutParams(textParams);
							textbinding.setViewModel(new PropertyGroupItem(groupName, propertyGroupMap.get(groupName)));
							textbinding.setListener(presenter);

							textbinding.executePendingBindings();

							binding.formLayout.addView(textbinding.getRoot());
						}
					}

				}

				// contentItem is set in bindContent, which adds it to the adapter in the same call
				// as the model row.
				contentItem.setPlaceholder(form.getTextPlaceHolder());

				hideKeyboard();
			}

			/**
			 * 리스너
			 */
			public TradeWriteListener listener = new TradeWriteListener() {
				/**
				 * 판매 버튼 클릭시
				 */
				@Override
				public void onSellClick(View v, TradingWriteViewModel viewModel) {

					if (viewModel == null) {
						return;
					}

					// Setting the trade type satisfies one of the conditions that openPhotoPicker
					// checks.
					viewModel.setTradeType(TradeType.SELL);

					checkPhotoPermission();
				}

				/**
				 * 구매 버튼 클릭시
				 */
				@Override
				public void onBuyClick(View v, final TradingWriteViewModel viewModel) {

					if (viewModel == null) {
						return;
					}

					viewModel.setTradeType(TradeType.BUY);

					checkPhotoPermission();
				}

				/**
				 * 품목 선택 버튼 클릭시
				 */
				@Override
				public void onGoodsClick(View v, final TradingWriteViewModel viewModel) {

					if (viewModel == null) {
						return;
					}

					TradingCreateForm form = viewModel.getCreateForm();
					// The goods list comes from the loaded form, so picking goods needs a form
					// first.
					if (form == null) {
						// 폼코드를 선택하지 않은 경우에는 이 동작을 할 수 없다.
						ToastUtil.show(R.string.trading_create_select_game_title);
						return;
					}

					hideKeyboard();

					ItemSearchDialog.BoardPopupItem item = new ItemSearchDialog.BoardPopupItem(viewModel.getGoodsHint(), ResourceUtil.getString(R.string.trading_create_goods_search_hint), form.getGoodsList());
					ItemSearchDialog.BoardPopupListener<Goods> goodsListener = new ItemSearchDialog.BoardPopupListener<Goods>() {
						@Override
						public void onItemSelected(DialogInterface dialog, Goods option) {
							dialog.dismiss();
							// The chosen goods set the goods number that openPhotoPicker requires.
							viewModel.setGoods(option);
							checkPhotoPermission();
						}
					};

					ItemSearchDialog.show(TradeWriteActivity.this, item, goodsListener);
				}

				/**
				 * 거래글 양식 선택 버튼 클릭시
				 */
				@Override
				public void onTradingFormClick(View v, TradingWriteViewModel viewModel) {
					showTradingFormPicker(viewModel);
				}

				/**
				 * 커스텀 선택 버튼 클릭시
				 */
				@Override
				public void onPropertyClick(View v, final PropertyItem viewModel) {

					if (viewModel == null) {
						return;
					}

					Property.INPUT_TYPE inputType = viewModel.getProperty().getInputTypeEnum();

					switch (inputType) {

					// 그리드 선택 옵션
					case GRID_SELECT:
						// Readiness is re-checked in onDismiss, so it runs once the popup closes,
						// whether or not an option was picked.
						BoardPopup.BoardPopupOptionListener optionListener = new BoardPopup.BoardPopupOptionListener() {
							@Override
							public void onOptionSelected(DialogInterface dialog, Option option) {
								viewModel.selectOption(option);
								dialog.dismiss();
							}

							@Override
							public void onDialogDismissed(DialogInterface dialog) {
								dialog.dismiss();
							}

							@Override
							public void onDismiss(DialogInterface dialog) {
								checkPhotoPermission();
							}
						};

						BoardPopup.show(TradeWriteActivity.this, viewModel.getProperty(), optionListener);
						break;


					// 리스트 선택 옵션
					case LIST_SELECT:
						showOptionList(viewModel);
						break;


					// 토글 버튼일때
					case CHECKBOX:

						List<Option> optionList = viewModel.getProperty().getOptionList();

						// The toggle needs exactly two options; with any other count the tap is
						// ignored.
						if (optionList == null || optionList.size() != 2) {
							return;
						}

						// 체크박스 항목인 경우에만 처리한다.
						if (viewModel instanceof CheckboxPropertyItem) {

							// Checked means the chosen option has code 1, as isChecked reads it.
							// Example: an unchecked toggle selects the option with code 1 and
							// becomes checked. A TextPropertyItem reaching this branch is left
							// unchanged, and this branch does not re-check readiness.
							boolean checked = ((CheckboxPropertyItem) viewModel).isChecked();

							// 현재 체크 상태의 반대 코드(체크됨: 0, 체크 안 됨: 1)를 가진 option을 선택한다.
							for (Option option : optionList) {

								if (checked) {

									if (option.getCode() == 0) {
										viewModel.selectOption(option);
										break;
									}

								} else {

									if (option.getCode() == 1) {
										viewModel.selectOption(option);
										break;
									}

								}

							}

						}

						break;
					}

				}

				/**
				 * 커스텀 항목 초기화 버튼 클릭시
				 */
				@Override
				public void onPropertyClear(View v, PropertyItem viewModel) {

					if (viewModel == null) {
						return;
					}

					// 선택을 초기화한다.
					viewModel.selectOption(null);

					String id = viewModel.getProperty().getPropertyId();
					if (selectedOptions.containsKey(id)) {
						// The id stays in the map with a null value, keeping the marker for a
						// property seen but not chosen, so createContent leaves it out.
						selectedOptions.put(id, null);
					}

					checkPhotoPermission();
				}

				@Override
				public void onTitleClear(View v, TradingWriteViewModel viewModel) {
					if (viewModel == null) {
						return;
					}

					// Clearing the text fires the title watcher, which empties the game id and
					// disables posting.
					getBinding().titleEdit.setText("");
				}

				/**
				 * 커스텀 리스트 선택 옵션을 보여준다.
				 * 
				 * @param item
				 *                 모델
				 */
				private void showOptionList(final PropertyItem item) {
					if (item == null) {
						return;
					}

					final Property property = item.getProperty();

					if (property == null) {
						return;
					}

					if (property.getOptionList() == null || property.getOptionList().isEmpty()) {
						return;
					}

					final List<String> strList = new ArrayList<>();

					// Options are shown by name and matched back by name, so when two options
					// share a name the first one is chosen.
					for (Option option : property.getOptionList()) {
						strList.add(option.getName());
					}

					View.OnClickListener listener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (v instanceof TextView) {
								String optionName = ((TextView) v).getText().toString();
								for (Option option : property.getOptionList()) {
									if (StringUtils.isEqual(option.getName(), optionName)) {
										item.selectOption(option);
										checkPhotoPermission();
										break;
									}
								}
							}
						}
					};

					DialogHelper.showList(TradeWriteActivity.this, strList, listener);

				}

				@Override
				public MultilineHorizontalDataBindingViewHolder getViewHolder() {
					return new TradingGroupOptionCheckboxView(TradeWriteActivity.this);
				}

			}; // end listener
		}

	}

	/**
	 * 리스트 선택이 아닌, 커스텀형 선택 타입들이다. 선택한 값은 selectedOptions에 기억한다.
	 */
	public abstract class PropertyItem extends BaseObservable {
		/**
		 * The item holds no choice itself: the choice lives in the activity's selectedOptions
		 * under the property id, so items rebuilt on a redraw see earlier choices.
		 */
		protected Property property;

		public PropertyItem(Property property) {
			this.property = property;
		}

		/**
		 * 이 property의 선택 option을 저장한다.
		 * 
		 * @param option
		 *                   option
		 */
		public void selectOption(Option option) {
			selectedOptions.put(property.getPropertyId(), option);
			notifyPropertyChanged(164);
		}

		/**
		 * @return 이 property에 대해 선택된 option
		 */
		public Option getSelectedOption() {
			// Returns null both for an id the map has never seen and for one that was seen but not
			// chosen.
			if (selectedOptions == null || !selectedOptions.containsKey(property.getPropertyId())) {
				return null;
			}

			return selectedOptions.get(property.getPropertyId());
		}

		/**
		 * @return the property
		 */
		public Property getProperty() {
			return property;
		}
	}

	/**
	 * 텍스트 선택 UI
	 */
	public class TextPropertyItem extends PropertyItem {

		public TextPropertyItem(Property property) {
			super(property);
		}

		public String getLabel() {
			return property.getLabel();
		}

		public String getPlaceHolder() {
			return property.getPlaceHolder();
		}
	}

	/**
	 * 토글 버튼 UI
	 */
	public class CheckboxPropertyItem extends PropertyItem implements Identifiable {

		public CheckboxPropertyItem(Property property) {
			super(property);
		}

		public String getLabel() {
			return property.getLabel();
		}

		public boolean isChecked() {
			/**
			 * 체크박스인경우에만, on off check를 수행한다.
			 */
			if (property.getInputTypeEnum() != Property.INPUT_TYPE.CHECKBOX) {
				return false;
			}

			Option option = getSelectedOption();
			// A property that is not a checkbox, or has no choice, always reads as unchecked.
			return option != null && option.getCode() == 1;
		}

		@Override
		public void selectOption(Option option) {
			super.selectOption(option);
			// Sends a second change notification on top of the one the base class already sends.
			notifyPropertyChanged(201);
		}

		@Override
		public long getId() {
			// The id depends only on the property id string, so it stays the same across redraws
			// of the form.
			return property.getPropertyId().hashCode();
		}

	}

	public class PropertyGroupItem extends BaseObservable {

		/**
		 * This is the same list that bindForm collected for the group; the constructor stores it
		 * without copying.
		 */
		private List<CheckboxPropertyItem> items;
		private String groupName;

		public PropertyGroupItem(String groupName, List<CheckboxPropertyItem> items) {
			this.groupName = groupName;
			this.items = items;
		}

		public String getGroupName() {
			return groupName;
		}

		public List<CheckboxPropertyItem> getItems() {
			return items;
		}
	}

	public enum TradeType {
		/**
		 * BUY has code 1 and SELL has code 2. Titles are resolved from resources once, when the
		 * enum is first used, so they stay in the language active at that moment.
		 */
		BUY(1, ResourceUtil.getString(R.string.trading_create_trading_type_buy)), SELL(2, ResourceUtil.getString(R.string.trading_create_trading_type_sell));

		private int code;
		private String title;

		private TradeType(int code, String title) {
			this.code = code;
			this.title = title;
		}

		public int getCode() {
			return code;
		}

		public String getTitle() {
			return title;
		}
	}
}
