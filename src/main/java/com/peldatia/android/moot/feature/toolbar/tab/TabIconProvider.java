package com.peldatia.android.moot.feature.toolbar.tab;

import android.graphics.drawable.StateListDrawable;

/**
 * Tab Icon을 제공하는 인터페이스
 *  - Tab에 표시될 icon (StateListDrawable) 제공
 */
public interface TabIconProvider {

    /**
     * tab position에 따라 표시될 Icon 제공
     * @return StateListDrawable
     */
    StateListDrawable getIcon(int index);

}
