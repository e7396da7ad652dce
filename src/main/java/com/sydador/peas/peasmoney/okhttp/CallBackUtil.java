/*
 * Holds CallBackString, the abstract pair of failure and text-response handlers that
 * OkhttpUtil.okHttpGet calls.
 */
package com.sydador.peas.peasmoney.okhttp;

import okhttp3.Call;

/**
 * OkhttpUtil的回调，在主线程执行
 */
public class CallBackUtil {

    public static abstract class CallBackString {

        public abstract void onFailure(Call call, Exception e);

        public abstract void onResponse(String response);
    }
}
