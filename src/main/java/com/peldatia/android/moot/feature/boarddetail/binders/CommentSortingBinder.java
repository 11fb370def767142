/*
 * Backs the header row above a post's comments. It holds the post's lounge, board and post
 * numbers, the chosen sort as a CommentSorting constant and its ordinal, the ascending flag, and
 * the comment count shown in the label. Setters raise data-binding change notifications so bound
 * views re-read the values.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import androidx.databinding.BaseObservable;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.boarddetail.CommentSortOptions.CommentSorting;

public class CommentSortingBinder extends BaseObservable implements BoardItem {
    private long loungeNo, boardNo, postNo;
    private int commentCount;
    private int sortIndex;
    CommentSorting sortType;

    private boolean ascending = false;

    /**
     * sortKey must be the exact name of a CommentSorting constant; valueOf throws
     * IllegalArgumentException otherwise, and NullPointerException for null. ascending stays false
     * until setAscending or update changes it.
     */
    public CommentSortingBinder(long loungeNo, long boardNo, long postNo, String sortKey) {
        this.loungeNo = loungeNo;
        this.boardNo = boardNo;
        this.postNo = postNo;

        this.sortType = CommentSorting.valueOf(sortKey);

        this.ascending = ascending;
        this.sortIndex = sortType.ordinal();
    }

    /**
     * Produces the comments string and the abbreviated count, joined by one space.
     */
    public String getCommentCountLabel() {
        return String.format("%s %s", ResourceUtil.getString(R.string.comments), StringUtils.abbreviate(commentCount));
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        notifyPropertyChanged(73);
    }

    public CommentSortingBinder setAscending(boolean ascending) {
        this.ascending = ascending;
        notifyPropertyChanged(10);
        return this;
    }

    /**
     * Replaces the identifiers, the sort and the direction together and raises a single change
     * notification. sortKey follows the same rule as in the constructor.
     */
    public void update(long loungeNo, long boardNo, long postNo, String sortKey, boolean ascending) {
        this.loungeNo = loungeNo;
        this.boardNo = boardNo;
        this.postNo = postNo;

        this.sortType = CommentSorting.valueOf(sortKey);

        this.sortIndex = sortType.ordinal();

        this.ascending = ascending;
        notifyPropertyChanged(90);
    }

    public boolean isAscending() {
        return ascending;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_COMMENT_SORTING;
    }

    @Override
    public String getKey() {
        return null;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public long getBoardNo() {
        return boardNo;
    }

    public long getPostNo() {
        return postNo;
    }

    public int getSortIndex() {
        return sortIndex;
    }
}
