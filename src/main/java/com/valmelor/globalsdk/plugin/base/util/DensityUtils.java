/*
 * Converts dp and sp to pixels and back using system display metrics read once at class load; each
 * result adds 0.5 before truncating, rounding halves up.
 */
package com.valmelor.globalsdk.plugin.base.util;

import android.content.res.Resources;

public class DensityUtils {

    private final static float density = Resources.getSystem().getDisplayMetrics().density;
    private final static float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;

    public static int dip2px(float dpValue) {
        // With density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1, truncated to 21.
        return (int) (dpValue * density + 0.5f);
    }

    public static int px2dip(float pxValue) {
        return (int) (pxValue / density + 0.5f);
    }

    public static int sp2px(float spValue) {
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static int px2sp(float pxValue) {
        return (int) (pxValue / scaledDensity + 0.5f);
    }
}
