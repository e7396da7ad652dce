/*
 * Reads heightPixels from the display metrics of the context's resources, the same metrics the
 * round-corner transform uses for density.
 */
package com.sydador.peas.peasmoney.utils;

import android.content.Context;

public class Utils {
    //获取屏幕高度（像素）
    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
