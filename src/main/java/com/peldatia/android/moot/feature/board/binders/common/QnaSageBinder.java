/*
 * Observable card holding its own copy of a Q&A sage list, with a fixed kind and no key.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.qna.QnaSage;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 단순 저장소 역할을 하는 BoardItem.
 * 구체적  로직은 외부에서  담당한다.
 */
public class QnaSageBinder extends BaseObservable implements BoardItem {
    List<QnaSage> sages = new ArrayList<>();

    public QnaSageBinder(List<QnaSage> qnaSage) {
        // Copies into its own list so later changes to the passed list do not affect the card; a
        // null argument makes addAll throw.
        this.sages.addAll(qnaSage);
    }

    public List<QnaSage> getSages() {
        return sages;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_PROFILE_QNA_SAGE_CARD;
    }

    @Override
    public String getKey() {
        return null;
    }
}
