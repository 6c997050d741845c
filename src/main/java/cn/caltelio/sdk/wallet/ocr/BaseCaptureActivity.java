/*
 * Base class for capture screens. A subclass passes its SurfaceView to setPreviewView; the camera
 * opens and previews once the surface exists, and it is released when the surface is destroyed or
 * the activity pauses. takePicture writes the JPEG into the cache directory and hands the path to
 * onPictureTaken, which subclasses can override. After a shot the preview stays frozen until
 * restartPreview is called. toggleLight switches the torch and keeps lightOff in step with it.
 */
package cn.caltelio.sdk.wallet.ocr;

import android.hardware.Camera;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.caltelio.sdk.wallet.base.log.Logger;
import cn.caltelio.sdk.wallet.base.util.CacheDirProvider;

/**
 * 拍照识别界面基类：相机预览、拍照存入缓存目录、闪光灯开关
 */
public class BaseCaptureActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    /**
     * 最近一次拍照保存的文件
     */
    protected String picturePath;
    /**
     * True while the torch is off; toggleLight reads it to pick the next flash mode and then
     * inverts it.
     */
    protected boolean lightOff = true;

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private RelativeLayout captureContainer;
    private RelativeLayout toolbarLayout;
    private RelativeLayout cropLayout;

    /**
     * Registers this activity for the holder's callbacks; the camera opens only from
     * surfaceCreated.
     */
    protected void setPreviewView(SurfaceView previewView) {
        surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(this);
    }

    protected void setCaptureContainer(RelativeLayout captureContainer) {
        this.captureContainer = captureContainer;
    }

    protected void setToolbarLayout(RelativeLayout toolbarLayout) {
        this.toolbarLayout = toolbarLayout;
    }

    protected void setCropLayout(RelativeLayout cropLayout) {
        this.cropLayout = cropLayout;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open() opens the first back-facing camera and returns null if there is none.
            // Failures, such as the camera being held elsewhere, are logged and not rethrown, so
            // camera stays null.
            camera = Camera.open();
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (Exception e) {
            Logger.error("BaseCaptureActivity, open camera error : " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // releaseCamera is null-safe, so running it here and again from onPause does no harm.
        releaseCamera();
    }

    protected void takePicture() {
        if (camera == null) {
            Logger.info("BaseCaptureActivity, camera not ready.");
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                // The file name is the current time in milliseconds, for example "<cache
                // dir>/<millis>.jpg", so shots taken in the same millisecond would share a name.
                String path = CacheDirProvider.getCacheDir(BaseCaptureActivity.this).getPath() + "/" + System.currentTimeMillis() + ".jpg";
                try {
                    FileOutputStream out = new FileOutputStream(new File(path));
                    try {
                        out.write(data);
                    } finally {
                        out.close();
                    }
                    // Reached only after the write and close have both succeeded, so the path
                    // handed on names a complete file.
                    BaseCaptureActivity.this.onPictureTaken(path);
                } catch (IOException e) {
                    Logger.error("BaseCaptureActivity, save picture error : " + e.getMessage());
                }
            }
        });
    }

    /**
     * 拍照完成，预览停在所拍画面
     */
    public void onPictureTaken(String fileName) {
        picturePath = fileName;
    }

    protected void restartPreview() {
        if (camera != null) {
            camera.startPreview();
        }
    }

    protected void toggleLight() {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // Torch mode keeps the flash lit continuously rather than firing once with the shot.
        parameters.setFlashMode(lightOff ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
        camera.setParameters(parameters);
        lightOff = !lightOff;
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field lets takePicture, restartPreview and toggleLight return early
            // instead of touching a released camera.
            camera = null;
        }
    }
}
