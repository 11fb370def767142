/*
 * Declares no methods; it only narrows PostBinderListener with a BoardItem type parameter.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinderListener;

public interface QnaBinderBase<T extends BoardItem> extends PostBinderListener {
}
