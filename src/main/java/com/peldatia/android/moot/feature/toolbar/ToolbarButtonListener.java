/*
 * Callback contract for presenters reacting to taps on the toolbar's left, center and right
 * buttons, each given the tapped view.
 */
package com.peldatia.android.moot.feature.toolbar;

import android.view.View;

public interface ToolbarButtonListener extends ToolbarPresenter {
    void onLeftButton(View v);

    void onCenterButton(View v);

    void onRightButton(View v);
}
