/*
 * Board item for one rated game on a profile, built once from a UserRatingGame. The constructor
 * copies the game's number, title, icon, rating and first review text into fields, and the getters
 * return those fields, so later reassignments inside the game object are not picked up.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.rating.RatingSimpleGameReview;
import com.peldatia.android.api.service.bang.entity.rating.UserRatingGame;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class GameReviewCardBinder extends BaseObservable implements BoardItem {
    long                 gameNo;
    String               title;
    String               iconUrl;
    String               reviewText;
    float                rating;
    UserRatingGame game;

    public GameReviewCardBinder(UserRatingGame game) {
        this.game = game;
        gameNo = game.getGameNo();
        title = game.getTitle();
        iconUrl = game.getIconUrl();
        rating = game.getRating();
        // Only the first review in the list is shown; with a null or empty list reviewText stays
        // null.
        if (game.getGameReviewList() != null && ! game.getGameReviewList().isEmpty()) {
            reviewText = ((RatingSimpleGameReview) game.getGameReviewList().get(0)).getText();
        }
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_PROFILE_GAME_REVIEW_CARD;
    }

    @Override
    public String getKey() {
        return null;
    }

    public long getGameNo() {
        return gameNo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getReviewText() {
        return reviewText;
    }

    public float getRating() {
        return rating;
    }
}
