/*
 * Checks the write-note screen in continue-a-diary mode. An empty submit only shows a toast. A
 * filled submit finishes the activity and adds one row to the diary_pages table, carrying the
 * diary id, the user and the text.
 */
package com.module.community;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.module.my.controller.activity.WriteNoteActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 给自己的日记本续写一篇（日记页底部"写日记"）：空内容不提交，写好的一篇存进日记本
 */
@RunWith(RobolectricTestRunner.class)
public class WriteDiaryPageTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void pageIsStoredInTheDiaryAndEmptyPageRefused() throws Exception {
        // The saved id 901 is what the stored row's user_id must match.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "901");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteNoteActivity.class);
        // noteid 102 names the diary the new page joins and comes back as the row's p_id.
        intent.putExtra("noteid", "102");
        intent.putExtra("sharetime", "术后第10天");
        intent.putExtra("type", "3");
        intent.putExtra("addtype", "2");
        final WriteNoteActivity activity = Robolectric.buildActivity(WriteNoteActivity.class, intent).setup().get();
        // Row count taken before either submit, so the final check proves that exactly one row was
        // added across both taps.
        final int pages = standIn.server().table("diary_pages").size();

        activity.findViewById(R.id.write_note_submit).performClick();
        // 提示是 MyToast：文字在它自己的视图里
        LinearLayout toast = (LinearLayout) ShadowToast.getLatestToast().getView();
        assertEquals("内容不能为空", ((TextView) toast.getChildAt(0)).getText().toString());

        ((EditText) activity.findViewById(R.id.write_note_content)).setText("消肿了，可以化淡妆");
        activity.findViewById(R.id.write_note_submit).performClick();
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The activity finishing marks the save as done, so the table is read only after
                // that.
                return activity.isFinishing();
            }
        });
        assertEquals(pages + 1, standIn.server().table("diary_pages").size());
        // With pages rows present before, the new row sits at zero-based index pages; for example,
        // 5 earlier rows put it at index 5.
        JsonObject page = standIn.server().table("diary_pages").get(pages).getAsJsonObject();
        assertEquals("102", page.get("p_id").getAsString());
        assertEquals("901", page.get("user_id").getAsString());
        // Only the start is compared, so the stored content may carry more after the typed text.
        assertTrue(page.get("content").getAsString().startsWith("消肿了"));
    }
}
