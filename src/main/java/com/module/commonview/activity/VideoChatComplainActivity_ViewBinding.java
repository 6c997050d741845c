/*
 * Binds VideoChatComplainActivity to its form: a title bar, a scroll view, doctor and hospital
 * image and texts, a FlowLayout, a RecyclerView, an EditText and a TextView, an
 * ImageVideoUploadView and a submit button. The constructor fills each activity field by id and
 * sends debounced button clicks to target.onClick(). unbind nulls all twelve fields, then removes
 * the button's listener. Construction must follow content setup, and unbind may run only once.
 */
package com.module.commonview.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.module.commonview.view.CommonTopBar;
import com.module.my.view.view.ImageVideoUploadView;
import com.oblanex.activity.R;
import com.oblanex.view.FlowLayout;

public class VideoChatComplainActivity_ViewBinding implements Unbinder {
    private VideoChatComplainActivity target;

    /**
     * Kept so unbind can detach the submit listener after the activity's complainSureBtn field has
     * been nulled.
     */
    private View complainSureBtnView;

    @UiThread
    public VideoChatComplainActivity_ViewBinding(VideoChatComplainActivity target) {
        // Uses the decor view as the root, which needs the content view already in place for the
        // required lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VideoChatComplainActivity_ViewBinding(final VideoChatComplainActivity target, View source) {
        this.target = target;

        // Only the submit button takes the two-step find-then-cast path, because it also gets a
        // listener.
        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTopBar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.complian_scrollview, "field 'mScrollView'", ScrollView.class);
        target.complainDoctorImg = Utils.findRequiredViewAsType(source, R.id.complain_doctor_img, "field 'complainDoctorImg'", ImageView.class);
        target.complainDoctorName = Utils.findRequiredViewAsType(source, R.id.complain_doctor_name, "field 'complainDoctorName'", TextView.class);
        target.complainDoctorJob = Utils.findRequiredViewAsType(source, R.id.complain_doctor_job, "field 'complainDoctorJob'", TextView.class);
        target.complainHosName = Utils.findRequiredViewAsType(source, R.id.complain_hos_name, "field 'complainHosName'", TextView.class);
        target.goodsContainer = Utils.findRequiredViewAsType(source, R.id.goods_container, "field 'goodsContainer'", FlowLayout.class);
        target.complainList = Utils.findRequiredViewAsType(source, R.id.complain_list, "field 'complainList'", RecyclerView.class);
        target.complainEdtInput = Utils.findRequiredViewAsType(source, R.id.complain_edt_input, "field 'complainEdtInput'", EditText.class);
        target.complainTextNum = Utils.findRequiredViewAsType(source, R.id.complain_text_num, "field 'complainTextNum'", TextView.class);
        // The type check passes only if the view under this id is an ImageVideoUploadView or a
        // subclass.
        target.complainImg = Utils.findRequiredViewAsType(source, R.id.complain_img, "field 'complainImg'", ImageVideoUploadView.class);
        // findRequiredView checks only that the id is present; castView on the next line enforces
        // the Button type.
        view = Utils.findRequiredView(source, R.id.complain_sure_btn, "field 'complainSureBtn' and method 'onClick'");
        target.complainSureBtn = Utils.castView(view, R.id.complain_sure_btn, "field 'complainSureBtn'", Button.class);
        complainSureBtnView = view;
        // The anonymous listener captures target, hence the final parameter, and debouncing keeps
        // a quick double tap from calling onClick twice through this listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // onClick takes no arguments, so the clicked view v is not passed on; this button
                // is the only caller set up here.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoChatComplainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields makes any later unbind fail at the guard above.
        this.target = null;

        target.titleBar = null;
        target.mScrollView = null;
        target.complainDoctorImg = null;
        target.complainDoctorName = null;
        target.complainDoctorJob = null;
        target.complainHosName = null;
        target.goodsContainer = null;
        target.complainList = null;
        target.complainEdtInput = null;
        target.complainTextNum = null;
        target.complainImg = null;
        target.complainSureBtn = null;

        // Runs last, after the activity fields are cleared; removing the listener releases the
        // activity captured by the anonymous object.
        complainSureBtnView.setOnClickListener(null);
        complainSureBtnView = null;
    }
}
