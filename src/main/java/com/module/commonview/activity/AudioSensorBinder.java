/*
 * Switches audio to the earpiece while the proximity sensor reads near and back to the speaker
 * otherwise; the owning activity forwards onResume, onPause and onDestroy so the listener is
 * registered only while the screen is active.
 */
package com.module.commonview.activity;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

/**
 * 放语音时贴近耳朵（距离传感器近）就改用听筒，离开换回外放
 */
public class AudioSensorBinder implements SensorEventListener {
    private final SensorManager mSensorManager;
    private final AudioManager mAudioManager;
    private final Sensor mSensor;

    public AudioSensorBinder(Activity activity) {
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public void onResume() {
        // Devices without a proximity sensor never register, so onSensorChanged is not called.
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /** 离开页面（暂停）时停听传感器并换回外放；onResume 再注册 */
    public void onPause() {
        mSensorManager.unregisterListener(this);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(true);
    }

    public void onDestroy() {
        onPause();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Any reading below the sensor's maximum range counts as near, e.g. 0 with a 5 cm maximum
        // gives in-communication mode and speaker off.
        boolean near = event.values[0] < mSensor.getMaximumRange();
        mAudioManager.setMode(near ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(!near);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
