/*
 * Opens MagicMirrorActivity from a bare host activity after granting permissions, mounting
 * external storage and registering a front camera. The test then hands the activity an album pick
 * of a generated JPEG. It checks that the upload reaches the mirror_photos table and that
 * MagicMirrorWebActivity opens on the result URL. The result page is fetched through
 * StandInRule.get from the URL that the page's web view last loaded.
 */
package com.module.my;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.module.my.controller.activity.MagicMirrorActivity;
import com.module.my.controller.activity.MagicMirrorWebActivity;
import com.oblanex.activity.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import static com.module.other.netWork.StandInRule.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The magic mirror sends a photo from the album and opens the result page that the server names for it.
 */
@RunWith(RobolectricTestRunner.class)
public class MagicMirrorJobTest extends MyJobTestBase {

    @Test
    public void albumPhotoIsUploadedAndTheResultOpens() throws Exception {
        // Permissions, the storage state and the front camera are all set before invoke, because
        // the mirror activity is created from that call during next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(Camera.CameraInfo.CAMERA_FACING_FRONT, front);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MagicMirrorActivity.invoke(host, "62");
        final MagicMirrorActivity mirror = next(host, MagicMirrorActivity.class);

        click(mirror, R.id.iv_select_ablum);
        // The album tap starts an activity for result, and its intent is needed to route the pick
        // back through receiveResult.
        Intent pick = shadowOf(mirror).getNextStartedActivityForResult().intent;
        File photo = new File(mirror.getCacheDir(), "face.jpg");
        // A 60 by 80 light grey bitmap, written as JPEG at quality 90, gives a real image file to
        // upload.
        Bitmap bitmap = Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.LTGRAY);
        FileOutputStream out = new FileOutputStream(photo);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        // The chosen file's path goes back in the selector_results string list extra with
        // RESULT_OK.
        shadowOf(mirror).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", chosen));

        standIn.awaitRows("mirror_photos", 1);
        // The result page starts only after the upload answers, so the test peeks without
        // consuming until the next intent targets MagicMirrorWebActivity, and then next takes it.
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(mirror).peekNextStartedActivity();
                return next != null && MagicMirrorWebActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        MagicMirrorWebActivity result = next(mirror, MagicMirrorWebActivity.class);
        assertEquals("https://m.example/magicmirror/result/id/1/", result.getIntent().getStringExtra("url"));
        WebView web = (WebView) ((ViewGroup) result.findViewById(R.id.my_web_container)).getChildAt(0);
        String page = get(shadowOf(web).getLastLoadedUrl());
        // The served page must name result No.1 and contain .jpg, which ties it to the uploaded
        // photo.
        assertTrue(page, page.contains("No.1") && page.contains(".jpg"));
    }
}
