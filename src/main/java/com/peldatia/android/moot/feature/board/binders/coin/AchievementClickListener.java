/*
 * Board callback reporting a click on an achievement row, with the clicked view and the item.
 */
package com.peldatia.android.moot.feature.board.binders.coin;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface AchievementClickListener<T> extends BinderCallback {
    void onItemClick(View view,T item);
}
