/*
 * Empty marker type shared by the item and extra-cell listeners, so one holder constructor accepts
 * either.
 */
package com.peldatia.android.moot.feature.board.create.giphy;

public interface GiphyCallback {
}
