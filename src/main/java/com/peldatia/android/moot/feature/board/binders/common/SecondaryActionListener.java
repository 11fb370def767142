/*
 * Two callbacks, one for a board item's primary action and one for its secondary action, each
 * passing the view and the typed item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface SecondaryActionListener<T extends BoardItem> {
    void onItemPrimaryAction(View view, T viewModel);

    void onItemSecondaryAction(View view, T viewModel);
}
