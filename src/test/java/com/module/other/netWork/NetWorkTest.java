package com.module.other.netWork;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.TaoDataApi;
import com.module.other.netWork.netWork.ServerData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NetWorkTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private ServerData taoData(String id) throws Exception {
        final ServerData[] got = new ServerData[1];
        Map<String, Object> maps = new HashMap<>();
        maps.put("id", id);
        new TaoDataApi().getCallBack(RuntimeEnvironment.getApplication(), maps, new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                got[0] = serverData;
            }
        });
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        return got[0];
    }

    @Test
    public void taoDataComesFromTheStandIn() throws Exception {
        ServerData data = taoData("1002");
        assertEquals("1", data.code);
        JsonObject tao = new JsonParser().parse(data.data).getAsJsonObject();
        assertEquals("双眼皮 全切", tao.get("title").getAsString());
    }

    @Test
    public void unknownTaoIsRefusedWithCodeZero() throws Exception {
        ServerData data = taoData("999");
        assertEquals("0", data.code);
        assertEquals("该项目已下架", data.message);
    }
}
