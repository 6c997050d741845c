/*
 * Synchronous GET and form POST over HttpURLConnection. Each call connects to HostSetting.map(url)
 * with a 15 s connect timeout and a 30 s read timeout. The body bytes are returned only for status
 * 200, and null is returned for other statuses or an IOException. The connection is disconnected
 * in finally on every path. Android refuses network calls on the main thread, so callers must run
 * these on a background thread.
 */
package com.oblanex.util;

import com.module.other.netWork.netWork.HostSetting;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步的GET/POST请求，返回响应内容，出错返回null（地址经 HostSetting 映射）
 */
public class NetUtil {

    public static byte[] get(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(HostSetting.map(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // getResponseCode sends the request and waits for the status. Any other status, such
            // as 404 or 500, returns null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies the body in 4096-byte chunks until read returns -1. For example, a 10000-byte
            // body needs at least three reads.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * 同步的表单POST，签名放在请求头 "sign"，出错返回null
     */
    public static byte[] post(String url, String form, String sign) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(HostSetting.map(url)).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            // setDoOutput and every request header must be set before getOutputStream, because
            // that call opens the connection.
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("sign", sign);
            OutputStream os = connection.getOutputStream();
            // form must already be URL-encoded, like "a=1&b=2", and is sent as UTF-8. A null form
            // throws NullPointerException, which reaches the caller because only IOException is
            // caught.
            os.write(form.getBytes("UTF-8"));
            os.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
