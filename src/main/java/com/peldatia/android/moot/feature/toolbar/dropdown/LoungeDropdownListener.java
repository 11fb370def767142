package com.peldatia.android.moot.feature.toolbar.dropdown;

import android.view.View;

import com.peldatia.android.commons.util.search.SoundSearchAware;
import com.peldatia.android.feature.board.BinderCallback;

/**
 * Callbacks from the game list view to its host fragment for request guide, category, pin and popup
 * actions.
 */
public interface LoungeDropdownListener extends BinderCallback {
    void onRequestGuideClick(View v);
    void onCategoryClick(View v, Object item);
    void onItemClick(View v, GameListView.BannerItem item);
    /**
     * LoungeListFragment forwards this to onPinToggle, so both calls behave the same.
     */
    void onPinClick(View v, SoundSearchAware item);
    void onPinToggle(View v, SoundSearchAware item);
    void onRequestGame();
    void onSearchGame();
}
