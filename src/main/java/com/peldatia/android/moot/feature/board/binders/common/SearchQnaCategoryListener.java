package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;

/**
 * Fired when the category row is tapped, with the owning binder.
 */
public interface SearchQnaCategoryListener extends BoardCallback2 {
    void onCategoryClick(View view, SearchQnaCategoryBinder binder);
}
