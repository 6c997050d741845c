/*
 * Controls app start. Until the privacy agreement is stored as 1, it shows the agreement dialog,
 * and declining closes the screen. After agreement, the first launch sets is_first_active to 1 and
 * shows a popup explaining location, storage and phone permissions before requesting them; later
 * launches set it to 2 and skip the popup. Whether permissions are granted or denied, toMain opens
 * MainTableActivity, forwards any "params" extra, and finishes the splash.
 */
package com.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.module.base.view.PrivacyAgreementDialog;
import com.module.commonview.module.bean.PermsissionData;
import com.module.commonview.view.SplashPermissionPop;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.oblanex.activity.R;
import com.oblanex.util.Cfg;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动页：第一次启动先说明并申请权限，再进主页；之后直接进主页
 */
public class SplashActivity extends Activity {

    /**
     * is_first_active：0 从未启动，1 第一次启动（主页据此做首次的城市选择等），2 以后的启动
     */
    private static final String FIRST_ACTIVE = "is_first_active";
    /**
     * privacy_agreement：1 已同意隐私政策；0 未同意或已撤回（设置里的撤回同意写 0 后退出）
     */
    private static final String PRIVACY_AGREEMENT = "privacy_agreement";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Any value other than 1 shows the dialog again, including the default 0 on a fresh
        // install and the 0 written when consent is withdrawn.
        if (Cfg.loadInt(this, PRIVACY_AGREEMENT, 0) != 1) {
            askAgreement();
        } else {
            start();
        }
    }

    /**
     * 隐私政策：未同意过（或在设置里撤回了同意）先弹框；同意后继续启动，不同意退出
     */
    private void askAgreement() {
        final PrivacyAgreementDialog dialog = new PrivacyAgreementDialog(this);
        dialog.setOnEventClickListener(new PrivacyAgreementDialog.OnEventClickListener() {
            @Override
            public void onCancelClick(View view) {
                dialog.dismiss();
                // Declining only finishes this activity and saves nothing, so the dialog returns
                // on the next launch.
                finish();
            }

            @Override
            public void onConfirmClick(View view) {
                dialog.dismiss();
                // Saved before start() so that later launches skip the dialog.
                Cfg.saveInt(SplashActivity.this, PRIVACY_AGREEMENT, 1);
                start();
            }
        });
        dialog.show();
    }

    private void start() {
        if (Cfg.loadInt(this, FIRST_ACTIVE, 0) == 0) {
            // Written before the popup appears, so if the app is closed midway, the next launch
            // counts as a repeat launch and skips the permission popup.
            Cfg.saveInt(this, FIRST_ACTIVE, 1);
            final View content = findViewById(R.id.splash_content);
            // Posting to the view delays the popup until the layout is attached, because
            // showAtLocation needs the parent view's window token.
            content.post(new Runnable() {
                @Override
                public void run() {
                    showPermissionPop(content);
                }
            });
        } else {
            // Each later launch writes 2 again, so the home screen sees 1 only on the very first
            // launch.
            Cfg.saveInt(this, FIRST_ACTIVE, 2);
            toMain();
        }
    }

    private void showPermissionPop(View parent) {
        List<PermsissionData> data = new ArrayList<>();
        data.add(new PermsissionData(getString(R.string.permission_location), getString(R.string.permission_location_desc)));
        data.add(new PermsissionData(getString(R.string.permission_storage), getString(R.string.permission_storage_desc)));
        data.add(new PermsissionData(getString(R.string.permission_phone), getString(R.string.permission_phone_desc)));
        final SplashPermissionPop pop = new SplashPermissionPop(this, data);
        pop.setPermissionCallBack(new SplashPermissionPop.PermissionCallBack() {
            @Override
            public void onPermissionCallBack() {
                pop.dismiss();
                Acp.getInstance(SplashActivity.this).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE).build(), new AcpListener() {
                    @Override
                    public void onGranted() {
                        toMain();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // Denied permissions do not block entry; the home screen opens either way.
                        toMain();
                    }
                });
            }
        });
        pop.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    private void toMain() {
        Intent intent = new Intent(this, MainTableActivity.class);
        // Only a non-null "params" extra is forwarded, so the home screen receives whatever value
        // started the splash.
        if (getIntent().getStringExtra("params") != null) {
            intent.putExtra("params", getIntent().getStringExtra("params"));
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so Back from the home screen does not
        // return here.
        finish();
    }
}
