package com.oblanex.activity;

import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.module.my.controller.activity.WriteNoteActivity;
import com.oblanex.util.Cfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A diary's writer: the details of a diary (the post page's link 6013) and a new diary book written from a
 * doctor's page, which keeps the category chosen for it and the doctor, and whose page gives its writer that link.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryNoteJobTest extends ScreenJobTestBase {

    private AddMoreNoteMessageActivity details(String diary, final String shownTitle) throws Exception {
        final AddMoreNoteMessageActivity page = open(AddMoreNoteMessageActivity.class, "mainQid", diary);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the server's title appears in the field; a wrong diary id never
                // satisfies the condition.
                return shownTitle.equals(text(page, R.id.add_title));
            }
        });
        return page;
    }

    private static String text(android.app.Activity page, int id) {
        // Assumes the view with this id is an EditText; any other view type throws
        // ClassCastException.
        return ((EditText) page.findViewById(id)).getText().toString();
    }

    @Test
    public void writerAddsTheDiarysDetailsAndSeesThemAgain() throws Exception {
        // Logs in as user 900, who the steps below expect to be allowed to save diary 101 but not
        // diary 102.
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "900");
        AddMoreNoteMessageActivity other = details("102", "鼻综合三个月恢复记录");
        click(other.findViewById(R.id.write_exp_sumbit_rly));
        // Submitting a diary that belongs to someone else must be refused with the toast
        // 只能补充自己的日记, before any field is filled in.
        awaitToast("只能补充自己的日记");

        final AddMoreNoteMessageActivity page = details("101", "双眼皮术后第7天，消肿比想象中快");
        ((EditText) page.findViewById(R.id.add_fee)).setText("8000");
        ((EditText) page.findViewById(R.id.add_hosname)).setText("北京示例整形医院");
        ((RatingBar) page.findViewById(R.id.room_ratingbar1)).setRating(5);
        // A successful submit finishes the page and returns the diary id as "qid" in the result
        // intent.
        click(page.findViewById(R.id.write_exp_sumbit_rly));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        assertEquals("101", shadowOf(page).getResultIntent().getStringExtra("qid"));

        // A fresh page for 101 can only show these values if they were stored, so the fee,
        // hospital and rating checks prove the save.
        AddMoreNoteMessageActivity again = details("101", "双眼皮术后第7天，消肿比想象中快");
        assertEquals("8000", text(again, R.id.add_fee));
        assertEquals("北京示例整形医院", text(again, R.id.add_hosname));
        // getRating returns a float; the cast to int compares it with the five whole stars that
        // were set.
        assertEquals(5, (int) ((RatingBar) again.findViewById(R.id.room_ratingbar1)).getRating());
    }

    @Test
    public void newDiaryBookFromADoctorKeepsItsCategoryAndDoctor() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        final DoctorDetailsActivity592 doctor = open(DoctorDetailsActivity592.class, "docId", "902", "docName", "", "partId", "");
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the write-a-diary button is visible, because a click before the page
                // shows it would miss it.
                return doctor.findViewById(R.id.doc_detail_to_day_rly).isShown();
            }
        });
        click(doctor.findViewById(R.id.doc_detail_to_day_rly));
        // The click shows a popup; its right-hand button is pressed through Robolectric's record
        // of the latest PopupWindow, since that window is not part of the activity's view tree.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.yuemei_dialog_right).performClick();
        SelectNoteActivity select = next(doctor, SelectNoteActivity.class);
        click(select.findViewById(R.id.note_new_ly1));
        MakeNewNoteActivity make = next(select, MakeNewNoteActivity.class);
        ((EditText) make.findViewById(R.id.make_newnote_et)).setText("双眼皮恢复记录");
        final AdapterView<?> tags = make.findViewById(R.id.group_grid_list1);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags.getAdapter() != null && tags.getAdapter().getCount() > 0;
            }
        });
        // Choosing the first category tag sets the cateid that the writing screen receives,
        // checked below as "1090,1,11,0,0".
        tags.performItemClick(null, 0, 0);
        click(make.findViewById(R.id.write_newnote_bt));
        Intent write = started(make, WriteNoteActivity.class.getName());
        assertEquals("1090,1,11,0,0", write.getStringExtra("cateid"));

        // Robolectric only records started activities, so the captured intent is used to build and
        // run a real WriteNoteActivity.
        final WriteNoteActivity note = Robolectric.buildActivity(WriteNoteActivity.class, write).setup().get();
        ((EditText) note.findViewById(R.id.write_note_content)).setText("第一天，有点肿");
        click(note.findViewById(R.id.write_note_submit));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return note.isFinishing();
            }
        });
        String found = get(standIn.server().url() + "/V617/forum/postlist/cateid/11/sort/1/");
        assertTrue(found, found.contains("双眼皮恢复记录"));

        // its page, as the lists open it, gives its writer the link to the book's details, which start with the doctor
        String book = new com.google.gson.JsonParser().parse(found).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        // The book id comes from the first row of that list, so the new book has to come first in
        // category 11.
        com.module.commonview.activity.BBsDetailActivity page = open(com.module.commonview.activity.BBsDetailActivity.class,
                "qid", book, "url", "https://m.app.example/bbs/p/" + book + "/");
        tapLink(page, "6013");
        // Link 6013 on the book's page must pass the book id as "mainQid".
        assertEquals(book, started(page, AddMoreNoteMessageActivity.class.getName()).getStringExtra("mainQid"));
        AddMoreNoteMessageActivity details = details(book, "双眼皮恢复记录");
        // The details begin with the doctor picked on doctor page 902 and that doctor's hospital,
        // which shows the doctor went along with the new book.
        assertEquals("张医生", text(details, R.id.add_docname));
        assertEquals("上海示例医疗美容", text(details, R.id.add_hosname));
    }

    @Test
    public void writerClearsTheSecondPictureAndItIsGone() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "900");
        com.google.gson.JsonObject book = null;
        for (com.google.gson.JsonElement row : standIn.server().table("posts")) {
            if ("101".equals(row.getAsJsonObject().get("id").getAsString())) {
                book = row.getAsJsonObject();
            }
        }
        // Gives the diary two pictures before the page opens: 1011 at weight 1 and 1012 at weight
        // 2. Gson's parser accepts the unquoted keys and single quotes used here.
        book.add("pic", new com.google.gson.JsonParser().parse(
                "[{img: '', weight: '1', pic_id: '1011'}, {img: '', weight: '2', pic_id: '1012'}]"));
        final AddMoreNoteMessageActivity page = details("101", "双眼皮术后第7天，消肿比想象中快");
        // Clears the second picture and submits; only 1011 may remain afterwards.
        click(page.findViewById(R.id.add_iv1_bt2));
        click(page.findViewById(R.id.write_exp_sumbit_rly));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.isFinishing();
            }
        });
        // After the submit the row's pic array holds a single entry, 1011, so the second picture
        // was removed and the first one kept.
        assertEquals(1, book.getAsJsonArray("pic").size());
        assertEquals("1011", book.getAsJsonArray("pic").get(0).getAsJsonObject().get("pic_id").getAsString());
    }
}
