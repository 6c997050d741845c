// Stand-in for AndroidVideoCache's HttpProxyCacheServer (a local proxy that caches videos while they
// play): no proxy runs here, so a video plays straight from its URL and nothing counts as cached.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public boolean isCached(String url) {
        return false;
    }
}
