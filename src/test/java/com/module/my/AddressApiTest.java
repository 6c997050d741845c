package com.module.my;

import android.content.Context;

import com.google.gson.JsonArray;
import com.module.base.api.BaseCallBackApi;
import com.module.base.api.BaseCallBackListener;
import com.module.my.model.api.DeladdressApi;
import com.module.my.model.api.GetaddressApi;
import com.module.my.model.api.SaveaddressApi;
import com.module.my.model.bean.GetaddressData;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AddressApiTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    private final Context context = RuntimeEnvironment.getApplication();

    private Object call(BaseCallBackApi api, Map<String, Object> maps) throws Exception {
        final Object[] got = new Object[1];
        api.getCallBack(context, maps, new BaseCallBackListener<Object>() {
            @Override
            public void onSuccess(Object data) {
                got[0] = data;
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
    public void addressIsSavedReadAndDeleted() throws Exception {
        SaveaddressApi save = new SaveaddressApi();
        save.addData("uid", "2002");
        save.addData("name", "小禾");
        save.addData("phone", "13900139000");
        save.addData("address", "上海市静安区南京西路1号");
        ServerData saved = (ServerData) call(save, save.getSaveaddressHashMap());
        assertEquals("1", saved.code);

        Map<String, Object> byUser = new HashMap<>();
        byUser.put("uid", "2002");
        assertNotNull((GetaddressData) call(new GetaddressApi(), byUser));

        DeladdressApi del = new DeladdressApi();
        del.addData("id", "2");
        assertEquals("1", ((ServerData) call(del, del.getDeladdressHashMap())).code);
        JsonArray rows = standIn.server().table("addresses");
        assertEquals(1, rows.size());
        assertEquals("1001", rows.get(0).getAsJsonObject().get("uid").getAsString());
    }

    @Test
    public void incompleteAddressIsRefused() throws Exception {
        SaveaddressApi save = new SaveaddressApi();
        save.addData("uid", "2002");
        save.addData("name", "小禾");
        ServerData refused = (ServerData) call(save, save.getSaveaddressHashMap());
        assertEquals("0", refused.code);
        assertEquals("请填写完整的收货信息", refused.message);
        assertNull(find(standIn.server().table("addresses"), "2002"));
    }

    private static Object find(JsonArray rows, String uid) {
        for (int i = 0; i < rows.size(); i++) {
            if (uid.equals(rows.get(i).getAsJsonObject().get("uid").getAsString())) {
                return rows.get(i);
            }
        }
        return null;
    }
}
