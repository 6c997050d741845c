/*
 * Presents a two-pane project browser: a category ListView fetched in the background, and a
 * ProjectGridFragment in fragment_container for the selected category's id. onCreate only binds
 * the no-network panel and the refresh button. Every onResume calls findView, which rewires the
 * list and search box, resets mPosition to 0 and fetches again, so returning to the screen reloads
 * the first category. The worker posts the list as message 1's payload. The handler fills strName,
 * sets MyAdapter and commits a fragment for mPosition. A list click moves mPosition and swaps in a
 * fragment for that row.
 */
package com.oblanex.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.oblanex.adpter.MyAdapter;
import com.oblanex.entity.TaoPopItemData;
import com.oblanex.util.HttpData;
import com.oblanex.view.CustomDialog;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.kymjs.aframe.ui.ViewInject;
import org.kymjs.aframe.utils.SystemTool;

public class TabProjectActivity extends FragmentActivity {

    private final String TAG = "TabProjectActivity";

    private Context mContext;

    private List<TaoPopItemData> lvGroupData = new ArrayList<TaoPopItemData>();
    private Handler mHandler;

    public String[] strName;
    private ListView mlist;
    private MyAdapter adapter;
    /**
     * Index into lvGroupData and strName of the category shown in the fragment. It is static, so
     * it is shared across instances, and findView resets it to 0 on every resume.
     */
    public static int mPosition = 0;
    public Dialog dialog = null;

    private ProjectGridFragment mFragment;

    private EditText searchEdit;

    private LinearLayout nowifiLy;
    private Button refreshBt;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab_acty_project);
        mContext = this;

        // Bound once here. onResume toggles nowifiLy and replaces refreshBt's listener on each
        // call.
        nowifiLy = (LinearLayout) findViewById(R.id.no_wifi_ly1);
        refreshBt = (Button) findViewById(R.id.refresh_bt);
    }

    public void startLoading() {
        if (dialog == null) {
            dialog = new LoadingProgress(mContext, R.style.MyDialog);
        }

        if (SystemTool.isWiFi(mContext)) {

        } else {
            dialog.show();
        }
    }

    public void stopLoading() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        findView();
        MobclickAgent.onResume(this);
        StatService.onResume(this);
        TCAgent.onResume(this);

        // The no-network panel is shown whenever the check fails, independently of whether the
        // list fetch succeeds.
        if (SystemTool.checkNet(mContext)) {
            nowifiLy.setVisibility(View.GONE);
        } else {
            nowifiLy.setVisibility(View.VISIBLE);
        }

        refreshBt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startLoading();
                // Only onFinish matters: it runs about 2000 ms after the click, and the 1000 ms
                // ticks do nothing. The network is then checked again, and on success findView
                // refetches the list.
                new CountDownTimer(2000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {

                    }

                    @Override
                    public void onFinish() {
                        if (SystemTool.checkNet(mContext)) {
                            stopLoading();
                            nowifiLy.setVisibility(View.GONE);
                            findView();

                        } else {
                            stopLoading();
                            nowifiLy.setVisibility(View.VISIBLE);
                            ViewInject.toast(getResources().getString(R.string.no_wifi_tips));
                        }

                    }
                }.start();
            }
        });
    }

    void findView() {
        mlist = (ListView) findViewById(R.id.tab_project_listview);
        searchEdit = (EditText) findViewById(R.id.project_input_edit);

        // Clearing focus and hiding the cursor make the field act as a button that opens
        // SearchProjectActivity rather than accepting typed input.
        searchEdit.clearFocus();
        searchEdit.setCursorVisible(false);
        searchEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                it.setClass(TabProjectActivity.this, SearchProjectActivity.class);
                startActivity(it);
            }
        });

        // A new Handler is made on each call, and the worker posts to whichever one mHandler holds
        // at the moment it finishes.
        mHandler = getHandler();
        lodPart1Data();

        // The handler runs later on the main thread, so this reset means the fetched list opens
        // its first category.
        mPosition = 0;

        mlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long arg3) {
                // Example: tapping row 2 sets mPosition to 2, rebuilds the adapter from the same
                // strName, scrolls to row 2, and passes lvGroupData.get(2).get_id() to a new
                // fragment.
                mPosition = pos;
                adapter = new MyAdapter(TabProjectActivity.this, strName);
                mlist.setAdapter(adapter);
                mlist.setSelection(pos);
                adapter.notifyDataSetChanged();

                mFragment = new ProjectGridFragment();
                FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                        .beginTransaction();
                // replace removes whatever fragment the container held before adding the new one.
                fragmentTransaction.replace(R.id.fragment_container, mFragment);

                Bundle bundle = new Bundle();
                bundle.putString("id", lvGroupData.get(pos).get_id());
                mFragment.setArguments(bundle);

                // Unlike commit, this does not throw once the activity's state is saved, but the
                // change may then be lost if the activity is restored.
                fragmentTransaction.commitAllowingStateLoss();
            }
        });
    }

    void lodPart1Data() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Passed as msg.obj so the handler can keep the previous list when the fetch
                // returns null, showing a toast instead.
                List<TaoPopItemData> data = HttpData.loadHomeTopcData1();
                mHandler.obtainMessage(1, data).sendToTarget();
            }
        }).start();
    }

    private Handler getHandler() {
        return new Handler() {
            @SuppressLint("NewApi")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 1:
                        @SuppressWarnings("unchecked")
                        List<TaoPopItemData> data = (List<TaoPopItemData>) msg.obj;
                        if (data != null) {
                            lvGroupData = data;
                            int num = lvGroupData.size();
                            // Built in the same order as lvGroupData, for example items X and Y
                            // give {"X","Y"}, so a clicked row index selects the matching item.
                            strName = new String[num];
                            for (int i = 0; i < num; i++) {
                                String partNameStr = lvGroupData.get(i).getName().toString();
                                strName[i] = partNameStr;
                            }

                            adapter = new MyAdapter(TabProjectActivity.this, strName);
                            mlist.setAdapter(adapter); // 设置适配器

                            mFragment = new ProjectGridFragment();
                            FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                                    .beginTransaction();
                            fragmentTransaction.replace(R.id.fragment_container, mFragment);

                            Bundle bundle = new Bundle();
                            bundle.putString("id", lvGroupData.get(mPosition).get_id());
                            mFragment.setArguments(bundle);

                            fragmentTransaction.commitAllowingStateLoss();
                        } else {
                            ViewInject.toast(getResources().getString(R.string.no_wifi_tips));
                        }
                        break;
                }
            }
        };
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // For back, super is skipped and false is returned, so the activity does not start its
        // default back handling. The dialog is shown instead.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            CustomDialog dialog = new CustomDialog(this, R.style.mystyle, R.layout.customdialog);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            isBack = super.onKeyDown(keyCode, event);

        }

        return isBack;

    }

    @Override
    public void onPause() {
        // Pairs with the analytics calls made in onResume.
        super.onPause();
        MobclickAgent.onPause(this);
        StatService.onPause(this);
        TCAgent.onPause(this);
    }
}
