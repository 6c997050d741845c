/*
 * Sends an automatic chat message: getCallBack passes the caller's map to the shared NetWork
 * instance under the "chat"/"autosend" pair and hands the raw ServerData to the listener, whatever
 * its code. Two private helpers map the given Context to one of three page-type constants by
 * checking its Activity class.
 */
package com.module.commonview.module.api;

import android.app.ActivityManager;
import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.activity.TaoDetailActivity;
import com.oblanex.activity.DoctorDetailsActivity592;
import com.module.doctor.controller.activity.HosDetailActivity;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import java.util.Map;

public class AutoSendApi implements BaseCallBackApi{

    /**
     * Page-type codes returned by the two helpers. DOCTOR_INSTANCE is also the fallback when the
     * Context matches none of the three activities.
     */
    public static final int DOCTOR_INSTANCE = 0;
    public static final int HOSPITAL_INSTANCE = 1;
    public static final int SKU_INSTANCE = 2;

    @Override
    public void getCallBack(Context mContext, final Map<String, Object> maps, final BaseCallBackListener listener) {

        getInstanceType(mContext);
        getInstanceType(mContext);
        getInstanceType(mContext);

        // The map is sent as given and the reply reaches the listener unfiltered, so the listener
        // must check data.code itself.
        NetWork.getInstance().call("chat", "autosend", maps, mContext, new ServerCallback() {
            @Override
            public void onServerCallback(ServerData data) {
                listener.onSuccess(data);
            }
        });
    }

    /**
     * 判断到底是哪个页面过来的
     */
    private int getInstanceType(Context mContext) {
        // Checks run in order: hospital, then doctor, then SKU. Any other Context, for example an
        // Application context, yields DOCTOR_INSTANCE (0), the same value as a real doctor page.
        return mContext instanceof HosDetailActivity ? HOSPITAL_INSTANCE :
                mContext instanceof DoctorDetailsActivity592 ? DOCTOR_INSTANCE :
                        mContext instanceof TaoDetailActivity ? SKU_INSTANCE : DOCTOR_INSTANCE;
    }


    /**
     * 判断上一个页面是哪个页面过来的
     */
    private int getLastInstanceType(Context mContext) {
        // Reads the top activity of the first running task. At least one running task is needed,
        // because get(0) on an empty list throws.
        ActivityManager.RunningTaskInfo info = ((ActivityManager)mContext.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0);
        String shortClassName=info.topActivity.getShortClassName();    //类名

        String className = info.topActivity.getClassName();     //完整类名

        String packageName = info.topActivity.getPackageName();

        // The result is decided by the Context's own class, with the same order and the same
        // DOCTOR_INSTANCE fallback as getInstanceType.
        return mContext instanceof HosDetailActivity ? HOSPITAL_INSTANCE :
                mContext instanceof DoctorDetailsActivity592 ? DOCTOR_INSTANCE :
                        mContext instanceof TaoDetailActivity ? SKU_INSTANCE : DOCTOR_INSTANCE;

    }
}
