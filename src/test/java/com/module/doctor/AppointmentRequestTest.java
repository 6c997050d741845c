package com.module.doctor;

import android.content.Context;

import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.doctor.model.api.HosYuYueApi;
import com.module.doctor.model.api.WantBeautySendSecurityCodeApi;
import com.module.doctor.model.bean.HosYuYueData;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.ServerData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 预约的请求：先发验证码，验证码对了服务器才受理
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRequestTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private static final String PHONE = "13800138000";
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the list at once. It fills only when onSuccess runs, so callers poll it instead of
     * reading it right away.
     */
    private List<Object> send(BaseCallBackApi api, Map<String, Object> maps) {
        final List<Object> got = new ArrayList<>();
        api.getCallBack(context, maps, new BaseCallBackListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                got.add(data);
            }
        });
        return got;
    }

    private Object await(final List<Object> got) throws Exception {
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !got.isEmpty();
            }
        });
        // Returns the first result only; any later ones stay in the list.
        return got.get(0);
    }

    private void sendCode() throws Exception {
        Map<String, Object> maps = new HashMap<>();
        maps.put("phone", PHONE);
        ServerData sent = (ServerData) await(send(new WantBeautySendSecurityCodeApi(), maps));
        assertEquals("1", sent.code);
    }

    private Map<String, Object> yuyue(String code) {
        Map<String, Object> maps = new HashMap<>();
        maps.put("hosid", "3001");
        maps.put("phone", PHONE);
        maps.put("name", "小禾");
        maps.put("code", code);
        return maps;
    }

    @Test
    public void appointmentIsTakenOnlyWithTheSentCode() throws Exception {
        sendCode();
        String code = standIn.server().codeFor(PHONE);

        // Picks a code sure to differ from the real one: 000000, or 111111 if the real code is
        // itself 000000.
        List<Object> wrong = send(new HosYuYueApi(), yuyue("000000".equals(code) ? "111111" : "000000"));
        Object booked = await(send(new HosYuYueApi(), yuyue(code)));
        assertTrue(booked instanceof HosYuYueData);
        // 验证码错误的请求只在日志里，不回调
        standIn.await(new Callable<Boolean>() {
            // Waits about 300 ms more, so a late callback for the wrong code would have time to
            // arrive before wrong is checked.
            long until = System.currentTimeMillis() + 300;

            @Override
            public Boolean call() {
                return System.currentTimeMillis() > until;
            }
        });
        assertTrue(wrong.isEmpty());
        // Only the booking with the right code may be stored.
        assertEquals(1, standIn.server().table("yuyue").size());
        assertEquals("3001", standIn.server().table("yuyue").get(0).getAsJsonObject().get("hosid").getAsString());
    }
}
