/*
 * Reports whether the device has a usable network connection by asking the system connectivity
 * service for its active network.
 */
package com.sydador.peas.peasmoney.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {
    /*判断是否有可用的网络连接*/
    public static boolean isHasNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network the info is null, so true needs both checks to pass.
        if (networkInfo != null && networkInfo.isAvailable()) {
            return true;
        }
        return false;
    }
}
