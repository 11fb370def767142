package com.peldatia.android.moot.feature.boarddetail;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Comments;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.coin.TippingResult;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.LfgUserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.span.ContentSpanFactory;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.boarddetail.CommentSortOptions.CommentSorting;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.VideoClickListener;
import com.peldatia.android.moot.feature.board.binders.common.VideoBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.BinderClickListener;
import com.peldatia.android.moot.feature.boarddetail.binders.BoardDetailBinderType;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentSortingBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.ItemClickHandler;
import com.peldatia.android.moot.feature.boarddetail.binders.LfgBodyBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.LfgBottomBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.LfgMemberBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.PhotoBodyBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.PostActionListener;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.ProfileBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.ProfileListener;
import com.peldatia.android.moot.feature.boarddetail.binders.TextBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.TextItemActionListener;
import com.peldatia.android.moot.feature.boarddetail.binders.ItemActionListener;
import com.peldatia.android.moot.feature.boarddetail.binders.TradingBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener;
import com.peldatia.android.moot.feature.boarddetail.binders.VoteBinder;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.picture.viewer.PhotoViewerActivity;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.helper.VideoPlaybackHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.urlmedialoader.player.CropPlayerFrame;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Presenter of a post detail page (PostDetailFragment): loads the post and lays out its rows
 * (author, title, text, photo, poll, video, LFG and trading contents, comment sorting), then its comments page by page; a
 * comment written on the page is inserted after its parent or at the end. Rows' taps come back
 * here: the author opens the profile, a photo the viewer, a video the player, a long press on a text
 * copies it, a poll's option votes.
 */
public class BoardDetailPresenter extends BoardAdapterHelper<BoardItem>
        implements BinderCallback, ProfileListener<ProfileBinder>, ThumbnailListener<PhotoBodyBinder>,
        TextItemActionListener, ItemClickHandler<CommentSortingBinder>, BinderClickListener<VoteBinder, VoteBinder.VoteSubjectItem>,
        VideoClickListener<VideoBinder>, PostActionListener, ItemActionListener<TradingBinder> {

    WeakReference<Activity> activityRef;
    WeakReference<BoardDetailListener> viewCallback;

    long loungeNo;
    long boardNo;
    long postNo;
    Post post;
    Paging commentPaging = Paging.FIRST_PAGE;
    CommentSorting sorting = CommentSorting.POPULAR;
    CommentSortingBinder sortingBinder;
    /** The spinner at the comments' end while more are there: bound, it has the next page asked for. */
    CardBinder loaderBinder = new CardBinder(CommonBinderType.TYPE_LOADER_WITH_PROGRESS);

    SpanClickCallback spanClickCallback = new SpanClickCallback() {
        @Override
        public void onSpanClick(ContentSpanFactory.ContentSpanType type, String value) {
            if (type == ContentSpanFactory.ContentSpanType.WEB) {
                LinkNavigator.openUrl(activityRef.get(), value);
            }
        }
    };

    public BoardDetailPresenter(Activity activity, BoardAdapter adapter, BoardDetailListener listener) {
        super(adapter);
        activityRef = new WeakReference<>(activity);
        viewCallback = new WeakReference<>(listener);
    }

    public Post getPost() {
        return post;
    }

    /**
     * Loads the post; its rows replace the page's, then the first page of comments follows. A post
     * that can't be had (deleted, or an error) is reported with a null post.
     */
    public void loadPost(final long loungeNo, final long boardNo, final long postNo) {
        this.loungeNo = loungeNo;
        this.boardNo = boardNo;
        this.postNo = postNo;
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        ApiCallExecutor.getInstance().enqueue(boardService.getPost(loungeNo, boardNo, postNo, "DETAIL"), new ToastApiCallback<Post>() {
            @Override
            public void onComplete(Post result) {
                super.onComplete(result);
                if (result == null || result.isDeleted()) {
                    notifyLoaded(null);
                    return;
                }
                post = result;
                showPost(result);
                notifyLoaded(result);
                loadComments(false);
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                notifyLoaded(null);
            }
        });
    }

    /**
     * A tip chosen in the tipping popup (3077): it is sent for this post, then the post is read
     * again (its viewer's tip and the coins shown).
     */
    public void sendTipping(long amount) {
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        ApiCallExecutor.getInstance().enqueue(boardService.postTipping(postNo, amount), new ToastApiCallback<TippingResult>() {
            @Override
            public void onComplete(TippingResult result) {
                super.onComplete(result);
                CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.TIPPING_COIN);
                loadPost(loungeNo, boardNo, postNo);
            }
        });
    }

    /**
     * The post menu's "See translation": the post read in the language last chosen for
     * translations (as comments are), its rows replacing the page's, then its comments.
     */
    public void translatePost() {
        if (StringUtils.isEmpty(LoungePreference.prefs().getLastTranslateLanguage())) {
            LoungePreference.prefs().setLastTranslateLanguage(Lounge.TRANSLATE_TYPE.closedLanguage().getCode());
        }
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        ApiCallExecutor.getInstance().enqueue(boardService.translatePost(postNo, LoungePreference.prefs().getLastTranslateLanguage(), "DETAIL"), new ToastApiCallback<Post>() {
            @Override
            public void onComplete(Post result) {
                super.onComplete(result);
                if (result != null) {
                    post = result;
                    showPost(result);
                    loadComments(false);
                }
            }
        });
    }

    private void notifyLoaded(Post loaded) {
        BoardDetailListener listener = viewCallback.get();
        if (listener != null) {
            listener.onPostLoaded(true, true, postNo, loaded);
        }
    }

    private void showPost(final Post post) {
        adapter.executeOnWorker(new Runnable() {
            @Override
            public void run() {
                ArrayList<BoardItem> items = new ArrayList<>();
                if (post.getAuthor() != null) {
                    items.add(new ProfileBinder(post).bind(post.getAuthor()));
                }
                if (StringUtils.isNotEmpty(post.getTitle())) {
                    items.add(new TextBinder(post).bindText(post.getTitle(), true, spanClickCallback));
                }
                if (post.getContents() != null) {
                    for (Post.Content content : post.getContents()) {
                        if (content.getContent() instanceof Post.Content.Text) {
                            items.add(new TextBinder(post).bindText(((Post.Content.Text) content.getContent()).getText(), false, spanClickCallback));
                        } else if (content.getContent() instanceof Post.Content.Photo) {
                            items.add(new PhotoBodyBinder(post).bind(content.getContentNo(), (Post.Content.Photo) content.getContent()));
                        } else if (content.getContent() instanceof Post.Content.Poll) {
                            items.add(new VoteBinder(post).bindPoll(content.getContentNo(), post, (Post.Content.Poll) content.getContent()));
                        } else if (content.getContent() instanceof Post.Content.Video) {
                            items.add(VideoBinder.create((FragmentActivity) activityRef.get(), post, (Post.Content.Video) content.getContent(), BoardDetailBinderType.TYPE_BODY_VIDEO));
                        } else if (content.getContent() instanceof Post.Content.Lfg) {
                            // an LFG: its body, a row per member, then its buttons (join, leave or close)
                            Post.Content.Lfg lfg = (Post.Content.Lfg) content.getContent();
                            LfgBodyBinder body = new LfgBodyBinder().bind(post, lfg, null);
                            ArrayList<LfgMemberBinder> members = new ArrayList<>();
                            if (lfg.getMemberList() != null) {
                                for (LfgUserProfile member : lfg.getMemberList()) {
                                    members.add(new LfgMemberBinder().bind(lfg, post, member));
                                }
                            }
                            items.add(body);
                            items.addAll(members);
                            items.add(new LfgBottomBinder().bind(post, lfg, body, members));
                        } else if (content.getContent() instanceof Post.Content.Trading) {
                            items.add(new TradingBinder(post, (Post.Content.Trading) content.getContent()));
                        }
                    }
                }
                sortingBinder = new CommentSortingBinder(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), sorting.name());
                sortingBinder.setCommentCount(post.getCommentCount());
                items.add(sortingBinder);

                adapter.resetPending();
                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT_TO_PREFIX, items);
                adapter.dispatchPending();
            }
        });
    }

    /**
     * Loads the first page of comments in the chosen order, or with append the next page.
     */
    public void loadComments(final boolean append) {
        if (append && !commentPaging.hasNextPage()) {
            return;
        }
        CommentService commentService = BangApiCaller.DirectService.COMMENT.get();
        ApiCallExecutor.getInstance().enqueue(commentService.getComments(loungeNo, boardNo, postNo, sorting.name(),
                append ? commentPaging.getNextPageParams() : Paging.FIRST_PAGE.getNextPageParams()), new ToastApiCallback<Comments>() {
            @Override
            public void onComplete(final Comments comments) {
                super.onComplete(comments);
                if (comments == null) {
                    return;
                }
                commentPaging = comments.getPaging() != null ? comments.getPaging() : Paging.FIRST_PAGE;
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<BoardItem> items = new ArrayList<>();
                        if (comments.getItems() != null) {
                            for (Comment comment : comments.getItems()) {
                                items.add(new CommentBinder().bind(activityRef.get(), comment, spanClickCallback));
                            }
                        }
                        adapter.resetPending();
                        if (!append) {
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                        }
                        // a first page goes in at the start of the cleared contents (an append lands after the old ones' count)
                        adapter.addListOp(append ? BoardAdapter.UpdateType.TYPE_APPEND : BoardAdapter.UpdateType.TYPE_INSERT, items);
                        adapter.addOp(commentPaging.hasNextPage() ? BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE : BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                        adapter.dispatchPending();
                    }
                });
            }
        });
    }

    /**
     * Shows a comment just written on the page: after its parent when the parent is listed (a
     * reply), else at the end.
     */
    public void insertComment(final String parentKey, long loungeNo, long boardNo, long postNo, long commentNo) {
        CommentService commentService = BangApiCaller.DirectService.COMMENT.get();
        ApiCallExecutor.getInstance().enqueue(commentService.getComment(loungeNo, boardNo, postNo, commentNo), new ToastApiCallback<Comment>() {
            @Override
            public void onComplete(final Comment comment) {
                super.onComplete(comment);
                if (comment == null) {
                    return;
                }
                if (sortingBinder != null) {
                    sortingBinder.setCommentCount(sortingBinder.getCommentCount() + 1);
                }
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        CommentBinder binder = new CommentBinder().bind(activityRef.get(), comment, spanClickCallback);
                        binder.setMine(true);
                        ArrayList<BoardItem> parents = StringUtils.isNotEmpty(parentKey)
                                ? adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, parentKey) : new ArrayList<BoardItem>();
                        int parentPosition = parents.isEmpty() ? -1 : adapter.indexOfItem(parents.get(0));
                        if (parentPosition >= 0) {
                            adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_INSERT, binder, parentPosition + 1, true);
                        } else {
                            ArrayList<BoardItem> items = new ArrayList<>();
                            items.add(binder);
                            adapter.resetPending();
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, items);
                            adapter.dispatchPending();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onItemClick(View view, CommentSortingBinder item, int position) {
        CommentSorting chosen = CommentSorting.values()[Math.min(position, CommentSorting.values().length - 1)];
        if (chosen != sorting) {
            sorting = chosen;
            item.update(loungeNo, boardNo, postNo, sorting.name(), false);
            commentPaging = Paging.FIRST_PAGE;
            loadComments(false);
        }
    }

    @Override
    public void onProfileClicked(View view, ProfileBinder binder) {
        Post clicked = binder.getPost();
        if (clicked != null && clicked.getAuthor() != null && activityRef.get() != null) {
            LoungeProfileActivity.start(activityRef.get(), clicked.getLoungeNo(), clicked.getAuthor().getUserNo(), clicked.getAuthor());
        }
    }

    /** A tap on a video's frame plays it full screen. */
    @Override
    public void onVideoClick(View parentView, VideoBinder binder) {
        if (parentView instanceof CropPlayerFrame) {
            VideoPlaybackHelper.startPlayerActivity(activityRef.get(), BoardDetailActivity.class, binder.getVideoKey(),
                    ((CropPlayerFrame) parentView).getShutterView(), binder.getMediaCountLabel(), binder.getPost());
        }
    }

    @Override
    public void onThumbnailClicked(View thumbnail, PhotoBodyBinder binder) {
        Activity activity = activityRef.get();
        Post clicked = binder.getPost();
        if (activity == null || clicked == null) {
            return;
        }
        ArrayList<PhotoViewerActivity.PhotoForViewer> photos = new ArrayList<>();
        int index = 0;
        for (Post.Content content : clicked.getContents()) {
            if (content.getContent() instanceof Post.Content.Photo) {
                PhotoViewerActivity.PhotoForViewer photo = new PhotoViewerActivity.PhotoForViewer();
                photo.setUrl(((Post.Content.Photo) content.getContent()).getImageUrl());
                photos.add(photo);
                if (content.getContentNo() == binder.getContentNo()) {
                    index = photos.size() - 1;
                }
            }
        }
        Intent intent = new Intent(activity, PhotoViewerActivity.class);
        intent.putParcelableArrayListExtra("photo_photo_obj", photos);
        intent.putExtra("lounge_no", clicked.getLoungeNo());
        intent.putExtra("board_no", clicked.getBoardNo());
        intent.putExtra("post_no", clicked.getPostNo());
        intent.putExtra("parent_post_title", clicked.getTitle());
        intent.putExtra("profile_obj", clicked.getAuthor());
        intent.putExtra("post_create_at", clicked.getCreatedAt());
        intent.putExtra("photo_photo_view_index", index);
        activity.startActivity(intent);
    }

    @Override
    public void onThumbnailLongClicked(View thumbnail, PhotoBodyBinder binder) {
        onBinderLongClick(thumbnail, binder);
    }

    /**
     * The board name leads back to the board the post was opened from.
     */
    @Override
    public void onBoardNameClick(View view, TextBinder item) {
        Activity activity = activityRef.get();
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    @Override
    public boolean onTextLongClick(View view, TextBinder item) {
        Activity activity = activityRef.get();
        if (activity == null || item.getText() == null) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("post", item.getText().toString()));
        ToastUtil.show(R.string.copied_to_clipboard, Toast.LENGTH_SHORT);
        return true;
    }

    /**
     * A tap on a poll's option votes for it, or takes the vote back when it is the viewer's; the
     * option row's tag is its poll row. The poll is then read again.
     */
    @Override
    public void onPrimaryClick(View v, VoteBinder.VoteSubjectItem item) {
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        ApiCallExecutor.getInstance().enqueue(item.isMyVote()
                ? boardService.deleteVote(item.getLoungeNo(), item.getBoardNo(), item.getPostNo(), item.getPollNo(), item.getSubjectOrdinal())
                : boardService.postVote(item.getLoungeNo(), item.getBoardNo(), item.getPostNo(), item.getPollNo(), item.getSubjectOrdinal()),
                reloadPoll((VoteBinder) v.getTag()));
    }

    /** The author's close button on an open poll closes it. */
    @Override
    public void onSecondaryClick(View v, VoteBinder item) {
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        ApiCallExecutor.getInstance().enqueue(boardService.voteClose(item.getLoungeNo(), item.getBoardNo(), item.getPostNo(), item.getPollNo()),
                reloadPoll(item));
    }

    /** After a vote: reads the post again and redraws the poll row with its poll's new counts. */
    private ToastApiCallback<Void> reloadPoll(final VoteBinder binder) {
        return new ToastApiCallback<Void>() {
            @Override
            public void onComplete(Void result) {
                super.onComplete(result);
                BoardService boardService = BangApiCaller.DirectService.BOARD.get();
                ApiCallExecutor.getInstance().enqueue(boardService.getPost(binder.getLoungeNo(), binder.getBoardNo(), binder.getPostNo(), "DETAIL"), new ToastApiCallback<Post>() {
                    @Override
                    public void onComplete(final Post read) {
                        super.onComplete(read);
                        if (read == null || read.getContents() == null) {
                            return;
                        }
                        for (final Post.Content content : read.getContents()) {
                            if (content.getContentNo() == binder.getPollNo() && content.getContent() instanceof Post.Content.Poll) {
                                adapter.executeOnWorker(new Runnable() {
                                    @Override
                                    public void run() {
                                        binder.resetPoll(binder.getPollNo(), read, (Post.Content.Poll) content.getContent());
                                        adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE_PREFIX, binder, adapter.indexOfSectionItem(binder), true);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        };
    }

    @Override
    public boolean onBinderLongClick(View v, PostBinder item) {
        return false;
    }

    /** The trading row's button shown on every trading post copies the post's link, as the post menu's Copy link does. */
    @Override
    public void onPrimaryAction(View v, TradingBinder item) {
        new PostMenuHelper(activityRef.get(), null).copyShareUrl(item.getPost());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_TRADING_COPY_LINK);
    }

    /** The trading row's button shown on others' posts messages the trader, as the list card's does. */
    @Override
    public void onSecondaryAction(View v, TradingBinder item) {
        DMMessageListActivity.openDirectMessage(activityRef.get(), item.getPost().getAuthor());
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_TRADING_MESSAGE);
    }

    // The LFG rows' taps (their views take this page as their PostActionListener): a member row's or the
    // body's picture (onPostShared) and Message (onPostMenuClicked), a member row's Remove (onPostClicked),
    // and the footer buttons (join onPostSwapped, notify onPostDropped, reopen onPostMoved).
    /** The host's Remove on a member row: asks, then takes the member out of the group; the page reloads after. */
    @Override
    public void onPostClicked(View view, BoardItem postItem) {
        final LfgMemberBinder member = (LfgMemberBinder) postItem;
        DialogHelper.showConfirm(activityRef.get(), R.string.dm_group_user_list_dlg_kickout_title, R.string.lfg_kick, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BoardService boardService = BangApiCaller.DirectService.BOARD.get();
                ApiCallExecutor.getInstance().enqueue(boardService.lfgKick(member.getLfgNo(), member.getUserNo()), reloading());
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_LFG_KICKOUT);
            }
        }, R.string.cancel, null);
    }

    @Override
    public void onPostLongClicked(View view, BoardItem postItem) {
    }

    @Override
    public void onPostReplied(View view, BoardItem item) {
    }

    /** Message on a member row or the body: opens a message to that member (the body's, to the host). */
    @Override
    public void onPostMenuClicked(View view, BoardItem item) {
        BaseUserProfile user = lfgUser(item);
        if (user != null) {
            DMMessageListActivity.openDirectMessage(activityRef.get(), user);
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_LFG_SEND_TO_MEMBER);
        }
    }

    /** The picture of a member row or of the body (the host's): opens that user's lounge profile. */
    @Override
    public void onPostShared(View view, BoardItem item) {
        BaseUserProfile user = lfgUser(item);
        if (user != null && activityRef.get() != null) {
            LoungeProfileActivity.start(activityRef.get(), ((PostBinder) item).getPost().getLoungeNo(), user.getUserNo());
        }
    }

    /** The user of an LFG row: a member row's member (null for a missing user), the body's host. */
    private BaseUserProfile lfgUser(BoardItem item) {
        return item instanceof LfgMemberBinder ? ((LfgMemberBinder) item).getProfile() : ((PostBinder) item).getPost().getAuthor();
    }

    /** The footer's notify button (a full group's): turns the reader's notice of an opening on or off; the page reloads after. */
    @Override
    public void onPostDropped(View view, BoardItem dragItem, BoardItem dropItem) {
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        long lfgNo = ((LfgBodyBinder) dropItem).getLfgNo();
        if (!((LfgBottomBinder) dragItem).isClosed()) {
            ApiCallExecutor.getInstance().enqueue(((LfgBodyBinder) dropItem).isNotify() ? boardService.lfgNotifyOff(lfgNo) : boardService.lfgNotifyOn(lfgNo), reloading());
        }
    }

    /** Reloads the page once an LFG action is done, or refused (a join to a group since filled or closed). */
    private ToastApiCallback reloading() {
        return new ToastApiCallback() {
            @Override
            public void onComplete(Object result) {
                super.onComplete(result);
                loadPost(loungeNo, boardNo, postNo);
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                loadPost(loungeNo, boardNo, postNo);
            }
        };
    }

    /**
     * The join button (footer, body): as the list cards' (LoungeBoardAdapter.handleLfgAction), the
     * author closes the group, a member leaves it and anyone else joins with a game id (not a closed
     * group, whose button reads Closed); the page reloads after.
     */
    @Override
    public void onPostSwapped(View view, BoardItem hoverItem, BoardItem swapItem) {
        final LfgBottomBinder footer = (LfgBottomBinder) hoverItem;
        final long lfgNo = ((LfgBodyBinder) swapItem).getLfgNo();
        final BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        final ToastApiCallback callback = reloading();
        if (UserInfo.isCurrentUserProfile(footer.getPost().getAuthor())) {
            DialogHelper.showConfirm(activityRef.get(), R.string.lfg_close_alert, R.string.close, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ApiCallExecutor.getInstance().enqueue(boardService.lfgClose(lfgNo), callback);
                }
            }, R.string.cancel, null);
        } else if (footer.getMember(UserInfo.getUserNo()) != null) {
            DialogHelper.showConfirm(activityRef.get(), R.string.lfg_leave_alert, R.string.leave, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ApiCallExecutor.getInstance().enqueue(boardService.lfgLeave(lfgNo), callback);
                }
            }, R.string.cancel, null);
        } else if (!footer.isJoinBlocked()) {
            final CustomDialog gameIdDialog = DialogHelper.createDefaultBuilder(activityRef.get())
                    .setContentLayout(R.layout.dlg_custom_content_game_id_input)
                    .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dlg, int which) {
                            String gameId = ((EditText) ((CustomDialog) dlg).getContent().findViewById(R.id.edittext)).getText().toString();
                            AccountPreference.prefs().setLastInputGameId(gameId);
                            ApiCallExecutor.getInstance().enqueue(boardService.lfgJoin(lfgNo, gameId), callback);
                        }
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .build();
            ((TextView) gameIdDialog.getContent().findViewById(R.id.input_title_text)).setText(R.string.lfg_input_game_id);
            EditText edit = gameIdDialog.getContent().findViewById(R.id.edittext);
            edit.setHint(R.string.lfg_game_id_hint);
            // as the LFG tab card's dialog: Done only with a game id (setText below runs it first)
            edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {}

                @Override
                public void afterTextChanged(Editable s) {
                    gameIdDialog.getPositiveButton().setEnabled(StringUtils.isNotEmpty(s.toString().trim()));
                }
            });
            edit.setText(AccountPreference.prefs().getLastInputGameId());
            gameIdDialog.show();
        }
    }

    /** The footer's reopen button (the host's, on a closed group): opens the group again; the page reloads after. */
    @Override
    public void onPostMoved(View view, BoardItem dragItem, BoardItem youAreBlocked) {
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        ApiCallExecutor.getInstance().enqueue(boardService.postLfgReopen(((LfgBodyBinder) youAreBlocked).getLfgNo()), reloading());
    }
}
