/*
 * Runs the screen for writing or editing a question post on a drag-and-drop list of items. The
 * static launchers check for a nickname, sometimes fetch the QnA category list first, and start
 * the screen with the category, that list and the write mode as intent extras. restoreState reads
 * those extras back, or reads the saved bundle after recreation. In create mode a header lets the
 * user pick a category, and each pick reloads the recommended hashtags into the single question
 * footer item. The done option leads to validateAndSubmit and then to submit, which uses buildPost
 * to turn the adapter's items into a Post.
 */
package com.peldatia.android.moot.feature.board.create;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.call.ActivityApiCallback;
import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.linkify.LinkifyUtils;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.PostingWriteBinding;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.base.text.HashTagWatcher;
import com.peldatia.android.moot.base.text.PostPatterns;
import com.peldatia.android.moot.customview.PostItemAddView;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.entity.board.create.DragDropQuestionItem;
import com.peldatia.android.moot.entity.board.create.SnippetVideoContent;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.create.holder.ContentEditAltHolder;
import com.peldatia.android.moot.feature.board.create.holder.TitleEditHolder;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.TitleViewHolder;
import com.peldatia.android.moot.feature.board.create.util.ItemWidthProvider;
import com.peldatia.android.moot.feature.popup.board.ItemSearchDialog;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * dragdrop activity.
 */
public class QuestionCreateActivity extends BaseRichCreateActivity implements TextMenuOption.TextMenuOptionListener {

    private static Logger LOG = Logger.forTag("PostCreateActivity");

    // service
    private QnaService qnaService = BangApiCaller.getInstance().create(QnaService.class);

    // item
    private DragDropQuestionItem questionItem;

    // done menu
    private TextMenuOption doneOption;

    // boards
    private ArrayList<QnaCategory> qnaCategories;

    // hashtags
    private ArrayList<String> hashTags = null;

    /**
     * Delegates to configureAdapter, which builds a new ItemAdapter only when the given adapter is
     * null and otherwise rewires the one passed in; the cast means any adapter handed in here must
     * be an ItemAdapter.
     */
    @Override
    protected RichPostWriteAdapter createAdapter(DragDropRecyclerView mRecyclerView, RichPostWriteAdapter adapter) {
        return configureAdapter(mRecyclerView, (ItemAdapter) adapter);
    }


    @Override
    protected ViewDataBinding createBinding() {
        // setContentBinding inflates the layout and installs it as the content view, so the
        // binding returned here is the PostingWriteBinding that every later cast in this class
        // depends on.
        return setContentBinding();
    }

    /**
     * Without a nickname, opens the account screen for a result instead of this screen. Otherwise
     * it fetches the categories as a one-request batch and preselects the entry whose number
     * equals categoryNo. For example, categoryNo 5 with categories numbered 3 and 5 selects the
     * second one. If no entry matches, qnaCategory stays null and the screen opens with no
     * category chosen.
     */
    public static void startForCategory(Activity activity, long categoryNo) {
        if (UserInfo.hasNickname()) {
            final BatchRequest batchRequest = new BatchRequest();
            batchRequest.add(BangApiCaller.getInstance().create(QnaService.class).getQnaCategories(), null);
            ApiCallExecutor.getInstance().executeBatch(ApiOptions.DEFAULT_API_OPTIONS, batchRequest, new ActivityApiCallback(activity) {
                @Override
                public void onBatchSuccess(List results) {
                    super.onBatchSuccess(results);
                    // The batch holds one request, so any result count other than one means the
                    // screen is not started.
                    if (results != null && results.size() == 1) {
                        // The unchecked cast relies on the single batch result being the list
                        // returned by getQnaCategories.
                        final List<QnaCategory> qnaCategories = (List<QnaCategory>) results.get(0);
                        QnaCategory qnaCategory = null;
                        for (QnaCategory category : qnaCategories) {
                            if (category.getCategoryNo() == categoryNo) {
                                qnaCategory = category;
                                break;
                            }
                        }
                        // No hashtags are passed from here, so the screen starts without a
                        // "hash_tags" extra.
                        startActivityWithExtras(activity, qnaCategory, qnaCategories, null);
                    }

                }
            });
        } else {
            AccountActivity.startForResult(activity);
        }
    }

    /**
     * Same category fetch as startForCategory but with no preselection, so in create mode the user
     * must pick a category before sending.
     */
    public static void start(Activity activity) {
        if (UserInfo.hasNickname()) {
            final BatchRequest batchRequest = new BatchRequest();
            batchRequest.add(BangApiCaller.getInstance().create(QnaService.class).getQnaCategories(), null);
            ApiCallExecutor.getInstance().executeBatch(ApiOptions.DEFAULT_API_OPTIONS, batchRequest, new ActivityApiCallback(activity) {
                @Override
                public void onBatchSuccess(List results) {
                    super.onBatchSuccess(results);
                    if (results != null && results.size() == 1) {
                        final List<QnaCategory> qnaCategories = (List<QnaCategory>) results.get(0);
                        startActivityWithExtras(activity, null, qnaCategories, null);
                    }

                }
            });
        } else {
            AccountActivity.startForResult(activity);
        }
    }

    /**
     * Skips the network fetch and uses the caller's category list as given.
     */
    public static void launchWithCategories(Activity activity, QnaCategory category, List<QnaCategory> categories) {
        if (UserInfo.hasNickname()) {
            startActivityWithExtras(activity, category, categories, null);
        } else {
            AccountActivity.startForResult(activity);
        }
    }

    /**
     * Create mode always uses request code 1208, and startUpdate uses 1209, so the caller can tell
     * the two results apart. The category may be null, in which case a null "lounge_obj" extra is
     * stored.
     */
    private static void startActivityWithExtras(Activity activity, QnaCategory category, List<QnaCategory> categories, List<String> hashTags) {
        final Intent intent = new Intent(activity, QuestionCreateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("lounge_obj", category);
        intent.putExtra("posting_write_mode", WriteMode.CREATE);
        // A null or empty list is left out of the intent entirely, so restoreState later reads
        // null for it rather than an empty list.
        if (categories != null && !categories.isEmpty()) {
            intent.putExtra("qna_categories", new ArrayList<>(categories));
        }
        if (hashTags != null && !hashTags.isEmpty()) {
            intent.putExtra("hash_tags", new ArrayList<>(hashTags));
        }
        activity.startActivityForResult(intent, 1208);
    }

    /**
     * 게시글 수정.
     */
    public static void startUpdate(Activity activity, Post post) {
        // Unlike the other launchers, this returns silently without a nickname instead of opening
        // the account screen.
        if (!UserInfo.hasNickname()) {
            return;
        }
        final Intent intent = new Intent(activity, QuestionCreateActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Only the post's category number is carried, wrapped in a QnaCategory with null as its
        // second argument.
        intent.putExtra("lounge_obj", new QnaCategory(post.getCategoryNo(), null));
        intent.putExtra("board_no", post.getBoardNo());
        intent.putExtra("posting_write_mode", WriteMode.UPDATE);
        intent.putExtra("post_obj", post);
        // The full Post goes along as "post_obj" together with UPDATE mode, and request code 1209
        // marks it as an edit.
        activity.startActivityForResult(intent, 1209);
    }

    /**
     * 레이아웃을 설정하고 바인딩을 반환한다.
     */
    protected PostingWriteBinding setContentBinding() {
        return DataBindingUtil.setContentView(this, R.layout.act_question_create);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected DragDropRecyclerView createRecyclerView() {
        // Like createAddItemView and createAppBar, this reads a view from the binding installed by
        // createBinding, so it must not run before that binding exists.
        return ((PostingWriteBinding) getBinding()).dragDropList;
    }

    @Override
    protected PostItemAddView createAddItemView() {
        return ((PostingWriteBinding) getBinding()).attachItemView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected AppBarLayout createAppBar() {
        return ((PostingWriteBinding) getBinding()).appBarLayout;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When lounge is null, 0 is passed, and loadRecommendedHashtags then asks for the general
        // recommendations instead of a category's list.
        loadRecommendedHashtags(null != lounge ? lounge.getId() : 0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Logs the scene-enter event on every resume, not only when the screen is first created.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.QNA_WRITE_QUESTION);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard for whichever view has focus when the screen leaves the foreground.
        hideKeyboard(getCurrentFocus());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Relies on initViews having already assigned doneOption; the done option is added before
        // the base class builds the rest of the menu.
        doneOption.addToMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the hashtags and categories under the same keys that restoreState reads, so they
        // survive recreation.
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("hash_tags", hashTags);
        outState.putParcelableArrayList("qna_categories", qnaCategories);
    }

    @Override
    protected void restoreState(Bundle savedState) {
        super.restoreState(savedState);
        // A null bundle means a fresh launch, so the values come from the intent extras that
        // startActivityWithExtras wrote. Otherwise they come from the bundle written by
        // onSaveInstanceState. Either source can yield null when the list was absent or empty.
        if (null == savedState) {
            hashTags = getIntent().getStringArrayListExtra("hash_tags");
            qnaCategories = getIntent().getParcelableArrayListExtra("qna_categories");
        } else {
            hashTags = savedState.getStringArrayList("hash_tags");
            qnaCategories = savedState.getParcelableArrayList("qna_categories");
        }
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        // deleteDraft configures the category header according to the write mode once the base
        // views exist.
        deleteDraft();
    }

    /**
     * 뷰를 설정한다.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        // The close icon on the navigation button acts as the back button.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(((PostingWriteBinding) binding).toolbar, R.drawable.ico_navibar_close, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }));
        // The option id 0 plays no part in behaviour, because onOptionSelected ignores the id it
        // receives.
        doneOption = new TextMenuOption<>(0, this, R.string.done, true);
        // Only CREATE mode gets the question title; any other mode shows the update title.
        if (writeMode == WriteMode.CREATE) {
            ((TextToolbar) toolbar).setViewModel(new ToolbarTitle(getResources().getString(R.string.question_write_title)));
        } else {
            ((TextToolbar) toolbar).setViewModel(new ToolbarTitle(getResources().getString(R.string.posting_write_update_title)));
        }
        ((TextToolbar) toolbar).setPresenter(new ViewClickListener() {
            // Tapping the toolbar title scrolls the list back to its first position.
            @Override
            public void onViewClick(View view) {
                // 스크롤 업 한다.
                ((PostingWriteBinding) binding).dragDropList.smoothScrollToPosition(0);
            }
        });
    }

    /**
     * In CREATE mode the category header is shown and bound to the current lounge, and tapping it
     * opens the category picker through saveDraft. In any other mode the header is hidden, so the
     * category cannot be changed while editing.
     */
    private void deleteDraft() {
        if (writeMode == WriteMode.CREATE) {
            ((PostingWriteBinding) binding).headerBoard.setVisibility(View.VISIBLE);
            ((PostingWriteBinding) binding).headerBoard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    saveDraft();
                }
            });
            ((PostingWriteBinding) binding).setViewModel(lounge);
        } else {
            ((PostingWriteBinding) binding).headerBoard.setVisibility(View.GONE);
        }
    }

    /**
     * 게시판 선택 팝업을 띄운다.
     */
    private void saveDraft() {
        // Opens the search dialog over qnaCategories, which can be null when no list was passed. A
        // pick dismisses the dialog, replaces lounge, rebinds the header, and reloads the
        // recommended hashtags for the new category.
        ItemSearchDialog.showWithRecommended(this, qnaCategories, new ItemSearchDialog.BoardPopupListener<QnaCategory>() {
            @Override
            public void onItemSelected(DialogInterface dialog, QnaCategory qnaCategory) {
                dialog.dismiss();
                lounge = qnaCategory;
                ((PostingWriteBinding) binding).setViewModel(lounge);
                loadRecommendedHashtags(lounge.getId());
            }
        });
    }

    /**
     * 추천 해쉬테그 가져오기.
     */
    public void loadRecommendedHashtags(long categoryNo) {

        // Category number 0 means no category is chosen, so the endpoint without a category
        // argument is used. Both branches write the result into questionItem's recommended tags.
        // questionItem is created by setQuestionItem, which startNewPost and showPost call.
        if (categoryNo == 0) {
            ApiCallExecutor.getInstance().enqueue(qnaService.getRecommendedHashtags(), new ToastApiCallback<List<String>>() {
                @Override
                public void onComplete(List<String> result) {
                    super.onComplete(result);
                    questionItem.setRecommendedTags(result);
                }
            });
        } else {
            ApiCallExecutor.getInstance().enqueue(qnaService.getRecommendedHashtags(categoryNo), new ToastApiCallback<List<String>>() {
                @Override
                public void onComplete(List<String> result) {
                    super.onComplete(result);
                    questionItem.setRecommendedTags(result);
                }
            });
        }
    }

    /**
     * Builds the adapter on the drag-drop list only when none is given. It then wires item clicks,
     * item widths, and the drag callbacks, which hide the attach bar while a drag is in progress
     * and show it again when the drag ends.
     */
    protected ItemAdapter configureAdapter(DragDropRecyclerView recyclerView, ItemAdapter adapter) {
        if (null == adapter) {
            adapter = new ItemAdapter(((PostingWriteBinding) binding).dragDropList);
        }

        adapter.setItemClickListener(dragDropListener);
        adapter.setItemTouchListener(ItemWidthProvider.createWidthProvider());

        ((PostingWriteBinding) binding).dragDropList.setAdapter(adapter);
        ((PostingWriteBinding) binding).dragDropList.setOnDragDropCallbackListener(new DragDropRecyclerView.DragDropCallbackListener() {
            @Override
            public void onDragStart() {
                hideAttachItemView();
            }

            @Override
            public void onDragEnd() {
                resolveExitAction();
            }
        });

        ((PostingWriteBinding) binding).dragDropList.setupPaddingForScaling(((PostingWriteBinding) binding).dragDropWrapper);

        // The pinned count is read once, when the adapter is configured, and the click listener
        // below keeps using that captured value.
        final int pinnedCount = adapter.getPinnedCount();
        ((PostingWriteBinding) binding).dragDropList.setTouchDelegateListener(this);
        ((PostingWriteBinding) binding).dragDropList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap on the list itself, outside any item, inserts an empty text item at the
                // position just after the pinned items.
                insertText("", true, pinnedCount);
            }
        });

        return adapter;
    }

    @Override
    protected void setupAddItemView(PostItemAddView addItemView) {
        // Only photo, video, GIF and spoiler buttons are made visible, so the vote and meme
        // callbacks in itemClickListener are not among the buttons this screen shows.
        addItemView.setVisibleTypes(PostItemAddView.AttachType.PHOTO,
                PostItemAddView.AttachType.VIDEO,
                PostItemAddView.AttachType.GIF,
                PostItemAddView.AttachType.SPOILER
        );
        addItemView.setItemClickListener(itemClickListener);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void startNewPost() {
        // 제목 추가
        setTitleTextWithFocus("", true);
        // 본문 추가
        insertTextItem("", false, 0, true);
        // 질문하기 추가
        setQuestionItem(null, 0L, 0L, false);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void showPost(Post post) {
        // Sets the title and then rebuilds one list item for each content entry. In UPDATE mode
        // snippets are always added. In the other branch a snippet whose URL is already marked
        // visited is dropped.
        List<Post.Content> contents = post.getContents();
        setTitleText(post.getTitle());
        if (contents != null) {
            // 수정 모드에서는 본문 내 URL도 스니펫 캐시에 등록한다.
            if (writeMode == WriteMode.UPDATE) {
                // In update mode, each URL in a text body that passes the linkify match filter is
                // marked visited in snippetCache, just like the URLs of existing snippets.
                for (Post.Content content : contents) {
                    switch (content.getEditViewType()) {
                        case POST_CONTENT:
                            final String text = ((Post.Content.Text) content.getContent()).getText();
                            final Matcher matcher = PostPatterns.URL_PATTERN.matcher(text);
                            while (matcher.find()) {
                                final int matchStart = matcher.start();
                                final int matchEnd = matcher.end();
                                final String url = matcher.group();
                                // The regex match alone is not enough; only matches the linkify
                                // filter also accepts are marked.
                                if (LinkifyUtils.URL_MATCH_FILTER.acceptMatch(text, matchStart, matchEnd)) {
                                    snippetCache.markVisited(url);
                                }
                            }
                            insertText(text, false, -1);
                            break;
                        case POST_SNIPPET:
                            Post.Content.Snippet snippet = (Post.Content.Snippet) content.getContent();
                            snippetCache.markVisited(snippet.getUrl());
                            // A YouTube snippet is wrapped in SnippetVideoContent so that it
                            // becomes a video item; any other snippet is added as it is.
                            if (!YoutubePlayerHolder.isYoutubeUrl(((Post.Content.Snippet) content.getContent()).getUrl())) {
                                addItem(content, false);
                            } else {
                                addItem(new SnippetVideoContent(((Post.Content.Snippet) content.getContent())), false);
                            }
                            break;
                        case POST_QUESTION:
                            final String hashtags = ((Post.Content.Question) content.getContent()).getHashtags();
                            final boolean spoiler = ((Post.Content.Question) content.getContent()).isSpoiler();
                            // Hashtags, post number, question number and spoiler flag all go into
                            // the one footer question item rather than adding a new item.
                            setQuestionItem(hashtags, ((Post.Content.Question) content.getContent()).getPostNo(), ((Post.Content.Question) content.getContent()).getQuestionNo(), spoiler);
                            break;
                        case POST_UNKNOWN:
                            addUnknownContent(((Post.UnknownContent) content));
                            break;
                        case POST_VIDEO:
                        case POST_PHOTO:
                        case POST_POLL:
                        case POST_LFG:
                        case POST_TRADING:
                            addItem(content, false);
                            break;
                    }
                }
            } else {
                for (Post.Content content : new ArrayList<>(contents)) {
                    switch (content.getEditViewType()) {
                        case POST_CONTENT:
                            insertText(((Post.Content.Text) content.getContent()).getText(), false, -1);
                            break;
                        case POST_SNIPPET:

                            Post.Content.Snippet snippet = (Post.Content.Snippet) content.getContent();
                            // A snippet whose URL is already cached is removed from contents; the
                            // loop walks a copy of the list, so the removal does not disturb it.
                            if (Boolean.TRUE.equals(snippetCache.isVisited(snippet.getUrl()))) {
                                // 이미 중복된 저장 교체 안함
                                contents.remove(content);
                            } else {
                                snippetCache.markVisited(snippet.getUrl());
                                if (!YoutubePlayerHolder.isYoutubeUrl(((Post.Content.Snippet) content.getContent()).getUrl())) {
                                    addItem(content, false);
                                } else {
                                    addItem(new SnippetVideoContent(((Post.Content.Snippet) content.getContent())), false);
                                }
                            }
                            break;
                        case POST_QUESTION:
                            final String hashtags = ((Post.Content.Question) content.getContent()).getHashtags();
                            final boolean spoiler = ((Post.Content.Question) content.getContent()).isSpoiler();
                            setQuestionItem(hashtags, ((Post.Content.Question) content.getContent()).getPostNo(), ((Post.Content.Question) content.getContent()).getQuestionNo(), spoiler);
                            break;
                        case POST_UNKNOWN:
                            addUnknownContent(((Post.UnknownContent) content));
                            break;
                        case POST_VIDEO:
                        case POST_PHOTO:
                        case POST_POLL:
                        case POST_LFG:
                        case POST_TRADING:
                            addItem(content, false);
                            break;
                    }
                }
            }
            // Counts the post's own list after any snippet removals in the non-update branch. A
            // post holding only its question part has size 1 and therefore still gets an empty
            // body item at index 0.
            if (contents == null || contents.size() <= 1) {
                // 본문이 없으면 빈 텍스트 아이템을 추가한다.
                // 제목이 있을때만 포커스 주기위한 장치이다.
                insertTextItem("", StringUtils.hasText(post.getTitle()), 0, true);
            }
        }

        ((ItemAdapter) adapter).notifyDataSetChanged();
    }

    /**
     * 텍스트 아이템 추가.
     *
     * @param text     글 내용
     * @param focusing 포커싱 여부
     */
    @Override
    protected void insertTextItem(CharSequence text, boolean focusing, int insertionIndex, boolean event) {
        // Does nothing until the adapter exists, and a negative index means the next insertion
        // index is used instead. After inserting the body item, the done button's colour is
        // refreshed from whether a title is present.
        if (adapter == null) {
            return;
        }
        if (insertionIndex < 0) {
            insertionIndex = nextInsertIndex();
        }
        final DragDropContentItem item = new DragDropContentItem(text, contentHolderListener, focusing);
        item.setFocused(event);
        ((ItemAdapter) adapter).insertBodyItem(insertionIndex, item);
        setEditable(hasTitle());
    }

    /**
     * 질문하기 아이템 설정.
     */
    private void setQuestionItem(String hashtags, long postNo, long questionNo, boolean spoiler) {
        // The question item is created only once, seeded with the hashtag list from restoreState,
        // and added as a footer. Later calls just overwrite its fields, so the list never holds
        // more than one question item.
        if (adapter == null) {
            return;
        }
        if (null == questionItem) {
            questionItem = new DragDropQuestionItem(new Post.Content.Question(), hashTags);
            ((ItemAdapter) adapter).addFooterItem(questionItem);
        }
        questionItem.getContent().setHashtags(hashtags);
        questionItem.getContent().setSpoiler(spoiler);
        questionItem.getContent().setPostNo(postNo);
        questionItem.getContent().setQuestionNo(questionNo);
        ((PostingWriteBinding) binding).attachItemView.getBinding().getPostItem().setSpoiler(spoiler);
        setEditable(hasTitle());
    }

    @Override
    protected ArrayList<PostingState> getUploadTypes() {
        // The posting states for this screen are returned in a fixed order: photo upload, video
        // upload, then the question API call.
        final ArrayList<PostingState> types = new ArrayList<>();
        types.add(PostingState.PHOTO_UPLOAD);
        types.add(PostingState.VIDEO_UPLOAD);
        types.add(PostingState.API_CALL_QUESTION);
        return types;
    }

    /**
     * 알수 없는 아이템 처리.
     */
    public void addUnknownContent(Post.UnknownContent content) {
        // Unknown content is appended to the body unchanged once the adapter exists.
        if (adapter == null) {
            return;
        }
        ((ItemAdapter) adapter).addBodyItem(content);
    }


    /**
     * 드래그 중에는 첨부 뷰를 숨긴다.
     */
    public void hideAttachItemView() {
        ((PostingWriteBinding) binding).attachItemView.setVisibility(View.GONE);
    }

    /**
     * 드래그 끝났을때 기본상태로 돌린다.
     */
    public void resolveExitAction() {
        ((PostingWriteBinding) binding).attachItemView.setVisibility(View.VISIBLE);
    }


    /**
     * 글을 전송한다.
     */
    private void validateAndSubmit() {
        // Logs the send click and hides the keyboard first. In CREATE mode with no category
        // chosen, it shows a toast, opens the category picker and stops. Otherwise text longer
        // than 10000 characters brings up a message dialog instead of sending. For example, 10001
        // characters shows the dialog, while exactly 10000 characters is submitted.
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_WRITE_QUESTION_CLICK_SEND);
        hideKeyboard();

        if (writeMode == WriteMode.CREATE && lounge == null) {
            ToastUtil.show(R.string.question_write_select_board_dialog_desc, Toast.LENGTH_SHORT);
            saveDraft();
            return;
        }
        final String text = collectText();
        if (StringUtils.hasText(text) && text.length() > 10000) {
            DialogHelper.showMessage(this, getResources().getString(R.string.posting_write_maximum_count_words, String.valueOf(1), String.valueOf(text.length())));
        } else {
            submit();
        }
    }

    /**
     * 글을 생성한다.
     */
    @Override
    protected Post buildPost() {
        // With no category chosen the number is 0. In update mode the existing post is reused,
        // while otherwise a new one is created, and the category and board numbers are written in
        // both cases.
        long categoryNo = null == lounge ? 0 : lounge.getId();
        // 글을 만드는 부분
        if (post == null) {
            post = new Post(categoryNo, boardNo);
        }
        post.setLoungeNo(categoryNo);
        post.setBoardNo(boardNo);

        if (null != titleItem) {
            // Newlines in the title become spaces, so "a\nb" is sent as "a b".
            post.setTitle(titleItem.getText().replaceAll("\n", " "));
        }

        // before holds the last item that was added to items. Skipped items, blank texts and
        // merged texts do not move it, so texts "A", "" and "B" in a row come out as one text item
        // "A\nB".
        DragDropItem before = null;
        List<Post.Content> items = new ArrayList<>();
        for (DragDropItem item : ((ItemAdapter) adapter).getAllItems()) {
            // Items that are not Post.Content are skipped without updating before, so they do not
            // break a run of texts that will be merged.
            if (!(item instanceof Post.Content)) {
                continue;
            }
            switch (item.getEditViewType()) {
                case POST_CONTENT:
                    if (item instanceof DragDropContentItem) {
                        final DragDropContentItem content = ((DragDropContentItem) item);
                        final String text = content.getText();
                        if (StringUtils.isBlank(text)) {
                            continue;
                        }

                        if (before instanceof DragDropContentItem) {
                            // 이전것이 텍스트아이템이면 합친다
                            final DragDropContentItem beforeContent = ((DragDropContentItem) before);
                            // The merge goes into the copy made below, which is already in items,
                            // so items receives the combined text and the adapter's on-screen item
                            // is untouched.
                            beforeContent.setTextAndHashtags(beforeContent.getText() + "\n" + text);
                            continue;
                        } else {
                            // A fresh copy is added instead of the adapter's own item, so that
                            // later merges never change the text shown on screen.
                            item = new DragDropContentItem(text, contentHolderListener, false);
                            ((DragDropContentItem) item).setTextAndHashtags(text);
                        }
                    }
                    // A POST_CONTENT item that is not a DragDropContentItem is added unchanged.
                    items.add(((Post.Content) item));
                    break;
                case POST_SNIPPET:
                case POST_VIDEO:
                case POST_PHOTO:
                case POST_POLL:
                case POST_LFG:
                case POST_TRADING:
                case POST_UNKNOWN:
                case POST_SNIPPET_VIDEO:
                    items.add(((Post.Content) item));
                    break;
                case POST_QUESTION:
                    // Before hashtags are normalised, the question part is stamped with the
                    // current category number and user number.
                    if (item instanceof DragDropQuestionItem) {
                        final DragDropQuestionItem question = ((DragDropQuestionItem) item);
                        question.getContent().setCategoryNo(categoryNo);
                        question.getContent().setUserNo(UserInfo.getUserNo());

                        final String text = question.getHashtags();
                        final List<String> hashtags = new ArrayList<>();
                        final StringBuilder builder = new StringBuilder();
                        if (StringUtils.hasText(text)) {
                            // Takes group 2 of each hashtag match, drops repeats while keeping the
                            // first-seen order, and joins the result with spaces. For example,
                            // matches giving cat, dog and cat become "cat dog".
                            final Matcher matcher = HashTagWatcher.HASHTAG_PATTERN.matcher(text);
                            while (matcher.find()) {
                                // 없을경우 입력하다
                                String hashtag = matcher.group(2);
                                if (!hashtags.contains(hashtag)) {
                                    hashtags.add(hashtag);
                                }
                            }
                            for (String hash : hashtags) {
                                builder.append(hash);
                                builder.append(" ");
                            }
                        }
                        // With no hashtag text the builder stays empty, so the question's hashtags
                        // are set to an empty string.
                        question.setHashtags(builder.toString().trim());
                    }
                    items.add(((Post.Content) item));
                    break;
                default:
                    continue;
            }
            before = item;
        }

        post.setContents(items);
        // HTML escaping runs after the contents are set, so the title and every merged text are
        // covered.
        post.escapeHtml();

        return post;
    }

    @Override
    protected void setEditable(boolean editable) {
        // This changes only the done button's color; the option stays selectable, and validateAndSubmit does
        // its own checks.
        doneOption.setEnabledColor(editable ? R.color.common_point_color_enable : R.color.common_point_color_disable);
    }

    @Override
    public void onOptionSelected(int optionItemId) {
        // Any option selection submits, whatever id it carries.
        validateAndSubmit();
    }

    @Override
    protected String getDraftKey() {
        return "question_create_cache_key_v3.2.6";
    }


    /**
     * 질문 작성 화면의 아이템 어댑터.
     */
    public class ItemAdapter extends RichPostWriteAdapter {

        public ItemAdapter(DragDropRecyclerView mRecyclerView) {
            super(mRecyclerView);
        }

        @Override
        public DragDropViewHolder createItemViewHolder(ViewGroup parent, DragDropItemViewType viewType) {
            // Content, title and question items use the question-screen layouts; every other type
            // falls through to the base adapter's holders.
            switch (viewType) {
                case POST_CONTENT:
                    return new ContentEditAltHolder(DataBindingUtil.inflate((LayoutInflater.from(parent.getContext())),
                            R.layout.view_question_write_content_edit_item, parent, false));
                case POST_TITLE:
                    return new TitleEditHolder(DataBindingUtil.inflate((LayoutInflater.from(parent.getContext())),
                            R.layout.view_question_write_title_edit_item, parent, false));
                case POST_QUESTION:
                    return new DragDropQuestionViewHolder(DataBindingUtil.inflate((LayoutInflater.from(parent.getContext())),
                            R.layout.view_question_write_question_item, parent, false));
            }
            return super.createItemViewHolder(parent, viewType);
        }
    }


    protected PostItemAddView.ItemClickListener itemClickListener = new PostItemAddView.ItemClickListener() {

        @Override
        public void onVoteClick() {
            // Vote, video, photo and meme each delegate to the base activity's attach flows, while
            // the GIF callback does nothing.
            attachPoll();
        }

        @Override
        public void onVideoClick() {
            pickVideos();
        }

        @Override
        public void onGifClick() {

        }

        @Override
        public void onPhotoClick() {
            pickPhotos();
        }

        @Override
        public void onMemeClick() {
            pickMemePhoto();
        }

        @Override
        public void onSpoilerToggled(boolean checked) {
            // Writes the toggle straight into questionItem's content, the same field that
            // setQuestionItem mirrors into this toggle.
            questionItem.getContent().setSpoiler(checked);
        }

        @Override
        public void onReset() {
            // Marks the post as edited and splits the text at the cursor. If the focused field
            // still has focus, only its focus is cleared. Otherwise the last edited field loses
            // focus and the insertion index is reset to -1.
            edited = true;
            // 커서 위치의 글자를 기준으로 글자를 분리한다.
            splitTextAtCursor();

            if (null != focusedEditText && focusedEditText.hasFocus()) {
                focusedEditText.clearFocus();
            } else {
                if (null != lastEditText) {
                    lastEditText.clearFocus();
                }
                setInsertIndex(-1);
            }

        }
    };


}
