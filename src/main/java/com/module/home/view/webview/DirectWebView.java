/*
 * Shows a chat page in a WebView built in code, then uploads images that the user picks. The page
 * address is made from the stored user id and three intent extras, and it passes through
 * HostSetting.map before loading. The chrome client catches the page's file-chooser requests,
 * keeps the callback in one of two fields and opens a picker. onActivityResult later answers that
 * callback, chosen by request code. A second path reads picked image paths from a
 * "selector_results" extra, compresses each one into a timestamped JPEG under external storage and
 * posts it with directId as the target.
 */
package com.module.home.view.webview;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.module.commonview.PageJumpManager;
import com.module.commonview.view.webclient.BaseWebViewClientMessage;
import com.module.home.view.LoadingProgress;
import com.module.other.netWork.netWork.HostSetting;
import com.quicklyack.photo.FileUtils;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.kymjs.aframe.ui.BindView;
import org.kymjs.aframe.ui.activity.BaseActivity;

public class DirectWebView extends BaseActivity {


    /**
     * Holds the activity itself, used as the Context for the WebView, the page client and the jump
     * manager.
     */
    private DirectWebView mContext;

    private String url;
    private String uid;
    private String TAG = "DirectWebView";
    /**
     * directId, objId and objType come from the intent extras and go into the chat URL; directId
     * is also sent as targetId with each image upload.
     */
    private String directId;
    private String objId;
    private String objType;

    @BindView(id = R.id.direct_receptacle)
    private LinearLayout contentWeb;
    private WebView directWeb;    //web容器，加载返回的html
    private BaseWebViewClientMessage baseWebViewClientMessage;
    private LoadingProgress dialog;
    private PageJumpManager pageJumpManager;


    @Override
    public void setRootView() {
        setContentView(R.layout.activity_direct_web_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        directId = getIntent().getStringExtra("directId");
        objId = getIntent().getStringExtra("objId");
        objType = getIntent().getStringExtra("objType");
        mContext = DirectWebView.this;
        pageJumpManager = new PageJumpManager(mContext);
        uid = Cfg.loadStr(mContext, "id", "");

        // The client must exist before initWebview runs, because initWebview installs it on the
        // new WebView and LodUrl calls its startLoading.
        baseWebViewClientMessage = new BaseWebViewClientMessage(mContext);
        initWebview();
        // Path segments are joined in a fixed order, so uid "7", directId "3", objId "9" and
        // objType "2" end in ".../uid/7/id/3/obj_id/9/obj_type/2/"; a missing extra is
        // concatenated as the text "null".
        url = "https://chat.app.example/appchat/index/uid/" + uid + "/id/" + directId + "/obj_id/" + objId + "/obj_type/" + objType + "/";
        LodUrl(url);

    }


    private void initWebview() {

        // The WebView is made here rather than inflated, and only joins the screen when it is
        // added to contentWeb at the end of this method.
        directWeb = new WebView(mContext);

        contentWeb.setHorizontalScrollBarEnabled(false);
        contentWeb.setVerticalScrollBarEnabled(false);



        directWeb.getSettings().setUseWideViewPort(true);

        directWeb.getSettings().setJavaScriptEnabled(true);
        directWeb.getSettings().setBlockNetworkImage(false);
        //设置js可以直接打开窗口，如window.open()，默认为false
        directWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        //是否自动加载图片
        directWeb.getSettings().setLoadsImagesAutomatically(true);
        //设置此属性，可任意比例缩放
        directWeb.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        directWeb.getSettings().setLoadWithOverviewMode(true);
        //保存表单数据
        directWeb.getSettings().setSaveFormData(true);
        directWeb.getSettings().setSavePassword(true);
        //支持多窗口
        directWeb.getSettings().supportMultipleWindows();
        directWeb.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        directWeb.getSettings().setSupportZoom(true);//设置可以支持缩放
        directWeb.getSettings().setDefaultTextEncodingName("UTF-8");

        directWeb.getSettings().setNeedInitialFocus(true);

        directWeb.setWebViewClient(baseWebViewClientMessage);

        MyWebViewWebChromeClient webChromeClient = new MyWebViewWebChromeClient();

        directWeb.setWebChromeClient(webChromeClient);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets a secure page load some insecure subresources; the setter exists only from API
            // 21, hence the version check.
            directWeb.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Both dimensions fill the container, so the page takes the whole receptacle layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        directWeb.setLayoutParams(params);

        contentWeb.addView(directWeb);
    }


    /**
     * Turns on the client's loading state before the request; the log shows the address before
     * HostSetting.map rewrites it.
     */
    public void LodUrl(String urlstr) {
        baseWebViewClientMessage.startLoading();
        String tyUrl = null;

        tyUrl = urlstr;

        Log.e(TAG, "tyUrl == " + tyUrl);

        directWeb.loadUrl(HostSetting.map(tyUrl));
    }


    /**
     * Both chooser request codes are 1, and REQUEST_SELECT_FILE is 2 for the Uri[] callback, so a
     * result with code 1 serves either a pending single-Uri chooser or the image-selector upload.
     */
    private final int IMAGE_REQUEST_CODE = 1;
    private static final int FILECHOOSER_RESULTCODE = 1;
    private static final int REQUEST_SELECT_FILE = 2;

    /**
     * FILECHOOSER_RESULTCODE shares IMAGE_REQUEST_CODE, so a pending mUploadMessage is answered
     * first; REQUEST_SELECT_FILE answers uploadMessage. For images, a null intent or an empty or missing
     * "selector_results" list uploads nothing. Otherwise each path is uploaded in its own request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                if (mUploadMessage != null) {
                    // A cancelled pick or a missing intent gives the page null instead of a Uri.
                    Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                    mUploadMessage.onReceiveValue(result);
                    // Clearing the callback lets a later result with code 1 fall through to the
                    // image-upload branch.
                    mUploadMessage = null;
                    break;
                }
                if (intent != null) {
                    ArrayList<String> mResults = intent.getStringArrayListExtra("selector_results");
                    if (null != mResults && mResults.size() > 0) {
                        for (String res : mResults) {
                            imageUpload(res);
                        }
                    }

                }

                break;
            case REQUEST_SELECT_FILE:
                if (uploadMessage != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // parseResult turns the result code and intent into a Uri array, or null when
                    // nothing was chosen.
                    uploadMessage.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
                    uploadMessage = null;
                }
                break;
        }
    }

    /**
     * 相册压缩图片上传
     */
    private void imageUpload(String img) {

        // The target folder is created on first use; each compressed copy goes there and not over
        // the source image.
        String pathS = Environment.getExternalStorageDirectory().toString()
                + "/AppImage";
        File path1 = new File(pathS);
        if (!path1.exists()) {
            path1.mkdirs();
        }

        // The name comes from the current time in milliseconds, so every call gets its own file,
        // e.g. "app_1700000000000.JPEG".
        File file = new File(path1, "app_" + System.currentTimeMillis()
                + ".JPEG");

        String desPath = file.getPath();

        // Writes a compressed version of the picked image at desPath; the upload below sends that
        // file.
        FileUtils.compressPicture(img, desPath);


        try {
            // The size is only logged, and any failure to read it is caught so the upload still
            // goes ahead.
            long len1 = getFileSize(new File(desPath));
            Log.e(TAG, "文件大小是 == " + len1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends the compressed file as "upfile" with the chat id as "targetId"; the uid is in the
        // request path, and both success and error are only logged.
        OkGo.<String>post("https://chat.app.example/appchat/uploadimg/uid/" + uid + "/")
                .isMultipart(false)
                .params("upfile", new File(desPath))
                .params("targetId", directId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {

                        Log.e(TAG, "result == " + result);

                    }

                    @Override
                    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {

                        super.onError(call, response, e);
                        Log.e(TAG, "response == " + response);
                        Log.e(TAG, "call == " + call.toString());
                        Log.e(TAG, "e == " + e.toString());
                    }
                });



    }

    /**
     * 取得指定文件的大小
     */
    public static long getFileSize(File file) throws Exception {
        // The size is the stream's available() count, read from a newly opened stream; the finally
        // block closes the stream even if that read throws.
        long size = 0;
        if (file.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(file);
            try {
                size = fis.available();
            } finally {
                fis.close();
            }
        } else {
            // A missing file is created empty and the method returns 0.
            file.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }






    /**
     * The three openFileChooser overloads keep a single-Uri callback in mUploadMessage and open an
     * image-only picker under FILECHOOSER_RESULTCODE. onShowFileChooser keeps the Uri[] callback
     * in uploadMessage and uses REQUEST_SELECT_FILE.
     */
    public class MyWebViewWebChromeClient extends WebChromeClient {
        protected void openFileChooser(ValueCallback uploadMsg, String acceptType) {
            Log.e(TAG, "openFileChooser 11111== ");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);

        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            Log.e(TAG, "openFileChooser3333 == ");
            mUploadMessage = uploadMsg;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");

            DirectWebView.this.startActivityForResult(Intent.createChooser(intent, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        protected void openFileChooser(ValueCallback<Uri> uploadMsg) {
            Log.e(TAG, "openFileChooser4444 == ");
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"),
                    FILECHOOSER_RESULTCODE);
        }

        // For Android 5.0+
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public boolean onShowFileChooser(WebView mWebView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Log.e(TAG, "onShowFileChooser2222 == ");
            // A callback still pending is answered with null before it is replaced, so the earlier
            // chooser request is not left waiting.
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }

            uploadMessage = filePathCallback;

            // The intent is built from the page's own chooser parameters, such as its accepted
            // types.
            Intent intent = fileChooserParams.createIntent();
            try {
                startActivityForResult(intent, REQUEST_SELECT_FILE);
            } catch (ActivityNotFoundException e) {
                // No picker could be opened, so the callback is dropped and false tells the
                // WebView that no chooser is showing.
                uploadMessage = null;
                Toast.makeText(getBaseContext(), "Cannot Open File Chooser", Toast.LENGTH_LONG).show();
                return false;
            }

            return true;
        }
    }


    /**
     * Single-Uri callback from the openFileChooser overloads, answered and cleared under request
     * code 1.
     */
    private ValueCallback mUploadMessage;
    /**
     * Uri[] callback from onShowFileChooser, answered and cleared under REQUEST_SELECT_FILE.
     */
    private ValueCallback<Uri[]> uploadMessage;


}
