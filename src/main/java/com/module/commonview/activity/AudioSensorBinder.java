package com.module.commonview.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;

/**
 * 放语音时贴近耳朵（距离传感器近）就改用听筒，离开换回外放
 */
public class AudioSensorBinder implements SensorEventListener {
    private final SensorManager mSensorManager;
    private final AudioManager mAudioManager;
    private final Sensor mSensor;
    private final Activity mActivity;
    private final Application.ActivityLifecycleCallbacks mLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == mActivity) {
                mSensorManager.unregisterListener(AudioSensorBinder.this);
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mAudioManager.setSpeakerphoneOn(true);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    public AudioSensorBinder(Activity activity) {
        mActivity = activity;
        activity.getApplication().registerActivityLifecycleCallbacks(mLifecycleCallbacks);
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
    }

    public void onResume() {
        if (mSensor != null) {
            mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void onDestroy() {
        mActivity.getApplication().unregisterActivityLifecycleCallbacks(mLifecycleCallbacks);
        mSensorManager.unregisterListener(this);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(true);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        boolean near = event.values[0] < mSensor.getMaximumRange();
        mAudioManager.setMode(near ? AudioManager.MODE_IN_COMMUNICATION : AudioManager.MODE_NORMAL);
        mAudioManager.setSpeakerphoneOn(!near);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
