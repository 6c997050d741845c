// Stand-in for okgo's GetRequest: the parameters go into the query string.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request build(String mappedUrl) {
        HttpUrl.Builder url = HttpUrl.parse(mappedUrl).newBuilder();
        for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
            for (String value : e.getValue()) {
                url.addQueryParameter(e.getKey(), value);
            }
        }
        return builder(url.build().toString()).get().build();
    }
}
