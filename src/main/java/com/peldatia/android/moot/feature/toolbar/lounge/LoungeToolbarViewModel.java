/*
 * View model type for the lounge toolbars, adding no members to ToolbarViewModel.
 */
package com.peldatia.android.moot.feature.toolbar.lounge;

import com.peldatia.android.moot.feature.toolbar.ToolbarViewModel;

public class LoungeToolbarViewModel extends ToolbarViewModel {
}
