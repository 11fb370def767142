/*
 * Click callbacks for the photo viewer toolbar's back, share and more buttons, each given the
 * clicked view.
 */
package com.peldatia.android.moot.feature.toolbar.photo;

import android.view.View;

import com.peldatia.android.moot.feature.toolbar.ToolbarPresenter;

public interface PhotoViewerListener extends ToolbarPresenter {
    void onBackClick(View v);

    void onShareClick(View v);

    void onMoreClick(View v);
}
