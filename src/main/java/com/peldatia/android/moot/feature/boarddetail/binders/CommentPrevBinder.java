/*
 * Board item holding the paging state used to load earlier comments. Its next-page and
 * previous-page getters delegate to the held Paging object. update swaps that object, together
 * with the three numbers, in place, so an existing list entry can be reused.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.Map;

public class CommentPrevBinder implements Paging.Pageable, BoardItem {
    private long numberOne;
    private long numberTwo;
    private long numberThree;

    Paging paging;

    public CommentPrevBinder(long numberOne, long numberTwo, long numberThree, Paging paging) {
        this.numberOne = numberOne;
        this.numberTwo = numberTwo;
        this.numberThree = numberThree;
        this.paging = paging;
    }

    public void update(long numberOne, long numberTwo, long numberThree, Paging paging) {
        this.numberOne = numberOne;
        this.numberTwo = numberTwo;
        this.numberThree = numberThree;
        this.paging = paging;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_COMMENT_PREV;
    }

    @Override
    public String getKey() {
        // Returns no key, unlike the post binders, which key themselves by group id.
        return null;
    }

    @Override
    public Map<String, String> getNextPage() {
        // Requires a non-null paging, because neither the constructor nor update checks the value
        // they store.
        return paging.getNextPageParams();
    }

    @Override
    public Map<String, String> getPreviousPage() {
        return paging.getPreviousPageParams();
    }

}
