/*
 * Callback for a tap on the category selector, passing the view and the whole category binder.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface SearchQnaCategoryListener extends BinderCallback {
    void onCategoryClick(View view, SearchQnaCategoryBinder binder);
}
