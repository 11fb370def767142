/*
 * Observable board item, keyed by the search query, that wraps at most the first ten tag strings
 * as recommended-hashtag view models for a Q and A search tag row.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchQnaTagBinder extends BaseObservable implements BoardItem {
    String query;
    List<DragDropQuestionViewHolder.RecommendedHashTagViewModel> tags;

    public SearchQnaTagBinder(String query, List<String> tags) {
        this.query = query;
        this.tags = new ArrayList<>();

        if (this.tags != null) {
            int count = 0;
            for (String tag : tags) {
                this.tags.add(new DragDropQuestionViewHolder.RecommendedHashTagViewModel(tag));
                // The counter rises after each add, so the loop stops once ten models exist. With
                // fewer tags all of them are kept. A null tag list throws NullPointerException
                // when the loop starts.
                if (++count == 10) {
                    break;
                }
            }
        }
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_SEARCH_QNA_TAG_LIST;
    }

    public List<DragDropQuestionViewHolder.RecommendedHashTagViewModel> getTags() {
        return tags;
    }

    @Override
    public String getKey() {
        return query;
    }
}
