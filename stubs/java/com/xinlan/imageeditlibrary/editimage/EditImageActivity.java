// Stand-in for the image editor (com.xinlan.imageeditlibrary) as the app uses it: shows the picture at
// file_path; it can be turned by quarter turns (written as JPEG to extra_output), kept, set as cover
// (when extra_cover is "1") or deleted. It returns save_file_path, pos, dele ("0" keep, "1" delete)
// and isCover. Stickers, filters and cropping are not offered.
package com.xinlan.imageeditlibrary.editimage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class EditImageActivity extends Activity {

    private String path;
    private Bitmap bitmap;
    private ImageView image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getIntent().getStringExtra("file_path");
        bitmap = BitmapFactory.decodeFile(path);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        image = new ImageView(this);
        image.setImageBitmap(bitmap);
        root.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        root.addView(bar);
        addButton(bar, "旋转", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rotate();
            }
        });
        addButton(bar, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith("1", false);
            }
        });
        if ("1".equals(getIntent().getStringExtra("extra_cover"))) {
            addButton(bar, "设为封面", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishWith("0", true);
                }
            });
        }
        addButton(bar, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith("0", false);
            }
        });
        setContentView(root);
    }

    private void addButton(LinearLayout bar, String text, View.OnClickListener listener) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(listener);
        bar.addView(button);
    }

    private void rotate() {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        String output = getIntent().getStringExtra("extra_output");
        try (OutputStream out = new FileOutputStream(output)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            path = output;
        } catch (IOException e) {
            android.util.Log.e("EditImageActivity", "save " + output, e);
        }
        image.setImageBitmap(bitmap);
    }

    private void finishWith(String dele, boolean isCover) {
        Intent data = new Intent()
                .putExtra("save_file_path", path)
                .putExtra("pos", getIntent().getStringExtra("pos"))
                .putExtra("dele", dele)
                .putExtra("isCover", isCover);
        setResult(RESULT_OK, data);
        finish();
    }
}
