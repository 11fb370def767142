/*
 * Presenter callback for a tap on the toolbar itself, on top of the view click inherited from
 * ViewClickListener.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.view.View;

public interface ToolbarClickListener extends ViewClickListener {
    void onToolbarClick(View v);
}
