/*
 * Shows one case from the JSON string in the "casefinaljson" extra: the title, the content and one
 * ImageView per entry in the pic array. All images are loaded with Glide into a vertical
 * container. A tap on any image opens HosImagShowActivity with the whole picture list and the
 * tapped index.
 */
package com.module.doctor.controller.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.commonview.activity.HosImagShowActivity;
import com.module.doctor.model.bean.CaseFinalPic;
import com.oblanex.activity.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 案例详情：参数 casefinaljson 为案例（接口的整个返回或其 data：title、content、pic 图片列表），
 * id 为案例 id，hosid 为医院 id；点图片看大图
 */
public class CaseFinalPageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acty_case_final_page);
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // Accepts either the whole response or its data object; the has("data") check below
            // unwraps the former.
            JSONObject caseData = new JSONObject(getIntent().getStringExtra("casefinaljson"));
            if (caseData.has("data")) {
                caseData = caseData.getJSONObject("data");
            }
            ((TextView) findViewById(R.id.case_final_title_tv)).setText(caseData.optString("title"));
            ((TextView) findViewById(R.id.case_final_content_tv)).setText(caseData.optString("content"));
            // A missing or non-array pic gives null, and the loop condition then adds no images.
            JSONArray pics = caseData.optJSONArray("pic");
            final ArrayList<CaseFinalPic> big = new ArrayList<>();
            LinearLayout picsLy = findViewById(R.id.case_final_pics_ly);
            for (int i = 0; pics != null && i < pics.length(); i++) {
                // Copied into a final local so each click listener keeps its own index.
                final int pos = i;
                // An entry without img gives an empty string.
                big.add(new CaseFinalPic(pics.getJSONObject(i).optString("img")));
                ImageView image = new ImageView(this);
                image.setAdjustViewBounds(true);
                Glide.with(this).load(big.get(i).getImg()).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent it = new Intent(CaseFinalPageActivity.this, HosImagShowActivity.class);
                        // Taps happen after the loop has finished, so the viewer always gets every
                        // picture, with pos as an int index into it.
                        it.putExtra("casefinaljson", big);
                        it.putExtra("pos", pos);
                        startActivity(it);
                    }
                });
                picsLy.addView(image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
