/*
 * Builds the app's dialogs and keeps the one on screen in the static mDialog. Each show method
 * calls closeDialog first, then builds a new Dialog, wires its buttons to the caller's callback,
 * stores it in mDialog and shows it, so opening any dialog replaces the previous one. The yes/no
 * variants all go through showTwoButtonDialog with two Runnables, and each public method decides
 * which callback method each button maps to. The button handlers in showTwoButtonDialog do not
 * dismiss the dialog, so closing after a choice is left to the callback calling closeDialog.
 */
package com.module.commonview.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.commonview.adapter.CategoryAdapter;
import com.module.home.model.bean.BoardBean;
import com.module.home.model.bean.CategoryBean;
import com.module.my.model.bean.DiscountExpiredInfo;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 通用弹窗；同一时间只显示一个，closeDialog 关闭当前弹窗
 */
public class DialogUtils {

    /**
     * Static, so it keeps the last shown dialog, and with it the dialog's Context, across calls
     * until closeDialog clears it.
     */
    private static Dialog mDialog;

    /**
     * Used by showDiscountExpiredDialog. onItemClick gets the coupon's index, onSee reports the
     * view button, and onDismiss reports any dismissal.
     */
    public interface CallBack {
        void onItemClick(int position);

        void onSee();

        void onDismiss();
    }

    /**
     * Two-choice result. Which button maps to which method differs between the show methods, so
     * check each one.
     */
    public interface CallBack2 {
        void onYesClick();

        void onNoClick();
    }

    /**
     * Like CallBack, but it hands over the dialog's adapter and change button so the caller can
     * update the content in place.
     */
    public interface CallBack3 {
        void onItemClick(int position, CategoryAdapter categoryAdapter);

        void onSee(CategoryAdapter categoryAdapter, TextView buttonColor2);

        void onDismiss();
    }

    /**
     * Receives the index of the chosen board.
     */
    public interface HomeTabAllCallBack {
        void onSelectTag(int position);
    }

    /**
     * Dismisses only if the dialog is still showing, since it may already be gone through the back
     * key or its own close button. It always drops the reference, so the next call finds null.
     * Dismissing also fires any OnDismissListener set on the dialog.
     */
    public static void closeDialog() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }

    /**
     * 标题、内容和左右两个按钮；左键 onLeft，右键 onRight
     */
    private static void showTwoButtonDialog(Context context, String title, String content, String left, String right,
                                            final Runnable onLeft, final Runnable onRight) {
        // Replaces any dialog already on screen before building this one.
        closeDialog();
        final Dialog dialog = new Dialog(context, R.style.mystyle);
        dialog.setContentView(R.layout.dialog_utils_common);
        // Outside taps do not close it. The back key still can, because cancelable is left at its
        // default.
        dialog.setCanceledOnTouchOutside(false);
        TextView titleView = dialog.findViewById(R.id.dialog_utils_title);
        titleView.setText(title);
        // A null title hides the title row; showReportChatDialog relies on this.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ((TextView) dialog.findViewById(R.id.dialog_utils_content)).setText(content);
        TextView leftView = dialog.findViewById(R.id.dialog_utils_left);
        leftView.setText(left);
        // A null left label hides the left button, as in showMagicFaceDialog. The right button is
        // always shown.
        leftView.setVisibility(left == null ? View.GONE : View.VISIBLE);
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the caller's action without dismissing. onLeft and onRight must be
                // non-null, or the tap throws.
                onLeft.run();
            }
        });
        TextView rightView = dialog.findViewById(R.id.dialog_utils_right);
        rightView.setText(right);
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRight.run();
            }
        });
        // Stored before show, so closeDialog can reach the dialog from inside any button callback.
        mDialog = dialog;
        dialog.show();
    }

    /**
     * 撤回授权：左键（暂不撤回）onYesClick，右键（仍要撤回）onNoClick
     */
    public static void showRevokeDialog(Context context, String title, String content, String left, String right,
                                        final CallBack2 callBack) {
        // The mapping is the reverse of showYesNoDialog: here the left button reports onYesClick.
        showTwoButtonDialog(context, title, content, left, right, new Runnable() {
            @Override
            public void run() {
                callBack.onYesClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                callBack.onNoClick();
            }
        });
    }

    /**
     * 聊天举报：左键（取消）onNoClick，右键（举报）onYesClick
     */
    public static void showReportChatDialog(Context context, String content, String left, String right,
                                            final CallBack2 callBack) {
        // Passes a null title, so only the content line and the two buttons show.
        showTwoButtonDialog(context, null, content, left, right, new Runnable() {
            @Override
            public void run() {
                callBack.onNoClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                callBack.onYesClick();
            }
        });
    }

    /**
     * 左键（取消）onNoClick，右键（去设置/确定）onYesClick
     */
    private static void showYesNoDialog(Context context, String title, String content, String no, String yes,
                                        final CallBack2 callBack) {
        // no goes on the left and yes on the right. A null no label hides the left button.
        showTwoButtonDialog(context, title, content, no, yes, new Runnable() {
            @Override
            public void run() {
                callBack.onNoClick();
            }
        }, new Runnable() {
            @Override
            public void run() {
                callBack.onYesClick();
            }
        });
    }

    public static void showMagicCameraDialog(Context context, CallBack2 callBack) {
        showYesNoDialog(context, "相机权限未开启", "魔镜需要使用相机拍摄面部照片，请在设置中开启相机权限", "取消", "去设置", callBack);
    }

    public static void showMagicStorageDialog(Context context, CallBack2 callBack) {
        showYesNoDialog(context, "存储权限未开启", "从相册选择照片需要存储权限，请在设置中开启", "取消", "去设置", callBack);
    }

    /**
     * 魔镜拍摄提示，只有一个按钮（onYesClick）
     */
    public static void showMagicFaceDialog(Context context, CallBack2 callBack) {
        // Passing null as the no label hides the left button, so this dialog can never trigger
        // callBack.onNoClick.
        showYesNoDialog(context, "拍摄提示", "请正对镜头，露出额头和五官，在光线充足的地方拍摄", null, "我知道了", callBack);
    }

    /**
     * Uses the same mapping as showYesNoDialog: leaving calls onNoClick, and confirming calls
     * onYesClick.
     */
    public static void showYouthModelDialog(Activity activity, CallBack2 callBack) {
        showYesNoDialog(activity, "青少年模式", "该内容不适合未成年人浏览，请确认您已年满18周岁", "离开", "我已满18岁", callBack);
    }

    /**
     * 优惠券即将过期：点某张券 onItemClick，点查看 onSee，关闭时 onDismiss
     */
    public static void showDiscountExpiredDialog(Context context, String desc, DiscountExpiredInfo info,
                                                 final CallBack callBack) {
        closeDialog();
        final Dialog dialog = new Dialog(context, R.style.mystyle);
        dialog.setContentView(R.layout.dialog_discount_expired);
        ((TextView) dialog.findViewById(R.id.discount_expired_desc)).setText(desc);
        LinearLayout list = dialog.findViewById(R.id.discount_expired_list);
        // info and its coupon list must be non-null. An empty list simply shows no rows.
        List<DiscountExpiredInfo.CouponsBean> coupons = info.getCoupons();
        for (int i = 0; i < coupons.size(); i++) {
            // Copied into a final local so each row's listener reports its own index.
            final int position = i;
            TextView item = (TextView) View.inflate(context, R.layout.item_discount_expired, null);
            // The row text is the money, then 元, a space and the title. For example, money 20 and
            // title X give "20元 X".
            item.setText(coupons.get(i).getMoney() + "元 " + coupons.get(i).getTitle());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing first means a dialog opened by the callback is not closed right
                    // after. Because closeDialog dismisses the dialog, the listener below also
                    // reports onDismiss for this tap.
                    closeDialog();
                    callBack.onItemClick(position);
                }
            });
            list.addView(item);
        }
        dialog.findViewById(R.id.discount_expired_see).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                callBack.onSee();
            }
        });
        dialog.findViewById(R.id.discount_expired_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only dismisses; the caller learns of it through onDismiss.
                closeDialog();
            }
        });
        // Fires on every way out: a row tap, the see button, the close button, the back key, or a
        // later dialog replacing this one through closeDialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callBack.onDismiss();
            }
        });
        mDialog = dialog;
        dialog.show();
    }

    /**
     * 首页日记本的全部分类，从底部弹出；当前分类加粗，点一项 onSelectTag(位置) 并关闭
     */
    public static void showHomeTabAllDialog(Context context, List<BoardBean> boards, int current,
                                            final HomeTabAllCallBack callBack) {
        closeDialog();
        final Dialog dialog = new Dialog(context, R.style.HomeTablayoutAllDialog);
        dialog.setContentView(R.layout.dialog_home_tab_all);
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchored at the bottom and stretched to full width, with the height wrapping the
            // list.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        LinearLayout list = dialog.findViewById(R.id.dialog_home_tab_all_list);
        // A null boards list is treated as empty. A current index outside the list leaves every
        // row unselected.
        for (int i = 0; boards != null && i < boards.size(); i++) {
            final int position = i;
            TextView item = (TextView) View.inflate(context, R.layout.item_home_tab_all, null);
            item.setText(boards.get(i).getTitle());
            // The selected state and the bold face both mark the current board. For example,
            // current 1 makes only the second row bold.
            item.setSelected(i == current);
            item.setTypeface(i == current ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closed before the callback, so a dialog the callback opens is not closed by
                    // this call.
                    closeDialog();
                    callBack.onSelectTag(position);
                }
            });
            list.addView(item);
        }
        // This dialog sets no dismiss listener, so closing without a choice reports nothing to the
        // caller.
        dialog.findViewById(R.id.dialog_home_tab_all_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        mDialog = dialog;
        dialog.show();
    }

    /**
     * 频道推荐弹窗：先显示第0组商品；点商品 onItemClick，点"换一批" onSee（由调用方换组），关闭时 onDismiss
     */
    public static void showCategoryDialog(Context context, CategoryBean categoryBean, final CallBack3 callBack) {
        closeDialog();
        final Dialog dialog = new Dialog(context, R.style.mystyle);
        dialog.setContentView(R.layout.dialog_channel_category);
        ((TextView) dialog.findViewById(R.id.dialog_category_title)).setText(categoryBean.getTitle());
        RecyclerView list = dialog.findViewById(R.id.dialog_category_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Starts on group 0 of tao_list, so the list must have at least one group or get(0)
        // throws. The trailing 0 goes to the adapter as is.
        final CategoryAdapter adapter = new CategoryAdapter(context, categoryBean.getTao_list().get(0), 0);
        adapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the adapter along so the caller can act on it; the dialog stays open.
                callBack.onItemClick(position, adapter);
            }
        });
        list.setAdapter(adapter);
        final TextView change = dialog.findViewById(R.id.dialog_category_change);
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change button does not close the dialog. The caller gets the adapter and the
                // button view so it can update both.
                callBack.onSee(adapter, change);
            }
        });
        dialog.findViewById(R.id.dialog_category_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
        // Also fires when a later dialog replaces this one through closeDialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                callBack.onDismiss();
            }
        });
        mDialog = dialog;
        dialog.show();
    }
}
