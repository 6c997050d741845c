/*
 * Fills a FlowLayout with one tag view per entry and passes taps to a callback. The layout is
 * cleared first, so building again replaces the old tags. Each click handler keeps its own index.
 * The callback is read at tap time, so setting it after construction still works.
 */
package com.module.commonview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.module.commonview.module.bean.DiaryTagList;
import com.oblanex.activity.R;
import com.oblanex.view.FlowLayout;

import java.util.List;

/**
 * 把帖子的标签一个个排进FlowLayout，点标签回调它的位置和数据
 */
public class PostFlowLayoutGroup {
    private ClickCallBack clickCallBack;

    public interface ClickCallBack {
        void onClick(View v, int postion, DiaryTagList diaryTagList);
    }

    public PostFlowLayoutGroup(Context context, FlowLayout flowLayout, final List<DiaryTagList> tags) {
        flowLayout.removeAllViews();
        // tags must not be null. An empty list leaves the layout empty.
        for (int i = 0; i < tags.size(); i++) {
            // A final copy of i lets each listener capture its own index.
            final int position = i;
            // Inflating with the parent but attachToRoot false gives the tag FlowLayout's layout
            // params without attaching it. The addView call below attaches it once.
            TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_post_flow_tag, flowLayout, false);
            // Each name is shown with "#" in front, so "nose" appears as "#nose".
            tag.setText("#" + tags.get(i).getName());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickCallBack != null) {
                        clickCallBack.onClick(v, position, tags.get(position));
                    }
                }
            });
            flowLayout.addView(tag);
        }
    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }
}
