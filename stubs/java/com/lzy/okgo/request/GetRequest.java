// Stand-in for OkGo (com.lzy.okgo): a GET request whose params go into the URL query.
package com.lzy.okgo.request;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest(HttpUrl httpUrl) {
        return new Request.Builder().url(httpUrl).tag(tag).get().build();
    }
}
