package com.oblanex.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.module.my.controller.activity.WriteNoteActivity;
import com.module.my.view.view.ImageVideoUploadView;
import com.oblanex.util.Cfg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 写新日记：选日记本页“新日记” → 起标题 → 写第一篇（文字和一张图），服务器上多一本日记和它的第一篇
 */
@RunWith(RobolectricTestRunner.class)
public class NewDiaryJobTest extends ScreenJobTestBase {

    @Test
    public void newDiaryWithTextAndPictureIsStored() throws Exception {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "902");
        // External storage is reported as mounted for the whole test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SelectNoteActivity select = open(SelectNoteActivity.class, "cateid", "1090");
        click(select.findViewById(R.id.note_new_ly1));
        MakeNewNoteActivity make = next(select, MakeNewNoteActivity.class);
        ((EditText) make.findViewById(R.id.make_newnote_et)).setText("我的双眼皮日记");
        click(make.findViewById(R.id.write_newnote_bt));
        final WriteNoteActivity write = next(make, WriteNoteActivity.class);
        // The title screen passes type "1" on to the writing screen for a new diary's first entry.
        assertEquals("1", write.getIntent().getStringExtra("type"));

        ((EditText) write.findViewById(R.id.write_note_content)).setText("今天做完手术，有点肿");
        addPhoto(write, "eye.jpg");
        final ImageVideoUploadView photos = write.findViewById(R.id.write_note_photos);
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return photos.getImageJson().contains("img.example");
            }
        });
        click(write.findViewById(R.id.write_note_submit));
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return write.isFinishing();
            }
        });

        JsonArray posts = standIn.server().table("posts");
        // The newest posts row is taken as the diary just made.
        JsonObject book = posts.get(posts.size() - 1).getAsJsonObject();
        assertEquals("我的双眼皮日记", book.get("title").getAsString());
        assertEquals("902", book.get("user_id").getAsString());
        // The category id is stored between bars.
        assertEquals("|1090|", book.get("cates").getAsString());
        JsonArray pages = standIn.server().table("diary_pages");
        JsonObject page = pages.get(pages.size() - 1).getAsJsonObject();
        // The first entry links to its diary through p_id.
        assertEquals(book.get("id").getAsString(), page.get("p_id").getAsString());
        assertEquals("今天做完手术，有点肿", page.get("content").getAsString());
        assertTrue(page.get("image").getAsString().contains("https://img.example/android/"));
    }

    /**
     * 点图片格里的“添加”，从选图页带回一张本机图片
     */
    private static void addPhoto(Activity activity, String name) throws Exception {
        RecyclerView photos = activity.findViewById(R.id.write_note_photos);
        // The grid has no size under test until it is measured and laid out at 1080 pixels wide.
        // Without this, findViewHolderForAdapterPosition finds no holder.
        photos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        photos.layout(0, 0, 1080, photos.getMeasuredHeight());
        // Runs work posted to the main thread so the adapter's cells exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        click(photos.findViewHolderForAdapterPosition(0).itemView);
        ShadowActivity.IntentForResult selector = shadowOf(activity).getNextStartedActivityForResult();
        // Earlier started-for-result intents are skipped until the picker's request code 1004 is
        // reached, and its result must come back under that same intent.
        while (selector.requestCode != 1004) {
            selector = shadowOf(activity).getNextStartedActivityForResult();
        }
        File img = new File(activity.getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(img);
        // Three bytes are enough to make a real file at the returned path; the content is not read
        // here.
        out.write(new byte[]{1, 2, 3});
        out.close();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(img.getAbsolutePath());
        // The picker's answer is the list of chosen paths under "selector_results".
        shadowOf(activity).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", picked));
    }
}
