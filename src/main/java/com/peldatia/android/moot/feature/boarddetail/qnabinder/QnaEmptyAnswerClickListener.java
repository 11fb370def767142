/*
 * Callback for taps on an empty-answer row, receiving the tapped view and that row's binder.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;

public interface QnaEmptyAnswerClickListener<T extends PostBinder> extends BinderCallback {
    void onEmptyAnswerClick(View view, T binder);
}
