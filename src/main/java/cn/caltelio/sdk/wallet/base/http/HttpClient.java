/*
 * Turns an HttpRequest into an OkHttp request, sends it asynchronously, and hands the parsed JSON
 * or the error to the request's callback on the main thread. One shared instance keeps the headers
 * added through addHeader and copies them onto every request built after that. Request type 2
 * becomes a multipart POST, and any other type becomes a GET that carries the params as a query
 * string. Each call uses a client derived from the shared one with that request's own timeout, and
 * the returned HttpCall can cancel it.
 */
package cn.caltelio.sdk.wallet.base.http;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * SDK网络请求：带公共请求头，结果以JSON回到主线程
 */
public class HttpClient {

    private static final MediaType OCTET = MediaType.parse("application/octet-stream");
    /**
     * Created lazily by getInstance, which is synchronized so two threads cannot each build an
     * instance.
     */
    private static HttpClient instance;

    private final OkHttpClient okHttpClient = new OkHttpClient();
    /**
     * Keeps insertion order for the common headers; adding the same key again replaces its value,
     * and addHeader skips null values.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Bound to the main looper so every callback runs on the UI thread, whichever OkHttp thread
     * finished the call.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized HttpClient getInstance() {
        if (instance == null) {
            instance = new HttpClient();
        }
        return instance;
    }

    public void addHeader(String key, String value) {
        if (value != null) {
            headers.put(key, value);
        }
    }

    public HttpCall execute(HttpRequest httpRequest) {
        Request.Builder builder = new Request.Builder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            builder.addHeader(header.getKey(), header.getValue());
        }
        // Type 2 adds the params as form fields, then files read from disk by path, then in-memory
        // byte arrays. For byte arrays the field key is also sent as the filename.
        if (httpRequest.getRequestType() == 2) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : httpRequest.getParams().entrySet()) {
                body.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, String> file : httpRequest.getFilePaths().entrySet()) {
                File f = new File(file.getValue());
                body.addFormDataPart(file.getKey(), f.getName(), RequestBody.create(OCTET, f));
            }
            for (Map.Entry<String, byte[]> file : httpRequest.getFiles().entrySet()) {
                body.addFormDataPart(file.getKey(), file.getKey(), RequestBody.create(OCTET, file.getValue()));
            }
            builder.url(httpRequest.getUrl()).post(body.build());
        } else {
            // HttpUrl.parse returns null for a URL it cannot parse, and then the newBuilder call
            // throws here, before anything is sent.
            HttpUrl.Builder url = HttpUrl.parse(httpRequest.getUrl()).newBuilder();
            for (Map.Entry<String, String> param : httpRequest.getParams().entrySet()) {
                url.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(url.build());
        }

        // newBuilder shares the base client's connection pool and dispatcher and overrides only
        // the timeouts. For example, the default 30000 ms applies to connect, read and write
        // separately.
        OkHttpClient client = okHttpClient.newBuilder()
                .connectTimeout(httpRequest.getTimeout(), TimeUnit.MILLISECONDS)
                .readTimeout(httpRequest.getTimeout(), TimeUnit.MILLISECONDS)
                .writeTimeout(httpRequest.getTimeout(), TimeUnit.MILLISECONDS)
                .build();
        final Call call = client.newCall(builder.build());
        final HttpCall httpCall = new HttpCall(call);
        final ResponseCallback<JSONObject> callback = httpRequest.getCallback();
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // OkHttp reports a cancelled call through onFailure, so the call's
                        // cancelled state decides whether the callback gets onCancel or onFailure.
                        if (call.isCanceled()) {
                            callback.onCancel(httpCall);
                        } else {
                            callback.onFailure(e, httpCall);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call c, Response response) {
                Throwable error = null;
                JSONObject json = null;
                try {
                    // A non-2xx status becomes an IOException, for example "HTTP 404". It reaches
                    // onFailure the same way as a body that is not valid JSON.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    json = new JSONObject(response.body().string());
                } catch (Exception e) {
                    error = e;
                } finally {
                    // Closing the response in finally frees the connection even when reading or
                    // parsing the body throws.
                    response.close();
                }
                // The values are copied into final locals so the main-thread runnable can capture
                // exactly one outcome.
                final Throwable cause = error;
                final JSONObject result = json;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        if (cause != null) {
                            callback.onFailure(cause, httpCall);
                        } else {
                            callback.onSuccess(result, httpCall);
                        }
                    }
                });
            }
        });
        return httpCall;
    }
}
