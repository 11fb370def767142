package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.moot.customview.BindableItem;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;
import com.peldatia.android.moot.feature.search.SearchPrepareQnaPresenter;

/**
 * Tag-click callback bound to the recommended hash tag view holder.
 */
public interface SearchRecommendedTagListener extends BindableItem<SearchPrepareQnaPresenter.SearchRecommendedHashTagViewHolder>  {

    void onTagClick(View view, DragDropQuestionViewHolder.RecommendedHashTagViewModel tagViewModel);
}
