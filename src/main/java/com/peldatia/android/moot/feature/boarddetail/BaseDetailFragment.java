package com.peldatia.android.moot.feature.boarddetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.holder.BinderViewHolder;

import java.util.Map;

/**
 * Base of the post detail pages. Turns the list component's callbacks into the page's actions:
 * a pull to refresh reloads the comments, reaching a loader row loads more, a bound row is reported
 * through onBinderUpdated; a page started again after a stop reloads with its arguments.
 */
public abstract class BaseDetailFragment extends Fragment implements BoardCallback<BinderViewHolder>,
        CommentActionDelegate.PostProvider {

    private boolean started;

    public abstract void startVideoPlayback();

    public abstract void stopVideoPlayback();

    public abstract void reloadOnStart(Bundle data);

    public abstract void loadMore(boolean append);

    public abstract void reloadComments();

    public abstract void onBinderUpdated(int position, Object binder, BinderViewHolder holder);

    public abstract void onRefreshStateChanged(boolean refreshing);

    public abstract void onCommentsLoaded(String postId, long loungeNo, long boardNo, long postNo, long answerNo,
                                          Map<String, String> infoParams);

    @Override
    public abstract Post getPost();

    public abstract long getLoungeNo();

    public abstract long getBoardNo();

    public abstract long getPostNo();

    @Override
    public void onStart() {
        super.onStart();
        if (started) {
            reloadOnStart(getArguments());
        }
        started = true;
    }

    @Override
    public void onReload() {
        reloadComments();
    }

    @Override
    public void onBindItem(int resId, Object item, BinderViewHolder holder) {
        onBinderUpdated(resId, item, holder);
    }

    @Override
    public void onLoadingChanged(boolean append) {
        loadMore(append);
    }

    @Override
    public void onRefreshingChanged(boolean refreshing) {
        onRefreshStateChanged(refreshing);
    }
}
