/*
 * Wraps one post as a title row and builds the text shown for it. The row type is the question
 * title type when the post has a positive question number, and the plain title type otherwise.
 * showBoardName decides whether buildTitle may add a board-name flair. The model is kept in a
 * PostViewModel slot keyed by this class; if creating that fails, a standalone PostViewModel on
 * the application is used instead.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import android.text.Html;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.helper.SpanHelper;

import java.util.HashMap;

public class QnaTitleBinder implements PostBoardItem {

    private BinderKind binderKind;
    private boolean isQna;
    private boolean flagged;
    private boolean showBoardName;
    private PostViewModel<TitleData> postHolder;
    private SpanClickCallback formatter;

    /**
     * isQna is fixed here from the question number: 0 or below means a plain title row, so 0 gives
     * TYPE_NORMAL_TITLE.
     */
    private QnaTitleBinder(PostViewModel postHolder, long questionNo, boolean flagged, boolean showBoardName, BinderKind binderKind, SpanClickCallback formatter) {
        this.binderKind = binderKind;
        this.postHolder = postHolder;
        this.flagged = flagged;
        this.isQna = questionNo > 0L;
        this.showBoardName = showBoardName;
        this.formatter = formatter;
    }

    /**
     * If the activity-scoped model cannot be created, the error is logged and a PostViewModel
     * built on the application holds the same TitleData, so this factory falls back instead of
     * returning null.
     */
    public static QnaTitleBinder create(Fragment fragment, Post post, boolean flagged, boolean showBoardName, boolean spoiler, BinderKind binderKind, SpanClickCallback formatter) {
        try {
            return new QnaTitleBinder(PostViewModel.create(fragment.getActivity(), new TitleData(post, spoiler), QnaTitleBinder.class), post.getQuestionNo(), flagged, showBoardName, binderKind, formatter);
        } catch (Exception e) {
            Logger.forTag(fragment.getClass().getCanonicalName())
                    .logError(e);
            return new QnaTitleBinder(new PostViewModel<TitleData>(ApplicationHolder.getApplication())
                    .setModel(new TitleData(post, spoiler), QnaTitleBinder.class), post.getQuestionNo(), flagged, showBoardName, binderKind, formatter);
        }
    }


    @Override
    public Post getPost() {
        return postHolder.getPost();
    }

    public androidx.lifecycle.MutableLiveData<TitleData> getHolderLiveData() {
        return postHolder.getModel(TitleData.class, getClass());
    }

    public BinderKind getBinderKind() {
        return binderKind;
    }

    @Override
    public ItemBinder getKind() {
        return isQna ? NormalBoardBinderType.TYPE_NORMAL_QNA_TITLE : NormalBoardBinderType.TYPE_NORMAL_TITLE;
    }

    @Override
    public String getKey() {
        return getPost().getGroupId();
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return getPost().getAuthor();
    }

    @Override
    public long getLoungeNo() {
        return getPost().getLoungeNo();
    }

    @Override
    public long getBoardNo() {
        return getPost().getBoardNo();
    }

    @Override
    public long getPostNo() {
        return getPost().getPostNo();
    }

    @Override
    public HashMap getPostRequestParams() {
        return getPost().getPostRequestParams();
    }

    public boolean isFlagged() {
        return flagged;
    }

    /**
     * Returns null when the LiveData has no value or no post. The spoiler branch is chosen by the
     * post's question content, not by TitleData's flag. Otherwise a board-name flair is built only
     * when showBoardName is set and the board type is NORMAL, and any other case returns the raw
     * title.
     */
    public CharSequence buildTitle(androidx.lifecycle.MutableLiveData<TitleData> holder) {
        if (holder.getValue() == null || holder.getValue().getPost() == null) {
            return null;
        }
        Post post = holder.getValue().getPost();
        Post.Content.Question content = post.getQuestionContent();

        StringBuilder sb = new StringBuilder();
        if (content != null && content.isSpoiler()) {
            // Adds the localized spoiler label in colored HTML before the escaped title, then parses it,
            // so the title is shown as plain text.
            sb.append("<font color=\"#4d69fe\">").append(ResourceUtil.getString(R.string.spoiler)).append("</font> ")
                    .append(Html.escapeHtml(String.valueOf(post.getTitle())));
            return Html.fromHtml(sb.toString());
        } else if (showBoardName && post.getBoardType() == Board.Type.NORMAL) {
            sb.append(post.getTitle());
            return SpanHelper.buildFlairSpan(sb.toString(), post.getBoardName(), formatter);
        } else {
            return post.getTitle();
        }
    }

    /**
     * flag holds the spoiler argument passed to create.
     */
    public static class TitleData extends PostViewModel.PostModel {

        private boolean flag;

        public TitleData(Post post, boolean flag) {
            super(post);
            this.flag = flag;
        }

        public boolean isFlag() {
            return flag;
        }
    }

    /**
     * Stored as given and only returned by getBinderKind; nothing here branches on it.
     */
    public enum BinderKind {
        UNKNOWN,
        NORMAL,
        FEED_NORMAL,
        FEED_RECOMMENDED,
        FEED_QNA
    }
}
