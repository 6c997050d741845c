/*
 * Builds the right-hand list of a project picker, where each row shows a second-level name with
 * its third-level names underneath, and tracks one selection as a pair of row and child index.
 * getView inflates a fresh row on every call and adds one child TextView per third-level entry.
 * Tapping the title selects (row, 0); tapping a child selects (row, child index). Both taps go
 * through select, which stores the pair, redraws every row and then tells the listener. Child
 * index 0 is therefore shared by the title and the first child, and it always shows as the title
 * highlighted.
 */
package com.module.commonview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.other.module.bean.MakeTagListData;
import com.module.other.module.bean.MakeTagListListData;
import com.oblanex.activity.R;

import java.util.List;

/**
 * 项目弹层右边的列表：每行是一个二级项目，下面排着它的三级项目
 */
public class ProjectRightListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MakeTagListData> mDatas;
    /**
     * Index of the highlighted second-level row; a value that matches no row highlights nothing.
     */
    private int mSelectedPos;
    /**
     * Child index within the selected row, where 0 means the row's title rather than a child.
     */
    private int mSelectedThreePos;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int twoPos, int threePos);
    }

    public ProjectRightListAdapter(Context context, List<MakeTagListData> datas, int selectedPos, int selectedThreePos) {
        this.mContext = context;
        this.mDatas = datas;
        this.mSelectedPos = selectedPos;
        this.mSelectedThreePos = selectedThreePos;
    }

    public int getmSelectedPos() {
        return mSelectedPos;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call inflates a new row, so children from an earlier row
        // never pile up in the children container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_project_right, parent, false);
        TextView title = view.findViewById(R.id.item_project_right_title);
        LinearLayout children = view.findViewById(R.id.item_project_right_children);
        MakeTagListData data = mDatas.get(position);
        title.setText(data.getName());
        // With selection (2, 0), row 2's title is highlighted; with (2, 3), its fourth child is
        // highlighted and its title is not.
        title.setSelected(position == mSelectedPos && mSelectedThreePos == 0);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position, 0);
            }
        });
        List<MakeTagListListData> list = data.getList();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                final int threePos = i;
                TextView child = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_project_right_child, children, false);
                child.setText(list.get(i).getName());
                // The i > 0 test keeps the first child from highlighting, because index 0 stands
                // for the title.
                child.setSelected(position == mSelectedPos && i == mSelectedThreePos && i > 0);
                child.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(position, threePos);
                    }
                });
                children.addView(child);
            }
        }
        return view;
    }

    /**
     * The fields are set before notifyDataSetChanged so the redraw shows the new highlight, and
     * the listener runs only after that.
     */
    private void select(int twoPos, int threePos) {
        mSelectedPos = twoPos;
        mSelectedThreePos = threePos;
        notifyDataSetChanged();
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(twoPos, threePos);
        }
    }
}
