package com.peldatia.android.moot.feature.toolbar;

/**
 * A marker interface for toolbar's presenter
 *
 */
public interface ToolbarPresenter {
}
