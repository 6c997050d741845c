// Stand-in for okgo's CacheMode: DEFAULT leaves caching to the HTTP headers, as OkHttp does.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT
}
