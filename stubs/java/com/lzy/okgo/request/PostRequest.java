// Stand-in for okgo's PostRequest: a form body, or a multipart body when it carries files or is set
// multipart.
package com.lzy.okgo.request;

import com.lzy.okgo.model.HttpParams;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest<PostRequest> {

    private boolean isMultipart;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return this;
    }

    @Override
    protected Request build(String mappedUrl) {
        RequestBody body;
        if (params.fileParamsMap.isEmpty() && !isMultipart) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    form.add(e.getKey(), value);
                }
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                for (String value : e.getValue()) {
                    multipart.addFormDataPart(e.getKey(), value);
                }
            }
            for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet()) {
                for (HttpParams.FileWrapper file : e.getValue()) {
                    // Every file goes out as application/octet-stream here, whereas okgo sends the
                    // type it guesses from the file name.
                    multipart.addFormDataPart(e.getKey(), file.fileName,
                            RequestBody.create(MediaType.parse("application/octet-stream"), file.file));
                }
            }
            body = multipart.build();
        }
        return builder(mappedUrl).post(body).build();
    }
}
