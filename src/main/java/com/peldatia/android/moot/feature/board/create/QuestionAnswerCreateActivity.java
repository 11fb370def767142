/*
 * Screen for writing or editing an answer to a question post, built on the shared rich post
 * editor. The static start methods pack the question, its board and the write mode into an Intent;
 * restoreState reads the question back, and setupViews binds it to the layout and adds a dummy
 * footer. The editor body is a drag-and-drop list of text, media, snippet and answer-marker items
 * held by QuestionAnswerAdapter. On the done option, validateAndSubmit checks the text length and
 * submits, and buildPost turns the adapter items into the Post that is sent.
 */
package com.peldatia.android.moot.feature.board.create;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.entity.DragDropItem;
import com.peldatia.android.api.entity.DragDropItemViewType;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.linkify.LinkifyUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.AbstractLinearContainerBinding;
import com.peldatia.android.moot.binding.DragDropContentBaseBinding;
import com.peldatia.android.moot.binding.PostBindingBase;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.base.text.PostPatterns;
import com.peldatia.android.moot.customview.PostItemAddView;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.entity.board.create.DragDropDummyItem;
import com.peldatia.android.moot.entity.board.create.SnippetVideoContent;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.create.holder.DragDropPlaceholderViewHolder;
import com.peldatia.android.moot.feature.board.create.holder.QuestionAnswerContentViewHolder;
import com.peldatia.android.moot.feature.board.create.util.ItemWidthProvider;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.ViewClickListener;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.peldatia.android.posting.dragdrop.DragDropViewHolder;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class QuestionAnswerCreateActivity extends BaseRichCreateActivity implements TextMenuOption.TextMenuOptionListener {

  private static Logger LOG = Logger.forTag("PostCreateActivity");

  /**
   * Created in initViews and then used by onCreateOptionsMenu and setEditable, so initViews must
   * run before either of them.
   */
  private TextMenuOption doneMenuOption;
  /**
   * The question being answered. It comes from the Intent or the saved state, and it supplies the
   * lounge, category and question numbers used in buildPost and the draft key.
   */
  private Post questionPost;
  /**
   * Created at most once by addAnswer and added to the adapter as a footer item. Later calls only
   * update its numbers.
   */
  private Post.AnswerContent answerContent;

  private DragDropDummyItem dummyItem;

  /**
   * Handles taps on the attach bar. Photo, video and meme taps go to the base class pickers, and
   * onReset ends the current text edit.
   */
  protected PostItemAddView.ItemClickListener itemAddListener = new PostItemAddView.ItemClickListener() {

    @Override
    public void onReset() {
      edited = true;

      // The text is split before focus is cleared, so it uses the cursor position that is still
      // current.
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

    @Override
    public void onPhotoClick() {
      pickPhotos();
    }

    @Override
    public void onVideoClick() {
      pickVideos();
    }

    @Override
    public void onVoteClick() {
      attachPoll();
    }

    @Override
    public void onSpoilerToggled(boolean isSpoiler) {
      // noop
    }

    @Override
    public void onGifClick() {

    }

    @Override
    public void onMemeClick() {
      QuestionAnswerCreateActivity.this.pickMemePhoto();
    }
  };

  /**
   * Reuses the adapter passed in when there is one; setupAdapter only builds a new one when it is
   * null.
   */
  @Override
  protected RichPostWriteAdapter createAdapter(DragDropRecyclerView recyclerView, RichPostWriteAdapter adapter) {
    return setupAdapter(recyclerView, (QuestionAnswerAdapter) adapter);
  }

  @Override
  protected ViewDataBinding createBinding() {
    return setContentBinding();
  }

  /**
   * A user without a nickname is sent to the account screen. A null question shows an
   * unknown-error toast. In both cases the editor is not opened.
   */
  public static void start(Activity activity, Post parentPost) {
    if (!UserInfo.hasNickname()) {
      AccountActivity.start(activity);
      return;
    }

    if (parentPost == null) {
      ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
      return;
    }
    launchCreate(activity, parentPost);
  }

  /**
   * Starts the editor in CREATE mode with request code 1208. The caller can tell a new answer
   * (1208) from an edit (1209) by the request code.
   */
  private static void launchCreate(Activity activity, Post question) {
    Intent intent = new Intent(activity, QuestionAnswerCreateActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    // The category is built from the question's lounge number and title, and it is passed under
    // "lounge_obj".
    QnaCategory qnaCategory = new QnaCategory(question.getLoungeNo(), question.getTitle());
    intent.putExtra("lounge_obj", qnaCategory);
    intent.putExtra("board_no", question.getBoardNo());
    intent.putExtra("posting_write_mode", WriteMode.CREATE);
    intent.putExtra("post_question_obj", question);
    activity.startActivityForResult(intent, 1208);
  }

  /**
   * Unlike start, a user without a nickname gets no account screen and no toast; the call just
   * returns. The existing answer goes in "post_obj" next to the question, in UPDATE mode, with
   * request code 1209.
   */
  public static void startUpdate(Activity activity, Post question, Post answer) {
    if (!UserInfo.hasNickname()) {
      return;
    }

    Intent intent = new Intent(activity, QuestionAnswerCreateActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

    QnaCategory qnaCategory = new QnaCategory(question.getLoungeNo(), question.getTitle());

    intent.putExtra("lounge_obj", qnaCategory);
    intent.putExtra("board_no", question.getBoardNo());
    intent.putExtra("posting_write_mode", WriteMode.UPDATE);
    intent.putExtra("post_question_obj", question);
    intent.putExtra("post_obj", answer);
    activity.startActivityForResult(intent, 1209);
  }

  protected PostBindingBase setContentBinding() {
    return DataBindingUtil.setContentView(this, R.layout.act_question_answer_create);
  }

  @Override
  protected DragDropRecyclerView createRecyclerView() {
    return ((PostBindingBase) getBinding()).dragDropRecyclerView;
  }

  @Override
  protected PostItemAddView createAddItemView() {
    return ((PostBindingBase) getBinding()).postItemAddView;
  }

  @Override
  protected AppBarLayout createAppBar() {
    return ((PostBindingBase) getBinding()).appBarLayout;
  }

  @Override
  protected void onResume() {
    super.onResume();

    // Logged on every resume, including a return from the photo or video pickers, not only on
    // first entry.
    AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.QNA_WRITE_ANSWER);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Hides the keyboard of whatever view has focus, so it does not stay open over the next
    // screen.
    hideKeyboard(getCurrentFocus());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    doneMenuOption.addToMenu(menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Only the question is saved here. The other editor state is left to the superclass.
    outState.putParcelable("post_question_obj", questionPost);
  }

  @Override
  protected void restoreState(Bundle savedInstanceState) {
    super.restoreState(savedInstanceState);
    // On a fresh start the question comes from the launch Intent; after recreation the saved copy
    // is used instead.
    if (savedInstanceState == null) {
      questionPost = getIntent().getParcelableExtra("post_question_obj");
    } else {
      questionPost = savedInstanceState.getParcelable("post_question_obj");
    }
  }

  @Override
  protected void setupViews() {
    // The superclass sets up the views first, so the binding and adapter exist before the question
    // is bound and the footer is added.
    super.setupViews();
    setPostToBinding();
    addDummyFooter();
  }

  @Override
  protected void initViews() {
    // The close icon on the navigation button goes through onBackPressed, so closing takes the
    // same path as the back key.
    setupToolbar(ToolbarBuilder.forToolbarWithNavigation(((PostBindingBase) binding).toolbar, R.drawable.ico_navibar_close,
                                                         new View.OnClickListener() {
                                                           @Override
                                                           public void onClick(View view) {
                                                             onBackPressed();
                                                           }
                                                         }));

    // Built with R.string.done as its label and this activity as its listener, so selecting it
    // calls onOptionSelected.
    doneMenuOption = new TextMenuOption<>(0, this, R.string.done, true);

    // CREATE mode shows the answer-writing title. Any other mode, such as UPDATE, shows the
    // generic update title.
    if (writeMode == WriteMode.CREATE) {
      ((TextToolbar) toolbar).setViewModel(new ToolbarTitle(getResources().getString(R.string.question_answer_write_title)));
    } else {
      ((TextToolbar) toolbar).setViewModel(new ToolbarTitle(getResources().getString(R.string.posting_write_update_title)));
    }

    ((TextToolbar) toolbar).setPresenter(new ViewClickListener() {
      // Tapping the toolbar smoothly scrolls the editor list back to its first item.
      @Override
      public void onViewClick(View view) {
        ((PostBindingBase) binding).dragDropRecyclerView.smoothScrollToPosition(0);
      }
    });
  }

  private void setPostToBinding() {
    ((PostBindingBase) getBinding()).setPost(questionPost);
  }

  /**
   * The dummyItem check makes this run at most once, so a second setupViews call does not add a
   * second footer.
   */
  private void addDummyFooter() {
    if (adapter != null && dummyItem == null) {
      dummyItem = new DragDropDummyItem();
      ((QuestionAnswerAdapter) adapter).addFooterItem(dummyItem);
    }
  }

  /**
   * The recycler view argument is not used; the binding's own list is used instead. The adapter
   * gets its click and touch listeners, and then the list's drag, click and decoration hooks are
   * set up.
   */
  protected QuestionAnswerAdapter setupAdapter(DragDropRecyclerView ignored, QuestionAnswerAdapter adapter) {
    if (adapter == null) {
      adapter = new QuestionAnswerAdapter(((PostBindingBase) binding).dragDropRecyclerView);
    }
    adapter.setItemClickListener(dragDropListener);
    adapter.setItemTouchListener(ItemWidthProvider.createWidthProvider());

    ((PostBindingBase) binding).dragDropRecyclerView.setAdapter(adapter);
    ((PostBindingBase) binding).dragDropRecyclerView.setOnDragDropCallbackListener(new DragDropRecyclerView.DragDropCallbackListener() {
      @Override
      public void onDragStart() {
        // The attach bar is hidden while an item is dragged, and resolveExitAction shows it again
        // when the drag ends.
        openPhotoPicker();
      }

      @Override
      public void onDragEnd() {
        resolveExitAction();
      }
    });

    ((PostBindingBase) binding).dragDropRecyclerView.setupPaddingForScaling(((PostBindingBase) binding).dragDropWrapper);

    // Read once, when the adapter is set up. Later clicks on empty list space insert an empty text
    // item at this position even if the pinned count changes.
    final int pinnedCount = adapter.getPinnedCount();

    ((PostBindingBase) binding).dragDropRecyclerView.setTouchDelegateListener(this);
    ((PostBindingBase) binding).dragDropRecyclerView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        insertText("", true, pinnedCount);
      }
    });

    ((PostBindingBase) binding).dragDropRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
      // Decoded once, when the decoration is created, and reused for every draw call.
      Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ico_a_23);
      @Override
      public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // The answer icon is drawn left of the first item
        for (int i = 0; i < parent.getChildCount(); i++) {
          View view = parent.getChildAt(i);
          int index = parent.getChildAdapterPosition(view);

          // The icon is drawn only next to the item at adapter position 0. It sits 23dp left of
          // the item's left edge and 20dp below its top, inside the 39dp gutter set by
          // getItemOffsets. If item 0 is scrolled off screen, no icon is drawn.
          if (index == 0) {
            c.drawBitmap(icon, view.getLeft() - ScreenUtil.getInstance().dpToPx(23.0f), view.getTop() + ScreenUtil.getInstance().dpToPx(20.0f), null);
          }
        }
      }

      @Override
      public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Each item is indented 39dp, so the 23dp-wide spot left of item 0 holds the icon without
        // overlapping the text.
        outRect.left = ScreenUtil.getInstance().dpToPx(39.0f);
      }
    });
    return adapter;
  }

  @Override
  protected ArrayList<PostingState> getUploadTypes() {
    // Only photo and video uploads and the answer API call are listed as upload types for this
    // screen.
    ArrayList<PostingState> allowUploadTypes = new ArrayList<PostingState>();
    allowUploadTypes.add(PostingState.PHOTO_UPLOAD);
    allowUploadTypes.add(PostingState.VIDEO_UPLOAD);
    allowUploadTypes.add(PostingState.API_CALL_QUESTION_ANSWER);
    return allowUploadTypes;
  }

  @Override
  protected void setupAddItemView(PostItemAddView postItemAddView) {
    // Only the photo, video and GIF buttons are shown; the poll and meme buttons are not made
    // visible here.
    postItemAddView.setVisibleTypes(PostItemAddView.AttachType.PHOTO,
                      PostItemAddView.AttachType.VIDEO,
                      PostItemAddView.AttachType.GIF
    );

    postItemAddView.setItemClickListener(itemAddListener);
  }

  @Override
  protected void startNewPost() {
    // A new answer starts with one focused empty text item at index 0 and an answer marker with
    // every number set to 0. buildPost fills in the category and question numbers later.
    insertTextItem("", true, 0, true);
    addAnswer(0, 0, 0);
  }

  private void addAnswer(long categoryNo, long questionNo, long answerNo) {
    if (adapter == null) {
      return;
    }

    // A second call does not add a second footer; it only changes the numbers on the existing
    // marker.
    if (answerContent == null) {
      answerContent = new Post.AnswerContent(new Post.Content.Answer());
      ((QuestionAnswerAdapter) adapter).addFooterItem(answerContent);
    }

    answerContent.getContent().setCategoryNo(categoryNo);
    answerContent.getContent().setQuestionNo(questionNo);
    answerContent.getContent().setAnswerNo(answerNo);

    // The done option's color is updated after every answer change, based on whether the body has
    // content.
    setEditable(hasTitle());
  }

  @Override
  protected void showPost(Post post) {
    // Does nothing except notify the adapter when the post has no content list.
    List<Post.Content> contents = post.getContents();
    if (contents != null) {
      // In UPDATE mode, every URL in the text that passes the linkify filter is marked visited.
      // This keeps the editor from attaching a new snippet for a link the answer already has.
      if (writeMode == WriteMode.UPDATE) {
        for (Post.Content content : contents) {
          switch (content.getEditViewType()) {

            case POST_CONTENT:
              String text = ((Post.Content.Text) content.getContent()).getText();
              // URLs found in the text are registered in the snippet cache
              final Matcher pattern = PostPatterns.WEB_URL.matcher(text);
              while (pattern.find()) {
                final int start = pattern.start();
                final int end = pattern.end();
                String matchUrl = pattern.group();
                if (LinkifyUtils.URL_MATCH_FILTER.acceptMatch(text, start, end)) {
                  snippetCache.markVisited(matchUrl);
                }
              }

              // An index of -1 lets insertTextItem pick the next insert position, so items are
              // appended in the post's order.
              insertText(text, false, -1);
              break;
            case POST_SNIPPET:
              Post.Content.Snippet snippetContent = ((Post.Content.Snippet) content.getContent());
              final String snippetPostContentCheckUrl = snippetContent.getUrl();

              snippetCache.markVisited(snippetPostContentCheckUrl);

              // YouTube snippets are wrapped as SnippetVideoContent so they get the video snippet
              // view; other snippets are added as they are.
              if (YoutubePlayerHolder.isYoutubeUrl(((Post.Content.Snippet) content.getContent()).getUrl())) {
                addItem(new SnippetVideoContent(((Post.Content.Snippet) content.getContent())), false);
              } else {
                addItem(content, false);
              }
              break;

            case POST_ANSWER:
              addAnswer(
                  ((Post.Content.Answer) content.getContent()).getCategoryNo(),
                  ((Post.Content.Answer) content.getContent()).getQuestionNo(),
                  ((Post.Content.Answer) content.getContent()).getAnswerNo());
              break;

            case POST_VIDEO:
            case POST_PHOTO:
            case POST_POLL:
            case POST_LFG:
            case POST_TRADING:
              addItem(content, false);
              break;

            case POST_UNKNOWN:
              addUnknownContent(((Post.UnknownContent) content));
              break;

            default:
              break;
          }
        }
      } else {
        // Walks a copy because snippets already marked visited are removed from the real contents
        // list while the loop runs.
        for (Post.Content content : new ArrayList<>(contents)) {
          switch (content.getEditViewType()) {

            case POST_CONTENT:
              insertText(((Post.Content.Text) content.getContent()).getText(), false, -1);
              break;

            case POST_SNIPPET:

              Post.Content.Snippet snippet = ((Post.Content.Snippet) content.getContent());
              // When a snippet URL is already cached, the snippet is removed from contents; the
              // loop walks a copy of the list. It is then skipped without being added.
              Boolean isExist = snippetCache.isVisited(snippet.getUrl());
              if (isExist == Boolean.TRUE) {
                contents.remove(content);
                continue;
              }

              final String snippetPostContentCheckUrl = snippet.getUrl();

              snippetCache.markVisited(snippetPostContentCheckUrl);

              if (YoutubePlayerHolder.isYoutubeUrl(((Post.Content.Snippet) content.getContent()).getUrl())) {
                addItem(new SnippetVideoContent(((Post.Content.Snippet) content.getContent())), false);
              } else {
                addItem(content, false);
              }
              break;

            case POST_ANSWER:
              addAnswer(
                  ((Post.Content.Answer) content.getContent()).getCategoryNo(),
                  ((Post.Content.Answer) content.getContent()).getQuestionNo(),
                  ((Post.Content.Answer) content.getContent()).getAnswerNo());
              break;

            case POST_VIDEO:
            case POST_PHOTO:
            case POST_POLL:
            case POST_LFG:
            case POST_TRADING:
              addItem(content, false);
              break;

            case POST_UNKNOWN:
              addUnknownContent(((Post.UnknownContent) content));
              break;

            default:
              break;
          }
        }
      }

      // Checked after duplicates are removed. A post that had only duplicate snippets still gets
      // one empty text item to type into.
      if (contents.isEmpty()) {
        insertTextItem("", true, 0, true);
      }
    }
    ((QuestionAnswerAdapter) adapter).notifyDataSetChanged();
  }

  @Override
  protected void insertTextItem(CharSequence text, boolean shouldFocus, int insertIndex, boolean changeCursorPosition) {
    if (adapter == null) {
      return;
    }
    // A negative index means "use the next free position". For example, the -1 from showPost
    // appends after the current body items.
    if (insertIndex < 0) {
      insertIndex = nextInsertIndex();
    }
    DragDropContentItem dragDropContentItem = new DragDropContentItem(text, contentHolderListener, shouldFocus);
    // changeCursorPosition controls the item's focused flag, and shouldFocus is passed to its
    // constructor.
    dragDropContentItem.setFocused(changeCursorPosition);
    ((QuestionAnswerAdapter) adapter).insertBodyItem(insertIndex, dragDropContentItem);
    // Every text insert updates the done option's color.
    setEditable(hasTitle());
  }

  public void addUnknownContent(Post.UnknownContent unknownContent) {
    if (adapter != null) {
      ((QuestionAnswerAdapter) adapter).addBodyItem(unknownContent);
    }
  }

  /**
   * Hides the attach bar during a drag.
   */
  public void openPhotoPicker() {
    ((PostBindingBase) binding).postItemAddView.setVisibility(View.GONE);
  }

  /**
   * Shows the attach bar again.
   */
  public void resolveExitAction() {
    ((PostBindingBase) binding).postItemAddView.setVisibility(View.VISIBLE);
  }

  @Override
  protected String getDraftKey() {
    // The question number fills in %1$d, so each question keeps its own draft. For example,
    // question 42 and question 43 get different keys.
    return String.format("question_cache_key_question_no_%1$d_v3.2.6", questionPost.getQuestionNo());
  }

  private void validateAndSubmit() {
    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_WRITE_ANSWER_CLICK_SEND);

    hideKeyboard();

    String collectText = collectText();
    // Only text longer than 10000 characters is rejected, with a message showing the actual
    // length. Exactly 10000 passes, and empty text also reaches submit.
    if (StringUtils.isNotEmpty(collectText) && collectText.length() > 10000) {
      DialogHelper.showMessage(this,
                                          getResources().getString(R.string.posting_write_maximum_count_words, String.valueOf(1), String
                                              .valueOf(collectText.length())));
      return;
    }

    submit();

  }

  @Override
  protected Post buildPost() {
    // An existing post, such as the answer being edited, is reused, so its other fields stay; only
    // the lounge and board are reset.
    if (post == null) {
      post = new Post(questionPost.getLoungeNo(), boardNo);
    }
    post.setLoungeNo(questionPost.getLoungeNo());
    post.setBoardNo(boardNo);

    if (titleItem != null) {
      // Any title set here is replaced a few lines below by the text summary.
      post.setTitle(titleItem.getText().replaceAll("\n", " "));
    }

    DragDropItem item = null;
    DragDropItem lastItem = null;
    List<Post.Content> partialContents = new ArrayList<Post.Content>();
    String text = collectText();

    // The title is the first 100 characters of the collected text, with newlines turned into
    // spaces. For example, a 250-character answer gives a 100-character title, and "Hi\nthere"
    // gives "Hi there".
    String smallPostText = text.length() > 100 ? text.substring(0, 100) : text;
    post.setTitle(smallPostText.replaceAll("\n", " "));

    List<DragDropItem> oldContents = ((QuestionAnswerAdapter) adapter).getAllItems();

    for (DragDropItem oldItem : oldContents) {
      // Items that are not Post.Content, such as the dummy footer, are skipped and do not change
      // lastItem.
      if (!(oldItem instanceof Post.Content)) {
        continue;
      }

      item = oldItem;
      switch (item.getEditViewType()) {

        case POST_CONTENT:
          if (item instanceof DragDropContentItem) {
            DragDropContentItem partialContentItem = (DragDropContentItem) item;
            text = partialContentItem.getText();

            // Empty text items are skipped without changing lastItem. Text items separated only by
            // an empty one are still merged.
            if (StringUtils.isEmpty(text)) {
              continue;
            }

            // Consecutive text items are merged into the previous one
            if (lastItem instanceof DragDropContentItem) {
              // The text is appended to the copy already in partialContents. For example, "a"
              // followed by "b" becomes a single "a\nb" entry.
              DragDropContentItem lastContentItem = (DragDropContentItem) lastItem;
              lastContentItem.setTextAndHashtags(lastContentItem.getText() + "\n" + text);
              continue;
            }
            // A new copy is sent, so merging later text does not change the item shown in the
            // editor.
            item = new DragDropContentItem(text, contentHolderListener, false);
            ((DragDropContentItem) item).setTextAndHashtags(text);
          }
        // The POST_CONTENT case falls through to here, so the new text copy is added like any
        // other content.
        case POST_SNIPPET:
        case POST_VIDEO:
        case POST_PHOTO:
        case POST_POLL:
        case POST_LFG:
        case POST_TRADING:
        case POST_UNKNOWN:
        case POST_SNIPPET_VIDEO:
          partialContents.add(((Post.Content) item));
          break;

        case POST_ANSWER:
          if (item instanceof Post.AnswerContent) {
            ((Post.AnswerContent) item).getContent().setCategoryNo(questionPost.getCategoryNo());
            ((Post.AnswerContent) item).getContent().setQuestionNo(questionPost.getQuestionNo());
          }

          partialContents.add(((Post.Content) item));
          break;

        default:
          // Unlisted view types are left out and do not become lastItem.
          continue;
      }
      lastItem = item;
    }

    post.setContents(partialContents);

    // HTML escaping runs once, after the contents list is complete.
    post.escapeHtml();

    return post;
  }

  @Override
  protected void setEditable(final boolean isEditable) {
    // Only the done option's color changes. Selecting it still calls validateAndSubmit in either
    // state.
    doneMenuOption.setEnabledColor(isEditable ? R.color.common_point_color_enable : R.color.common_point_color_disable);
  }

  @Override
  protected boolean hasTitle() {
    // An empty body gives false. A single non-text item, such as a photo, gives true. A single
    // text item gives true only if the collected text is not empty. Two or more body items always
    // give true.
    List<DragDropItem> items = ((QuestionAnswerAdapter) adapter).getBodyItems();

    if (items.isEmpty()) {
      return false;
    }

    if (items.size() == 1) {
      if (!(items.get(0) instanceof DragDropContentItem)) {
        return true;
      } else {
        String text = collectText();
        if (StringUtils.isNotEmpty(text)) {
          return true;
        }
        return false;
      }
    }

    return true;
  }

  @Override
  public void onOptionSelected(int index) {
    validateAndSubmit();
  }

  /**
   * Adds custom views for text and answer items on top of the shared rich post adapter.
   */
  public class QuestionAnswerAdapter extends RichPostWriteAdapter {

    public QuestionAnswerAdapter(DragDropRecyclerView dragDropRecyclerView) {
      super(dragDropRecyclerView);
    }

    @Override
    public DragDropViewHolder createItemViewHolder(ViewGroup parent, DragDropItemViewType viewType) {

      switch (viewType) {
        // Text items use the answer-specific edit layout instead of the default one.
        case POST_CONTENT:
          DragDropContentBaseBinding replyEditItemBase =
              DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_question_answer_write_content_edit_item, parent, false);
          return new QuestionAnswerContentViewHolder(replyEditItemBase);
        // The answer marker is shown with the empty item layout and a placeholder holder.
        case POST_ANSWER:
          AbstractLinearContainerBinding base =
              DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.view_richpost_empty_item, parent, false);
          return new DragDropPlaceholderViewHolder(base);
      }
      // All other view types, such as photos, videos and snippets, use the superclass view
      // holders.
      return super.createItemViewHolder(parent, viewType);
    }

  }
}
