package com.oblanex.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.oblanex.entity.NoteBookListData;
import com.oblanex.util.Cfg;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Choosing what to post (opened by the links that offer posting, with the group's "cateid"): asking a
 * question stores it and opens it; small talk opens the post writer in the group; a diary goes on in one of
 * the user's diary books.
 */
@RunWith(RobolectricTestRunner.class)
public class PostChoiceJobTest extends ScreenJobTestBase {

    @Before
    public void login() {
        // Runs before each test, so every screen opens with a stored user id.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
    }

    @Test
    public void askAQuestionInTheChosenPart() throws Exception {
        SelectSendPostsActivity choose = open(SelectSendPostsActivity.class, "cateid", "1");
        // click sleeps 510 ms first, past the app's 500 ms double-tap guard.
        click(choose.findViewById(R.id.sen_to_posts_message));
        // The chooser finishes itself as it hands over to the question writer.
        assertTrue(choose.isFinishing());
        final WriteQuestionActivity ask = next(choose, WriteQuestionActivity.class);
        final TextView part = ask.findViewById(R.id.part_ask_select_tv);
        // The part label is filled after the writer opens, so the test waits for 眼部, the part
        // shown for cateid 1, rather than reading it at once.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "眼部".equals(part.getText().toString());
            }
        });

        ((TextView) ask.findViewById(R.id.write_que_content_et)).setText("双眼皮术后多久可以化妆？");
        click(ask.findViewById(R.id.write_que_sumbit_bt));
        // The writer finishes after submitting, so the asks table is read only after the question
        // has been stored.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ask.isFinishing();
            }
        });
        // Row 0 is taken to be the question just sent.
        JsonObject asked = standIn.server().table("asks").get(0).getAsJsonObject();
        assertEquals("双眼皮术后多久可以化妆？", asked.get("content").getAsString());
        // The chosen cateid 1 must appear in the stored cates value, written as |0|1|.
        assertEquals("|0|1|", asked.get("cates").getAsString());
        Intent opened = started(ask, "com.module.my.controller.activity.SubmitSuccess1Activity");
        // The success screen gets the stored row's id as qid, which ties the opened page to that
        // question.
        assertEquals(asked.get("id").getAsString(), opened.getStringExtra("qid"));
    }

    @Test
    public void smallTalkOpensThePostWriterInTheGroup() throws Exception {
        SelectSendPostsActivity choose = open(SelectSendPostsActivity.class, "cateid", "1");
        click(choose.findViewById(R.id.send_to_posts_suibian));
        Intent writer = started(choose, "com.module.other.WriteSuibianLiaoActivity");
        // The small-talk writer receives the group's cateid 1 joined to 1090 with a comma.
        assertEquals("1,1090", writer.getStringExtra("cateid"));
    }

    @Test
    public void tooShortQuestionIsNotSent() throws Exception {
        // Opened directly with userid 0, without going through the chooser.
        WriteQuestionActivity ask = open(WriteQuestionActivity.class, "userid", "0", "cateid", "1");
        // The row count is taken first, so the check holds whatever rows the table already has.
        int before = standIn.server().table("asks").size();
        ((TextView) ask.findViewById(R.id.write_que_content_et)).setText("多久消肿");
        click(ask.findViewById(R.id.write_que_sumbit_bt));
        // 多久消肿 has four characters, one short of the five-character minimum the toast names.
        awaitToast("亲，内容至少要大于5个字哟！");
        assertEquals(before, standIn.server().table("asks").size());
        // The writer stays open so the text can be corrected.
        assertTrue(!ask.isFinishing());
    }

    @Test
    public void diaryGoesOnInAChosenDiaryBook() throws Exception {
        // The note_tips flag is stored before the chooser opens, so the diary path runs with it
        // present.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "note_tips", "1");
        SelectSendPostsActivity choose = open(SelectSendPostsActivity.class, "cateid", "1");
        click(choose.findViewById(R.id.send_to_posts_experience));
        SelectNoteActivity books = next(choose, SelectNoteActivity.class);
        final ListView list = books.findViewById(R.id.write_link_list);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals("我的双眼皮日记", ((NoteBookListData) list.getItemAtPosition(0)).getTitle());

        // Tapping the book shows a popup; its Photo2 item is what starts the note writer.
        shadowOf(list).performItemClick(0);
        PopupWindow look = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        look.getContentView().findViewById(R.id.item_popupwindows_Photo2).performClick();
        Intent write = started(books, "com.module.my.controller.activity.WriteNoteActivity");
        // The writer gets the chosen book's id 100 as noteid, together with type 1.
        assertEquals("100", write.getStringExtra("noteid"));
        assertEquals("1", write.getStringExtra("type"));
    }
}
