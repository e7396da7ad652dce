// Stand-in for OkGo (com.lzy.okgo): request builder that runs the call and reports back on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest<R extends BaseRequest> {
    /** Calls made and not yet handed to their callbacks; used on the main thread only. */
    private static final Set<Call> CALLS = new HashSet<Call>();

    protected final String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<String, String>();

    protected BaseRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return (R) this;
    }

    protected HttpUrl buildUrl() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("Invalid URL: " + url);
        }
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }

    protected abstract Request generateRequest(HttpUrl httpUrl);

    /** Cancels the calls made with this tag: only their onAfter still runs. */
    public static void cancelTag(Object tag) {
        for (Call call : CALLS) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public void execute(final StringCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        callback.onBefore(this);
        Call call = OkGo.getOkHttpClient().newCall(generateRequest(buildUrl()));
        CALLS.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(mainHandler, callback, call, null, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body = null;
                Exception error = null;
                try {
                    ResponseBody responseBody = response.body();
                    body = responseBody == null ? "" : responseBody.string();
                } catch (IOException e) {
                    error = e;
                } finally {
                    response.close();
                }
                if (error == null && !response.isSuccessful()) {
                    error = new IllegalStateException("HTTP " + response.code() + " " + response.message());
                }
                deliver(mainHandler, callback, call, response, body, error);
            }
        });
    }

    private static void deliver(Handler handler, final StringCallback callback, final Call call,
                                final Response response, final String body, final Exception error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                CALLS.remove(call);
                try {
                    if (call.isCanceled()) {
                        return;
                    } else if (error == null) {
                        callback.onSuccess(body, call, response);
                    } else {
                        callback.onError(call, response, error);
                    }
                } finally {
                    callback.onAfter(error == null ? body : null, error);
                }
            }
        });
    }
}
