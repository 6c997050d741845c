/*
 * Connects VideoChatActivity to its call screen: two SophonSurfaceView previews, a Chronometer,
 * camera, voice and end controls, countdown text, and doctor and hospital text and images. The
 * constructor looks up each view by id into an activity field. For five clickable views it also
 * keeps the view in this binding and routes clicks through a debouncing listener to
 * target.onClick(View). unbind nulls all activity fields first, then detaches those five
 * listeners. The binding must be built once the views exist and unbound only once.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.oblanex.activity.R;

import org.webrtc.sdk.SophonSurfaceView;

public class VideoChatActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by the first unbind; the null check there uses it to
     * reject a repeat call.
     */
    private VideoChatActivity target;

    /**
     * These five fields hold the clickable views apart from the activity's fields, so unbind can
     * still reach them to remove listeners after the activity fields are nulled.
     */
    private View changeCameraView;
    private View complainIconView;
    private View finishChatClickView;
    private View finishCameraClickView;
    private View finishVoiceClickView;

    @UiThread
    public VideoChatActivity_ViewBinding(VideoChatActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoChatActivity_ViewBinding(final VideoChatActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found, cast into the activity field, saved in this
        // binding, then given a listener.
        View view;
        target.mLocalView = Utils.findRequiredViewAsType(source, R.id.sf_local_view, "field 'mLocalView'", SophonSurfaceView.class);
        // findRequiredView only checks that the id exists; castView on the next line checks the
        // type, and either step throws with the quoted description on failure.
        view = Utils.findRequiredView(source, R.id.change_camera, "field 'changeCamera' and method 'onClick'");
        target.changeCamera = Utils.castView(view, R.id.change_camera, "field 'changeCamera'", ImageView.class);
        changeCameraView = view;
        // DebouncingOnClickListener drops a click that follows another too quickly. The anonymous
        // class captures target, which is why the constructor parameter is final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five controls share this one handler, so the activity must tell them apart
                // by v's id.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.complain_icon, "field 'complainIcon' and method 'onClick'");
        target.complainIcon = Utils.castView(view, R.id.complain_icon, "field 'complainIcon'", ImageView.class);
        complainIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.videoChatBackground = Utils.findRequiredViewAsType(source, R.id.video_chat_background, "field 'videoChatBackground'", ImageView.class);
        // This id comes from com.lihang.R rather than the app's R, so the Chronometer in the
        // layout must carry that package's id.
        target.time = Utils.findRequiredViewAsType(source, com.lihang.R.id.time, "field 'time'", Chronometer.class);
        target.finishChat = Utils.findRequiredViewAsType(source, R.id.finish_chat, "field 'finishChat'", ImageView.class);
        // Only the finishChatClick LinearLayout receives clicks; the finishChat image bound above
        // is a plain field with no listener.
        view = Utils.findRequiredView(source, R.id.finish_chat_click, "field 'finishChatClick' and method 'onClick'");
        target.finishChatClick = Utils.castView(view, R.id.finish_chat_click, "field 'finishChatClick'", LinearLayout.class);
        finishChatClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.finishCameraImg = Utils.findRequiredViewAsType(source, R.id.finish_camera_img, "field 'finishCameraImg'", ImageView.class);
        target.finishCameraTxt = Utils.findRequiredViewAsType(source, R.id.finish_camera_txt, "field 'finishCameraTxt'", TextView.class);
        // As with the chat row, only this LinearLayout gets a listener, not the image and text
        // bound just above.
        view = Utils.findRequiredView(source, R.id.finish_camera_click, "field 'finishCameraClick' and method 'onClick'");
        target.finishCameraClick = Utils.castView(view, R.id.finish_camera_click, "field 'finishCameraClick'", LinearLayout.class);
        finishCameraClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.finishVoiceImg = Utils.findRequiredViewAsType(source, R.id.finish_voice_img, "field 'finishVoiceImg'", ImageView.class);
        target.finishVoiceTxt = Utils.findRequiredViewAsType(source, R.id.finish_voice_txt, "field 'finishVoiceTxt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.finish_voice_click, "field 'finishVoiceClick' and method 'onClick'");
        target.finishVoiceClick = Utils.castView(view, R.id.finish_voice_click, "field 'finishVoiceClick'", LinearLayout.class);
        finishVoiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The remaining views are bound as plain fields with no listeners.
        target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.chart_content_userlist_item_video_layout, "field 'mVideoLayout'", LinearLayout.class);
        target.mSurfaceContainer = Utils.findRequiredViewAsType(source, R.id.chart_content_userlist_item_surface_container, "field 'mSurfaceContainer'", FrameLayout.class);
        target.mUserIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'mUserIcon'", ImageView.class);
        target.mSurfaceUser = Utils.findRequiredViewAsType(source, R.id.sf_user_view, "field 'mSurfaceUser'", SophonSurfaceView.class);
        target.mConningLayout = Utils.findRequiredViewAsType(source, R.id.video_chat_conning, "field 'mConningLayout'", LinearLayout.class);
        target.mCountDownTxt = Utils.findRequiredViewAsType(source, R.id.video_chat_countdown, "field 'mCountDownTxt'", TextView.class);
        target.doctorIcon = Utils.findRequiredViewAsType(source, R.id.doctor_icon, "field 'doctorIcon'", ImageView.class);
        target.doctorKindIcon = Utils.findRequiredViewAsType(source, R.id.doctor_kind_icon, "field 'doctorKindIcon'", ImageView.class);
        target.doctorName = Utils.findRequiredViewAsType(source, R.id.doctor_name, "field 'doctorName'", TextView.class);
        target.doctorKind = Utils.findRequiredViewAsType(source, R.id.doctor_kind, "field 'doctorKind'", TextView.class);
        target.hosName = Utils.findRequiredViewAsType(source, R.id.hos_name, "field 'hosName'", TextView.class);
        target.timeConnect = Utils.findRequiredViewAsType(source, R.id.time_connect, "field 'timeConnect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields so that any second unbind throws at the guard above.
        this.target = null;

        // Activity fields are cleared first, while this binding still holds the five listener
        // views it needs below.
        target.mLocalView = null;
        target.changeCamera = null;
        target.complainIcon = null;
        target.videoChatBackground = null;
        target.time = null;
        target.finishChat = null;
        target.finishChatClick = null;
        target.finishCameraImg = null;
        target.finishCameraTxt = null;
        target.finishCameraClick = null;
        target.finishVoiceImg = null;
        target.finishVoiceTxt = null;
        target.finishVoiceClick = null;
        target.mVideoLayout = null;
        target.mSurfaceContainer = null;
        target.mUserIcon = null;
        target.mSurfaceUser = null;
        target.mConningLayout = null;
        target.mCountDownTxt = null;
        target.doctorIcon = null;
        target.doctorKindIcon = null;
        target.doctorName = null;
        target.doctorKind = null;
        target.hosName = null;
        target.timeConnect = null;

        // Removing each listener drops the anonymous object that captures target, so these views
        // stop referring to the activity through it.
        changeCameraView.setOnClickListener(null);
        changeCameraView = null;
        complainIconView.setOnClickListener(null);
        complainIconView = null;
        finishChatClickView.setOnClickListener(null);
        finishChatClickView = null;
        finishCameraClickView.setOnClickListener(null);
        finishCameraClickView = null;
        finishVoiceClickView.setOnClickListener(null);
        finishVoiceClickView = null;
    }
}
