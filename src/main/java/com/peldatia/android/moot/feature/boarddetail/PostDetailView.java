package com.peldatia.android.moot.feature.boarddetail;

import android.os.Bundle;

import java.util.Map;

/**
 * A page of BoardDetailActivity's pager showing one post. The activity finds the page's post
 * through it, has it resume or pause, reuses it for another post with new arguments, and hands it
 * the comments written in the activity's comment box.
 */
public abstract class PostDetailView extends BaseDetailFragment {

    /**
     * Asked whether a link with the given key may be followed from the shown page.
     */
    public interface LinkListener {
        boolean onLinkEvent(String key);
    }

    /** Starts the page's video playback again. */
    public abstract void resumePlayback();

    /** Stops the page's video playback. */
    public abstract void pausePlayback();

    /** Shows a comment written for this page's post (after its parent when it is a reply). */
    public abstract void insertComment(String parentCommentViewId, long loungeNo, long boardNo, long postNo,
                                       long commentNo, Map<String, String> refreshPaging);

    /** Reuses the page for the post the arguments name. */
    public abstract void updateArguments(Bundle arguments);
}
