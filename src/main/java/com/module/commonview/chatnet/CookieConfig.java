package com.module.commonview.chatnet;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.store.CookieStore;
import com.oblanex.util.Utils;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 网页/接口请求的 cookie：给某个服务器只留一个带当前登录信息的 "yuemeiinfo" cookie，之后 OkGo 发往它的请求都带上
 */
public class CookieConfig {
    private static volatile CookieConfig cookieConfig = null;

    private CookieConfig() {
    }

    public static CookieConfig getInstance() {
        if (cookieConfig == null) {
            synchronized (CookieConfig.class) {
                if (cookieConfig == null) {
                    cookieConfig = new CookieConfig();
                }
            }
        }
        return cookieConfig;
    }

    public void setCookie(String scheme, String host) {
        setCookie(scheme, host, host);
    }

    public void setCookie(String scheme, String host, String domain) {
        CookieStore cookieStore = OkGo.getInstance().getCookieJar().getCookieStore();
        HttpUrl url = new HttpUrl.Builder().scheme(scheme).host(host).build();
        cookieStore.removeCookie(url);
        Cookie cookie = new Cookie.Builder().name("yuemeiinfo").value(Utils.getYuemeiInfo())
                .domain(domain).expiresAt(Long.MAX_VALUE).path("/").build();
        cookieStore.saveCookie(url, cookie);
    }
}
