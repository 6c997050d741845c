/*
 * Shows a live camera preview in a 3:4 frame, and lets the user take a photo or pick one from the
 * album. Either way the image is scaled, written as a JPEG to path2, compressed with Luban when
 * FileUtils reports it larger than 1024, uploaded through MagicMirrorApi, and
 * MagicMirrorWebActivity is opened with the server's message. Camera state lives in the static
 * CameraUtils helper: onResume attaches the surface view and starts the preview, and onPause stops
 * it. safeToTakePicture lets only one capture run at a time. A MagicMirrorEvent with code 0
 * received over EventBus closes the screen.
 */
package com.module.my.controller.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.HttpParams;
import com.module.api.MagicMirrorApi;
import com.module.base.api.BaseCallBackListener;
import com.module.base.view.YMBaseActivity;
import com.module.commonview.utils.DialogUtils;
import com.module.commonview.utils.FileUtils;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.event.MagicMirrorEvent;
import com.module.my.controller.other.CameraSurfaceView;
import com.module.my.controller.other.CameraUtils;
import com.module.other.netWork.netWork.ServerData;
import com.module.other.other.EmptyUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.oblanex.util.Utils;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 魔镜
 */
public class MagicMirrorActivity extends YMBaseActivity {

    /**
     * Request codes matched in onRequestPermissionsResult; REQUEST_CAMERA also decides whether the
     * preview view gets added there.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_STORAGE = 2;
    /**
     * Created once in initView and re-attached to mAspectLayout on each resume and after a camera
     * grant.
     */
    private CameraSurfaceView mCameraSurfaceView;
    /**
     * True when camera permission was granted at the last onResume or permission result; the
     * switch-camera button does nothing while it is false.
     */
    private boolean mCameraRequested;
    /**
     * Rotation in degrees from CameraUtils, recomputed after each camera switch and applied to
     * every captured frame.
     */
    private int mOrientation;
    private boolean mStorageRequested;
    /**
     * Set true once the preview starts in onResume and again at the end of each picture callback,
     * and cleared as soon as a shot starts, so a second tap before the callback takes no picture.
     */
    private boolean safeToTakePicture = false;//是否应该去拿照片

    @BindView(R.id.layout_aspect)
    FrameLayout mAspectLayout;
    @BindView(R.id.ll_switch_around)
    LinearLayout llSwitchAround;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.iv_take_phone)
    ImageView ivTakePhone;
    @BindView(R.id.iv_select_ablum)
    ImageView ivSelectAblum;

    /**
     * path2 is the single working file that both captured and album images are written to;
     * upLoadPic compares against it to tell this file apart from a compressed copy.
     */
    private String path;
    private String path2;
    /**
     * Request code for the image selector, checked in onActivityResult.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private String referrer;
    private MagicMirrorApi magicMirrorApi;


    /**
     * Runs on the main thread because of ThreadMode.MAIN; code 0 finishes the activity and any
     * other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MagicMirrorEvent event) {
        switch (event.getCode()) {
            case 0:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so the bus drops its reference to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_magic_mirror;
    }

    /**
     * Needs Lollipop because setStatusBarColor calls Window.setStatusBarColor.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void initView() {
        //设置状态栏颜色
        setStatusBarColor();
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        int statusbarHeight = QMUIStatusBarHelper.getStatusbarHeight(mContext);
        // The top margin is set to the status bar height so the title row sits below the status
        // bar.
        ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) ll_title.getLayoutParams();
        mParams.topMargin = statusbarHeight;
        ll_title.setLayoutParams(mParams);

        ViewGroup.LayoutParams layoutParams = mAspectLayout.getLayoutParams();
        //获取屏幕的宽度   
        layoutParams.width = org.xutils.common.util.DensityUtil.getScreenWidth();
        // Integer division runs before the multiply, e.g. a width of 1080 gives 1080 / 3 * 4 =
        // 1440, and 1081 also gives 1440 because the remainder is dropped first.
        layoutParams.height = org.xutils.common.util.DensityUtil.getScreenWidth() / 3 * 4;
        mAspectLayout.setLayoutParams(layoutParams);

        // The referrer passed by invoke is attached to every statistics event sent from this
        // screen.
        referrer = getIntent().getStringExtra("referrer");

        // The orientation is taken from the current camera before any switch; switchCamera
        // recomputes it.
        mOrientation = CameraUtils.calculateCameraPreviewOrientation(mContext);
        mCameraSurfaceView = new CameraSurfaceView(this);
        path = Environment.getExternalStorageDirectory() + "/YueMei/temp.jpg";
        path2 = this.getFilesDir().getPath() + "temp.jpg";
        // Logs the page visit with type "244", the same type used by all events on this screen.
        YmStatistics.getInstance().tongjiApp(new EventParamData("take_pictures_visit", "0", "0",
                referrer), new ActivityTypeData("244"));

    }

    @Override
    protected void initData() {

    }

    /**
     * FLAG_TRANSLUCENT_STATUS must be cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added for the
     * window to paint the colour given to setStatusBarColor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void setStatusBarColor() {
        Window window = this.getWindow();
        //这两个属性都可以进行状态栏的设置
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏的颜色
        window.setStatusBarColor(getResources().getColor(R.color._00));
    }


    /**
     * Starts the screen with the referrer extra that initView reads back.
     */
    public static void invoke(Context context, String referrer) {
        Intent intent = new Intent(context, MagicMirrorActivity.class);
        intent.putExtra("referrer", referrer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The isRegistered check guards against registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this);
    }

    /**
     * Handles the back, switch-camera, shutter and album controls.
     */
    @OnClick({R.id.ll_back, R.id.ll_switch_around, R.id.iv_take_phone, R.id.iv_select_ablum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_switch_around:
                if (mCameraRequested) {
                    switchCamera();
                }
                break;
            case R.id.iv_take_phone:
                YmStatistics.getInstance().tongjiApp(new EventParamData("take_pictures_btn_click",
                        "0", "0", referrer), new ActivityTypeData("244"));
                // Without camera permission the shutter shows a dialog instead. Yes opens the app
                // settings and no closes the screen, and each choice is logged.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    YmStatistics.getInstance().tongjiApp(new EventParamData(
                            "take_pictures_alert", "show", "0", referrer),
                            new ActivityTypeData("244"));
                    DialogUtils.showMagicCameraDialog(this, new DialogUtils.CallBack2() {
                        @Override
                        public void onYesClick() {
                            YmStatistics.getInstance().tongjiApp(new EventParamData(
                                    "take_pictures_alert", "yes", "0", referrer),
                                    new ActivityTypeData("244"));
                            JumpSetting();
                        }

                        @Override
                        public void onNoClick() {
                            YmStatistics.getInstance().tongjiApp(new EventParamData(
                                    "take_pictures_alert", "no", "0", referrer),
                                    new ActivityTypeData("244"));
                            finish();
                        }
                    });
                } else {
                    // Rapid repeat taps are dropped before the safeToTakePicture check.
                    if (Utils.isFastDoubleClick()) {
                        return;
                    }
                    if (safeToTakePicture) {
                        takePicture();
                        safeToTakePicture = false;
                    }
                }
                break;
            case R.id.iv_select_ablum:
                YmStatistics.getInstance().tongjiApp(new EventParamData("take_pictures_album_btn_click",
                        "0", "0", referrer), new ActivityTypeData("244"));
                // The album needs read-storage permission. Otherwise a dialog offers the settings
                // page, or simply closes itself on no.
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    invokeSelectImage();
                } else {
                    DialogUtils.showMagicStorageDialog(this,
                            new DialogUtils.CallBack2() {
                                @Override
                                public void onYesClick() {
                                    JumpSetting();
                                }

                                @Override
                                public void onNoClick() {
                                    DialogUtils.closeDialog();
                                }

                            });
                }
                break;
        }
    }

    /**
     * Nothing happens when external storage is not mounted. Otherwise the selector allows one
     * image, hides images under 50000 in size, and offers no camera.
     */
    private void invokeSelectImage() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Intent intent = new Intent(MagicMirrorActivity.this, ImagesSelectorActivity.class);
            // max number of images to be selected
            intent.putExtra("selector_max_image_number", 1);
            // min size of image which will be shown; to filter tiny images (mainly icons)
            intent.putExtra("selector_min_image_size", 50000);
            // show camera or not
            intent.putExtra("selector_show_camera", false);
            startActivityForResult(intent, IMAGE_REQUEST_CODE);
        }
    }

    /**
     * Permissions are checked again on every resume because the user may come back from the
     * settings page opened by JumpSetting.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            if (mAspectLayout != null) {
                // removeAllViews first detaches the surface view, so adding it again does not fail
                // for a view that already has a parent.
                mAspectLayout.removeAllViews();
                mAspectLayout.addView(mCameraSurfaceView);
            }
            mCameraRequested = true;
        } else {
            mCameraRequested = false;
            YmStatistics.getInstance().tongjiApp(new EventParamData("take_pictures_alert",
                    "show", "0", referrer),
                    new ActivityTypeData("244"));
            DialogUtils.showMagicCameraDialog(this, new DialogUtils.CallBack2() {
                @Override
                public void onYesClick() {
                    YmStatistics.getInstance().tongjiApp(new EventParamData(
                            "take_pictures_alert", "yes", "0", referrer),
                            new ActivityTypeData("244"));
                    JumpSetting();
                }

                @Override
                public void onNoClick() {
                    YmStatistics.getInstance().tongjiApp(new EventParamData(
                            "take_pictures_alert", "no", "0", referrer),
                            new ActivityTypeData("244"));
                    finish();
                }
            });
        }
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            mStorageRequested = true;
        } else {
            mStorageRequested = false;
        }

        // Any permission dialog shown earlier is closed before the face dialog appears. That
        // dialog shows on each resume until the user taps yes, which stores "1" under
        // magic_face_show; no leaves it at "0".
        if (mCameraRequested) {
            DialogUtils.closeDialog();
            String magic_face_show = Cfg.loadStr(this, "magic_face_show", "0");
            if ("0".equals(magic_face_show)) {
                DialogUtils.showMagicFaceDialog(this, new DialogUtils.CallBack2() {
                    @Override
                    public void onYesClick() {
                        Cfg.saveStr(MagicMirrorActivity.this, "magic_face_show", "1");
                        DialogUtils.closeDialog();
                    }

                    @Override
                    public void onNoClick() {

                    }
                });
            }
            // The preview restarts after each pause, and only then is a shot allowed.
            CameraUtils.startPreview();
            safeToTakePicture = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onResume restarts the preview that is stopped here.
        CameraUtils.stopPreview();
    }

    /**
     * Takes a picture with an empty shutter callback and no raw callback, so only the JPEG
     * callback does work. It decodes, mirrors and rotates the image, scales it to 600 by 800,
     * writes it to path2 at JPEG quality 100, recycles it and starts CompressedUpload.
     */
    private void takePicture() {
        CameraUtils.takePicture(new Camera.ShutterCallback() {
            @Override
            public void onShutter() {

            }
        }, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] bytes, Camera camera) {
                Bitmap b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (null != b) {
                    Bitmap mBmp = getRotatedBitmap(b, mOrientation);
                    Bitmap bitmap = FileUtils.createScaledBitmap(mBmp, 600, 800);
                    if (bitmap != null && !bitmap.isRecycled()) {
                        try {
                            FileOutputStream fos = new FileOutputStream(path2);
                            BufferedOutputStream bos = new BufferedOutputStream(fos);
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                            bos.flush();
                            bos.close();
                            fos.close();
                            bitmap.recycle();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        CompressedUpload();
                    }
                }

                // The Camera API stops the preview after a capture, so it is restarted and the
                // flag reset, even when decoding returned null.
                CameraUtils.startPreview();
                safeToTakePicture = true;
            }
        });
    }

    private void switchCamera() {
        if (mCameraSurfaceView != null) {
            // 1 minus the current id toggles between camera ids 0 and 1.
            int id = 1 - CameraUtils.getCameraID();
            CameraUtils.switchCamera(id, mCameraSurfaceView.getHolder());
            // The orientation is recomputed because the sensors of the two cameras can be mounted
            // at different angles.
            mOrientation = CameraUtils.calculateCameraPreviewOrientation(mContext);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CAMERA: {
                // An empty grantResults array, which is possible when the request is interrupted,
                // counts as denied.
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    mCameraRequested = true;
                    mAspectLayout.addView(mCameraSurfaceView);
                } else {
                    mCameraRequested = false;
                }
                break;
            }
            case REQUEST_STORAGE: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    mStorageRequested = true;
                } else {
                    mStorageRequested = false;
                }
                break;
            }
        }
    }

    /**
     * For the front camera the image is first mirrored horizontally with scale(-1, 1). postRotate
     * then applies the rotation after that flip, e.g. a front-camera frame with orientation 270 is
     * flipped and then turned 270 degrees. The method is static but reads the current camera id
     * from CameraUtils, and creates the bitmap with filtering off.
     */
    public static Bitmap getRotatedBitmap(Bitmap source, int orientation) {
        Matrix matrix = new Matrix();
        if (CameraUtils.getCameraID() == CameraInfo.CAMERA_FACING_FRONT) {
            matrix.setScale(-1, 1);
        }
        matrix.postRotate(orientation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only selector results that carry data are handled; resultCode is not read.
        if (requestCode == IMAGE_REQUEST_CODE && data != null) {
            ArrayList<String> images = data.getStringArrayListExtra("selector_results");
            // An empty selection returns without writing or uploading anything.
            if (EmptyUtils.isEmpty(images)) {
                return;
            }
            // Only the first selected path is used, which matches the selector limit of one image.
            Bitmap b = FileUtils.getDiskBitmap(images.get(0));

            Bitmap bitmap = FileUtils.createScaledBitmap(b, 600, 800);

            // The picked image then takes the same route as a capture: it is scaled to 600 by 800,
            // written to path2 and sent to CompressedUpload.
            if (bitmap != null) {
                if (bitmap.isRecycled()) {
                    return;
                }
                try {
                    FileOutputStream fos = new FileOutputStream(path2);
                    BufferedOutputStream bos = new BufferedOutputStream(fos);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    bos.flush();
                    bos.close();
                    fos.close();
                    bitmap.recycle();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                CompressedUpload();
            }
        }
    }

    /**
     * 压缩上传
     */
    private void CompressedUpload() {
        //判断图片大小
        if (FileUtils.getFileOrFilesSize(path2, 2) > 1024) {
            // Luban writes a compressed copy into the YueMei folder. ignoreBy(1024) leaves files
            // under 1024 KB as they are, and the filter skips empty paths and GIFs. The copy Luban
            // returns is what gets uploaded, and nothing is uploaded when onError fires.
            Luban.with(this).load(path2).
                    ignoreBy(1024).
                    setTargetDir(Environment.getExternalStorageDirectory() + "/YueMei/").
                    filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path)
                                    || path.toLowerCase().endsWith(".gif"));
                        }
                    }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(File file) {
                    //上传完成后删除压缩图片
                    upLoadPic(file.getPath());
                }

                @Override
                public void onError(Throwable e) {
                }
            }).launch();
        } else {
            // Files at or under 1024 by FileUtils' size measure are uploaded without compression.
            upLoadPic(path2);

        }
    }

    /**
     * The parameter shadows the path2 field. It is copied to the final uploadPath so the callback
     * can compare it with the field. A new MagicMirrorApi is built on each call, and the file goes
     * in the "upfile" part with an empty map.
     */
    private void upLoadPic(String path2) {
        if (TextUtils.isEmpty(path2)) {
            return;
        }
        Log.i("MagicMirrorActivity", path2);
        //上传图片
        magicMirrorApi = new MagicMirrorApi();
        HashMap<String, Object> map = new HashMap<>();
        HttpParams params = new HttpParams();
        params.put("upfile", new File(path2));
        final String uploadPath = path2;
        magicMirrorApi.getCallBack(this, map, params, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                // A compressed copy is removed once the server has answered.
                if (!uploadPath.equals(MagicMirrorActivity.this.path2)) {
                    FileUtils.delFile(uploadPath);
                }
                // Only code "1" deletes the working file and opens the web screen with the
                // server's message. For other codes that file is kept.
                if ("1".equals(serverData.code)) {
                    FileUtils.delFile(MagicMirrorActivity.this.path2);
                    MagicMirrorWebActivity.invoke(mContext, serverData.message);

                }
            }
        });
    }

    /**
     * 跳转到权限设置页
     */
    private void JumpSetting() {
        // Builds an intent for this app's system details page, where the user can grant
        // permissions. NEW_TASK starts that page in its own task.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // API 9 and later use the details-settings action with a package URI; older levels name
        // the settings activity directly and pass the package as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings",
                    "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName",
                    mContext.getPackageName());
        }
        // When the user comes back, onResume checks the permissions again.
        startActivity(localIntent);
    }


}
