/*
 * Captures an identity card, front side first and then back, by camera or gallery, and uploads
 * each image to the URL passed in the intent, using the signed JSON reply only after it is
 * verified. scanType (1 front, 2 back) and actionStatus (0 capturing, 1 reviewing a taken picture)
 * are the shared state that picks the guide image, title and buttons. A taken picture moves to
 * review, and submit sends it through verifyIdentityCard. Its callback either finishes with an
 * error code or calls onScanFinished, which switches to the back after a front success and
 * otherwise finishes. Every exit returns RESULT_OK with a JSON string in the result_info extra.
 */
package cn.caltelio.sdk.wallet.ocr;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.caltelio.sdk.wallet.R;
import cn.caltelio.sdk.wallet.base.widget.LoadingDialog;
import cn.caltelio.sdk.wallet.base.http.HttpCall;
import cn.caltelio.sdk.wallet.base.http.HttpClient;
import cn.caltelio.sdk.wallet.base.http.HttpRequest;
import cn.caltelio.sdk.wallet.base.http.ResponseCallback;
import cn.caltelio.sdk.wallet.base.http.SignVerifier;
import cn.caltelio.sdk.wallet.base.log.Logger;
import cn.caltelio.sdk.wallet.base.util.CacheDirProvider;
import cn.caltelio.sdk.wallet.base.util.DialogFactory;
import cn.caltelio.sdk.wallet.base.util.FileEncoder;
import cn.caltelio.sdk.wallet.base.util.StatusBarUtil;
import cn.caltelio.sdk.wallet.base.util.StringUtils;
import cn.caltelio.sdk.wallet.ocr.util.ScreenUtil;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 身份证识别界面
 */
public class IdCardOCRActivity extends BaseCaptureActivity implements View.OnClickListener {
    /**
     * Request code for the gallery picker started in onClick and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_IMAGE = 288;

    private TextView titleText;
    private ImageView cardImage;
    /**
     * 1 = front side, 2 = back side; read from the intent, then set to 2 after a front success or
     * on any server error code.
     */
    private int scanType;
    private ScanBean scanBean;
    private ImageButton lightButton;
    private String thirdUserId;
    private String accessToken;
    private String uploadUrl;
    private String signKey;
    private LoadingDialog loadingDialog;
    /**
     * JSON string returned in result_info when the scan ends normally; only onSuccess assigns it.
     */
    private String resultInfo;
    protected TextView takeText;
    protected TextView galleryText;
    protected LinearLayout actionLayout;
    protected TextView submitText;
    protected TextView repeatText;

    /**
     * 0 while the preview is live, 1 once a picture is taken and waits for submit or retake;
     * submitScan and repeatScan act only in state 1.
     */
    private int actionStatus = 0;

    /**
     * Status 1 swaps the take and gallery buttons for the submit/retake row and resets its labels;
     * any other value restores the capture buttons. Each view is null-checked, so a call before
     * initViews leaves that view alone.
     */
    private void setActionStatus(int actionStatus) {
        this.actionStatus = actionStatus;

        if (this.actionStatus == 1) {
            if (takeText != null) {
                takeText.setVisibility(View.GONE);
            }
            if (galleryText != null) {
                galleryText.setVisibility(View.GONE);
            }
            if (actionLayout != null) {
                actionLayout.setVisibility(View.VISIBLE);
            }
            if (submitText != null) {
                submitText.setText(R.string.action_submit);
            }
            if (repeatText != null) {
                repeatText.setText(R.string.card_scan_action_repeat);
            }
        } else {
            if (takeText != null) {
                takeText.setVisibility(View.VISIBLE);
            }
            if (galleryText != null) {
                galleryText.setVisibility(View.VISIBLE);
            }
            if (actionLayout != null) {
                actionLayout.setVisibility(View.GONE);
            }
        }

        Logger.debug("IdCardOCRActivity, setActionStatus action status is " + this.actionStatus + ".");
    }

    /**
     * 扫描结束
     * @param code 响应码
     * @param content 扫描内容
     * @param desc 描述信息
     */
    private void finishWithJson(String code, JSONObject content, String desc) {
        // The captured file is removed before the result is built, on every exit through this
        // method.
        deleteTempFile();

        JSONObject resultJson = new JSONObject();
        try {
            resultJson.put("code", code);
            resultJson.put("desc", desc);
            // JSONObject.put with a null value removes the key, so results passed null content
            // carry no content field.
            resultJson.put("content", content);
        } catch (JSONException e) {
            Logger.error("IdCardOCRActivity， result json error.");
        }

        Intent intent = new Intent();
        intent.putExtra("result_info", resultJson.toString());
        // RESULT_OK is used for errors too; the caller tells outcomes apart by the code field.
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * 提交图片进行数据校验
     * @param fileName 文件名
     * @param bytes 数据内容
     */
    private void submitCardImage(String fileName, byte[] bytes) {
        // A non-empty fileName uploads that file; otherwise the raw bytes are sent, as the gallery
        // path does.
        verifyIdentityCard(fileName, bytes);
    }

    /**
     * 结束信息扫描
     * @param resultInfo 扫描结果
     */
    private void finishWithResultInfo(String resultInfo) {
        // Normal end of the scan, passing on resultInfo as onSuccess built it.
        deleteTempFile();
        Intent intent = new Intent();
        intent.putExtra("result_info", resultInfo);
        this.setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * 实名认证
     */
    private void verifyIdentityCard(String fileName, byte[] bytes) {
        showLoading();

        // The ticket and user id are added as headers on the shared HttpClient instance before the
        // request is built.
        HttpClient.getInstance().addHeader("mmTicket", accessToken);
        HttpClient.getInstance().addHeader("thdUserId", thirdUserId);

        HttpRequest httpRequest = new HttpRequest();
        httpRequest.setTimeout(120000);
        httpRequest.setUrl(uploadUrl);
        httpRequest.setRequestType(2);
        // The server receives the side being scanned, 1 or 2, as the type parameter.
        httpRequest.addParam("type", String.valueOf(scanType));
        if (!StringUtils.isEmpty(fileName)) {
            httpRequest.addFilePath("uploadFile", fileName);
        } else {
            httpRequest.addFile("uploadFile", bytes);
        }
        httpRequest.setCallback(new ResponseCallback<JSONObject>() {
            // Cancel, failure, a bad signature and unusable content all finish with code 10012 and
            // the network-disconnect text.
            @Override
            public void onCancel(HttpCall call) {
                finishWithJson("10012", null, getString(R.string.network_disconnect));
                Logger.info("IdCardOCRActivity, verifyIdentityCard network cancel.");

                hideLoading();
            }

            @Override
            public void onFailure(Throwable cause, HttpCall call) {
                finishWithJson("10012", null, getString(R.string.network_disconnect));
                Logger.info("IdCardOCRActivity, verifyIdentityCard network error.");

                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject response, HttpCall call) {
                Logger.debug("IdCardOCRActivity, verifyIdentityCard response is " + response.toString() + ".");

                // Nothing in the reply is used until SignVerifier accepts it with signKey.
                boolean sign = SignVerifier.verify(response, signKey);
                if (sign) { // 验证签名通过
                    // optString yields an empty string for a missing code, which takes the error
                    // branch below.
                    String code = response.optString("code");
                    if (code.equals("000")) {
                        // Only a front-side success carries data; a back-side 000 leaves
                        // resultInfo as the front scan set it.
                        if (scanType == 1) {
                            // content arrives as a JSON string nested in the reply, so it is
                            // parsed a second time.
                            String contentString = response.optString("content");
                            JSONObject contentJson = null;
                            if (!StringUtils.isEmpty(contentString)) {
                                try {
                                    contentJson = new JSONObject(contentString);
                                } catch (JSONException e) {
                                    Logger.error("IdCardOCRActivity， response content to json error.");
                                }
                            }

                            if (contentJson != null) {
                                String name = contentJson.optString("name");
                                String idNo = contentJson.optString("idNo");

                                // Only name and idNo are kept: content
                                // {"name":"A","idNo":"1","x":2} becomes
                                // {"code":"000","desc":…,"content":{"name":"A","idNo":"1"}}.
                                JSONObject resultJson = new JSONObject();
                                JSONObject contentJson1 = new JSONObject();
                                try {
                                    contentJson1.put("name", name);
                                    contentJson1.put("idNo", idNo);
                                    resultJson.put("code", code);
                                    resultJson.put("desc", response.optString("desc"));
                                    resultJson.put("content", contentJson1);
                                } catch (JSONException e) {
                                    Logger.error("IdCardOCRActivity， result json error.");
                                }

                                resultInfo = resultJson.toString();
                            } else {
                                finishWithJson("10012", null, getString(R.string.network_disconnect));
                                Logger.info("IdCardOCRActivity， response content is null.");

                                hideLoading();
                                return;
                            }
                        }
                    } else {
                        // Any other code becomes the result, with the server's desc and an empty
                        // content object.
                        JSONObject resultJson = new JSONObject();
                        JSONObject contentJson2 = new JSONObject();
                        try {
                            resultJson.put("code", code);
                            resultJson.put("desc", response.optString("desc"));
                            resultJson.put("content", contentJson2);
                        } catch (JSONException e) {
                            Logger.error("IdCardOCRActivity， result json error.");
                        }

                        resultInfo = resultJson.toString();

                        // Forcing the back-side type makes onScanFinished finish with this error
                        // instead of moving on to the back side.
                        scanType = 2;
                    }
                } else {
                    finishWithJson("10012", null, getString(R.string.network_disconnect));
                    Logger.info("IdCardOCRActivity, verifyIdentityCard response sign error.");

                    hideLoading();
                    return;
                }

                // Reached only by a verified reply that has not already finished the activity.
                hideLoading();

                onScanFinished();
            }
        });

        HttpClient.getInstance().execute(httpRequest);
    }

    @Override
    public void onPictureTaken(String fileName) {
        super.onPictureTaken(fileName);
        // A taken picture puts the screen into review, showing submit and retake.
        setActionStatus(1);
    }

    private void initViews() {
        //关闭 返回  开启 闪光灯
        lightButton = findViewById(R.id.toolbar_light_imgbtn);
        titleText = findViewById(R.id.capture_title);

        // The card frame is 64% of ScreenUtil.getScreenSize tall and 1.6 times that wide; e.g.
        // 1080 gives a height of 691 and a width of 1105.
        int size = (int) (ScreenUtil.getScreenSize(this) * 0.64f);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (size * 1.6f), size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        cardImage = new ImageView(this);
        // Defaults to the front side; a value other than 1 or 2 leaves the guide image, title and
        // scanBean unset.
        scanType = this.getIntent().getIntExtra("key_scan_type", 1);
        if(scanType == 1) {
            cardImage.setImageResource(R.mipmap.wallet_card_capture_positive);
        } else if(scanType == 2) {
            cardImage.setImageResource(R.mipmap.wallet_card_capture_negative);
        }
        // FIT_XY stretches the guide image to the frame size.
        cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout cardLayout = findViewById(R.id.capture_crop_layout);
        cardLayout.addView(cardImage, params);

        takeText = findViewById(R.id.scan_take_txt);
        galleryText = findViewById(R.id.gallery_txt);
        actionLayout = findViewById(R.id.scan_action_layout);
        submitText = findViewById(R.id.scan_submit_txt);
        repeatText = findViewById(R.id.scan_take_repeat_txt);

        ImageButton imageButton = findViewById(R.id.toolbar_back_imgbtn);
        imageButton.setOnClickListener(this);

        takeText.setOnClickListener(this);
        galleryText.setOnClickListener(this);
        submitText.setOnClickListener(this);
        repeatText.setOnClickListener(this);
        lightButton.setOnClickListener(this);

        // Registers the preview surface, container, toolbar and crop frame with the base capture
        // class.
        setPreviewView((SurfaceView) findViewById(R.id.capture_preview));
        setCaptureContainer((RelativeLayout) findViewById(R.id.capture_container));
        setToolbarLayout((RelativeLayout) findViewById(R.id.toolbar_layout));
        setCropLayout(cardLayout);

        // The loading dialog cannot be dismissed by the user while an upload runs.
        loadingDialog = DialogFactory.createLoadingDialog(this, false);
        loadingDialog.setCancelable(false);

        if (scanType == 1) {
            titleText.setText(R.string.id_card_positive_title);
            // A front scan starts with an empty ScanBean; a back scan takes one from the intent.
            scanBean = new ScanBean();
        } else if (scanType == 2) {
            titleText.setText(R.string.id_card_negative_title);
            scanBean = (ScanBean) this.getIntent().getSerializableExtra("key_scan_bean");
        }
        TextView tipText = findViewById(R.id.scan_bottom_tip);
        tipText.setText(R.string.id_card_bottom_tip);
    }

    /**
     * 重新扫描
     */
    private void repeatScan() {
        // Ignored unless a picture is under review.
        if (actionStatus == 1) {
            setActionStatus(0);
            restartPreview();
        }
    }

    /**
     * 提交扫描
     */
    private void submitScan() {
        // Uploads the file at picturePath, the path kept by the base class for the last taken
        // picture.
        if (actionStatus == 1) {
            // 提交扫描结果
            submitCardImage(picturePath, null);
        }
    }

    private void onScanFinished() {
        // After the front side the activity stays open for the back; any other scanType ends it
        // with resultInfo.
        if (scanType == 1) {
            // 扫描完成，切换到扫描反面
            switchToBackSide();
        } else {
            // 结束扫描界面
            finishWithResultInfo(resultInfo);
        }
    }

    /**
     * 删除文件
     */
    private void deleteTempFile() {
        // A missing path and a missing file are both only logged, and the result of delete is not
        // checked.
        if (!StringUtils.isEmpty(picturePath)) {
            File file = new File(picturePath);
            if (file.exists()) {
                file.delete();
            } else {
                Logger.info("IdCardOCRActivity, ocr file not exists.");
            }
        } else {
            Logger.info("IdCardOCRActivity, ocr file path error.");
        }
    }

    /**
     * 切换到身份证扫描背面
     */
    private void switchToBackSide() {
        // Skips the switch once the activity is finishing, so the preview is not restarted on a
        // closing screen.
        if(isFinishing()) {
            return;
        }

        // 设置当前扫描图片方向
        scanType = 2;
        // 切换提示
        if(cardImage != null) {
            cardImage.setImageResource(R.mipmap.wallet_card_capture_negative);
        }
        if(titleText != null) {
            titleText.setText(R.string.id_card_negative_title);
        }

        // 切换正反面按钮显示
        setActionStatus(0);
        // The camera preview starts again so the back side can be captured.
        restartPreview();
    }

    private void initData() {
        // Upload settings come from the intent; missing extras stay null until the upload uses
        // them.
        thirdUserId = this.getIntent().getStringExtra("extra_thdUserId");
        accessToken = this.getIntent().getStringExtra("extra_accessToken");
        uploadUrl = this.getIntent().getStringExtra("extra_uploadUrl");
        signKey = this.getIntent().getStringExtra("extra_sign_key");

        Logger.debug("IdCardOCRActivity, init data mThdUserId is " + thirdUserId + ".");
        // The token and sign key are logged only as empty or set.
        Logger.debug("IdCardOCRActivity, init data mAccessToken is " + (StringUtils.isEmpty(accessToken) ? "empty" : "set") + ".");
        Logger.debug("IdCardOCRActivity, init data mUploadUrl is " + uploadUrl + ".");
        Logger.debug("IdCardOCRActivity, init data mSignKey is " + (StringUtils.isEmpty(signKey) ? "empty" : "set") + ".");
    }

    public void showLoading() {
        if(loadingDialog != null) {
            // Dialog instances are shown through VdsAgent.showDialog; anything else uses show().
            if(loadingDialog instanceof Dialog) {
                VdsAgent.showDialog((Dialog)loadingDialog);
            } else {
                loadingDialog.show();
            }
        }
    }

    public void hideLoading() {
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker and other request codes are ignored.
        if (requestCode == REQUEST_CODE_IMAGE && resultCode == RESULT_OK) {
            Uri photoUri = data.getData();
            try {
                //保存图片
                Bitmap saveImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), photoUri);
                String path = CacheDirProvider.getCacheDir(this).getPath() + "/" + System.currentTimeMillis();
                byte[] fileBytes;
                try {
                    FileOutputStream outputStream = new FileOutputStream(new File(path));
                    try {
                        saveImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                    } finally {
                        outputStream.close();
                    }
                    fileBytes = FileEncoder.readBytes(path);
                } finally {
                    // The temporary file is deleted even when compressing or reading throws.
                    new File(path).delete();
                }
                // 读取本地图片成功并提交
                submitCardImage(null, fileBytes);
                Logger.info("IdCardOCRActivity, select photo to upload.");
            } catch (IOException e) {
                Logger.error("IdCardOCRActivity, copy photo save bitmap to local file error occurred ," +
                        "will not update, Exception : " + e.getMessage());
            }
        }
    }

    /**
     * Back never calls super; it finishes with code 10010.
     */
    @Override
    public void onBackPressed() {
        // 设置反回信息内容
        finishWithJson("10010", null, getString(R.string.response_code_10010));
    }

    // 实现View.OnClickListener接口的抽象方法,响应UI的各种控件响应事件.
    @Override
    @Instrumented
    public void onClick(View v) {
        // Reports the click to VdsAgent before dispatching by view id.
        VdsAgent.onClick(this, v);
        int id = v.getId();
        if(id == R.id.scan_take_txt) {
            takePicture();
        } else if(id == R.id.gallery_txt) {
            // A gallery pick skips the review step: the image uploads as soon as it returns.
            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            startActivityForResult(intent, REQUEST_CODE_IMAGE);
        } else if(id == R.id.scan_submit_txt) {
            submitScan();
        } else if(id == R.id.scan_take_repeat_txt) {
            repeatScan();
        } else if(id == R.id.toolbar_back_imgbtn) {
            onBackPressed();
        } else if(id == R.id.toolbar_light_imgbtn) {
            // The icon is set from lightOff as it stands before toggleLight runs, giving the open
            // icon when lightOff is true.
            lightButton.setImageResource(lightOff ? R.mipmap.arrow_light_open : R.mipmap.arrow_light_close);
            toggleLight();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must run before setContentView adds content, as Android requires.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if(this.getSupportActionBar() != null) {
            this.getSupportActionBar().hide();
        }
        // 设置布局文件
        this.setContentView(R.layout.activity_id_card_scan);

        StatusBarUtil.setColor(this, R.color.default_status_bar);

        // initViews needs the inflated layout for findViewById, so it follows setContentView.
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing marks the light as off, so onResume shows the closed-light icon.
        lightOff = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // lightButton is assigned in initViews during onCreate, which runs before onResume.
        lightButton.setImageResource(!lightOff ? R.mipmap.arrow_light_open : R.mipmap.arrow_light_close);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
