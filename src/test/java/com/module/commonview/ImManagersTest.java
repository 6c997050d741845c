/*
 * Checks the two IM manager singletons with uid 900 and a saved nickname. RongIMManager's init
 * must leave exactly one Friend row holding that uid and nickname, and HuanXinManager's customer
 * service chat must start no activity.
 */
package com.module.commonview;

import android.app.Application;
import android.os.Looper;

import com.module.my.model.bean.Friend;
import com.module.other.netWork.StandInRule;
import com.oblanex.util.Cfg;
import com.oblanex.util.HuanXinManager;
import com.oblanex.util.RongIMManager;
import com.oblanex.util.Utils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 融云和环信的管理类跑在不连网的 IM 替身上：融云初始化时把登录用户记进本地好友表；环信登录不上，不打开客服聊天
 */
@RunWith(RobolectricTestRunner.class)
public class ImManagersTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theImManagersRunOnTheStandIns() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.setUid("900");
        Cfg.saveStr(app, "nickname", "美丽日记");

        RongIMManager.getInstance(app, null, "").init();
        // The friends are read back with KJDB from the named local database that init writes to.
        List<Friend> friends = KJDB.create(app, "yuemeirongyun").findAll(Friend.class);
        assertEquals(1, friends.size());
        assertEquals("900", friends.get(0).getUserId());
        assertEquals("美丽日记", friends.get(0).getUserName());

        HuanXinManager.getInstance(app).chatHxkefu(app, "kefu1", "客服", "", "", "", "", "");
        // The main looper is drained first, so a start posted by chatHxkefu would already be
        // recorded before the null check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
