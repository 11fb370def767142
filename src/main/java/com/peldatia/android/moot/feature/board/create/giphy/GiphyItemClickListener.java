/*
 * Callback for a tap on one GIF cell, receiving the clicked view and its model.
 */
package com.peldatia.android.moot.feature.board.create.giphy;

import android.view.View;

import com.peldatia.android.moot.entity.board.create.GiphyViewModel;

public interface GiphyItemClickListener extends GiphyCallback {
    void onGiphyItemClick(View view, GiphyViewModel vm);
}
