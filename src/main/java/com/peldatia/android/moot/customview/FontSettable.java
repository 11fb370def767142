/*
 * Contract for views that accept a text font style to apply.
 */
package com.peldatia.android.moot.customview;

public interface FontSettable {

    public void setFont(CustomStyleTextView.TextFontStyle fontStyle);
}
