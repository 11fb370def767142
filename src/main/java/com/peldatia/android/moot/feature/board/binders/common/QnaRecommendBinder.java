/*
 * Section of recommended questions whose item kind is chosen by the caller at construction. One of
 * two binding methods then sets the title and the question list.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.board.RecommendedQuestion;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

import java.util.List;

/**
 * QNA Recommend ViewBinder
 */
public class QnaRecommendBinder extends BaseObservable implements BoardItem {

    String title;

    long loungeNo;
    String loungeName;
    boolean expanded = false;

    List<RecommendedQuestion> questions;

    ItemBinder binderType;

    /**
     * getKind returns this value unchanged, so the same class serves whichever binder type the
     * caller passes.
     */
    public QnaRecommendBinder(ItemBinder binderType) {
        this.binderType = binderType;
    }

    public QnaRecommendBinder bindTitleAndQuestions(String title, List<RecommendedQuestion> questions) {
        this.title = title;
        // Stores the caller's list itself rather than a copy, and leaves loungeNo at 0 and
        // loungeName unset.
        this.questions = questions;
        return this;
    }

    public QnaRecommendBinder bindLounge(long loungeNo, String loungeName, List<RecommendedQuestion> questions) {
        this.loungeNo = loungeNo;
        this.loungeName = loungeName;
        // The title is built from the lounge home section string resource with the lounge name
        // filled in, replacing any title set earlier by bindTitleAndQuestions.
        this.title = ResourceUtil.getString(R.string.lounge_home_qna_section_title, new Object[]{loungeName});
        this.questions = questions;
        return this;
    }

    public List<RecommendedQuestion> getQuestions() {
        return questions;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public ItemBinder getKind() {
        return binderType;
    }

    @Override
    public String getKey() {
        return null;
    }
}
