/*
 * Presenter callback that receives a tapped view; ToolbarClickListener builds on it for toolbar
 * taps.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.view.View;

public interface ViewClickListener extends ToolbarPresenter {
    void onViewClick(View v);
}
