/*
 * Checks the app's network layer against the backend server that standIn runs, with MyApplication
 * as the Robolectric application. taoData asks TaoDataApi for one product id and runs the main
 * looper until the success callback fires. A known id returns code "1" with its title inside data,
 * and an unknown one returns code "0" with a message. A request to a missing endpoint must reach
 * only the NetWork error callback, with status 404.
 */
package com.module.other.netWork;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.module.MyApplication;
import com.module.base.api.BaseCallBackListener;
import com.module.commonview.module.api.TaoDataApi;
import com.module.other.netWork.netWork.NetWork;
import com.module.other.netWork.netWork.ServerCallback;
import com.module.other.netWork.netWork.ServerData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class NetWorkTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private ServerData taoData(String id) throws Exception {
        // A one-element array lets the anonymous listener hand its result out to this method,
        // where standIn.await polls it while running the main looper.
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
        // data holds a JSON string, so it is parsed before the title can be read.
        JsonObject tao = new JsonParser().parse(data.data).getAsJsonObject();
        assertEquals("双眼皮 全切", tao.get("title").getAsString());
    }

    @Test
    public void unknownTaoIsRefusedWithCodeZero() throws Exception {
        ServerData data = taoData("999");
        assertEquals("0", data.code);
        assertEquals("该项目已下架", data.message);
    }

    @Test
    public void aFailedRequestGoesToTheErrorCallBackOnly() throws Exception {
        final Response[] failed = new Response[1];
        final ServerData[] got = new ServerData[1];
        // The handler is installed on the instance returned by getInstance(); the last line sets
        // it back to null once the test is done.
        NetWork.getInstance().setOnErrorCallBack(new NetWork.OnErrorCallBack() {
            @Override
            public void onErrorCallBack(Call call, Response response, Exception ex) {
                failed[0] = response;
            }
        });
        // The server has no handler for this path, so the test waits on the error side only.
        NetWork.getInstance().call("nosuch", "endpoint", new HashMap<String, Object>(), RuntimeEnvironment.getApplication(), new ServerCallback() {
            @Override
            public void onServerCallback(ServerData serverData) {
                got[0] = serverData;
            }
        });
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return failed[0] != null;
            }
        });
        assertEquals(404, failed[0].code());
        // The server callback must never have run, so got stays null.
        assertNull(got[0]);
        NetWork.getInstance().setOnErrorCallBack(null);
    }
}
