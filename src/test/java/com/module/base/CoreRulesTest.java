/*
 * Checks three things the app depends on. Logging in fills the stored user settings and logging
 * out clears them. A server answer is parsed into a bean. An event from YmStatistics lands as a
 * row on the server behind standIn. Login completion is observed through EventBus, where onEvent
 * adds the code of each LoginEvent into loginEvents. The other two tests wait on standIn for the
 * asynchronous callback or row.
 */
package com.module.base;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.MyApplication;
import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.community.statistical.statistical.ActivityTypeData;
import com.module.community.statistical.statistical.EventParamData;
import com.module.community.statistical.statistical.YmStatistics;
import com.module.event.LoginEvent;
import com.module.other.netWork.StandInRule;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.util.Cfg;
import com.oblanex.util.JSONUtil;
import com.oblanex.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the jobs rest on: the login state kept in the stored settings, a bean parsed from a
 * server answer, and the app's own event logging reaching the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CoreRulesTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Running sum of received LoginEvent codes. It starts at 0 for each test instance, so one
     * event with code 1 brings it to 1.
     */
    private int loginEvents;

    @Subscribe
    public void onEvent(LoginEvent event) {
        loginEvents += event.getCode();
    }

    @Test
    public void loginIsStoredInSettingsAndLogoutClearsIt() throws Exception {
        assertFalse(Utils.isLogin());
        // Registered before the login call so a quickly posted event is not missed, and
        // unregistered in finally even if the wait fails.
        EventBus.getDefault().register(this);
        try {
            // The wait below treats one LoginEvent with code 1 as the end of this login.
            Utils.getUserInfoLogin(context, "900", "2");
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return loginEvents == 1;
                }
            });
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertTrue(Utils.isLogin());
        assertEquals("900", Utils.getUid());
        // The token string is the uid key pair, "uid/" + "900" + "/".
        assertEquals("uid/900/", Utils.getTokenStr());
        // Kept in the settings file, so a restart reads the same user.
        assertEquals("900", context.getSharedPreferences("yuemei_cfg", Context.MODE_PRIVATE).getString("id", ""));
        assertEquals("王医生", Cfg.loadStr(context, "nickname", ""));
        // No phone bound yet: login-and-bind sends the user on to bind a phone.
        assertFalse(Utils.isBind());
        // isLoginAndBind is false here because isBind is false, even though the user is logged in.
        assertFalse(Utils.isLoginAndBind(context));

        Utils.clearUserData();
        assertFalse(Utils.isLogin());
        // After clearing, the uid falls back to "0", the signed-out value.
        assertEquals("0", Utils.getUid());
        assertEquals("", Cfg.loadStr(context, "nickname", ""));
    }

    @Test
    public void beanIsParsedFromServerAnswer() throws Exception {
        // A one-slot array lets the anonymous listener hand back the result, since captured locals
        // must be effectively final.
        final ServerData[] got = new ServerData[1];
        // "usernew" and "getuserinfo" name the server call; addData adds the id parameter to it.
        BaseNetWorkCallBackApi api = new BaseNetWorkCallBackApi("usernew", "getuserinfo", context);
        api.addData("id", "901");
        api.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData data) {
                got[0] = data;
            }
        });
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        assertEquals("1", got[0].code);
        assertEquals("李医生", JSONUtil.TransformLogin(got[0].data).getNickname());
        // resolveJson reads one field by name from the data string.
        assertEquals("901", JSONUtil.resolveJson(got[0].data, "_id"));
        assertEquals("", JSONUtil.resolveJson("not json", "_id"));
    }

    @Test
    public void statisticsEventReachesServer() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", "12556");
        YmStatistics.getInstance().tongjiApp(new EventParamData("newpeople", "yes"), params, new ActivityTypeData("1"));
        // The event is sent asynchronously, so the test waits until the "tongji" table holds one
        // row.
        standIn.awaitRows("tongji", 1);
        JsonArray rows = standIn.server().table("tongji");
        JsonObject row = rows.get(0).getAsJsonObject();
        // The row merges all three inputs: event_name and event_pos come from EventParamData, id
        // from the params map, and type from ActivityTypeData.
        assertEquals("newpeople", row.get("event_name").getAsString());
        assertEquals("yes", row.get("event_pos").getAsString());
        assertEquals("12556", row.get("id").getAsString());
        assertEquals("1", row.get("type").getAsString());
    }
}
