/*
 * A ListPopupWindow subclass with only two attribute-taking constructors, each passing its
 * arguments unchanged to ListPopupWindow, so it behaves like the base class.
 */
package com.peldatia.android.moot.customview.spinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListPopupWindow;

public class DynamicSizeListPopupWindow extends ListPopupWindow {

    public DynamicSizeListPopupWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicSizeListPopupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
