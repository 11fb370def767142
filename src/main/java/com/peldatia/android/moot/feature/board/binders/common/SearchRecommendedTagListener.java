/*
 * Listener for taps on a recommended hashtag, receiving the tag's view model. It also extends
 * BindableItem, typed to the recommended-hashtag view holder.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.moot.customview.BindableItem;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;

public interface SearchRecommendedTagListener extends BindableItem<DragDropQuestionViewHolder.RecommendedHashTagViewHolder>  {

    void onTagClick(View view, DragDropQuestionViewHolder.RecommendedHashTagViewModel tagViewModel);
}
