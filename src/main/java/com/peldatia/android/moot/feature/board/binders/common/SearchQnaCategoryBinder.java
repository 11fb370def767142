/*
 * Observable board item for the Q and A search category selector, keyed by the query text. It
 * holds the category list and the selected category, and each setter notifies data binding so that
 * bound views refresh. getCategoryHint gives a plain prompt string when nothing is selected.
 * Otherwise it gives an HTML-parsed string containing the selected category's name.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.text.Html;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

import java.util.List;

public class SearchQnaCategoryBinder extends BaseObservable implements BoardItem {

    String queryText;
    List<QnaCategory> categories;
    QnaCategory selectedCategory;

    public SearchQnaCategoryBinder(String queryText) {
        this.queryText = queryText;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_SEARCH_QNA_CATEGORY_LIST;
    }

    public List<QnaCategory> getCategories() {
        return categories;
    }

    /**
     * Notifies two properties. setSelectedCategory notifies only the first of them, so views bound
     * only to the second refresh when the list changes but not when the selection changes.
     */
    public void setCategories(List<QnaCategory> categories) {
        this.categories = categories;
        // data binding property ids
        notifyPropertyChanged(433);
        notifyPropertyChanged(94);
    }

    public CharSequence getCategoryHint() {
        if (selectedCategory == null) {
            return ResourceUtil.getString(R.string.question_list_category_hint);
        } else {
            // Html.fromHtml parses the formatted resource string, so markup in that format string
            // is shown as styling around the category name.
            return Html.fromHtml(ResourceUtil.getString(R.string.question_list_category_format, new Object[]{selectedCategory.getCategoryName()}));
        }
    }

    public QnaCategory getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public String getKey() {
        return queryText;
    }

    public void setSelectedCategory(QnaCategory selectedCategory) {
        this.selectedCategory = selectedCategory;
        notifyPropertyChanged(433);
    }
}
