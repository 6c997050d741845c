/*
 * Opens the doctor page with its own open helper, which builds the activity from an intent
 * carrying docId together with an empty docName and partId, and checks it against the StandInRule
 * server declared as a JUnit rule. Each test waits with standIn.await for data the page loads
 * asynchronously before reading views. It then checks what the page lists, what its clicks start
 * and what they write: a row in the server's collects table, or a Group saved in the local KJDB
 * database. Doctors 900, 901 and 902 cover the invited, consult and ordinary cases, and the login
 * id 1001 set through Cfg ties collects and groups to the user.
 */
package com.oblanex.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.commonview.activity.TaoDetailActivity591;
import com.module.doctor.controller.activity.DocDeBBsListActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.entity.Group;
import com.oblanex.util.Cfg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kymjs.aframe.database.KJDB;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The doctor's page, opened the way the lists open it (docId, docName, partId): the stand-in's doctor with
 * the diaries, posts and products; a product opens; collecting stores the doctor for my collections; every
 * listed doctor has a page; 咨询 opens the doctor's group on the IM stand-in; the count of posts opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorDetailsJobTest {

    /**
     * The rule supplies the server and its tables to each test.
     */
    @Rule
    public StandInRule standIn = new StandInRule();

    private DoctorDetailsActivity592 open(String docId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoctorDetailsActivity592.class);
        intent.putExtra("docId", docId);
        intent.putExtra("docName", "");
        intent.putExtra("partId", "");
        // setup() takes the activity through create, start, resume and visible, so its views exist
        // when this returns.
        return Robolectric.buildActivity(DoctorDetailsActivity592.class, intent).setup().get();
    }

    private static int rows(ListView list) {
        // A list without an adapter counts as zero rows, which lets the waits poll before the page
        // has set its lists; any header views are included in the count.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void invitedDoctorShowsDiariesPostsAndProducts() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        final DoctorDetailsActivity592 page = open("900");
        final ListView products = page.findViewById(R.id.listView_leitao);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for exactly five products. The name, the one diary and the one post are
                // read after this wait, with no wait of their own.
                return rows(products) == 5;
            }
        });
        assertEquals("王医生", ((TextView) page.findViewById(R.id.doc_detail_docname_tv)).getText().toString());
        assertEquals(1, rows(page.findViewById(R.id.listView_sharelit)));
        assertEquals(1, rows(page.findViewById(R.id.listView_docfabiao)));

        // Clicking the first product must start the product detail screen with id 1001.
        shadowOf(products).performItemClick(0);
        Intent tao = shadowOf(page).getNextStartedActivity();
        assertEquals(TaoDetailActivity591.class.getName(), tao.getComponent().getClassName());
        assertEquals("1001", tao.getStringExtra("id"));

        // Collecting must add one row to the server's collects table, with the doctor id as objid
        // and type "1".
        page.findViewById(R.id.doc_web_collect).performClick();
        standIn.awaitRows("collects", 1);
        JsonObject collect = standIn.server().table("collects").get(0).getAsJsonObject();
        assertEquals("900", collect.get("objid").getAsString());
        assertEquals("1", collect.get("type").getAsString());
    }

    @Test
    public void ordinaryDoctorOffersAQuestionAndNoBooking() throws Exception {
        final DoctorDetailsActivity592 page = open("902");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // For this doctor the name shows in doc_detail_name_tv, a different field from the
                // one read for doctor 900.
                return "张医生".equals(((TextView) page.findViewById(R.id.doc_detail_name_tv)).getText().toString());
            }
        });
        assertEquals("向TA提问", ((TextView) page.findViewById(R.id.doc_detail_to_yuyue_bt)).getText().toString());
        assertEquals("预约TA（未开通）", ((TextView) page.findViewById(R.id.doc_detail_to_question_bt)).getText().toString());
    }

    private static String text(DoctorDetailsActivity592 page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void everyListedDoctorHasAPage() throws Exception {
        // Opens a page for the user_id of every row in the doctors table, so any doctor added to
        // that table must also load its name.
        for (JsonElement e : standIn.server().table("doctors")) {
            final String name = e.getAsJsonObject().get("username").getAsString();
            final DoctorDetailsActivity592 page = open(e.getAsJsonObject().get("user_id").getAsString());
            standIn.await(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return name.equals(text(page, R.id.doc_detail_name_tv));
                }
            });
        }
    }

    @Test
    public void consultOpensTheDoctorsGroupAndThePostCountOpensThePosts() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        final DoctorDetailsActivity592 page = open("901");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the 咨询 label and the name, so that the click below acts on a
                // loaded page.
                return "咨询".equals(text(page, R.id.doc_detail_to_yuyue_bt)) && "李医生".equals(text(page, R.id.doc_detail_docname_tv));
            }
        });
        // KJDB.create opens the local database named yuemei_group, where the consult flow is
        // expected to store its group.
        final KJDB groups = KJDB.create(page, "yuemei_group");
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The click is repeated inside the poll, so a click that saves nothing is retried
                // until exactly one Group is stored.
                page.findViewById(R.id.doc_detail_to_yuyue_bt).performClick();
                List<Group> saved = groups.findAll(Group.class);
                return saved != null && saved.size() == 1;
            }
        });
        Group group = groups.findAll(Group.class).get(0);
        // The group id joins the doctor id and the user id with a hyphen: 901 and 1001 give
        // 901-1001.
        assertEquals("901-1001", group.getGroup_id());
        assertEquals("李医生", group.getGroup_name());

        // The label counts the doctor's two posts; clicking it must start the post list with the
        // doctor id as "docid".
        assertEquals("查看全部2个发表 >", text(page, R.id.teyao_fabiao_more_tv));
        page.findViewById(R.id.teyao_fabiao_more_rly).performClick();
        Intent posts = shadowOf(page).getNextStartedActivity();
        assertEquals(DocDeBBsListActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals("901", posts.getStringExtra("docid"));
    }
}
