/*
 * Builds one goods page View per DiaryTaoData and returns them in input order for the caller to
 * place. When a page's chat button is tapped and the login check passes, it first notifies the
 * optional listener. It then opens the chat page with a ChatParmarsData carrying the hospital user
 * id, the goods details and this diary's id. The listener is read at click time, so setting it
 * after initTaoData still takes effect.
 */
package com.module.commonview.other;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.module.commonview.PageJumpManager;
import com.module.commonview.module.bean.ChatParmarsData;
import com.module.commonview.module.bean.DiaryTaoData;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 日记页顶部吸顶条的商品页：图片、标题、价格和"咨询"按钮，咨询打开和医院的私信
 */
public class DiaryTopSkuItemView {

    private final Activity mContext;
    /**
     * Set once, and sent as the ymId of every chat opened from these pages.
     */
    private final String mDiaryId;
    private OnEventClickListener onEventClickListener;

    public DiaryTopSkuItemView(Activity context, String diaryId) {
        mContext = context;
        mDiaryId = diaryId;
    }

    public List<View> initTaoData(List<DiaryTaoData> taoDatas) {
        List<View> views = new ArrayList<>();
        // tao is final so that each click handler keeps its own item. An empty list gives an empty
        // result, and a null list throws.
        for (final DiaryTaoData tao : taoDatas) {
            View view = View.inflate(mContext, R.layout.item_post_sku, null);
            Glide.with(mContext).load(tao.getImg()).placeholder(R.drawable.home_other_placeholder).into((ImageView) view.findViewById(R.id.post_sku_img));
            ((TextView) view.findViewById(R.id.post_sku_title)).setText(tao.getTitle());
            ((TextView) view.findViewById(R.id.post_sku_price)).setText("¥" + tao.getPrice_discount());
            View chat = view.findViewById(R.id.post_sku_chat);
            // Forced visible here, whatever the layout's default visibility is.
            chat.setVisibility(View.VISIBLE);
            chat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Utils.isLoginAndBind(mContext)) {
                        return;
                    }
                    // Optional. It runs before the jump, so it sees the tap before the chat page
                    // opens.
                    if (onEventClickListener != null) {
                        onEventClickListener.onItemClick(v, tao);
                    }
                    // objType is always "2" and ymClass always "45" for chats started here; only
                    // the goods fields and ymId vary.
                    ChatParmarsData data = new ChatParmarsData.ChatParmarsBuilder()
                            .setDirectId(tao.getHos_userid())
                            .setObjId(tao.getId())
                            .setObjType("2")
                            .setTitle(tao.getTitle())
                            .setImg(tao.getImg())
                            .setPrice(tao.getPrice_discount())
                            .setYmClass("45")
                            .setYmId(mDiaryId)
                            .build();
                    new PageJumpManager(mContext).jumpToChatBaseActivity(data);
                }
            });
            views.add(view);
        }
        return views;
    }

    public interface OnEventClickListener {
        void onItemClick(View view, DiaryTaoData data);
    }

    public void setOnEventClickListener(OnEventClickListener onEventClickListener) {
        this.onEventClickListener = onEventClickListener;
    }
}
