/*
 * Runs the screen for writing a new lounge post or editing an existing one, and provides the
 * static entry points that open it. A create request first checks the user's nickname and lounge.
 * It then loads the lounge, its boards and its writable boards in one batch and builds the
 * board-type list. After a ban check, it starts the activity with both lists as extras. On the
 * screen, the lists are read from the intent or from saved state, and a board picker footer is
 * shown in create mode. The chosen board number is then kept in boardNo until the done option
 * validates the post and submits it.
 */
package com.peldatia.android.moot.feature.board.create;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.linkify.LinkifyUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.base.text.PostPatterns;
import com.peldatia.android.moot.databinding.ActPostCreateBinding;
import com.peldatia.android.moot.customview.PostItemAddView;
import com.peldatia.android.moot.entity.board.create.DragDropBoardListItem;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.entity.board.create.SnippetVideoContent;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.LfgWriteActivity;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;
import com.peldatia.android.moot.feature.board.create.holder.DragDropBoardListViewHolder;
import com.peldatia.android.moot.feature.board.create.util.ItemWidthProvider;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.PermissionHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;
import com.google.android.material.appbar.AppBarLayout;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;

public class PostCreateActivity extends BaseRichCreateActivity
		implements DragDropBoardListItem.BoardSelectListener, TextMenuOption.TextMenuOptionListener {
	/**
	 * Chooses which writer startWrite opens; a null type is treated as POST.
	 */
	public enum PostType {
		POST,
		LFG,
		TRADING
	}

	private static Logger logger = Logger.forTag("PostCreateActivity");

	/**
	 * Created in initViews, so it is null until then; onCreateOptionsMenu and setEditable both use
	 * it.
	 */
	private TextMenuOption toolbarHelper;
	/**
	 * Writable boards, from the "board_list" extra or saved state; the picker footer lists these.
	 */
	private ArrayList<Board> boards;
	/**
	 * Board types built by buildBoardList; the first entry is the fallback board when the picker
	 * is cleared.
	 */
	private ArrayList<Board> boardTypes;
	/**
	 * Picker footer, created at most once and only in create mode.
	 */
	private DragDropBoardListItem boardListItem;

	@Override
	protected ViewDataBinding createBinding() {
		return setContentBinding();
	}

	protected ActPostCreateBinding setContentBinding() {
		return DataBindingUtil.setContentView(this, R.layout.act_post_create);
	}

	@Override
	protected DragDropRecyclerView createRecyclerView() {
		return ((ActPostCreateBinding) getBinding()).dragDropRecyclerView;
	}

	@Override protected PostItemAddView createAddItemView() {
		return ((ActPostCreateBinding) getBinding()).postItemAddView;
	}

	@Override protected AppBarLayout createAppBar() {
		return ((ActPostCreateBinding) getBinding()).appBarLayout;
	}


	/**
	 * 글쓰기 API 호출시 필요한 항목들을 batch 형태로 요청함
	 *
	 * @param loungeNo    라운지 번호
	 * @param apiOptions API 옵션
	 *
	 * @return (라운지, 게시판 목록, 글쓰기 가능 게시판 목록)
	 */
	public static Observable<List> fetchLoungeData(long loungeNo, ApiOptions apiOptions) {
		// Null options fall back to the defaults, so callers may pass null.
		apiOptions = apiOptions != null ? apiOptions : ApiOptions.DEFAULT_API_OPTIONS;

		// 글쓰기 관련해서 API 3개를 호출함
		final LoungeService loungeService = BangApiCaller.getInstance().create(LoungeService.class);
		// onLoungeDataLoaded reads the result by index in this add order: lounge first, then
		// boards, then writable boards.
		BatchRequest batchRequest = new BatchRequest();
		batchRequest.add(loungeService.getLounge(loungeNo));
		batchRequest.add(loungeService.getBoards(loungeNo, "LOUNGE"));
		batchRequest.add(loungeService.getWritableBoards(loungeNo));

		return batchRequest.execute(apiOptions).toObservableOnMain();
	}

	public static List<Board> buildBoardList(Lounge lounge, List<Board> boards) {
		// With no lounge, the generic entry gets lounge number -1 and board number 0.
		long loungeNo = -1;
		long defaultBoardNo = 0;
		if (lounge != null) {
			loungeNo = lounge.getLoungeNo();
			defaultBoardNo = lounge.getDefaultBoardNo();
		}
		if (boards != null && !boards.isEmpty()) {
			// Keeps only trading boards, so each kept board gets the trading label from
			// localizeBoardName. For example, boards [A trading, B other] become [generic post
			// entry, renamed A]. The insert at index 0 below needs this list to be mutable.
			List list = (List) Observable.fromIterable(boards)
			             .filter(PostCreateActivity::isTradingBoard)
			             .map(PostCreateActivity::localizeBoardName)
			             .toList()
			             .blockingGet();
			list.add(0, new Board(loungeNo, defaultBoardNo,
					ResourceUtil.getString(R.string.posting_write_fab_menu_post)));
			return list;
		} else {
			// Wrapped in an ArrayList so callers get a list they can change, just as in the
			// non-empty branch.
			return new ArrayList<>(Arrays.asList(new Board[]{new Board(loungeNo, defaultBoardNo,
					ResourceUtil.getString(R.string.posting_write_fab_menu_post))}));
		}
	}

	private static boolean isTradingBoard(Board board) throws Exception {
		return board.getBoardType() == Board.Type.TRADING_POSTS;
	}

	private static Board localizeBoardName(Board board) throws Exception {
		// Renames a copy, so the boards passed in keep their names.
		Board newBoard = board.copy();
		newBoard.setBoardName(ResourceUtil.getString(board.getBoardType() == Board.Type.TRADING_POSTS ? R.string.posting_write_fab_menu_trading : R.string.posting_write_fab_menu_lfg));
		return newBoard;
	}

	/**
	 * 글쓰기를 시작
	 *
	 * @param activity   호출 액티비티
	 * @param lounge     라운지 정보
	 * @param postyType  글쓰기 선택 타입
	 */
	public static void startWrite(final Activity activity,
	                              final Lounge lounge,
	                              final PostType postyType) {
		// The nickname check comes before the lounge check, so a user without a nickname is sent
		// to the account screen even when the lounge is null.
		if (!UserInfo.hasNickname()) {
			AccountActivity.startForResult(activity);
			return;
		} else if (lounge == null) {
			ToastUtil.show(R.string.message_nolounge);
			return;
		}

		PostType type = postyType != null ? postyType : PostType.POST;
		switch (type) {
		case LFG:
			LfgWriteActivity.launchForLounge(activity, lounge);
			break;
		case TRADING:
			TradeWriteActivity.startWithLounge(activity, lounge);
			break;
		default:
			// 기본: 글쓰기 호출(카테고리 파라미터가 없음)
			startCreate(activity, lounge.getLoungeNo());
			break;
		}
	}

	public static void startCreate(final Activity activity, final long loungeNo) {
		// A board number of 0 means no board was requested; openCreateScreen then picks a default.
		startCreateForBoard(activity, loungeNo, 0);
	}

	public static void startCreateForBoard(final Activity activity,
	                                       final long loungeNo,
	                                       final long boardNo) {
		// 유저 접근 권한 체크
		if (!UserInfo.hasNickname()) {
			AccountActivity.startForResult(activity);
			return;
		} else  if (loungeNo == 0) {
			ToastUtil.show(R.string.message_nolounge);
			return;
		}

		final ApiOptions apiOptions = ApiOptions.PRELOAD_API_OPTIONS;
		// The result arrives on the main thread; an error is passed to a new
		// ApiCallExceptionHandler and no screen opens.
		fetchLoungeData(loungeNo, apiOptions)
				.subscribe(result -> onLoungeDataLoaded(activity, boardNo, result), ApiCallExceptionHandler::new);
	}

	private static void onLoungeDataLoaded(Activity activity, long boardNo, List list) throws Exception {
		// Any result without exactly three entries is dropped without a message.
		if (list != null && list.size() == 3) {
			final Lounge lounge = (Lounge) list.get(0);
			final List<Board> boardTypeList = (List<Board>) list.get(1);
			final List<Board> boardList = (List<Board>) list.get(2);
			List<Board> senderBoards = buildBoardList(lounge, boardTypeList);
			openCreateScreen(activity, lounge, boardNo, senderBoards, boardList);
		}
	}

	/** Told the boards picked in the editor. */
	public interface BoardsChangedListener {
		void onBoardsChanged(List<Board> boards);
	}

	/**
	 * Opens the editor on the board shown (none: 0); the boards are loaded anew, as for
	 * startCreateWithBoards without lists. The listener is not called by the editor.
	 */
	public static void start(Activity activity, Lounge lounge, Board board, List<Board> selectedBoards, BoardsChangedListener listener) {
		// Passing null for allBoards always takes the reload path in startCreateWithBoards, so
		// selectedBoards are never used as given.
		startCreateWithBoards(activity, lounge, board != null ? board.getBoardNo() : 0, selectedBoards, null);
	}

	public static void startCreateWithBoards(Activity activity, Lounge lounge, long boardNo, List<Board> boardTypeList, List<Board> allBoards) {
		if (!UserInfo.hasNickname()) {
			AccountActivity.startForResult(activity);
			return;
		} else if (lounge == null) {
			// Unlike startWrite, a null lounge here shows the unknown-error message.
			ToastUtil.show(R.string.message_unknown_error);
			return;
		}
		// The network fetch is skipped only when both lists are supplied; otherwise all data is
		// loaded again by lounge number.
		if (boardTypeList != null && allBoards != null) {
			openCreateScreen(activity, lounge, boardNo, boardTypeList, allBoards);
		} else {
			startCreateForBoard(activity, lounge.getLoungeNo(), boardNo);
		}
	}

	private static void openCreateScreen(final Activity activity, Lounge lounge, final long boardNo, final List<Board> boardTypes, final List<Board> boardList) {
		// Refuses to open when the lounge has no default board and the user can write to no board.
		if (lounge.getDefaultBoardNo() == 0 && boardList.isEmpty()) {
			ToastUtil.show(R.string.posting_no_writable_permission, Toast.LENGTH_SHORT);
			return;
		}
		// The ban check calls back later, so the screen opens only after onResult reports success;
		// on failure, its message is shown as a toast.
		PermissionHelper.checkBanStatus(activity, lounge.getLoungeNo(), new PermissionHelper.PermissionResultCallback() {
			@Override public void onResult(boolean success, String message) {
				if (success) {
					Intent intent = new Intent(activity, PostCreateActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("lounge_obj", lounge);
					intent.putExtra("posting_write_mode", WriteMode.CREATE);
					// The requested board is used only if it is in the writable list; otherwise
					// the first board type is used, or 0 when there are none. A 0 here makes validateAndSubmit
					// refuse to submit until a board is picked.
					long defaultBoardNo = boardTypes.isEmpty() ? 0
							: boardTypes.get(0).getBoardNo();
					// Example: board types [7, 12] and writable boards [7, 12, 15]. A requested
					// board of 15 is kept; a requested board of 99 falls back to 7.
					for (Board board : boardList) {
						if (board.getBoardNo() == boardNo) {
							defaultBoardNo = boardNo;
							break;
						}
					}
					intent.putExtra("board_no", defaultBoardNo);
					intent.putParcelableArrayListExtra("board_types",
							new ArrayList<>(boardTypes));
					intent.putParcelableArrayListExtra("board_list",
							new ArrayList<>(boardList));
					// Request code 1208 marks a create result; startUpdate uses 1209.
					activity.startActivityForResult(intent, 1208);
				} else {
					ToastUtil.show(message, Toast.LENGTH_LONG);
				}
			}
		});
	}


	/**
	 * 글 수정
	 */
	public static void startUpdate(Activity activity, Lounge lounge, Post post) {
		// Unlike the create paths, a missing nickname just returns and does not open the account
		// screen.
		if (!UserInfo.hasNickname()) {
			return;
		}
		Intent intent = new Intent(activity, PostCreateActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("lounge_obj", lounge);
		// No board lists are passed in update mode, so boards stays null and no picker footer is
		// added.
		intent.putExtra("board_no", post.getBoardNo());
		intent.putExtra("post_obj", post);
		intent.putExtra("posting_write_mode", WriteMode.UPDATE);
		activity.startActivityForResult(intent, 1209);
	}

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override protected void onResume() {
		super.onResume();
		if (lounge != null) {
			// The lounge is set by the base class; the null check skips the analytics event when
			// it is missing.
			AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.WRITE_POST, lounge.getId());
		}
	}

	@Override protected void onPause() {
		super.onPause();
		hideKeyboard(getCurrentFocus());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Needs initViews to have run first, since toolbarHelper is created there.
		toolbarHelper.addToMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Uses the same keys as the intent extras, so restoreState reads both sources the same
		// way.
		outState.putParcelableArrayList("board_list", boards);
		outState.putParcelableArrayList("board_types", boardTypes);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void restoreState(Bundle savedState) {
		super.restoreState(savedState);
		// A fresh start reads the lists from the launch intent; a re-created activity reads them
		// from the saved bundle.
		if (savedState == null) {
			final Intent intent = getIntent();
			boards = intent.getParcelableArrayListExtra("board_list");
			boardTypes = intent.getParcelableArrayListExtra("board_types");
			return;
		}

		boards = savedState.getParcelableArrayList("board_list");
		boardTypes = savedState.getParcelableArrayList("board_types");
	}

	@Override protected void setupViews() {
		super.setupViews();
		// deleteDraft does nothing; saveDraft adds the board picker footer.
		deleteDraft();
		saveDraft();
	}

	@Override protected void initViews() {
		ToolbarBuilder builder = ToolbarBuilder.forToolbarWithNavigation(
				((ActPostCreateBinding) binding).toolbar,
				R.drawable.ico_navibar_close,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});
		setupToolbar(builder);

		// Menu id 0; any selection reaches onOptionSelected, which submits.
		toolbarHelper = new TextMenuOption<>(0, this, R.string.done, true);

		// Any mode other than CREATE gets the update title.
		if (writeMode == WriteMode.CREATE) {
			((TextToolbar) toolbar).setViewModel(
					new ToolbarTitle(getResources().getString(R.string.posting_write_title)));
		} else {
			((TextToolbar) toolbar).setViewModel(
					new ToolbarTitle(getResources().getString(R.string.posting_write_update_title)));
		}

		((TextToolbar) toolbar).setPresenter(
				new ViewClickListener() {
					// Tapping the toolbar title scrolls the editor back to the top.
					@Override public void onViewClick(View view) {
						((ActPostCreateBinding) binding).dragDropRecyclerView.smoothScrollToPosition(0);
					}
				}
		);
	}

	@Override protected RichPostWriteAdapter createAdapter(DragDropRecyclerView recyclerView,
	                                                           RichPostWriteAdapter writeAdapter) {
		// Reuses an adapter handed in by the base class and only creates a new one when none is
		// given.
		if (writeAdapter == null) {
			writeAdapter = new RichPostWriteAdapter(((ActPostCreateBinding) binding).dragDropRecyclerView);
		}

		writeAdapter.setItemClickListener(dragDropListener);
		writeAdapter.setItemTouchListener(ItemWidthProvider.createWidthProvider());
		((ActPostCreateBinding) binding).dragDropRecyclerView.setAdapter(writeAdapter);
		((ActPostCreateBinding) binding).dragDropRecyclerView.setOnDragDropCallbackListener(
				new DragDropRecyclerView.DragDropCallbackListener() {
					@Override
					public void onDragStart() {
						// While an item is dragged, the add-item bar is hidden; onDragEnd shows it
						// again.
						openPhotoPicker();
					}

					@Override
					public void onDragEnd() {
						resolveExitAction();
					}
				}
		);
		((ActPostCreateBinding) binding).dragDropRecyclerView.setupPaddingForScaling(
				((ActPostCreateBinding) binding).dragDropWrapper
		);
		((ActPostCreateBinding) binding).dragDropRecyclerView.setTouchDelegateListener(this);

		// Read once here, so a click on empty list space always inserts text at the pinned count
		// from the time the adapter was set up.
		final int pinnedCount = writeAdapter.getPinnedCount();
		((ActPostCreateBinding) binding).dragDropRecyclerView.setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						insertText("", true, pinnedCount);
					}
				}
		);
		return writeAdapter;
	}

	@Override protected void setupAddItemView(PostItemAddView addItemView) {
		addItemView.setItemClickListener(itemAddListener);
	}

	private void saveDraft() {
		if (writeMode == WriteMode.CREATE) {
			if (boards != null && !boards.isEmpty()) {
				if (boardListItem == null) {
					// The null check stops a second footer from being added if setupViews runs
					// again.
					boardListItem = new DragDropBoardListItem(boards, this);
					// Preselects the board chosen in openCreateScreen or restored from state.
					boardListItem.selectBoard(boardNo);
					adapter.addFooterItem(boardListItem);
				}
			}
		}
	}

	private void deleteDraft() {
	}

	protected PostItemAddView.ItemClickListener itemAddListener
			= new PostItemAddView.ItemClickListener() {

		// Marks the post edited and splits the text at the cursor. If a field has focus, it is
		// cleared; otherwise the last field is unfocused and the insert index is reset to -1, so
		// later inserts use nextInsertIndex.
		@Override public void onReset() {
			edited = true;

			splitTextAtCursor();
			if (focusedEditText != null && focusedEditText.hasFocus()) {
				focusedEditText.clearFocus();
			} else {
				if (lastEditText != null) {
					lastEditText.clearFocus();
				}
				setInsertIndex(-1);
			}
		}

		@Override public void onPhotoClick() {
			pickPhotos();
		}

		@Override public void onVideoClick() {
			pickVideos();
		}

		@Override public void onGifClick() {
		}

		@Override public void onVoteClick() {
			attachPoll();
		}

		@Override public void onMemeClick() {
			pickMemePhoto();
		}

		@Override public void onSpoilerToggled(boolean spoilered) {
		}

	};

	@Override protected void startNewPost() {
		// A new post starts with an empty, focused title and one empty text item at index 0.
		setTitleTextWithFocus("", true);
		insertTextItem("", false, 0, true);
	}

	@Override protected void showPost(Post post) {
		List<Post.Content> contents = post.getContents();

		final String title = post.getTitle();
		setTitleText(title);

		if (contents != null) {
			// In update mode, URLs already in the text are marked visited in snippetCache. This
			// applies only to URLs accepted by the linkify filter.
			if (writeMode == WriteMode.UPDATE) { // UPDATE
				for (Post.Content content : contents) {

					switch (content.getEditViewType()) {
					case POST_CONTENT:
						String text = ((Post.Content.Text) content.getContent()).getText();
						Matcher matcher = PostPatterns.URL_PATTERN.matcher(text);
						while (matcher.find()) {
							int start = matcher.start();
							int end = matcher.end();
							String url = matcher.group();
							if (LinkifyUtils.URL_MATCH_FILTER.acceptMatch(text, start, end)) {
								snippetCache.markVisited(url);
							}
						}
						insertText(text, false, -1);
						break;
					case POST_SNIPPET:
						Post.Content.Snippet snippet = (Post.Content.Snippet) content.getContent();
						snippetCache.markVisited(snippet.getUrl());
						// YouTube snippet URLs are wrapped as video content; other snippets are
						// added as they are.
						if (!YoutubePlayerHolder.isYoutubeUrl(((Post.Content.Snippet) content.getContent()).getUrl())) {
							addItem(content, false);
						} else {
							addItem(new SnippetVideoContent((Post.Content.Snippet) content.getContent()), false);
						}
						break;
					case POST_VIDEO:
					case POST_PHOTO:
					case POST_POLL:
					case POST_LFG:
					case POST_TRADING:
						addItem(content, false);
						break;
					case POST_UNKNOWN:
						addUnknownContent((Post.UnknownContent) content);
						break;
					}
				}
			} else { // CREATE
				// Loops over a copy, because blocked snippets are removed from contents during the
				// loop.
				for (Post.Content next : new ArrayList<>(contents)) {
					switch (next.getEditViewType()) {
					case POST_CONTENT:
						insertText(((Post.Content.Text) next.getContent()).getText(), false, -1);
						break;
					case POST_SNIPPET: {
						Post.Content.Snippet snippet = (Post.Content.Snippet) next.getContent();
						// Only an explicit Boolean.FALSE drops the snippet; a null result is
						// treated as allowed and the snippet is shown.
						if (snippetCache.isVisited(snippet.getUrl()) == Boolean.FALSE) {
							// Removes a blocked snippet from the post's contents; the loop runs
							// over a copy of them.
							contents.remove(next);
						} else {
							snippetCache.markVisited(snippet.getUrl());
							if (!YoutubePlayerHolder.isYoutubeUrl(((Post.Content.Snippet) next.getContent()).getUrl())) {
								addItem(next, false);
							} else {
								addItem(new SnippetVideoContent((Post.Content.Snippet) next.getContent()), false);
							}
						}
						break;
					}
					case POST_VIDEO:
					case POST_PHOTO:
					case POST_POLL:
					case POST_LFG:
					case POST_TRADING:
						addItem(next, false);
						break;
					case POST_UNKNOWN:
						addUnknownContent((Post.UnknownContent) next);
						break;
					}
				}
			}

			// A post left with no contents still gets one empty text item; a non-empty title is
			// passed as textOnly.
			if (contents.isEmpty()) {
				final boolean hasTitle = StringUtils.isNotEmpty(post.getTitle());
				insertTextItem("", hasTitle, 0, true);
			}

		}

		// Items above are added with no per-item refresh, so one full refresh draws them all.
		adapter.notifyDataSetChanged();
	}

	@Override protected void insertTextItem(CharSequence text, boolean textOnly,
	                                        int newInsertIndex, boolean requestFocus) {
		// Calls made before the adapter exists are dropped.
		if (adapter == null) {
			return;
		}

		int textIndex = newInsertIndex;
		if (textIndex < 0) {
			// A negative index, such as the -1 from showPost, appends at the position from
			// nextInsertIndex.
			textIndex = nextInsertIndex();
		}
		DragDropContentItem item = new DragDropContentItem(text, contentHolderListener, textOnly);
		item.setFocused(requestFocus);
		adapter.insertBodyItem(textIndex, item);
		// Recolors the done option from whether there is a title; nothing is disabled.
		setEditable(hasTitle());
	}

	@Override protected String getDraftKey() {
		// Needs a non-null lounge; each lounge gets its own draft key.
		return String.format("post_save_unsend_lounge_no_%1$d_v3.2.6", lounge.getId());
	}

	@Override
	protected void setEditable(boolean enabled) {
		toolbarHelper.setEnabledColor(
				enabled ? R.color.common_point_color_enable : R.color.common_point_color_disable);
	}
	@Override
	public void onOptionSelected(int menuId) {
		validateAndSubmit();
	}

	public void addUnknownContent(Post.UnknownContent next) {
		if (adapter != null) {
			adapter.addBodyItem(next);
		}
	}

	public void openPhotoPicker() {
		((ActPostCreateBinding) binding).postItemAddView.setVisibility(View.GONE);
	}

	/**
	 * Brings back the add-item bar hidden during a drag.
	 */
	public void resolveExitAction() {
		((ActPostCreateBinding) binding).postItemAddView.setVisibility(View.VISIBLE);
	}

	private void validateAndSubmit() {
		hideKeyboard();
		// In create mode, a board number of 0, or any other non-positive one, blocks submission
		// until a board is picked.
		if (writeMode == WriteMode.CREATE && boardNo <= 0) {
			ToastUtil.show(R.string.posting_write_select_board_dialog_desc, Toast.LENGTH_SHORT);
			return;
		}

		final String text = collectText();
		if (StringUtils.isNotEmpty(text)) {
			// An empty text skips the length check. A text of exactly 10000 characters passes,
			// while 10001 shows the limit dialog with the current length.
			if (text.length() > 10000) {
				DialogHelper.showMessage(this,
						getResources().getString(R.string.posting_write_maximum_count_words,
								String.valueOf(1),
								String.valueOf(text.length())));
				return;
			}
		}
		submit();
	}

	@Override public void onBoardSelected(DragDropBoardListViewHolder.BoardTagViewModel model) {
		// Selecting a board uses its number. Clearing it falls back to the first board type, for
		// example 7 for types [7, 12], or to 0 when there are none, which then blocks submission.
		if (model.isSelected()) {
			boardNo = model.getBoard().getBoardNo();
		} else {
			boardNo = boardTypes != null && !boardTypes.isEmpty() ? boardTypes.get(0).getBoardNo() : 0;
		}
	}
}
