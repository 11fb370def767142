/*
 * Base activity for rich post editors, where a title item and an ordered body of text blocks,
 * photos, videos, polls, memes, GIF items and link snippets live in a drag-and-drop RecyclerView
 * adapter built by subclasses. onCreate asks subclasses for the binding, app bar, list and
 * add-item view. It restores state from the Intent or the saved bundle, then either loads a stored
 * draft or shows the given post. Pickers and editors are opened with startActivityForResult, and
 * onActivityResult inserts their results at nextInsertIndex, which the focus callbacks keep just
 * after the focused text block. attachCountManager tracks per-type counts, and submit turns the
 * items into PostingStepData and hands it to the upload service.
 */
package com.peldatia.android.moot.feature.board.create;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.entity.board.MemeBase;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.StepUploadViewModelAware;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.permission.PermissionHelper;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.text.UrlTextWatcher;
import com.peldatia.android.moot.customview.PostItemAddView;
import com.peldatia.android.moot.customview.board.create.ContentEditText;
import com.peldatia.android.moot.customview.board.create.ContentEditTextProvider;
import com.peldatia.android.moot.entity.RuntimePermission;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.entity.board.create.DragDropTitleItem;
import com.peldatia.android.moot.entity.board.create.GiphyViewModel;
import com.peldatia.android.moot.entity.board.create.SnippetVideoContent;
import com.peldatia.android.moot.feature.board.PollWriteActivity;
import com.peldatia.android.moot.feature.board.create.giphy.GiphyItemClickListener;
import com.peldatia.android.moot.feature.board.create.holder.DragDropContentViewHolder;
import com.peldatia.android.moot.feature.board.create.service.StepwiseTaskService;
import com.peldatia.android.moot.feature.board.create.util.AttachCountManager;
import com.peldatia.android.moot.feature.board.create.util.AttachType;
import com.peldatia.android.moot.feature.board.create.util.SnippetManager;
import com.peldatia.android.moot.feature.crop.MemeEditActivity;
import com.peldatia.android.moot.feature.picture.picker.PhotoPickerActivity;
import com.peldatia.android.moot.feature.picture.picker.VideoPickerActivity;
import com.peldatia.android.moot.feature.popup.EventPopupDialog;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.ClipboardUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.posting.PostingServiceLauncher;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.dragdrop.DragStateListener;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.PostingStepData;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * PostCreate 하기 위한 공통모듈. 글쓰기 Activity들에서 상속하기위함.
 */
public abstract class BaseRichCreateActivity<B extends ViewDataBinding, A extends RichPostWriteAdapter>
        extends BaseToolbarActivity<TextToolbar> implements UrlTextWatcher.Listener, GiphyItemClickListener, DragStateListener {

    /**
     * Static so the static saveUnsentPost can log through it as well as every instance.
     */
    private static Logger logger = Logger.forTag("PostCreateActivity");

    /**
     * 최대 글자수
     */
    public final int maxLength = 10000;

    /**
     * 입력 모드: 최초 생성 또는 기존 포스트 수정 모드
     */
    protected WriteMode writeMode = WriteMode.CREATE;
    /**
     * Set to true by the text watcher, by drag moves and by removeItem, and reset to false in
     * submit. In UPDATE mode onBackPressed uses it to choose between asking for confirmation and
     * leaving at once. It survives recreation through the saved bundle.
     */
    protected boolean edited = false;
    /**
     * A negative value means append at the end of the body. Otherwise nextInsertIndex returns it
     * and then increments it, so several items from one picker result land in order after the
     * focused block.
     */
    private int insertIndex = -1;

    /**
     * 첨부 개수 카운트매니저, recreate 시 데이터 유지를 위해 parcelable 지원
     */
    protected AttachCountManager attachCountManager = new AttachCountManager();

    /**
     * URL Snippet 중복 호출 방지를 위한 cache
     */
    protected SnippetManager snippetCache = new SnippetManager();

    /**
     * Replaced on every buildStepData call; submit uses its own local copy of the returned value.
     */
    protected PostingStepData stepData;

    protected B binding;

    /**
     * 글쓰기 정보 store
     */
    protected Post post;
    /**
     * May be null when the Intent lacks it; buildPost then uses lounge number 0.
     */
    protected StepUploadViewModelAware lounge;
    protected long boardNo;

    protected A adapter;
    protected DragDropRecyclerView recyclerView;
    protected PostItemAddView addItemView;
    protected AppBarLayout appBar;

    /**
     * Created lazily by setTitleTextWithFocus and added once as a header item, not a body item.
     * hasTitle and submit read its text.
     */
    protected DragDropTitleItem titleItem;
    /**
     * Set together with currentItem in contentHolderListener.onFocusGained and not cleared on
     * focus loss, so they keep pointing at the last focused body editor. splitTextAtCursor and
     * flushPendingText rely on this pair.
     */
    protected ContentEditText focusedEditText;
    protected DragDropItem currentItem;

    /**
     * Filled by splitTextAtCursor and consumed, then reset to null, by flushPendingText after an
     * attachment has been inserted.
     */
    private CharSequence textBeforeCursor;
    private CharSequence textAfterCursor;

    /**
     * Only the title callback assigns this; body editors go to focusedEditText instead.
     */
    protected ContentEditText lastEditText;

    protected EtcService etcService = BangApiCaller.DirectService.ETC.get();

    /**
     * One shared watcher is added on focus gain and removed on focus loss, so only the focused
     * editor reports changes. Each change marks the post edited and re-evaluates setEditable from
     * hasTitle, which enables or disables editing as the title becomes non-blank or blank.
     */
    private WordAwareTextWatcher textWatcher = new WordAwareTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);
            edited = true;
            setEditable(hasTitle());
        }
    };

    public enum WriteMode {
        UPDATE,
        CREATE,
    }

    /**
     * Called first inside setupViews, before the adapter is created.
     */
    protected abstract void initViews();

    /**
     * 임시저장된 글이 없을 때 새로 글쓰기 초기화
     */
    protected abstract void startNewPost();

    protected abstract B createBinding();

    protected abstract String getDraftKey();

    protected abstract void showPost(Post post);

    /**
     * 글쓰기 시작위해 필요한 binding 초기화
     *
     * @return binding
     */
    public final B getBinding() {
        // Lazy creation means createBinding runs only once even though onCreate and subclasses may
        // both call this.
        if (binding == null) {
            binding = createBinding();
        }
        return binding;
    }

    protected abstract AppBarLayout createAppBar();

    protected abstract DragDropRecyclerView createRecyclerView();

    /**
     * Receives the previous adapter, which is null on the first setupViews call.
     */
    protected abstract A createAdapter(DragDropRecyclerView recyclerView, A oldAdapter);

    protected abstract PostItemAddView createAddItemView();

    protected abstract void setupAddItemView(PostItemAddView addItemView);

    protected abstract void insertTextItem(CharSequence inputText, boolean focus, int position, boolean selectText);

    protected abstract void setEditable(boolean editable);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: state is restored before views are built so writeMode and post are
        // known when the final branch chooses between a draft and showPost.
        super.onCreate(savedInstanceState);
        binding = getBinding();
        restoreState(savedInstanceState);

        appBar = createAppBar();
        recyclerView = createRecyclerView();
        addItemView = createAddItemView();
        setupViews();

        // A stored draft is loaded only for a fresh start in CREATE mode. After recreation or in
        // UPDATE mode, the post taken from the bundle or Intent is shown directly.
        if (savedInstanceState == null && WriteMode.CREATE == writeMode) {
            restoreDraft();
        }
        else {
            showPost(post);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("lounge_obj", lounge);
        outState.putLong("board_no", boardNo);
        // The post is rebuilt from the current adapter items, so text typed since the last build
        // survives recreation. buildPost also updates the post field itself.
        outState.putParcelable("post_obj", buildPost());
        outState.putSerializable("posting_write_mode", writeMode);
        outState.putBoolean("posting_is_edited", edited);
        outState.putInt("posting_item_insert_index", insertIndex);
        outState.putParcelable("posting_count_manager", attachCountManager);
    }

    /**
     * Intent 또는 저장된 상태로부터 글쓰기 데이터 복원
     */
    protected void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();

            //데이터 초기화
            writeMode = (WriteMode) intent.getSerializableExtra("posting_write_mode");
            // A missing extra falls back to CREATE mode.
            writeMode = writeMode == null ? WriteMode.CREATE : writeMode;

            lounge = intent.getParcelableExtra("lounge_obj");
            boardNo = intent.getLongExtra("board_no", 0);

            if (WriteMode.UPDATE.equals(writeMode)) {
                //게시물 수정
                post = intent.getParcelableExtra("post_obj");

                // Editing needs the existing post; without it an error toast is shown and the
                // activity finishes.
                if (post == null) {
                    Toast.makeText(this, R.string.common_error_internal, Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
            }

        }
        else {
            // Mirrors the keys written in onSaveInstanceState; the Intent is ignored once a saved
            // bundle exists.
            lounge = savedInstanceState.getParcelable("lounge_obj");
            boardNo = savedInstanceState.getLong("board_no", 0);
            post = savedInstanceState.getParcelable("post_obj");
            writeMode = (WriteMode) savedInstanceState.getSerializable("posting_write_mode");
            edited = savedInstanceState.getBoolean("posting_is_edited");
            insertIndex = savedInstanceState.getInt("posting_item_insert_index");
            attachCountManager = savedInstanceState.getParcelable("posting_count_manager");
        }
    }

    /**
     * 뷰 및 어댑터 초기화
     */
    protected void setupViews() {

        initViews();

        // Passes the current adapter field, which is still null on first setup, so subclasses can
        // reuse or replace it.
        adapter = createAdapter(recyclerView, adapter);

        setupAddItemView(addItemView);
    }

    /**
     * 기존 작성 중인 post 복원.
     */
    private void restoreDraft() {
        try {
            String draftKey = getDraftKey();
            // The file is checked for existence before the async load. onLoaded stores the post
            // and shows it, while onEmpty, a missing key or file, and any thrown exception all
            // fall back to startNewPost.
            if (StringUtils.hasText(draftKey) && ObjectFileStorage.exists(ObjectStorageDirectory.OBJECT.getDirectory(), draftKey)) {
                ObjectFileStorage.loadParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), draftKey, Post.class, new ObjectFileStorage.LoadCallback<Post>() {
                    @Override
                    public void onLoaded(Post post) {
                        BaseRichCreateActivity.this.post = post;
                        showPost(BaseRichCreateActivity.this.post);
                    }

                    @Override
                    public void onEmpty() {
                        startNewPost();
                    }
                });
            }
            else {
                startNewPost();
            }
        } catch (Exception e) {
            startNewPost();
            logger.logError(e);
        }
    }

    protected void setTitleText(String text) {
        setTitleTextWithFocus(text, false);
    }

    /**
     * 포스트 게시판 제목 입력
     */
    protected void setTitleTextWithFocus(String text, boolean focus) {
        if (adapter == null) {
            return;
        }

        // The title item is created and added as a header only once; later calls only replace its
        // text. The initial expanded state follows the focus flag, and only when the starting text
        // is blank.
        if (titleItem == null) {
            titleItem = new DragDropTitleItem(text);
            titleItem.setListener(titleHolderListener);

            if (StringUtils.isBlank(text)) {
                titleItem.setExpanded(focus);
            }

            adapter.addHeaderItem(titleItem);
        }

        titleItem.setText(text);
    }

    /**
     * 새로운 텍스트 에딧텍스트 추가
     *
     * @param text 추가 될 텍스트 값[공백으로 해도 추가됨]
     * @param focus Edittext 포커스 설정 여부
     * @param position 추가 할 포지션
     */
    protected void insertText(CharSequence text, boolean focus, int position) {
        insertTextItem(text, focus, position, false);
    }

    /**
     * 지정된 위치에 텍스트 입력창을 준비한다.
     */
    private void prepareTextInput(int position) {
        // A negative position takes nextInsertIndex, which also advances insertIndex when it is
        // non-negative.
        if (position < 0) {
            position = nextInsertIndex();
        }

        // 맨 위에 addpostcontent추가를 막음
        if (position == 0 && adapter.getBodyItem(position) instanceof ContentEditTextProvider) {
            // If the first body item is already a text editor, nothing is added above it.
            return;
        }
        // 바로 앞 아이템이 입력창이면 해당 입력창을 사용함.
        else if (position - 1 >= 0) {
            // Body positions exclude header items, so the adapter-wide index from indexOfItem is
            // needed for the RecyclerView lookup. An off-screen holder returns null and falls
            // through to inserting a new empty block.
            DragDropItem dragDropItem = adapter.getBodyItem(position - 1);
            int index = adapter.indexOfItem(dragDropItem);

            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);

            if (holder instanceof ContentEditTextProvider) {
                ((ContentEditTextProvider) holder).onReady();
                return;
            }
        }

        // addpostcontent 새로 추가
        insertText("", true, position);

        // A new block at body position 0 is scrolled into view at the top.
        if (position == 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Returns the body position used, or -1 when there is no adapter, when the item was merged
     * into an existing one, or when its type has no AttachType. Callers pass position + 1 to
     * flushPendingText, so -1 becomes 0.
     */
    protected int addItem(DragDropItem item, boolean focus) {
        if (adapter == null) {
            return -1;
        }

        //이미 포함되어있다면, 변경하여 처리한다.
        if (mergeSingletonItem(item)) {
            return -1;
        }

        // Items whose view type maps to no AttachType are neither inserted nor counted.
        AttachType attachType = AttachType.fromViewType(item.getEditViewType());
        if (attachType == null) {
            return -1;
        }

        int position = nextInsertIndex();
        adapter.insertBodyItem(position, item);

        // The count is raised only after a real insert, so merged items leave the counts
        // unchanged.
        attachCountManager.increment(attachType);

        setEditable(hasTitle());

        if (focus) {
            scrollToItem(item);
        }

        return position;
    }

    /**
     * Applies only to types whose maxCount is at most 1. If an item of the same view type is
     * already present and both are Post.Content, the old item takes the new content and its row is
     * refreshed. The new object is then discarded and true is returned, so addItem skips both the
     * insert and the count.
     */
    private boolean mergeSingletonItem(DragDropItem item) {
        AttachType attachType = AttachType.fromViewType(item.getEditViewType());
        if (attachType == null || attachType.maxCount > 1) {
            return false;
        }
        DragDropItem exists = adapter.findItemByViewType(item.getEditViewType());
        if (exists == null) {
            return false;
        }

        if (exists instanceof Post.Content && item instanceof Post.Content) {
            Post.Content content = (Post.Content) exists;
            content.setContent(((Post.Content) item).getContent());
            int position = adapter.indexOfItem(exists);
            adapter.notifyItemChanged(position);
            return true;
        }
        return false;
    }

    /**
     * 포스트 아이템 컨텍스트(예. 투표, 동영상 등) 별로 수정화면 이동.
     * Lfg글: 수정(새 글일 때) 또는 삭제
     * Poll글: 수정 or 삭제
     * 그 외: 삭제만 허용
     */
    private void showItemMenu(final DragDropItem item, final DragDropViewHolder holder) {
        if (item == null) {
            return;
        }

        //일단은 키배드부터 숨긴다.
        hideKeyboard();

        // Tapping the dummy item opens a text block at the end of the body instead of a menu.
        if (item.getEditViewType() == DragDropItemViewType.POST_DUMMY) {
            prepareTextInput(adapter.getBodyCount());
            return;
        }

        final List<String> menuItems = new ArrayList<>();
        // Photo, video, trading and snippet items get delete only. Polls and LFG items may also
        // offer edit. Any other type leaves the list empty and returns below.
        switch (item.getEditViewType()) {
            case POST_PHOTO:
            case POST_VIDEO:
            case POST_TRADING:
            case POST_SNIPPET:
            case POST_SNIPPET_VIDEO:
                menuItems.add(getResources().getString(R.string.delete));
                break;
            case POST_POLL: {
                Post.Content content = (Post.Content) item;

                if (content.getContent() instanceof Post.Content.Poll &&
                        !((Post.Content.Poll) content.getContent()).isClosed() && ((Post.Content.Poll) content.getContent()).isModifiable()) {
                    // Edit is offered only while the poll is still open and modifiable.
                    menuItems.add(getResources().getString(R.string.edit));
                }
                menuItems.add(getResources().getString(R.string.delete));
            }
            break;
            case POST_LFG: {
                // LFG items can be edited only outside UPDATE mode.
                if (!WriteMode.UPDATE.equals(writeMode)) {
                    menuItems.add(getResources().getString(R.string.edit));
                }
                menuItems.add(getResources().getString(R.string.delete));
            }
            break;
            default:
                break;
        }

        if (menuItems.isEmpty()) {
            return;
        }

        DialogHelper.showList(this, menuItems, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(v instanceof TextView)) {
                    return;
                }
                TextView menuItem = (TextView) v;
                DragDropItemViewType viewType = item.getEditViewType();

                // The tapped row is matched by its displayed text against the string resources, so
                // the edit and delete labels must stay distinct.
                if (getResources().getString(R.string.edit).equals(menuItem.getText().toString())) {
                    switch (viewType) {
                        case POST_POLL:
                            if (!(item instanceof Post.PollContent)) {
                                ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
                                return;
                            }

                            // The poll state is checked again at click time before the poll editor
                            // opens.
                            if (!((Post.PollContent) item).getContent().isModifiable() || ((Post.PollContent) item).getContent().isClosed()) {
                                ToastUtil.show(R.string.posting_write_poll_cannot_modify, Toast.LENGTH_SHORT);
                                return;
                            }
                            startAttachWithItem(AttachType.POLL, item);
                            break;
                        case POST_LFG:
                            startAttachWithItem(AttachType.LFG, item);
                            break;
                        default:
                            break;
                    }
                }


                // After removal, snippet items also mark their URL unvisited in snippetCache, so
                // the same link can be fetched again if it is typed once more.
                if (getResources().getString(R.string.delete).equals(menuItem.getText().toString())) {
                    removeItem(item);

                    switch (viewType) {
                        case POST_SNIPPET:
                        case POST_SNIPPET_VIDEO:
                            //삭제시 유효성 검사 위해 마지막 URL 정보 제거
                            String url = ((Post.SnippetContent) item).getContent().getUrl();
                            snippetCache.markUnvisited(url);
                            break;
                        default:
                            break;
                    }
                }
            }
        }, new CustomDialog.DismissCallback() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissing the dialog, whatever the choice, clears the selection highlight of
                // the holder.
                holder.setSelected(false);
            }
        });
    }

    /**
     * 대상 아이템 삭제.
     *
     * @param item 삭제대상
     */
    private void removeItem(DragDropItem item) {
        if (adapter == null) {
            return;
        }
        if (item == null) {
            return;
        }
        // Removal marks the post edited, lowers the per-type count for known types, and re-checks
        // whether editing stays enabled.
        edited = true;
        adapter.removeBodyItem(item);
        AttachType attachType = AttachType.fromViewType(item.getEditViewType());
        if (attachType != null) {
            attachCountManager.decrement(attachType);
        }
        setEditable(hasTitle());
    }


    /**
     * 사진첩을 선택하여, 사진을 첨부
     */
    private void openPhotoPicker() {
        Intent intent = new Intent(this, PhotoPickerActivity.class);
        // The current photo count goes to the picker; request code 3023 is handled by the photo
        // branch of onActivityResult.
        intent.putExtra("picker_selected_count", attachCountManager.getCount(AttachType.PHOTO));
        startActivityForResult(intent, 3023);
    }

    /**
     * 첨부 시작.
     */
    private void startAttach(AttachType type) {
        startAttachWithItem(type, null);
    }

    /**
     * 첨부 시작.
     */
    private void startAttachWithItem(AttachType type, DragDropItem item) {
        switch (type) {
            case VIDEO: {
                Intent intent = new Intent(this, VideoPickerActivity.class);
                // The video picker gets a fixed limit of 3 and the current video count; its result
                // returns under 3024.
                intent.putExtra("picker_max_count", 3);
                intent.putExtra("picker_selected_count", attachCountManager.getCount(AttachType.VIDEO));
                startActivityForResult(intent, 3024);
            }
            break;
            case POLL: {
                Intent intent = new Intent(this, PollWriteActivity.class);
                if (item instanceof Post.Content) {
                    Post.Content pollItem = (Post.Content) item;
                    if (pollItem.getContent() instanceof Post.Content.Poll) {
                        // When editing, the existing poll is passed as vote_param. The result
                        // returns under 1207 and goes through addItem, so for single-instance
                        // types mergeSingletonItem replaces the old poll content.
                        intent.putExtra("vote_param", pollItem.getContent());
                    }
                }
                startActivityForResult(intent, 1207);
            }
            break;
            default:
                break;
        }
    }

    /**
     * 대상 아이템으로 스크롤
     *
     * @param item 스크롤 대상 아이템
     */
    private void scrollToItem(DragDropItem item) {
        if (item == null) {
            return;
        }
        // indexOfItem gives the adapter-wide position, which is what smoothScrollToPosition
        // expects.
        int position = adapter.indexOfItem(item);
        recyclerView.smoothScrollToPosition(position);
    }


    /**
     * 나가기(BACK) 버튼 누를 시 처리동작 결정
     *
     * @return saveAndExit 나갈 시 초안 저장할지 여부
     */
    private ExitAction resolveExitAction() {
        // Saving is offered only when the subclass provides a draft key and hasContent finds
        // something worth keeping.
        if (StringUtils.hasText(getDraftKey()) && hasContent()) {
            return ExitAction.SAVE;
        }

        return ExitAction.NONE;
    }

    private void deleteDraft() {
        String draftKey = getDraftKey();
        if (StringUtils.hasText(draftKey)) {
            ObjectFileStorage.deleteFile(ObjectStorageDirectory.OBJECT.getDirectory(), draftKey);
        }
    }

    /**
     * 현재 작성중 Post 임시저장.
     * <p/>
     * 기존 Post와는 별개. 쓰기도중 중단 상황을 대비해 작성중인 Post를 임시저장한다.
     * 새 글쓰기로 진입할때 임시저장된 Post를 불러와서 표시한다.
     */
    private void saveDraft() {
        // The post is rebuilt from the adapter and written asynchronously under the draft key.
        // Errors as well as exceptions are only logged, so leaving the screen goes on even if
        // saving fails.
        try {
            Post post = buildPost();
            String draftKey = getDraftKey();
            if (StringUtils.hasText(draftKey)) {
                ObjectFileStorage.saveParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), draftKey, post);
            }
        } catch (Exception e) {
            logger.logError(e);
        } catch (Error e) {
            logger.logError(e);
        }
    }

    public static void saveUnsentPost(Post post) {
        try {
            // The key contains the post's lounge number, so each lounge keeps one unsent post, and
            // a later save for the same lounge overwrites the earlier one.
            String key = String.format("post_save_unsend_lounge_no_%1$d_v3.2.6", post.getLoungeNo());

            ObjectFileStorage.saveParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), key, post);
        } catch (Exception e) {
            logger.logError(e);
        } catch (Error e) {
            logger.logError(e);
        }
    }


    /**
     * 포스트 에딧 중 다음 인덱스 가져옴.
     *
     * @return next position
     */
    protected int nextInsertIndex() {
        // Without an adapter the raw value is returned and not advanced. Example: body count 2 and
        // insertIndex 1 return 1 and set insertIndex to 2; after that insert the body has 3 items
        // and the next call returns 2. A value above the body count, which removals can cause, is
        // clamped to the count first.
        if (adapter == null) {
            return insertIndex;
        }

        if (insertIndex < 0) {
            return adapter.getBodyCount();
        }

        if (insertIndex > adapter.getBodyCount()) {
            insertIndex = adapter.getBodyCount();
        }

        return insertIndex++;
    }

    /**
     * 커서 위치를 기준으로 입력 중인 텍스트를 앞/뒤로 나눈다.
     */
    protected void splitTextAtCursor() {
        if (focusedEditText == null) {
            return;
        }

        // Runs only when the cursor lies strictly inside non-empty text; with the cursor at the
        // very end, both fields stay as they were.
        int position = focusedEditText.getSelectionStart();
        CharSequence text = focusedEditText.getText();

        if (text.length() <= 0 || position < 0 || position >= text.length()) {
            return;
        }

        // One newline on each side of the cursor is dropped. Example: with "ab\ncd" and the cursor
        // at 3, before is "ab\n" trimmed to "ab" and after is "cd". With the cursor at 2, before
        // is "ab" and after "\ncd" becomes "cd".
        textBeforeCursor = text.subSequence(0, position);
        if (textBeforeCursor.toString().endsWith("\n")) {
            textBeforeCursor = textBeforeCursor.toString().substring(0, textBeforeCursor.length() - 1);
        }
        textAfterCursor = text.subSequence(position, text.length());
        if (textAfterCursor.toString().startsWith("\n")) {
            textAfterCursor = textAfterCursor.toString().substring(1, textAfterCursor.length());
        }
    }


    /**
     * 사진 첨부
     */
    protected void pickPhotos() {
        // The limit is checked before asking for permission, so a full photo count never opens the
        // picker.
        if (!attachCountManager.canAttach(AttachType.PHOTO)) {
            DialogHelper.showMessage(this, R.string.posting_write_photoalbum_maximum_dialog);
            return;
        }

        PermissionHelper.requestPermission(this, RuntimePermission.CAMERA_AND_STORAGE, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean success) {
                noOp();
                openPhotoPicker();
            }
        });
    }

    /**
     * 동영상 첨부클릭시 수행
     */
    protected void pickVideos() {
        if (!attachCountManager.canAttach(AttachType.VIDEO)) {
            DialogHelper.showMessage(this, R.string.posting_write_video_maximum_dialog);
            return;
        }
        PermissionHelper.requestPermission(this, RuntimePermission.CAMERA_AND_STORAGE, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean success) {
                noOp();
                startAttach(AttachType.VIDEO);
            }
        });
    }

    /**
     * 투표 첨부클릭시 수행
     */
    protected void attachPoll() {
        if (attachCountManager.canAttach(AttachType.POLL)) {
            startAttach(AttachType.POLL);
        }
        else {
            // The poll is at its limit, so the existing poll is looked up and the user may edit
            // it, if it is still open and modifiable, or delete it.
            final DragDropItem pollItem = adapter.findItemByViewType(DragDropItemViewType.POST_POLL);

            DialogHelper.showConfirm(BaseRichCreateActivity.this, R.string.posting_write_poll_already_attach, R.string.edit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (!(pollItem instanceof Post.PollContent)) {
                        ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
                        return;
                    }

                    if (!((Post.PollContent) pollItem).getContent().isModifiable() || ((Post.PollContent) pollItem).getContent().isClosed()) {
                        ToastUtil.show(R.string.posting_write_poll_cannot_modify, Toast.LENGTH_SHORT);
                        return;
                    }
                    startAttachWithItem(AttachType.POLL, pollItem);
                }
            }, R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    removeItem(pollItem);
                }
            });
        }
    }

    /**
     * 밈 클릭시 수행
     */
    protected void pickMemePhoto() {
        if (!attachCountManager.canAttach(AttachType.PHOTO)) {
            DialogHelper.showMessage(this, R.string.posting_write_photoalbum_maximum_dialog);
            return;
        }

        PermissionHelper.requestPermission(this, RuntimePermission.CAMERA_AND_STORAGE, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean success) {
                noOp();
                Intent intent = new Intent(BaseRichCreateActivity.this, PhotoPickerActivity.class);
                // The meme flow picks exactly one still image; GIFs are excluded by the zero GIF
                // count. The result returns under 3026.
                intent.putExtra("picker_max_count", 1);
                intent.putExtra("picker_max_gif_count", 0);
                intent.putExtra("picker_right_text_res_id", R.string.next);

                startActivityForResult(intent, 3026);
            }
        });
    }

    protected Post buildPost() {
        // A null lounge gives lounge number 0. The post field is created on first use and then
        // reused, so later builds overwrite its lounge, board, title and contents.
        long loungeNo = lounge == null ? 0 : lounge.getId();

        if (post == null) {
            post = new Post(loungeNo, boardNo);
        }

        post.setLoungeNo(loungeNo);
        post.setBoardNo(boardNo);

        if (titleItem != null) {
            // Newlines in the title become spaces.
            post.setTitle(titleItem.getText().replaceAll("\n", " "));
        }

        //연속된 텍스트 아이템은 앞의 텍스트 아이템에 병합한다.
        List<Post.Content> contentItems = new ArrayList<>();
        DragDropItem beforeItem = null;

        // Non-Post.Content items are skipped. POST_LFG also sets the containsLfg flag, which this
        // loop never sets back to false.
        for (DragDropItem item : adapter.getAllItems()) {
            if (!(item instanceof Post.Content)) {
                continue;
            }
            switch (item.getEditViewType()) {
                case POST_PHOTO:
                case POST_VIDEO:
                case POST_TRADING:
                case POST_SNIPPET:
                case POST_SNIPPET_VIDEO:
                case POST_POLL:
                case POST_QUESTION:
                case POST_UNKNOWN:
                    contentItems.add((Post.Content) item);
                    break;
                case POST_LFG:
                    post.setContainsLfg(true);
                    contentItems.add((Post.Content) item);
                    break;
                case POST_CONTENT:
                    if (item instanceof DragDropContentItem) {
                        String text = ((DragDropContentItem) item).getText();

                        // Blank text blocks are dropped and do not become beforeItem, so text
                        // blocks with only blank ones between them still merge.
                        if (StringUtils.isBlank(text)) {
                            continue;
                        }

                        // Consecutive text blocks are joined with a newline. Example: "a", "", "b"
                        // become one block "a\nb".
                        if (beforeItem instanceof DragDropContentItem) {
                            DragDropContentItem contentItem = (DragDropContentItem) beforeItem;
                            contentItem.setTextAndHashtags(contentItem.getText() + "\n" + text);
                            continue;
                        }

                        // Each kept text block is replaced by a fresh copy, and that copy becomes
                        // beforeItem. Later merges therefore change the copy, never the item held
                        // by the adapter.
                        item = new DragDropContentItem(text, contentHolderListener, false);
                        ((DragDropContentItem) item).setTextAndHashtags(text);
                    }

                    contentItems.add((Post.Content) item);
                    break;
                default:
                    continue;
            }

            beforeItem = item;
        }

        post.setContents(contentItems);
        post.escapeHtml();

        return post;
    }

    protected PostingStepData buildStepData() {
        Post post = buildPost();

        // The user number becomes the description and the draft key becomes the title, which ties
        // the upload to that draft key.
        stepData = new PostingStepData(post, lounge);

        stepData.setDescription(String.valueOf(UserInfo.getUserNo()));
        stepData.setSteps(getUploadTypes());

        // 포스팅 키
        stepData.setTitle(getDraftKey());

        // 진행 정도
        stepData.setProgressPercent(75);

        stepData.setPendingCount(AccountPreference.getImageWidthForOption(AccountPreference.prefs().getImageSizeOption()));

        return stepData;
    }

    /**
     * 포스트 쓰기 서비스를 시작한다.
     * 쓰기 액티비티를 종료한다.
     */
    protected void submit() {
        // Without an adapter or body list, nothing is submitted.
        if (adapter == null || adapter.getBodyItems() == null) {
            return;
        }

        //제목 없는 포스팅을 막음.
        if (!hasTitle()) {
            // A blank title stops submission. Pressing OK on the message expands the title row and
            // scrolls to it.
            DialogHelper.showMessage(this, R.string.posting_write_dlg_input_title, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (titleItem == null) {
                        return;
                    }


                    titleItem.setExpanded(true);
                    int position = adapter.indexOfItem(titleItem);
                    recyclerView.scrollToPosition(position);
                    adapter.notifyItemChanged(position);
                }
            });
            return;
        }

        // 포스트 쓰기 정보 가져오기
        PostingStepData stepData = buildStepData();

        if (null == stepData) {
            return;
        }

        // 평점받기 팝업이 발동되어야 하는지 체크
        if (GuidePreference.prefs().isShowReviewPopup()
                && EventPopupDialog.show(this, new Popup.RatingPopup("RATING", EventPopupDialog.createRatingViewDataList())) != null) {
            // 첫 번째 평점받기 팝업이 발동되었으므로 다음부터는 발동하지 않도록 설정한다.
            GuidePreference.prefs().setShowReviewPopup(false);
        }

        // 액티비티를 종료한다.
        {
            // edited is cleared before finishing. The result carries the lounge and board numbers.
            // The upload service is started with the application context, so it runs on after this
            // activity finishes.
            edited = false;
            Intent intent = new Intent();
            intent.putExtra("lounge_no", lounge.getId());
            intent.putExtra("board_no", boardNo);

            setResult(RESULT_OK, intent);

            // 업로드 서비스를 시작한다.
            PostingServiceLauncher.startUpload(ApplicationHolder.getApplication(), stepData, StepwiseTaskService.class);

            hideKeyboard(getCurrentFocus());
            finish();
        }
    }

    /**
     * 분리 되었던 text값을 하나의 ItemText에 맞춰 병합
     *
     * @param position insert 할 dragdropItem의 포지션, 적용된 경우에만 사용
     */
    private void flushPendingText(int position) {
        // If the text after the cursor is empty or only whitespace, the saved halves are just
        // discarded.
        if (textAfterCursor == null || textAfterCursor.toString().trim().length() <= 0) {
            textBeforeCursor = null;
            textAfterCursor = null;

            return;
        }

        DragDropItem selectedItem = currentItem;

        //앞 부분은 현재 포지션에 추가하고,
        focusedEditText.setText(textBeforeCursor);
        if (selectedItem instanceof DragDropContentItem) {
            ((DragDropContentItem) selectedItem).setText(textBeforeCursor.toString());
        }

        //뒤 부분은 새로운 item으로 추가한다.
        insertText(textAfterCursor, false, position);

        //아무 내용 없을 경우, 해당 아이템 삭제
        if (textBeforeCursor.toString().trim().length() == 0 &&
                selectedItem != null) {
            adapter.removeBodyItem(selectedItem);
        }

        textBeforeCursor = null;
        textAfterCursor = null;

    }

    /**
     * 입력된 본문 텍스트를 모두 이어 붙여 반환한다.
     *
     * @return String 입력된 본문 텍스트
     */
    protected String collectText() {
        // Joins the body text blocks with no separator. onBackPressed uses the result only for a
        // blank check.
        StringBuffer collected = new StringBuffer();

        List<DragDropItem> items = adapter.getBodyItems();
        for (DragDropItem item : items) {
            if (item.getEditViewType() != DragDropItemViewType.POST_CONTENT) {
                continue;
            }
            if (item instanceof DragDropContentItem) {
                collected.append(((DragDropContentItem) item).getText());
            }

        }
        return collected.toString();
    }

    protected ArrayList<PostingState> getUploadTypes() {
        // The upload steps run in this order: photos, then videos, then the API call.
        ArrayList<PostingState> arrUploadType = new ArrayList<>();

        arrUploadType.add(PostingState.PHOTO_UPLOAD);
        arrUploadType.add(PostingState.VIDEO_UPLOAD);
        arrUploadType.add(PostingState.API_CALL);
        return arrUploadType;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, including the 1208 branch.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Stays -1 if nothing was added, so flushPendingText then receives 0.
        int position = -1;
        switch (requestCode) {
            case 1207: {
                if (data == null) {
                    return;
                }

                Post.Content.Poll pollItem = data.getParcelableExtra("vote_param");
                position = addItem(new Post.PollContent(pollItem), true);

                //두번째 텍스트를 그 다음 아이템을 생성함.
                flushPendingText(position + 1);
            }
            break;
            case 3024: {

                if (data == null) {
                    return;
                }

                ArrayList<String> list = data.getStringArrayListExtra("picker_selected_list");
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (String path : list) {
                    // Blank or null video paths are skipped; the photo branch below does not
                    // filter paths.
                    if (path == null || path.trim().length() <= 0) {
                        continue;
                    }

                    position = addItem(new Post.VideoContent(new Post.Content.Video(path, true)), true);
                }

                // position holds the last inserted video, so any split text goes right after the
                // whole batch.
                flushPendingText(position + 1);
            }
            break;
            case 3023: {

                if (data == null) {
                    return;
                }

                ArrayList<String> list = data.getStringArrayListExtra("picker_selected_list");
                if (list == null || list.isEmpty()) {
                    return;
                }

                for (String path : list) {
                    position = addItem(new Post.PhotoContent(new Post.Content.Photo(path, true)), true);
                }

                flushPendingText(position + 1);
            }
            break;
            case 3026: {
                if (data == null) {
                    return;
                }

                ArrayList<String> list = data.getStringArrayListExtra("picker_selected_list");
                if (list == null || list.isEmpty()) {
                    return;
                }

                // Only the first selected image is used; it goes to MemeEditActivity, whose result
                // comes back as 3027 with the edited and original URLs.
                String path = list.get(0);

                //선택된 이미지를 MemeEditActivity 액티비티로 전달한다.
                Intent memeEditIntent = new Intent(this, MemeEditActivity.class);
                memeEditIntent.putExtra("url", path);

                startActivityForResult(memeEditIntent, 3027);

            }
            break;
            case 3027: {
                if (data == null) {
                    return;
                }

                String meme = data.getStringExtra("url");
                String memeBase = data.getStringExtra("original_url");

                // The meme item is built from the edited image and its original base, then
                // inserted like any other attachment.
                position = addItem(new Post.MemeContent(new Post.Content.Meme(meme, new MemeBase(memeBase, true), true)), true);

                //두번째 텍스트를 그 다음 아이템을 생성함.
                flushPendingText(position + 1);
            }
            break;
            case 3028: {
                if (data == null) {
                    return;
                }

                ArrayList<Post.Content.Giphy> list = data.getParcelableArrayListExtra("giphy_selected_list");

                if (list == null || list.isEmpty()) {
                    return;
                }

                for (Post.Content.Giphy giphy : list) {
                    // The adapter is checked for each entry; addItem would also return -1 without
                    // one.
                    if (adapter == null) {
                        continue;
                    }
                    position = addItem(new Post.GiphyContent(giphy), true);
                }

                //두번째 텍스트를 그 다음 아이템을 생성함.
                flushPendingText(position + 1);
            }
            break;
            // This result is passed back to the caller unchanged and the editor closes.
            case 1208: {
                if (data != null) {
                    setResult(resultCode, data);
                }
                finish();
            }
            break;

            default:
                break;
        }
    }

    @Override
    public void onDragMoved(View view, int x, int y) {
        // A null view is treated as a drag reset, which goes to dragDropListener.onReset and its
        // clipboard paste offer.
        if (view == null) {
            if (dragDropListener != null) {
                dragDropListener.onReset();
            }
            return;
        }

        //draged된 적이 있으면 이 코드를 통해 edited.
        edited = true;
        noOp();
        hideKeyboard();
    }

    @Override
    public void onDragStarted() {
        // When EditorFlags.isEnabled() and an editor has focus, only the keyboard is hidden;
        // otherwise a text input is prepared at the next insert index.
        if (EditorFlags.isEnabled() && focusedEditText != null){
            hideKeyboard(focusedEditText);
        }
        else {
            prepareTextInput(-1);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open search in the add-item view and stays on the screen.
        hideKeyboard();

        //검색 중일 때는 검색어만 닫음.
        if (addItemView.isSearchVisible()) {
            addItemView.setSearchVisible(false);
            return;
        }

        //게시물 수정, 변경사항 없으면 무조건 나가짐.
        if (WriteMode.UPDATE.equals(writeMode)) {
            // When editing an existing post, leaving asks for confirmation only if something
            // changed.
            if (edited) {
                DialogHelper.showConfirm(this, R.string.posting_write_modify_confirm_content, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
            }
            else {
                finish();
            }
        }
        //새로운 글쓰기
        else {
            // For new posts, the SAVE case offers two buttons: delete the draft and leave, or save
            // the draft and leave.
            ExitAction exitAction = resolveExitAction();
            if (ExitAction.SAVE.equals(exitAction)) {
                DialogHelper.showConfirm(this, R.string.posting_write_exit_confirm_content, R.string.posting_write_exit_delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseRichCreateActivity.this.deleteDraft();
                        BaseRichCreateActivity.this.finish();
                    }
                }, R.string.posting_write_exit_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BaseRichCreateActivity.this.saveDraft();
                        BaseRichCreateActivity.this.finish();
                    }
                });

            }
            else {
                // Without a draft key or content, any draft is deleted when the body text is
                // blank, and the screen closes normally.
                String content = collectText();
                if (StringUtils.isBlank(content)) {
                    deleteDraft();
                }
                super.onBackPressed();
            }
        }
    }

    /**
     * 타이틀 아이템에 text가 존재하는지 판단하여 returns
     *
     * @return
     */
    protected boolean hasTitle() {
        // True only when the adapter exists and the title item has non-whitespace text.
        if (adapter == null) {
            return false;
        }

        //제목 없는 포스팅을 막음.
        if (titleItem == null || !StringUtils.hasText(titleItem.getText()) || titleItem.getText().trim().length() <= 0) {
            return false;
        }

        return true;
    }

    public enum ExitAction {
        SAVE,
        NONE,
    }

    /**
     * Content means a title, more than one body item, or a single non-text item. A single text
     * block counts only if it, or the focused editor, holds non-whitespace text; an empty body
     * counts as nothing.
     */
    private boolean hasContent() {
        if (hasTitle()) {
            return true;
        }

        if (adapter.getBodyCount() > 1) {
            return true;
        }

        if (adapter.getBodyCount() == 1) {
            if (adapter.getBodyItem(0) instanceof DragDropContentItem) {

                String bodyItemString = ((DragDropContentItem) adapter.getBodyItem(0)).getText().trim();
                String focusedEditText = this.focusedEditText == null ? "" : this.focusedEditText.getText().toString().trim();

                return ((bodyItemString != null && bodyItemString.length() > 0) ||
                        (focusedEditText != null && focusedEditText.length() > 0));
            }
            else {
                return true;
            }
        }
        else {
            return false;
        }
    }

    /**
     * 반복적으로 사용되는 insertIndex setting method
     *
     * @param position
     */
    protected void setInsertIndex(int position) {
        insertIndex = position;
    }

    /**
     * 키보드를 숨김
     */
    protected void hideKeyboard() {
        // After hiding the keyboard, focus is cleared from the current view so that no editor
        // stays focused.
        View view = getCurrentFocus();
        hideKeyboard(view);
        if (view != null) {
            view.clearFocus();
        }
    }

    @Override
    public void onGiphyItemClick(View view, GiphyViewModel viewModel) {
        if (adapter != null) {
            // A GIF item goes at the insert index, and any pending split text follows it.
            int position = addItem(new Post.GiphyContent(viewModel), true);

            //두번째 텍스트를 그 다음 아이템을 생성함.
            flushPendingText(position + 1);
        }
    }

    protected DragDropViewHolder.ItemClickListener dragDropListener = new DragDropViewHolder.ItemClickListener() {
        @Override
        public void onItemViewClick(final DragDropViewHolder holder, final DragDropItem item) {
            //option item 이 아니면, 메뉴 변경
            showItemMenu(item, holder);
        }

        @Override
        public void onItemClick(View view, DragDropItem item) {
            // A tap on a body item prepares a text block at that item's body index, which either
            // reuses the editor just before it or inserts a new one.
            int position = adapter.indexOfBodyItem(item);
            prepareTextInput(position);
        }

        @Override
        public void onReset() {
            // Offers to paste clipboard text. If an editor is focused, the text is inserted at its
            // cursor and the cursor moves to the end, with a plain append as the fallback if the
            // insert throws. Otherwise the text becomes a new block at the next insert index. Any
            // Throwable is logged.
            try {
                final CharSequence clipboardText = ClipboardUtil.getClipboardText();
                if (StringUtils.isEmpty(clipboardText)) {
                    return;
                }

                DialogHelper.showConfirm(BaseRichCreateActivity.this, R.string.posting_dialog_desc_post_write_copy, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (focusedEditText != null && focusedEditText.isFocused()) {
                            try {
                                int position = focusedEditText.getSelectionStart();
                                focusedEditText.getEditableText().insert(position, clipboardText);
                                focusedEditText.setSelection(focusedEditText.length());

                            } catch (Exception e) {
                                logger.logError(e);
                                focusedEditText.getEditableText().append(clipboardText);
                                focusedEditText.setSelection(focusedEditText.length());
                            }
                        }
                        else {
                            insertText(clipboardText, false, -1);
                        }
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

            } catch (Throwable e) {
                logger.logException(e);
            }
        }
    };

    /**
     * 제목 입력창 리스너
     */
    protected DragDropContentViewHolder.ContentEditorCallback titleHolderListener = new DragDropContentViewHolder.ContentEditorCallback() {
        @Override
        public void onFocusLost(EditText editText, DragDropItem item) {
            // Detaching the shared watcher stops the title from reporting edits once it loses
            // focus.
            editText.removeTextChangedListener(textWatcher);
        }

        @Override
        public void onFocusGained(EditText editText, DragDropItem item) {
            if (editText instanceof ContentEditText) {
                lastEditText = (ContentEditText) editText;
            }
            editText.addTextChangedListener(textWatcher);
            // The keyboard is shown after a 100 ms delay, giving the focus change time to settle.
            showKeyboardWithDelay(editText, 100L);
        }

        @Override
        public void onTouched(EditText editText, DragDropItem item) {
            if (editText.hasFocus()) {
                showKeyboard(editText);
            }
        }

        @Override
        public boolean onKeyPressed(EditText editText, int keyCode, KeyEvent event, DragDropItem item) {
            return false;
        }
    };

    /**
     * 본문 입력창 리스너
     */
    protected DragDropContentViewHolder.ContentEditorCallback contentHolderListener = new DragDropContentViewHolder.ContentEditorCallback() {
        @Override
        public void onFocusLost(EditText editText, final DragDropItem item) {
            // The insert index moves to just after the block losing focus. An empty block is then
            // removed, except the first one when it shows a hint. The removal is posted to the
            // RecyclerView so it runs after the current focus pass, and it resets the index to the
            // freed slot. Example: an empty block at body index 2 sets the index to 3, then to 2
            // after removal.
            String text = editText.getText().toString();
            CharSequence hint = editText.getHint();
            final int position = adapter.indexOfBodyItem(item);
            setInsertIndex(position + 1);

            //내용 없는 입력창은 포커스를 잃으면 삭제
            if ((text == null || text.trim().length() == 0)
                    && (position > 0 || position == 0 && (hint == null || hint.toString().trim().length() == 0))) {
                if (item instanceof DragDropContentItem) {
                    ((DragDropContentItem) item).setText("");
                }
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        setInsertIndex(position);
                        adapter.removeBodyItem(item);
                    }
                });
            }
            editText.removeTextChangedListener(textWatcher);
        }

        @Override
        public void onFocusGained(EditText editText, DragDropItem item) {
            if (editText instanceof ContentEditText) {
                // Records the focused block and its editor for the split and flush steps, attaches
                // the watcher, and points the insert index just after this block.
                currentItem = item;
                focusedEditText = (ContentEditText) editText;
                focusedEditText.addTextChangedListener(textWatcher);
                int position = adapter.indexOfBodyItem(item);
                setInsertIndex(position + 1);
                showKeyboardWithDelay(focusedEditText, 100L);
            }
        }

        @Override
        public void onTouched(EditText editText, DragDropItem item) {
            if (editText.hasFocus()) {
                showKeyboard(editText);
                // In landscape, touching a focused body editor collapses the app bar to give room
                // for typing.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                        && appBar != null) {
                    appBar.setExpanded(false, true);
                }
            }
        }

        @Override
        public boolean onKeyPressed(EditText editText, int keyCode, KeyEvent event, DragDropItem item) {
            //커서가 맨 앞일 때 삭제키를 누르면 앞 입력창과 병합
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // The first body block has nothing before it to merge into.
                if (adapter.indexOfBodyItem(item) < 1) {
                    return false;
                }
                // When the cursor is at the start of a non-blank block and the previous row is a
                // visible editor, both texts are joined into the previous editor, which takes
                // focus with its cursor at the join. Example: "foo" and "bar" become "foobar" with
                // the cursor at 3. The event is never consumed.
                if (editText.getText().toString().trim().length() != 0 && editText.getSelectionStart() == 0) {
                    if (item != null && item instanceof DragDropContentItem) {
                        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(adapter.indexOfItem(item) - 1);
                        if (holder != null && holder instanceof ContentEditTextProvider) {
                            ContentEditText previousEditText = ((ContentEditTextProvider) holder).getEditText();
                            String previousText = previousEditText.getText().toString();
                            previousEditText.setText(previousText + editText.getText().toString());
                            editText.setText("");
                            editText.clearFocus();
                            try {
                                previousEditText.setTextIsSelectable(true);
                                previousEditText.requestFocus();
                                previousEditText.setSelection(previousText.length());
                            } catch (Exception e) {
                                logger.warn("drag drop listener on key setselection : " + e.toString(), new Object[0]);
                            }
                        }
                    }
                }
            }
            return false;
        }
    };

    //넘어온 url에 대해 유효성검사를 한다.
    @Override
    public void onUrlCandidate(String urlCandidate, int urlStart, int urlEnd, boolean needToCheckUrlValidation) {
        // URLs already visited are skipped. A fetched snippet is checked again under the URL in
        // the response, which may differ from the candidate. It is added only when markVisited
        // returns true, as a video snippet when YoutubePlayerHolder.isYoutubeUrl accepts the URL,
        // and with focus false so the list does not scroll.
        if (needToCheckUrlValidation) {
            if (snippetCache.isVisited(urlCandidate) == Boolean.TRUE) {
                return;
            }

            ApiCallExecutor.getInstance().enqueue(etcService.getSnippet(urlCandidate), new ToastApiCallback<Post.Content.Snippet>() {
                @Override
                public void onComplete(Post.Content.Snippet response) {
                    super.onComplete(response);
                    if (response == null || response.getUrl() == null) {
                        return;
                    }

                    if (snippetCache.isVisited(response.getUrl()) == Boolean.TRUE) {
                        return;
                    }

                    if (snippetCache.markVisited(response.getUrl())) {
                        if (YoutubePlayerHolder.isYoutubeUrl(response.getUrl())) {
                            addItem(new SnippetVideoContent(response), false);
                        }
                        else {
                            addItem(new Post.SnippetContent(response), false);
                        }
                    }
                }

                @Override
                public void onError(ApiError error) {
                    super.onError(error);
                }
            });

        }
    }

    @Override
    public void onUrlsDetected(List<String> detected) {
        for (String url : detected) {
            // Any URL with a non-null visited state is skipped here, while onUrlCandidate skips
            // only the TRUE state.
            if (snippetCache.isVisited(url) != null) {
                continue;
            }
            onUrlCandidate(url, 0, 0, true);
        }
    }

    private void noOp() {
        //nothing...
    }
}
