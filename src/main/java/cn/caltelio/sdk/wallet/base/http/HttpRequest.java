/*
 * Collects everything HttpClient needs for one call. Public setters fill it in, and
 * package-private getters let HttpClient read it back. The defaults are a 30000 ms timeout and
 * request type 1.
 */
package cn.caltelio.sdk.wallet.base.http;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：地址、超时、表单字段和上传文件
 * requestType 1 为 GET，2 为 multipart POST
 */
public class HttpRequest {

    private String url;
    /**
     * In milliseconds; HttpClient applies it to connect, read and write separately.
     */
    private int timeout = 30000;
    private int requestType = 1;
    /**
     * Linked maps keep form fields and query parameters in the order they were added, and adding a
     * key again overwrites its earlier value.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> filePaths = new LinkedHashMap<>();
    /**
     * Upload bytes keyed by field name; HttpClient also sends that key as the part's filename.
     */
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private ResponseCallback<JSONObject> callback;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public void addFilePath(String key, String path) {
        filePaths.put(key, path);
    }

    public void addFile(String key, byte[] bytes) {
        files.put(key, bytes);
    }

    public void setCallback(ResponseCallback<JSONObject> callback) {
        this.callback = callback;
    }

    String getUrl() {
        return url;
    }

    int getTimeout() {
        return timeout;
    }

    int getRequestType() {
        return requestType;
    }

    Map<String, String> getParams() {
        return params;
    }

    Map<String, String> getFilePaths() {
        return filePaths;
    }

    Map<String, byte[]> getFiles() {
        return files;
    }

    ResponseCallback<JSONObject> getCallback() {
        return callback;
    }
}
