/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a caller-supplied title, a
 * confirm button and a close icon, and both buttons only dismiss it. The constructor stores the
 * context and title. onCreate then inflates the layout, sets the title, wires the buttons and
 * sizes the window, so the title must be passed in before the dialog is first shown. The back key
 * is ignored, while a touch outside the dialog closes it.
 */
package com.module.shopping.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblanex.activity.R;

/**
 * 对话框
 */
public class MakeSureCoinTipDialog extends Dialog {

    private Context mContext;
    private String title;

    public MakeSureCoinTipDialog(Context context, String title) {
        super(context, R.style.MyDialog1);
        this.mContext = context;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        // The layout is inflated with no parent, so its root layout params are not applied; width,
        // height and position are set on the window below instead.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.make_sure_coin_tip_dialog, null, false);//获取dialog布局
        onClickListener(dialogView);
        setContentView(dialogView);
        setCancelable(false);//让Dialog在按返回键的时候不会消失
        // setCanceledOnTouchOutside(true) makes the dialog cancelable again, which undoes the call
        // above; the empty onBackPressed override is what actually keeps the back key from closing
        // it.
        setCanceledOnTouchOutside(true);             //让Dialog在点击屏幕的时候消失
        // getWindow is used only after setContentView, so the window attributes changed here
        // belong to the inflated content.
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);    //设置Dialog位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();   //获取窗口属性
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;             //设置窗口宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;             //设置窗口高度
        dialogWindow.setAttributes(lp);//设置窗口属性
    }

    private void onClickListener(View dialogView) {
        ImageView makeSureCoinClose = dialogView.findViewById(R.id.make_sure_coin_tip_close);
        TextView makeSureCoinTitle = dialogView.findViewById(R.id.make_sure_coin_tip_title);
        TextView certain = dialogView.findViewById(R.id.make_sure_coin_tip_btn);
        // The title is applied here on each inflate, so changing the field after onCreate has no
        // visible effect.
        makeSureCoinTitle.setText(title);
        certain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downDialog();
            }
        });
        makeSureCoinClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downDialog();
            }
        });
    }

    private void downDialog() {
        MakeSureCoinTipDialog.this.dismiss();
    }

    @Override
    public void onBackPressed() {
        // 按返回键时不关闭Dialog
    }


}
