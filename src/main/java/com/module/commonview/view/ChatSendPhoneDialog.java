/*
 * A dialog on dialog_ym_message that shows one phone string and submits another. OK closes it and
 * posts hospital_id, trigger_type and phone through ChatStayPhoneSaveApi. When the request
 * succeeds, the server's message is shown as a toast on the activity. Cancel only dismisses.
 */
package com.module.commonview.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.ChatStayPhoneSaveApi;
import com.module.commonview.module.bean.ChatInterfaceBean;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.activity.R;
import com.oblanex.view.MyToast;

import java.util.HashMap;
import java.util.Map;

/**
 * 聊天页请用户留手机号：显示号码，确认后把号码留给医院（chat/savechatstayphone）
 */
public class ChatSendPhoneDialog extends Dialog {

    /**
     * @param showPhone    给用户看的号码（可能打了码）
     * @param sendPhone    提交的号码
     * @param triggerType  弹出的时机
     */
    public ChatSendPhoneDialog(final Activity activity, String title, String showPhone, final String sendPhone,
                               final String triggerType, final ChatInterfaceBean interfaceBean) {
        super(activity, R.style.DialogTheme);
        setContentView(R.layout.dialog_ym_message);
        ((TextView) findViewById(R.id.dialog_ym_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_ym_content)).setText(showPhone);
        TextView ok = findViewById(R.id.dialog_ym_ok);
        ok.setText("留下号码");
        findViewById(R.id.dialog_ym_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss happens before the request, so a slow network never leaves the dialog
                // open.
                dismiss();
                Map<String, Object> params = new HashMap<>();
                // With a null interfaceBean the request goes out without hospital_id and carries
                // only trigger_type and phone.
                if (interfaceBean != null) {
                    params.put("hospital_id", interfaceBean.getHos_id());
                }
                params.put("trigger_type", triggerType);
                params.put("phone", sendPhone);
                // Only onSuccess is overridden, so nothing is shown to the user when the save
                // fails.
                new ChatStayPhoneSaveApi().getCallBack(activity, params, new BaseCallBackListener<ServerData>() {
                    @Override
                    public void onSuccess(ServerData serverData) {
                        // The activity given to the constructor hosts the toast, so it should
                        // still be alive when the reply arrives.
                        MyToast.makeTextToast2(activity, serverData.message, 1000).show();
                    }
                });
            }
        });
    }
}
