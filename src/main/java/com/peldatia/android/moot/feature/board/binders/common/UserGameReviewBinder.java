/*
 * Board item that wraps one UserGameReview together with a source key. bind stores both, and every
 * getter except getSourceKey, getKind and getKey reads straight from the review. None of those
 * getters may therefore be called before bind.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.board.UserGameReview;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

import androidx.databinding.BaseObservable;

public class UserGameReviewBinder extends BaseObservable implements BoardItem {
    UserGameReview review;
    String sourceKey;
    boolean selected = false;

    /**
     * Returns this for chaining. Rebinding replaces both values.
     */
    public UserGameReviewBinder bind(final String sourceKey, final UserGameReview review) {
        this.sourceKey = sourceKey;
        this.review = review;
        return this;
    }

    @Override
    public String getKey() {
        return null;
    }

    public String getDisplayTitle() {
        // Converts the release date from yyyy-MM-dd to MMM yyyy. When that returns null the title
        // is shown alone; otherwise the title, a spaced middle-dot string resource and the
        // converted date are joined.
        final String text = DateUtils.convertFormat(getReleaseDate(), "yyyy-MM-dd", "MMM yyyy");
        if (text == null) {
            return review.getTitle();
        }
        return review.getTitle() + " " + ResourceUtil.getString(R.string.middle_dot) + " " + text;
    }

    public boolean isNewGame() {
        return review.isNewGame();
    }

    public String getCoverUrl() {
        return review.getCoverUrl();
    }

    public String getSourceKey() { return sourceKey; }

    public UserProfile getAuthor() {
        return review.getAuthor();
    }

    public String getText() {
        return review.getText();
    }

    public Float getRating() {
        return review.getRating();
    }

    public long getGameNo() {
        return review.getGameNo();
    }

    public long getReviewNo() {
        return review.getReviewNo();
    }

    public String getReleaseDate() {
        return review.getReleaseDate();
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FEED_USER_GAME_REVIEW;
    }
}
