/*
 * Lists the device's videos, newest first, and returns the tapped one to the caller through
 * setResult. initData fills three parallel lists from one MediaStore query: paths, display names
 * and durations. The list shows the names, and the click handler looks up path and duration at the
 * same position. The back view just finishes, so the caller receives RESULT_CANCELED.
 */
package com.module.my.controller.activity;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.module.base.view.YMBaseActivity;
import com.oblanex.activity.R;

import java.util.ArrayList;

/**
 * 选一个本机视频：返回 selectNum（视频地址）和 duration（时长，毫秒）
 */
public class SelectVideoActivity extends YMBaseActivity {

    /**
     * Index i here, in mDurations and in the adapter's names is the same cursor row, because all
     * three lists are appended together for each row.
     */
    private final ArrayList<String> mPaths = new ArrayList<>();
    private final ArrayList<String> mDurations = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_video;
    }

    @Override
    protected void initView() {
        setMultiOnClickListener(findViewById(R.id.select_video_back));
    }

    @Override
    protected void initData() {
        ArrayList<String> names = new ArrayList<>();
        // Columns are read by index, so this projection's order (DATA, DISPLAY_NAME, DURATION)
        // must match the getString and getLong indices below.
        Cursor cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION},
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        // The query may return null, and then all lists stay empty.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mPaths.add(cursor.getString(0));
                names.add(cursor.getString(1));
                // The duration is sent as a string of milliseconds; for example, a fifteen-second
                // clip gives "15000".
                mDurations.add(String.valueOf(cursor.getLong(2)));
            }
            cursor.close();
        }
        // An empty result still installs an empty list; the message only informs the user.
        if (names.isEmpty()) {
            mFunctionManager.showShort("没有找到视频");
        }
        ListView list = findViewById(R.id.select_video_list);
        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("selectNum", mPaths.get(position));
                intent.putExtra("duration", mDurations.get(position));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * The back view is the only view given this listener, so every click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
