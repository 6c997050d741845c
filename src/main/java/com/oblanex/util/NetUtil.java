package com.oblanex.util;

import com.module.other.netWork.netWork.HostSetting;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 同步的网络请求, 返回响应体 (在子线程调用)。地址经服务器地址设置 HostSetting。
 */
public class NetUtil {
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static byte[] get(String url) throws IOException {
        return execute(new Request.Builder().url(HostSetting.map(url)).build());
    }

    /**
     * 表单 POST, 签名放在请求头 "sign"
     */
    public static byte[] post(String url, String form, String sign) throws IOException {
        RequestBody body = RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"), form);
        return execute(new Request.Builder().url(HostSetting.map(url)).header("sign", sign).post(body).build());
    }

    private static byte[] execute(Request request) throws IOException {
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + request.url());
            }
            return response.body().bytes();
        }
    }
}
