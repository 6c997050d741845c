/*
 * Click handler for the red-packet views. It finds the tapped packet by the Integer stored in the
 * view's tag, checks packet status and login, requests the coupon, and marks the packet taken when
 * the server reports success. The list is kept by reference, so the tags must be valid positions
 * in that same list.
 */
package com.module.commonview.module.other;

import android.content.Context;
import android.view.View;

import com.module.base.api.BaseCallBackListener;
import com.module.base.api.BaseNetWorkCallBackApi;
import com.module.other.netWork.netWork.ServerData;
import com.oblanex.entity.TaoDetailData639;
import com.oblanex.util.Utils;
import com.oblanex.view.MyToast;

import java.util.List;

/**
 * 淘整形详情页医院红包条上一个红包的点击：view的tag是它在列表里的位置，
 * 可领且没领过的红包去领取（chat/receivecoupons）
 */
public class OnHorizontalScrollView implements View.OnClickListener {
    private Context mContext;
    private List<TaoDetailData639.Hos_Red_Packet> mRedPackets;

    public OnHorizontalScrollView(Context context, List<TaoDetailData639.Hos_Red_Packet> redPackets) {
        this.mContext = context;
        this.mRedPackets = redPackets;
    }

    @Override
    public void onClick(View v) {
        // Ignores rapid repeat taps and any view whose tag is not an Integer, including a null
        // tag, so a wrongly tagged view does nothing instead of failing the cast below.
        if (Utils.isFastDoubleClick() || !(v.getTag() instanceof Integer)) {
            return;
        }
        // The tag must index into mRedPackets. For example, tag 2 needs at least three packets, or
        // get throws.
        final TaoDetailData639.Hos_Red_Packet redPacket = mRedPackets.get((Integer) v.getTag());
        // coupons_status：0 已领完，1 可以领取；is_get：1 已领取
        if (!"1".equals(redPacket.getCoupons_status()) || "1".equals(redPacket.getIs_get())) {
            return;
        }
        if (!Utils.isLoginAndBind(mContext)) {
            return;
        }
        BaseNetWorkCallBackApi api = new BaseNetWorkCallBackApi("chat", "receivecoupons", mContext);
        api.addData("coupons_ids", redPacket.getCoupons_id());
        api.startCallBack(new BaseCallBackListener<ServerData>() {
            @Override
            public void onSuccess(ServerData serverData) {
                if ("1".equals(serverData.code)) {
                    // Setting is_get locally makes the check above return early on the next tap,
                    // so after a success the same coupon is not requested again.
                    redPacket.setIs_get("1");
                }
                // Shown for every server reply, success or not, with the server's own message and
                // a duration of 1000.
                MyToast.makeTextToast2(mContext, serverData.message, 1000).show();
            }
        });
    }
}
