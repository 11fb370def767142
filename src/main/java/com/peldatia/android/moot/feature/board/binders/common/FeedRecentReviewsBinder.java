/*
 * Feed card holding a title and a list of recent game reviews, keyed by the game of its first
 * review.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.rating.GameReviewInPopular;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 최신 리뷰
 *
 */
public class FeedRecentReviewsBinder implements BoardItem {

    String title;
    boolean expanded = false;

    ArrayList<GameReviewInPopular> reviews = new ArrayList<>();

    /**
     * Appends instead of replacing, so calling this twice on one instance keeps the earlier
     * reviews too; returns this for chaining.
     */
    public FeedRecentReviewsBinder setReviews(String title, List<GameReviewInPopular> reviews) {
        this.title = title;
        this.reviews.addAll(reviews);
        return this;
    }

    public ArrayList<GameReviewInPopular> getReviews() {
        return reviews;
    }


    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FEED_RECENT_REVIEWS;
    }

    @Override
    public String getKey() {
        // An empty list yields no key. Otherwise the key comes from the first review only, e.g.
        // game number 42 gives "review42".
        if (reviews != null && !reviews.isEmpty()) {
            return String.format("review%d", reviews.get(0).getGameNo());
        }
        return null;
    }
}
