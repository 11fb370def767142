/*
 * Declares a supplier of a ContentEditText with an onReady callback.
 */
package com.peldatia.android.moot.customview.board.create;

public interface ContentEditTextProvider {

    ContentEditText getEditText();

    void onReady();
}
