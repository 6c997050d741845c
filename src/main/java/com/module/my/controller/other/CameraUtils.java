/*
 * Holds one process-wide Camera and the chosen camera id in static fields, so every caller shares
 * the same device. openCamera releases any earlier camera, opens the chosen id and binds it to a
 * holder. startPreview, stopPreview, releaseCamera and takePicture do nothing while no camera is
 * open. switchCamera changes the id, then reopens and restarts preview. The orientation helper
 * both returns the display rotation and applies it to the open camera.
 */
package com.module.my.controller.other;

import android.app.Activity;
import android.hardware.Camera;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * 魔镜相机：打开、预览、拍照和前后摄像头切换，默认前置
 */
public class CameraUtils {

    private static final String TAG = "CameraUtils";
    private static Camera mCamera;
    private static int mCameraID = Camera.CameraInfo.CAMERA_FACING_FRONT;

    /**
     * 打开当前摄像头并在holder上预览
     */
    public static void openCamera(SurfaceHolder holder) {
        // Releasing first means a reopen, as switchCamera does, never leaves the earlier camera
        // held.
        releaseCamera();
        try {
            mCamera = Camera.open(mCameraID);
            if (mCamera != null) {
                mCamera.setPreviewDisplay(holder);
            }
        } catch (Exception e) {
            Log.e(TAG, "openCamera: " + e);
            // On failure, a camera that opened but could not be bound is released and the field
            // cleared, so later calls see no camera.
            if (mCamera != null) {
                mCamera.release();
            }
            mCamera = null;
        }
    }

    public static void startPreview() {
        if (mCamera != null) {
            mCamera.startPreview();
        }
    }

    public static void stopPreview() {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    public static void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    public static void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawCallback,
                                   Camera.PictureCallback pictureCallback) {
        if (mCamera != null) {
            mCamera.takePicture(shutterCallback, rawCallback, pictureCallback);
        }
    }

    public static int getCameraID() {
        return mCameraID;
    }

    /**
     * 切换到指定摄像头并继续预览
     */
    public static void switchCamera(int cameraID, SurfaceHolder holder) {
        // The id is stored before reopening, so openCamera and calculateCameraPreviewOrientation
        // both use the new camera.
        mCameraID = cameraID;
        openCamera(holder);
        startPreview();
    }

    /**
     * 预览画面需要旋转的角度
     */
    public static int calculateCameraPreviewOrientation(Activity activity) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(mCameraID, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front camera example: sensor 270 with the display rotated 90 gives (270+90)%360=0,
            // then (360-0)%360=0. The second step reverses the direction of rotation for the front
            // image.
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            // Back camera example: sensor 90 with the display at 270 gives (90-270+360)%360=180.
            // Adding 360 keeps the value non-negative before the modulo.
            result = (info.orientation - degrees + 360) % 360;
        }
        // The angle is still returned when no camera is open, so callers can use it before
        // opening.
        if (mCamera != null) {
            mCamera.setDisplayOrientation(result);
        }
        return result;
    }
}
