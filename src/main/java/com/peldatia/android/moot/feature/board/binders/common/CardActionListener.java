/*
 * Card click callback with primary, secondary and tertiary actions, each passing the clicked view
 * and its board item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface CardActionListener<T extends BoardItem> {
    void onPrimaryClick(View view, T model);

    void onSecondaryClick(View view, T model);

    void onTertiaryClick(View view, T model);
}
