/*
 * A SurfaceView whose surface lifecycle drives the shared camera in CameraUtils. Creating the
 * surface opens the camera onto this holder and starts preview, and destroying it releases the
 * camera.
 */
package com.module.my.controller.other;

import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 魔镜相机预览
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    public CameraSurfaceView(Context context) {
        super(context);
        // Without this registration the surface callbacks below never run, so the camera would
        // never open.
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // openCamera must run first, because startPreview does nothing while no camera is held.
        CameraUtils.openCamera(holder);
        CameraUtils.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        CameraUtils.releaseCamera();
    }
}
