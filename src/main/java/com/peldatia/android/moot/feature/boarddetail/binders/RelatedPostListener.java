/*
 * Callback for a click on a related post; it passes the RelatedPost itself rather than a binder.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.board.RelatedPost;

public interface RelatedPostListener<T extends PostBinder> extends PostBinderListener {

    void onRelatedPostClick(View v, RelatedPost relatedPost);

}
