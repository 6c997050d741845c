/*
 * Sends asynchronous POST requests through one shared OkHttp client. call() takes the scheme and
 * host registered for module/method, or falls back to https and the default host. It builds the
 * versioned URL, remaps it through HostSetting, signs the caller's map into the sign header, and
 * sends the common-parameter map as a form body, or as multipart when any value is a File.
 * Successful responses are parsed into ServerData and handed to the ServerCallback on the main
 * thread. Network failures, non-2xx codes and exceptions go to the single global error callback on
 * the main thread, and the ServerCallback is not called for them.
 */
package com.module.other.netWork.netWork;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.module.other.netWork.SignUtils;
import com.quicklyack.constant.FinalConstant;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求: call(模块, 方法, 参数, context, 回调) 异步请求 scheme://host/版本/模块/方法/,
 * 参数与公共参数一起发送 (含文件时 multipart), 签名在请求头 "sign", 回调在主线程收到 ServerData。
 * 地址经 HostSetting 映射。
 */
public class NetWork {
    private static final String TAG = "NetWork";
    /**
     * Created lazily by getInstance and shared for the whole process, so the registrations and
     * error callback are global.
     */
    private static NetWork instance;

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /** 注册过的接口: "模块/方法" -> {scheme, host} */
    private final Map<String, String[]> interfaces = new HashMap<>();
    /**
     * One listener for every call; setting it replaces the previous one, and errors are only
     * logged while it is null.
     */
    private OnErrorCallBack onErrorCallBack;

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized NetWork getInstance() {
        if (instance == null) {
            instance = new NetWork();
        }
        return instance;
    }

    public interface OnErrorCallBack {
        void onErrorCallBack(Call call, Response response, Exception ex);
    }

    public void setOnErrorCallBack(OnErrorCallBack onErrorCallBack) {
        this.onErrorCallBack = onErrorCallBack;
    }

    /**
     * 注册接口的地址 (请求方式只有 POST)
     */
    public void regist(String scheme, String host, String module, String method, EnumInterfaceType type) {
        // type is not stored. Registering the same module/method again replaces the earlier scheme
        // and host.
        interfaces.put(module + "/" + method, new String[]{scheme, host});
    }

    public void call(String module, String method, Map<String, Object> maps, Context context, final ServerCallback callback) {
        String[] face = interfaces.get(module + "/" + method);
        String scheme = face != null ? face[0] : FinalConstant1.HTTPS;
        String host = face != null ? face[1] : FinalConstant1.BASE_URL;
        String url = HostSetting.map(scheme + "://" + host + "/" + FinalConstant.VER + "/" + module + "/" + method + "/");

        Map<String, Object> params = SignUtils.buildHttpParamMap(maps);
        // The sign is computed over the caller's maps, not over params with the common parameters
        // added.
        Request request = new Request.Builder().url(url).header("sign", SignUtils.getSign(maps)).post(body(params)).build();
        Log.d(TAG, "call " + url + " " + params);
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(call, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx status is reported as an IOException carrying the code, and the
                    // body is never parsed.
                    if (!response.isSuccessful()) {
                        error(call, response, new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The body is read and parsed on OkHttp's background thread; only the callback
                    // itself is posted to the main looper.
                    final ServerData serverData = parse(response.body().string());
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onServerCallback(serverData);
                        }
                    });
                } catch (Exception e) {
                    error(call, response, e);
                } finally {
                    // Closes the response on every path, including the error and exception
                    // branches.
                    response.close();
                }
            }
        });
    }

    /**
     * The first loop decides the encoding for the whole body: a single File value makes every part
     * multipart.
     */
    private RequestBody body(Map<String, Object> params) {
        boolean multipart = false;
        for (Object v : params.values()) {
            multipart |= v instanceof File;
        }
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> e : params.entrySet()) {
                // Values go through String.valueOf, so a null value is sent as the text "null".
                form.add(e.getKey(), String.valueOf(e.getValue()));
            }
            return form.build();
        }
        MultipartBody.Builder mb = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() instanceof File) {
                File f = (File) e.getValue();
                // Each file is sent as application/octet-stream under its own file name.
                mb.addFormDataPart(e.getKey(), f.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), f));
            } else {
                mb.addFormDataPart(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return mb.build();
    }

    /**
     * A missing code or message becomes "". Missing or JSON-null data becomes "", an object or
     * array becomes its JSON text, and a string stays as it is. Invalid JSON throws, and call()
     * routes that to error().
     */
    static ServerData parse(String json) throws Exception {
        JSONObject obj = new JSONObject(json);
        ServerData serverData = new ServerData();
        serverData.code = obj.optString("code");
        serverData.message = obj.optString("message");
        Object data = obj.opt("data");
        serverData.data = data == null || data == JSONObject.NULL ? "" : data.toString();
        // True for any code other than "1" or "0", including the empty code of a missing field.
        serverData.isOtherCode = !"1".equals(serverData.code) && !"0".equals(serverData.code);
        return serverData;
    }

    /**
     * Logs the URL and exception on the calling thread, then notifies the listener on the main
     * thread.
     */
    private void error(final Call call, final Response response, final Exception ex) {
        Log.e(TAG, "error " + call.request().url() + " " + ex);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onErrorCallBack != null) {
                    onErrorCallBack.onErrorCallBack(call, response, ex);
                }
            }
        });
    }
}
