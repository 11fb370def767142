/*
 * Empty interface for question rows, adding nothing to PostItemListener.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import com.peldatia.android.feature.board.item.BoardItem;

public interface QnaBinder<T extends BoardItem> extends PostItemListener {
}
