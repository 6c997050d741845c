package com.module.my;

import com.module.base.api.BaseCallBackListener;
import com.module.my.model.api.InitCode1Api;
import com.module.my.model.api.SendEMSApi;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.ServerData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void t() throws Exception {
        final ServerData[] got = new ServerData[2];
        Map<String, Object> m = new HashMap<>();
        m.put("phone", "13800138000");
        m.put("flag", "1");
        new SendEMSApi().getCallBack(RuntimeEnvironment.getApplication(), m, new BaseCallBackListener<ServerData>() {
            public void onSuccess(ServerData d) { got[0] = d; }
        });
        standIn.await(new Callable<Boolean>() { public Boolean call() { return got[0] != null; } });
        System.out.println("DBG1 " + got[0]);
        Map<String, Object> m2 = new HashMap<>();
        m2.put("phone", "13800138000");
        m2.put("code", standIn.server().codeFor("13800138000"));
        new InitCode1Api().getCallBack(RuntimeEnvironment.getApplication(), m2, new BaseCallBackListener<ServerData>() {
            public void onSuccess(ServerData d) { got[1] = d; }
        });
        standIn.await(new Callable<Boolean>() { public Boolean call() { return got[1] != null; } });
        System.out.println("DBG2 " + got[1]);
    }
}
