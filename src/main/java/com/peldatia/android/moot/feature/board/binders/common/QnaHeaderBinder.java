/*
 * Observable header card for a user's Q&A rank. It copies the points, titles and icons of the
 * current and next rank from a profile at construction, then derives the progress and point text
 * from them.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.user.BaseUserNoProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class QnaHeaderBinder extends BaseObservable implements BoardItem {

    // 질문왕 등급
    long qnaPoint;
    String qnaClassTitle;
    String qnaClassIconName;
    String qnaClassIconUrl;

    // 다음 등급 포인트 값
    long nextQnaPoint;
    String nextQnaClassTitle;

    String nextQnaClassIconName;
    String nextQnaClassIconUrl;

    /**
     * Values are copied once, so the card does not follow later changes to the profile.
     */
    public QnaHeaderBinder(BaseUserNoProfile.QnAProfile qnaProfile) {
        this.qnaPoint = qnaProfile.getQnaPoint();
        this.qnaClassTitle = qnaProfile.getQnaClassTitle();
        this.qnaClassIconName = qnaProfile.getQnaClassIconName();
        this.qnaClassIconUrl = qnaProfile.getQnaClassIconUrl();
        this.nextQnaPoint = qnaProfile.getNextQnaPoint();
        this.nextQnaClassTitle = qnaProfile.getNextQnaClassTitle();
        this.nextQnaClassIconName = qnaProfile.getNextQnaClassIconName();
        this.nextQnaClassIconUrl = qnaProfile.getNextQnaClassIconUrl();
    }

    public String getQnaClassTitle() {
        return qnaClassTitle;
    }

    public String getQnaClassIconName() {
        return qnaClassIconName;
    }

    public String getQnaClassIconUrl() {
        return qnaClassIconUrl;
    }

    public int getQnaProgressPercent() {
        // Progress is the current points as a truncated percentage of the next rank's points, e.g.
        // 30 of 120 gives 25 and 1 of 3 gives 33. Zero or negative current points return 0 before
        // any division.
        return qnaPoint > 0 ? (int) ((float) qnaPoint / (float) nextQnaPoint * 100) : 0;
    }

    public String getQnaPointText() {
        // Produces "current/next", with each number formatted by StringUtils.formatLong.
        return String.format("%s/%s", StringUtils.formatLong(qnaPoint), StringUtils.formatLong(nextQnaPoint));
    }

    public String getNextQnaClassIconName() {
        return nextQnaClassIconName;
    }

    public String getNextQnaClassIconUrl() {
        return nextQnaClassIconUrl;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_PROFILE_QNA_HEADER_CARD;
    }

    @Override
    public String getKey() {
        return null;
    }
}
