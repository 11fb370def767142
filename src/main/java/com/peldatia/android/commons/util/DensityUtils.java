package com.peldatia.android.commons.util;

import android.content.res.Resources;

public class DensityUtils {

    /** Rounds to the nearest pixel, e.g. 8dp on a 2x display gives 16px. */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
