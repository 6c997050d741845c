// Stand-in for KJFrameForAndroid's HttpConfig: whether KJHttp answers GETs from its cache.
package org.kymjs.aframe.http;

public class HttpConfig {

    /** How long a cached GET answer stays valid, as in KJFrame: 5 minutes. */
    long cacheTime = 5 * 60 * 1000;
    boolean useCache;

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
}
