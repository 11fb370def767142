package com.peldatia.android.moot.feature.boarddetail;

/**
 * Orders a post's comments can be listed in (the sortType of CommentService.getComments), in the
 * order of the sorting row's buttons.
 */
public class CommentSortOptions {

    public enum CommentSorting {
        POPULAR, RECENT, OLDEST
    }
}
