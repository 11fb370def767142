/*
 * Callback for a tap on one hashtag, given the view and the tag text.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface QnaHashTagClickListener extends BinderCallback {
    void onHashTagClick(View v, String tag);
}
