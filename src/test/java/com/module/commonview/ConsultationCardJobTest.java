/*
 * Drives the consultation info card under Robolectric. openCard reaches it through
 * AskDiagnoseWriteDialog, the tests fill its pickers and tags, addPhotos answers the photo
 * selector with local files, and awaitUploads waits on ImageVideoUploadView until the uploads
 * finish. Results are read from the consult_cards and uploads tables of the StandInRule server,
 * matched by UID. Most taps go through click, which drains the main looper and waits out the click
 * interval before tapping.
 */
package com.module.commonview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.module.commonview.activity.ConsultationCardActivity;
import com.module.commonview.view.AskDiagnoseWriteDialog;
import com.module.my.view.view.ImageVideoUploadView;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 咨询人信息卡：从聊天的问诊卡弹窗“去填写”打开，选好体质信息、经历、部位，传一张照片，保存到服务器
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationCardJobTest {
    /**
     * Saved in Cfg as the signed-in id before each test, and used by savedCard to find this user's
     * row in consult_cards.
     */
    private static final String UID = "902";

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * Before every test, external storage reads as mounted, and UID and a login phone are saved in
     * Cfg under id and loginphone.
     */
    @Before
    public void login() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", UID);
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800000000");
    }

    @Test
    public void cardIsFilledWithAPhotoAndSaved() throws Exception {
        final ConsultationCardActivity card = openCard();
        // Each of the four picker rows opens a dialog that confirm closes untouched. The saved
        // values checked below (sex 1, shown as 女, and age 2) are what the pickers yield when
        // confirmed this way.
        for (int id : new int[]{R.id.ll_sex, R.id.ll_age, R.id.ll_height, R.id.ll_weight}) {
            click(card.findViewById(id));
            confirm(ShadowDialog.getLatestDialog());
        }
        assertEquals("女", ((TextView) card.findViewById(R.id.tv_sex)).getText().toString());
        ((ViewGroup) card.findViewById(R.id.tag_experience)).getChildAt(1).performClick();
        ((ViewGroup) card.findViewById(R.id.tag_position)).getChildAt(0).performClick();

        addPhotos(card, "face.jpg");
        // Save is tapped only after awaitUploads sees the photo uploaded, so image_aggregate can
        // hold its URL.
        awaitUploads(card, 1);

        click(card.findViewById(R.id.tv_sure));
        // A successful save closes the card, so waiting for isFinishing keeps savedCard from
        // reading the table too early.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return card.isFinishing();
            }
        });
        JsonObject saved = savedCard();
        assertEquals(1, saved.get("sex").getAsInt());
        assertEquals(2, saved.get("age").getAsInt());
        // The second experience tag (child index 1) is saved as [2], and the first position tag
        // (index 0) as [1]. Both are compared as Gson JSON text.
        assertEquals("[2]", saved.get("cosmetology_experience").toString());
        assertEquals("[1]", saved.get("improve_position").toString());
        assertTrue(saved.getAsJsonArray("image_aggregate").get(0).getAsJsonObject()
                .get("post_img").getAsString().startsWith("https://img.example/android/"));
    }

    /**
     * This uses the same form with no photo added. The save tap must stop at a tip dialog, leave
     * the card open and write no row.
     */
    @Test
    public void cardWithoutPhotoIsNotSent() throws Exception {
        ConsultationCardActivity card = openCard();
        for (int id : new int[]{R.id.ll_sex, R.id.ll_age, R.id.ll_height, R.id.ll_weight}) {
            click(card.findViewById(id));
            confirm(ShadowDialog.getLatestDialog());
        }
        ((ViewGroup) card.findViewById(R.id.tag_experience)).getChildAt(0).performClick();
        ((ViewGroup) card.findViewById(R.id.tag_position)).getChildAt(0).performClick();

        click(card.findViewById(R.id.tv_sure));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("提交前请先完善“目前的照片”", ((TextView) tip.findViewById(R.id.dialog_ym_content)).getText().toString());
        assertFalse(card.isFinishing());
        assertNull(savedCard());
    }

    @Test
    public void photosUploadOneAfterAnotherInTheirOrder() throws Exception {
        ConsultationCardActivity card = openCard();
        addPhotos(card, "a.jpg", "b.jpg", "c.jpg");
        ImageVideoUploadView photos = awaitUploads(card, 3);
        JsonArray uploads = standIn.server().table("uploads");
        assertEquals(3, uploads.size());
        for (int i = 0; i < 3; i++) {
            JsonObject upload = uploads.get(i).getAsJsonObject();
            // A char plus a String concatenates. For i = 1 the expected file is 'b' + ".jpg" =
            // b.jpg, and index 1 of getImageJson2 must be the image host prefix plus that row's
            // key.
            assertEquals("abc".charAt(i) + ".jpg", upload.get("file").getAsString());
            assertEquals("https://img.example/" + upload.get("key").getAsString(), photos.getImageJson2().get(i));
        }
    }

    @Test
    public void anUploadedPhotoOpensTheEditor() throws Exception {
        ConsultationCardActivity card = openCard();
        addPhotos(card, "face.jpg");
        RecyclerView photos = awaitUploads(card, 1);
        // A RecyclerView creates view holders only after layout, so the list is measured at an
        // exact width of 1080 and laid out before a holder is looked up.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        photos.layout(0, 0, 1080, photos.getMeasuredHeight());
        // 这页最多6张，没有封面：点传好的照片打开编辑页
        click(photos.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult editor = shadowOf(card).getNextStartedActivityForResult();
        // getBooleanExtra defaults to true here, so this passes only if the card puts isCover as
        // false.
        assertEquals(1005, editor.requestCode);
        assertEquals(EditImageActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertTrue(editor.intent.getStringExtra("file_path").endsWith("face.jpg"));
        assertFalse(editor.intent.getBooleanExtra("isCover", true));
    }

    /**
     * Waits until uploadingPrompt() returns true and the image host appears count times in
     * getImageJson. Splitting on the host then yields count + 1 pieces, so three finished uploads
     * give four.
     */
    private ImageVideoUploadView awaitUploads(ConsultationCardActivity card, final int count) throws Exception {
        final ImageVideoUploadView photos = card.findViewById(R.id.rv_photo);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos.uploadingPrompt() && photos.getImageJson().split("img.example").length == count + 1;
            }
        });
        return photos;
    }

    /**
     * A bare Activity hosts AskDiagnoseWriteDialog, whose ok button starts the card. The card is
     * built from that recorded intent, so the dialog's extras reach it.
     */
    private ConsultationCardActivity openCard() throws Exception {
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        new AskDiagnoseWriteDialog(chat, 1, null).show();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ym_ok).performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(ConsultationCardActivity.class.getName(), intent.getComponent().getClassName());
        final ConsultationCardActivity card = Robolectric.buildActivity(ConsultationCardActivity.class, intent).setup().get();
        // The position tags come from a server load. The card is returned only once tag_position
        // has a child, because the tests tap its first child right away.
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewGroup) card.findViewById(R.id.tag_position)).getChildCount() > 0;
            }
        });
        return card;
    }

    /**
     * 点照片格里的“添加”，从选图页带回几张本机图片
     */
    private static void addPhotos(ConsultationCardActivity card, String... names) throws Exception {
        RecyclerView photos = card.findViewById(R.id.rv_photo);
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        photos.layout(0, 0, 1080, photos.getMeasuredHeight());
        click(photos.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult selector = shadowOf(card).getNextStartedActivityForResult();
        // Other activities started for result are consumed until the one with request code 1004,
        // whose intent the result must answer.
        while (selector.requestCode != 1004) {
            selector = shadowOf(card).getNextStartedActivityForResult();
        }
        ArrayList<String> picked = new ArrayList<>();
        for (String name : names) {
            // Each name becomes a real three-byte file in the activity's cache dir. The uploads
            // table later records each file by this name.
            File img = new File(card.getCacheDir(), name);
            FileOutputStream out = new FileOutputStream(img);
            out.write(new byte[]{1, 2, 3});
            out.close();
            picked.add(img.getAbsolutePath());
        }
        // The paths go back under selector_results with RESULT_OK, as the reply to the selector's
        // own intent.
        shadowOf(card).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", picked));
    }

    /**
     * Returns the first consult_cards row whose user_id is UID, or null when nothing was saved;
     * cardWithoutPhotoIsNotSent relies on that null.
     */
    private JsonObject savedCard() {
        for (JsonElement e : standIn.server().table("consult_cards")) {
            if (UID.equals(e.getAsJsonObject().get("user_id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Walks the dialog's content view by position: its first child, then that child's first child,
     * then the Button at index 1. Changing the picker layout's nesting or button order breaks
     * this.
     */
    private static void confirm(Dialog picker) {
        ViewGroup top = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) ((ViewGroup) top.getChildAt(0)).getChildAt(1)).performClick();
    }

    /**
     * 等过防连点的 500 毫秒再点
     */
    private static void click(View view) throws InterruptedException {
        // Pending main-looper work runs first, so views changed by posted tasks are current before
        // the wait and the tap.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(510);
        view.performClick();
    }
}
