package com.oblanex.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.other.netWork.StandInRule;
import com.oblanex.util.Cfg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * My data, opened the way the my tab opens it (type "1").
 */
@RunWith(RobolectricTestRunner.class)
public class ModifyMyDataJobTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void logIn() {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "province", "北京");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "city", "北京");
    }

    private ModifyMyDataActivity open(final String shownName) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyMyDataActivity.class);
        intent.putExtra("type", "1");
        intent.putExtra("flag", "1");
        final ModifyMyDataActivity page = Robolectric.buildActivity(ModifyMyDataActivity.class, intent).setup().get();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shownName.equals(name(page).getText().toString());
            }
        });
        return page;
    }

    private static EditText name(ModifyMyDataActivity page) {
        return (EditText) page.findViewById(R.id.myprofile_head_name_tv);
    }

    @Test
    public void editedNameIsStoredAndShownAgain() throws Exception {
        final ModifyMyDataActivity page = open("小悦");
        assertEquals("1995-05-20", ((TextView) page.findViewById(R.id.myprofile_head_birthday_tv)).getText().toString());
        name(page).setText("小悦2024");
        page.findViewById(R.id.myprofile_head_sumbit_rly).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        JsonObject me = null;
        for (JsonElement row : standIn.server().table("users")) {
            if ("1001".equals(row.getAsJsonObject().get("_id").getAsString())) {
                me = row.getAsJsonObject();
            }
        }
        assertEquals("小悦2024", me.get("nickname").getAsString());
        assertEquals("北京", me.get("province").getAsString());
        open("小悦2024");
    }

    @Test
    public void nameWithAnEmojiOrTooShortIsNotSent() throws Exception {
        ModifyMyDataActivity page = open("小悦");
        name(page).setText("小悦\u2600");
        page.findViewById(R.id.myprofile_head_sumbit_rly).performClick();
        assertEquals("暂不支持表情输入", ShadowToast.getTextOfLatestToast());
        name(page).setText("悦");
        page.findViewById(R.id.myprofile_head_sumbit_rly).performClick();
        assertEquals("昵称请输入4-20个字符（汉字、字母、数字、下划线）", ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
    }
}
