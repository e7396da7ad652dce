/*
 * Sends GET requests through OkGo. The short overload sends no parameters. The long one tags the
 * request, adds each map entry as a parameter, and forwards the response text to onResponse and
 * errors to onFailure. The tag is what OkGo's cancelTag matches.
 */
package com.sydador.peas.peasmoney.okhttp;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * OkHttp的GET请求，结果回到主线程；带tag的请求可用OkGo.getInstance().cancelTag(tag)取消
 */
public class OkhttpUtil {

    public static void okHttpGet(Object tag, String url, CallBackUtil.CallBackString callBack) {
        okHttpGet(tag, url, null, callBack);
    }

    public static void okHttpGet(Object tag, String url, Map<String, String> paramsMap, final CallBackUtil.CallBackString callBack) {
        GetRequest request = OkGo.get(url).tag(tag);
        // A null map means the request carries no parameters.
        if (paramsMap != null) {
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                request.params(entry.getKey(), entry.getValue());
            }
        }
        // callBack must not be null, because both handlers call it without checking.
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                callBack.onResponse(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                callBack.onFailure(call, e);
            }
        });
    }
}
