/*
 * Bottom sheet that lists the titles of the given products in a plain ListView. A tap closes the
 * sheet and then passes the tapped HomeTaoData to the listener. Items are looked up by position,
 * so titles and taoList must stay in the same order.
 */
package com.module.community.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.module.taodetail.model.bean.HomeTaoData;
import com.oblanex.activity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频里关联了多个商品时，从底部弹出商品列表，点一项回调该商品
 */
public class VideoListBottomDialog extends Dialog {

    private ItemCallBackListener itemCallBackListener;

    public interface ItemCallBackListener {
        void onItemClick(View view, HomeTaoData taoData);
    }

    public VideoListBottomDialog(Context context, final List<HomeTaoData> taoList, int windowsHeight) {
        super(context, R.style.MyDialog);
        List<String> titles = new ArrayList<>();
        // taoList must not be null; an empty list just shows an empty sheet.
        for (HomeTaoData tao : taoList) {
            titles.add(tao.getTitle());
        }
        ListView listView = new ListView(context);
        listView.setBackgroundResource(R.color.white);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, titles));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissal happens before the callback, so a tap still closes the sheet when no
                // listener is set.
                dismiss();
                if (itemCallBackListener != null) {
                    // position indexes taoList directly, which works because the adapter was built
                    // from taoList in the same order.
                    itemCallBackListener.onItemClick(view, taoList.get(position));
                }
            }
        });
        setContentView(listView);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // 底部弹出，占屏幕高度的一半
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // The height is half of windowsHeight by integer division: 1920 gives 960 px.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, windowsHeight / 2);
        }
    }

    public void setOnItemCallBackListener(ItemCallBackListener itemCallBackListener) {
        this.itemCallBackListener = itemCallBackListener;
    }
}
