package com.peldatia.android.moot.feature.toolbar.drawer;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The drawer of the screens that have one (the lounge home); layouts name it by this class.
 */
public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
