/*
 * Lounge home card item for recent game reviews, holding the response and its review list. bind
 * stores both and replaces a missing list with an empty one. The paired has and get methods expose
 * the first five reviews by slot, and a get method returns null wherever its has method returns
 * false.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.lounge.RecentReviews;
import com.peldatia.android.api.service.bang.entity.lounge.SimpleLoungeHomeGameReview;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 라운지 홈 최신 리뷰
 */
public class RecentReviewsBinder implements BoardItem {

    String key;
    long id;

    RecentReviews recentReviews;

    List<SimpleLoungeHomeGameReview> gameReviews;

    public RecentReviewsBinder() {
        super();
    }

    /**
     * recentReviews must not be null, and the list it returns is kept as is, not copied.
     */
    public RecentReviewsBinder bind(long timestamp, String identifier, RecentReviews recentReviews) {
        this.key = identifier;
        this.id = timestamp;
        this.recentReviews = recentReviews;
        this.gameReviews = recentReviews.getGameReviewResponseList();
        // An empty list keeps the slot methods working. With three reviews, slots one to three are
        // filled, while slots four and five return false and null.
        if (this.gameReviews == null) {
            this.gameReviews = new ArrayList<>();
        }
        return this;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_LOUNGE_HOME_RECENT_REVIEWS;
    }

    @Override
    public String getKey() {
        return null;
    }

    public RecentReviews getRecentReviews() {
        return recentReviews;
    }

    /**
     * Reads straight from the stored response, so bind must have run first.
     */
    public Float getAvgRating() {
        return recentReviews.getAvgRating();
    }

    public SimpleLoungeHomeGameReview getFirstReview() {
        return gameReviews.size() > 0 ? gameReviews.get(0) : null;
    }

    public SimpleLoungeHomeGameReview getSecondReview() {
        return gameReviews.size() > 1 ? gameReviews.get(1) : null;
    }

    public SimpleLoungeHomeGameReview getThirdReview() {
        return gameReviews.size() > 2 ? gameReviews.get(2) : null;
    }

    public SimpleLoungeHomeGameReview getFourthReview() {
        return gameReviews.size() > 3 ? gameReviews.get(3) : null;
    }

    public SimpleLoungeHomeGameReview getFifthReview() {
        return gameReviews.size() > 4 ? gameReviews.get(4) : null;
    }
    public boolean hasFirstReview() {
        return gameReviews.size() > 0;
    }

    public boolean hasSecondReview() {
        return gameReviews.size() > 1;
    }

    public boolean hasThirdReview() {
        return gameReviews.size() > 2;
    }

    public boolean hasFourthReview() {
        return gameReviews.size() > 3;
    }

    public boolean hasFifthReview() {
        return gameReviews.size() > 4;
    }
}
