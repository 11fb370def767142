/*
 * A BinderCallback type with no methods of its own.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import com.peldatia.android.feature.board.BinderCallback;

public interface QnAListener extends BinderCallback {
}
