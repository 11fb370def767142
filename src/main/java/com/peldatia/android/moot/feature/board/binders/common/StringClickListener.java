/*
 * Binder callback for a click or long-click on a text element, passing the view and its string.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

/**
 * 문자열 클릭리스너
 */
public interface StringClickListener extends BinderCallback {
    public void onStringClick(View view, String text);

    public void onStringLongClick(View view, String text);
}
