/*
 * Question block of the post editor. It keeps hashtag text on the wrapped question content and a
 * list of recommended hashtags the user can pick from. filterTags passes a snapshot of the
 * recommendations and the query to SearchScheduler. When results arrive it drops tags equal to the
 * query, stores the rest as filteredTags and raises a property change. setRecommendedTags replaces
 * the list and resets the filter state.
 */
package com.peldatia.android.moot.entity.board.create;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.search.SearchCallback;
import com.peldatia.android.commons.util.search.SearchScheduler;
import com.peldatia.android.moot.feature.board.create.holder.DragDropQuestionViewHolder.RecommendedHashTagViewModel;

import java.util.ArrayList;
import java.util.List;

public class DragDropQuestionItem extends Post.QuestionContent {

    private Logger logger = Logger.forTag("DragDropQuestionItem");

    /**
     * A null recommendedHashtags leaves the list empty. filteredTags starts as the same list
     * object, not a copy.
     */
    public DragDropQuestionItem(Post.Content.Question content, ArrayList<String> recommendedHashtags) {
        super(content);
        if (recommendedHashtags != null) {
            for (String hashtag : recommendedHashtags) {
                recommendedTags.add(new RecommendedHashTagViewModel(hashtag));
            }
        }
        filteredTags = recommendedTags;
    }

    public String getHashtags() {
        return this.getContent().getHashtags();
    }

    public void setHashtags(String hashtags) {
        this.getContent().setHashtags(hashtags);
    }

    public List<RecommendedHashTagViewModel> recommendedTags = new ArrayList<>();

    public List<RecommendedHashTagViewModel> getFilteredTags() {
        return filteredTags;
    }

    /**
     * 해시태그 키워드로 recommendedTags를 필터링하여 추천해시태그목록을 노출한다
     */
    public void filterTags(final String query) {
        // A query equal to the last one is ignored, so repeating the same text schedules no new
        // search.
        if (StringUtils.isEqual(lastQuery, query)) {
            return;
        }

        lastQuery = query;

        // A copy of recommendedTags is searched, so the search works on the list as it stood when
        // this call was made.
        SearchScheduler.scheduleSearch(new ArrayList<>(recommendedTags), query, 500L, 1, new SearchCallback<RecommendedHashTagViewModel>() {

            /**
             * 키워드와 같은 태그는 결과 리스트에서 제거한다
             */
            @Override
            public void onResult(List<RecommendedHashTagViewModel> results) {
                if (results != null) {
                    // i is stepped back after each removal so that the element that shifted into
                    // slot i is checked as well. For results [a, a, b] and query a, both a entries
                    // are removed.
                    for (int i = 0; i < results.size(); i++) {
                        RecommendedHashTagViewModel vm = results.get(i);
                        if (StringUtils.isEqual(vm.getText(), query)) {
                            results.remove(vm);
                            i--;
                        }
                    }
                }

                // A null result list is stored as is, so filteredTags can become null here.
                filteredTags = results;

                notifyPropertyChanged(134);
            }
        });

    }

    public void setRecommendedTags(List<String> hashTags) {
        recommendedTags = new ArrayList<>();
        if (hashTags != null) {
            for (String tag : hashTags) {
                recommendedTags.add(new RecommendedHashTagViewModel(tag));
            }
        }

        filteredTags = recommendedTags;
        // Resetting lastQuery lets the next filterTags call run even if it repeats the previous
        // query.
        lastQuery = "";
        notifyPropertyChanged(134);
    }


    public List<RecommendedHashTagViewModel> filteredTags;

    private String lastQuery = "";
}
