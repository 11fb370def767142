/*
 * Callback for a tap on the trailing extra cell, given only its view.
 */
package com.peldatia.android.moot.feature.board.create.giphy;

import android.view.View;

public interface GiphyMoreClickListener extends GiphyCallback {
    void onMoreClick(View view);
}
