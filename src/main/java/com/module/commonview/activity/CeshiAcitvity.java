/*
 * Test screen that logs touches and clicks on its root layout. onCreate inflates the layout, binds
 * mContent through ButterKnife and then registers this activity as its touch listener. onTouch
 * returns false, so the touch is not consumed and the click listener bound to the same view still
 * fires and logs.
 */
package com.module.commonview.activity;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblanex.activity.R;

public class CeshiAcitvity extends AppCompatActivity implements View.OnTouchListener {

    public static final String TAG = "CeshiAcitvity";
    @BindView(R.id.content)
    ConstraintLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ceshi_acitvity);
        ButterKnife.bind(this);
        mContent.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        event.getAction();
        Log.e(TAG, "x:" + event.getX() + "y:" + event.getY());
        return false;
    }

    @OnClick(R.id.content)
    public void onViewClicked() {
        Log.e(TAG, "点击了屏幕");
    }
}
