/*
 * Lets the user pick one refund reason from a fixed list, chosen by the "type" extra: "1" gives
 * personal reasons, and any other value gives the hospital list. The last entry in each list opens
 * a free-text box. The "position" and "message" extras restore an earlier choice. initView sizes
 * the title bar, and initData fills the list, builds the adapter and wires item clicks. The
 * confirm button reads the adapter's selection map and returns the reason text and index with
 * result code 55. The back key returns 56 with an empty intent.
 */
package com.module.my.view.orderpay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.module.base.view.YMBaseActivity;
import com.oblanex.activity.R;
import com.oblanex.util.KeyBoardUtils;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 退款原因**/
public class ReasonActivity extends YMBaseActivity {

    public final static String   TAG = "ReasonActivity";
    @BindView(R.id.order_phone_test_back) RelativeLayout mOrderPhoneTestBack;
    @BindView(R.id.order_cancel_title) RelativeLayout mOrderCancelTitle;
    @BindView(R.id.backmoney_title_tv) TextView mBackmoneyTitleTv;
    @BindView(R.id.person_reason_list) RecyclerView mPersonReasonList;
    @BindView(R.id.person_ok_btn) Button mPersonOkBtn;
    @BindView(R.id.person_ohter_edt) public EditText mPersonOhterEdt;
    @BindView(R.id.message_visorgone) public LinearLayout mMessageVisorgone;
    @BindView(R.id.keyboard_container) public LinearLayout keyboardContainer;
    @BindView(R.id.reason_scrollview) public ScrollView mScrollView;
    /**
     * Both arrays end with the same entry, and the code treats the last index as the free-text
     * choice, so new reasons must go before it.
     */
    String[] personReason = {"使用红包、代金券重新下单","预约时间不合适，没时间消费",
            "个人身体原因","距离远，不想做","订单已过期","买错了，买多了","想更换其他医院、医生","更多不爽？必须吐槽"};
    String[] hospatilReason = {"联系不上医院、医生","向我推销其他项目","医院说可直接以晨光医疗价到院消费",
            "医院服务与晨光医疗描述不符","更换了医生","与医院沟通不畅","医院拒绝提供服务","医院单方面限购","对医院、医生不太满意","更多不爽？必须吐槽"};
    /**
     * mMessage starts as the caller's earlier free text and is replaced by the edit box contents
     * on confirm when the last entry is selected.
     */
    private String mMessage, mType;
    Context            mContext;
    /**
     * Index of the previously chosen reason, or -1 when the caller sent none.
     */
    private int        mPosition;
    List<String>    mDataList = new ArrayList<>();
    private MyAdapter  mResonAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // mContext is first set here, and initData uses it for the layout manager, adapter and
        // keyboard, so this must run before initData.
        mContext = this;
        return R.layout.activity_person_reason;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        mType = intent.getStringExtra("type");
        mMessage = intent.getStringExtra("message");
        // The default of -1 can never equal size - 1, because both lists are non-empty, so nothing
        // opens preselected.
        mPosition = intent.getIntExtra("position", -1);

        ViewGroup.LayoutParams layoutParams = mOrderCancelTitle.getLayoutParams();
        // The title bar is 50dp in pixels plus the status bar height, so its content sits below a
        // see-through status bar.
        layoutParams.height = Utils.dip2px(50) + statusbarHeight;
        mOrderCancelTitle.setLayoutParams(layoutParams);
    }

    @Override
    protected void initData() {
       // 判断原因类型 1个人原因 其他为医院原因
        if ("1".equals(mType)) {
            for (int i = 0; i < personReason.length; i++) {
                mDataList.add(personReason[i]);
            }
        } else {
            for (int i = 0; i < hospatilReason.length; i++) {
                mDataList.add(hospatilReason[i]);
            }
        }

        // 判断是否选择其他，选择状态下，显示输入框
        if (mDataList.size() - 1 == mPosition) {
            mMessageVisorgone.setVisibility(View.VISIBLE);
            mPersonOhterEdt.setText(mMessage);
            // 2医院类型需要滑动scollview
            if ("2".equals(mType)) {
                // Posting runs the scroll after layout, once the scroll view knows its content
                // height.
                mScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.scrollTo(0, Utils.dip2px(200));
                    }
                });
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // The adapter receives the incoming position so it can show that row as selected.
        mResonAdapter = new MyAdapter(mContext, mDataList, mPosition);
        mPersonReasonList.setLayoutManager(manager);
        mPersonReasonList.setAdapter(mResonAdapter);
        mResonAdapter.setRecyclerViewOnItemClickListener(new MyAdapter.RecyclerViewOnItemClickListener() {
            @Override public void onItemClickListener(View v, int position) {
                // The adapter's selection changes first; the box's visibility then follows whether
                // the last row was tapped.
                mResonAdapter.singleSelect(position);
                //点击最后一项是可弹出键盘，显示输入框，滑动scollerview
                if (position == mDataList.size() - 1) {
                    mMessageVisorgone.setVisibility(View.VISIBLE);
                    KeyBoardUtils.showKeyBoard(mContext, mPersonOhterEdt);
                    mScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            mScrollView.scrollTo(0, Utils.dip2px(290));
                        }
                    });
                } else {
                    // Hiding the box keeps its text, but confirm ignores that text unless the last
                    // row is selected.
                    mMessageVisorgone.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * This field holds the index found on the latest confirm; it stays -1 if nothing was ever
     * selected and keeps its old value between clicks.
     */
    int postion = -1;
    @OnClick({R.id.order_phone_test_back, R.id.person_ok_btn}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_phone_test_back:
                finish();
                break;
            case R.id.person_ok_btn:
                StringBuffer stringBuffer = new StringBuffer();
                Map<Integer, Boolean> map = mResonAdapter.getMap();
                //判断那一项被选中
                for (int i = 0; i < map.size(); i++) {
                    if (map.get(i)) {
                        postion = i;
                        // For the last row, the trimmed typed text is the reason instead of the
                        // row's label.
                        if (i == mDataList.size() - 1) {
                            mMessage = mPersonOhterEdt.getText().toString().trim();
                        } else {
                            stringBuffer.append(mDataList.get(i));
                        }
                    }
                }
                // 判断是否选择或输入
                if (TextUtils.isEmpty(stringBuffer.toString()) && TextUtils.isEmpty(mMessage)) {
                    mFunctionManager.showShort("请选择退款原因");
                } else {
                    Intent intent = new Intent();
                    Log.e(TAG,"str=="+stringBuffer.toString());
                    Log.e(TAG,"message=="+mMessage);
                    // A selected label takes priority; the free text is sent only when no label
                    // was collected.
                    if (TextUtils.isEmpty(stringBuffer.toString())) {
                        intent.putExtra("str", mMessage);
                    } else {
                        intent.putExtra("str", stringBuffer.toString());
                    }
                    intent.putExtra("position",postion);
                    // Code 55 tells the caller that "str" and "position" carry the chosen reason.
                    setResult(55, intent);
                    finish();
                }
                break;
        }
    }

    //按返回键
    @Override
    public void onBackPressed() {
        // The back key reports 56; the title back view calls finish() instead, which leaves the
        // default cancelled result.
        setResult(56, new Intent());
        super.onBackPressed();
    }
}
