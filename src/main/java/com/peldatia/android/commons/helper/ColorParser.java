/*
 * Converts hex colour strings that have no leading '#' into Android colour ints. It returns either
 * the first valid colour or, for a gradient, every valid colour in order. The overload without a
 * default colour uses white.
 */
package com.peldatia.android.commons.helper;

import android.graphics.Color;

import com.peldatia.android.commons.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ColorParser {
    public static int[] parseColors(boolean isGradation, String... colors) {
        return parseColors(isGradation, Color.WHITE, colors);
    }

    /**
     * Blank entries are skipped. With isGradation false the result always has one element: the
     * first parsed colour, or defaultColor if none parsed. With isGradation true it holds every
     * parsed colour and may be empty. A single unparseable entry makes the whole call return
     * white.
     */
    public static int[] parseColors(boolean isGradation, int defaultColor, String... colors) {
        if (colors == null) {
            return new int[] { defaultColor };
        }

        try {
            List<Integer> intColors = new ArrayList<>();
            for (String color : colors) {
                if (StringUtils.isBlank(color)) {
                    continue;
                }
                // The '#' is added here, so callers pass values such as "FF0000" or "80FF0000",
                // which parseColor reads as RRGGBB or AARRGGBB.
                intColors.add(Color.parseColor("#" + color));
            }

            if (!isGradation) {
                if (intColors.size() == 0) {
                    return new int[] { defaultColor };
                } else {
                    return new int[] { intColors.get(0) };
                }
            } else {
                return toIntArray(intColors);
            }
        } catch (Throwable e) {
            return new int[] { Color.WHITE };
        }
    }

    private static int[] toIntArray(List<Integer> list) {
        int i = 0;
        int[] ret = new int[list.size()];
        for (Integer item : list) {
            ret[i++] = item;
        }
        return ret;
    }
}
