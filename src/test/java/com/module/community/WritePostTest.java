/*
 * Exercises the free-post screen. A picture is returned from the image picker and uploaded, then
 * the text is posted. The test checks the new posts row, the success-screen intent with the post's
 * URL and qid, a reward toast, and the post's presence on page 2 of the community post list. Two
 * more tests check that a one-character text is refused with a toast, with or without an empty
 * picker return. Before each test the @Before method saves a login, mounts external storage and
 * grants camera and storage permissions.
 */
package com.module.community;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.module.base.api.BaseCallBackListener;
import com.module.community.controller.api.CommunityFragmentApi;
import com.module.my.controller.activity.SubmitSuccess1Activity;
import com.module.other.WriteSuibianLiaoActivity;
import com.module.other.netWork.StandInRule;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 发帖：选一张图上传，写文字发表，帖子带作者存进后台并出现在社区的帖子列表里；第一次发帖先到成功页，由它打开新帖的页面
 */
@RunWith(RobolectricTestRunner.class)
public class WritePostTest {
    @Rule
    public StandInRule standIn = new StandInRule();

    @Before
    public void login() {
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "id", "1001");
        Cfg.saveStr(RuntimeEnvironment.getApplication(), "loginphone", "13800138000");
        // Storage is marked mounted and permissions are granted so the picture flow runs with both
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Writes a 20×20 ARGB_8888 bitmap as a PNG into the app's files directory and returns its
     * path; each call overwrites the same pic.png.
     */
    private static String picture() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "pic.png");
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    private WriteSuibianLiaoActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WriteSuibianLiaoActivity.class);
        // userid and cateid are both passed as "0"; setup() takes the activity through create,
        // start and resume before it is returned.
        intent.putExtra("userid", "0");
        intent.putExtra("cateid", "0");
        return Robolectric.buildActivity(WriteSuibianLiaoActivity.class, intent).setup().get();
    }

    /** 正在输入文字时点九宫格最后的添加格，打开选图页，再带回选好的图片 */
    private static ShadowActivity pick(WriteSuibianLiaoActivity activity, ArrayList<String> picked) {
        shadowOf(activity).setCurrentFocus(activity.findViewById(R.id.write_que_content_et));
        GridView grid = activity.findViewById(R.id.noScrollgridview2);
        // The click is sent for position 0 with a view freshly built by the grid's adapter, not
        // one taken from the laid-out grid.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ShadowActivity shadow = shadowOf(activity);
        // The tap must have started an activity for result. Its intent is answered with RESULT_OK
        // and the chosen paths under selector_results, which reaches the activity's
        // onActivityResult.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", picked));
        return shadow;
    }

    @Test
    public void textWithPictureIsPostedAndListed() throws Exception {
        WriteSuibianLiaoActivity activity = open();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture());
        final ShadowActivity shadow = pick(activity, picked);
        // 上传完成、图片地址回到页面后才能发表
        final Field notClick = WriteSuibianLiaoActivity.class.getDeclaredField("notClick");
        notClick.setAccessible(true);
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // Both checks must hold: exactly one upload row, and the activity's private
                // notClick flag cleared. The flag is read by reflection because the class offers
                // no accessor.
                return standIn.server().table("uploads").size() == 1 && !notClick.getBoolean(activity);
            }
        });

        // Drops the picker start recorded earlier, so that the later getNextStartedActivity
        // returns the success screen.
        shadow.clearNextStartedActivities();
        ((EditText) activity.findViewById(R.id.write_que_content_et)).setText("术后第三天，恢复得还不错");
        Thread.sleep(600);
        activity.findViewById(R.id.write_que_sumbit_bt).performClick();
        // The posts table holds 27 rows before this post, the same count the too-short test
        // asserts. The new row therefore lands at index 27 and the table reaches 28.
        final int before = 27;
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return standIn.server().table("posts").size() == before + 1;
            }
        });
        JsonObject post = standIn.server().table("posts").get(before).getAsJsonObject();
        assertEquals("术后第三天，恢复得还不错", post.get("content").getAsString());
        // Only the image host is checked, not the full address of the uploaded file.
        assertTrue(post.get("image").getAsString().contains("https://img.example/"));
        assertEquals("小悦", post.get("user_name").getAsString());
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadow.peekNextStartedActivity() != null;
            }
        });
        Intent success = shadow.getNextStartedActivity();
        assertEquals(SubmitSuccess1Activity.class.getName(), success.getComponent().getClassName());
        assertEquals("https://m.app.example/bbs/p/127/", success.getStringExtra("url"));
        assertEquals("127", success.getStringExtra("qid"));
        // 发帖是个任务：提示得到的积分和经验
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The expected toast lists both rewards on two lines split by \n; it is polled for
                // because it arrives after the post is stored.
                return StandInRule.toastShown("积分 +5\n经验 +5");
            }
        });

        // 社区帖子列表的第二页（一页20条）里有这篇新帖
        final String[] page2 = new String[1];
        CommunityFragmentApi listApi = new CommunityFragmentApi("bbs", "postlist");
        listApi.addData("page", "2");
        // The list is fetched through CommunityFragmentApi directly, with the activity as context.
        // onSuccess keeps the raw JSON in a one-slot array so the anonymous listener can write to
        // a final local.
        listApi.getCallBack(activity, listApi.getHashMap(), new BaseCallBackListener<String>() {
            @Override
            public void onSuccess(String json) {
                page2[0] = json;
            }
        });
        standIn.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page2[0] != null;
            }
        });
        // The title and img keys must sit next to each other with the image starting https:, and
        // the author name must match the one stored on the post.
        assertTrue(page2[0].contains("\"title\":\"术后第三天，恢复得还不错\",\"img\":\"https:"));
        assertTrue(page2[0].contains("\"user_name\":\"小悦\""));
    }

    @Test
    public void pickerLeftWithNoPictureKeepsThePageUsable() throws Exception {
        WriteSuibianLiaoActivity activity = open();
        // 打开选图页，一张没选就点“完成”回来
        pick(activity, new ArrayList<String>());
        // Runs work posted to the main looper by the empty picker result before the text is
        // entered.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.write_que_content_et)).setText("好");
        Thread.sleep(600);
        activity.findViewById(R.id.write_que_sumbit_bt).performClick();
        // The refusal toast still appears for a one-character text, so the empty picker return
        // left the submit button working.
        assertEquals("亲，内容至少要大于5个字哟！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tooShortTextIsRefused() throws Exception {
        WriteSuibianLiaoActivity activity = open();
        ((EditText) activity.findViewById(R.id.write_que_content_et)).setText("好");
        Thread.sleep(600);
        activity.findViewById(R.id.write_que_sumbit_bt).performClick();
        assertEquals("亲，内容至少要大于5个字哟！", ShadowToast.getTextOfLatestToast());
        // Still 27 posts, so the refused text added nothing.
        assertEquals(27, standIn.server().table("posts").size());
    }
}
