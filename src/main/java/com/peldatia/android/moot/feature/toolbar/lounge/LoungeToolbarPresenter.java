/*
 * Presenter type for the lounge toolbars, adding nothing to ToolbarPresenter.
 */
package com.peldatia.android.moot.feature.toolbar.lounge;

import com.peldatia.android.moot.feature.toolbar.ToolbarPresenter;

public interface LoungeToolbarPresenter extends ToolbarPresenter {
}
