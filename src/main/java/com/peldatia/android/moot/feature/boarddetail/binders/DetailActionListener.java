/*
 * Two action callbacks, each given the view and its PostBinder item, plus the inherited long
 * click.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

public interface DetailActionListener<T extends PostBinder> extends PostBinderListener {

    void onFirstAction(View v, T item);

    void onSecondAction(View v, T item);
}
