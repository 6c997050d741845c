// Stand-in for KJFrameForAndroid's BaseActivity (org.kymjs.aframe.ui.activity): in onCreate it calls
// setRootView, binds every @BindView field to its view, sends the clicks of click=true views to
// widgetClick, then calls initData and initWidget.
package org.kymjs.aframe.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.kymjs.aframe.ui.BindView;

import java.lang.reflect.Field;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    public Activity aty;

    public abstract void setRootView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        aty = this;
        setRootView();
        bindViews();
        initData();
        initWidget();
    }

    private void bindViews() {
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                BindView bind = field.getAnnotation(BindView.class);
                if (bind == null) {
                    continue;
                }
                View view = findViewById(bind.id());
                try {
                    field.setAccessible(true);
                    field.set(this, view);
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
                if (bind.click() && view != null) {
                    view.setOnClickListener(this);
                }
            }
        }
    }

    protected void initData() {
    }

    protected void initWidget() {
    }

    public void widgetClick(View v) {
    }

    @Override
    public void onClick(View v) {
        widgetClick(v);
    }

    public void showActivity(Activity aty, Class<?> cls) {
        aty.startActivity(new Intent(aty, cls));
    }
}
