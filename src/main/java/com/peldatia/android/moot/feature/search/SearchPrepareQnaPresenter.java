package com.peldatia.android.moot.feature.search;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.feature.board.BoardAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Search home for the Q&A board (SearchSource.QNA): the same list as SearchHomeBinder, but a tapped
 * recent keyword is searched within the Q&A category the screen was opened with, through the host
 * activity's SearchListener.
 */
public class SearchPrepareQnaPresenter extends SearchHomeBinder {

    /**
     * A Q&A search: the keyword within one category (null for all categories).
     */
    public interface SearchListener {
        void onSearch(String keyword, QnaCategory category);
    }

    final List<QnaCategory> qnaCategories;
    final long selectedCategoryNo;

    public SearchPrepareQnaPresenter(Fragment fragment, BoardAdapter adapter, SearchPrepareHolderFactory factory,
                                     ArrayList<QnaCategory> qnaCategories, long selectedCategoryNo) {
        super(fragment, adapter, factory);
        this.qnaCategories = qnaCategories != null ? qnaCategories : new ArrayList<QnaCategory>();
        this.selectedCategoryNo = selectedCategoryNo;
    }

    /**
     * The category whose number the screen was opened with, or null when none matches.
     */
    public QnaCategory getSelectedCategory() {
        for (QnaCategory category : qnaCategories) {
            if (category != null && category.getCategoryNo() == selectedCategoryNo) {
                return category;
            }
        }
        return null;
    }

    @Override
    public void onStringClick(View view, String query) {
        if (fragmentRef.get() != null && fragmentRef.get().getActivity() instanceof SearchListener) {
            ((SearchListener) fragmentRef.get().getActivity()).onSearch(query, getSelectedCategory());
            return;
        }
        super.onStringClick(view, query);
    }
}
