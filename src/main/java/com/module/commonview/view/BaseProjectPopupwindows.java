/*
 * Two-pane popup for picking a project at one of three levels. Callers supply the tree and the
 * selected ids, then call setLeftView to turn the ids into positions and fill the left pane. Next
 * they call setRightView with a left position, which fills the right pane through
 * ProjectRightListAdapter. mPos, mTwoPos and mThreePos are the shared selection: both panes read
 * them and both click handlers update them. A pick in the right pane resolves the deepest non-zero
 * level to an id and name, closes the popup and reports them.
 */
package com.module.commonview.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.commonview.adapter.ProjectRightListAdapter;
import com.module.other.module.bean.MakeTagData;
import com.module.other.module.bean.MakeTagListData;
import com.oblanex.activity.R;
import com.oblanex.util.Utils;

import java.util.List;

/**
 * 项目弹层：左边一级项目，右边所选一级下的二级和三级项目。
 * 每级的第0项是“全部”，选中后回调所选那一级的id和名称
 */
public class BaseProjectPopupwindows extends PopupWindow {
    private Context mContext;
    private View mView;
    private List<MakeTagData> mServerData;
    private RecyclerView mLeftRecy;
    private ListView mRightList;
    private ProjectRightListAdapter mRightListAdapter;
    /**
     * These are the selected ids at each level. An empty or unmatched id leaves that level at
     * position 0.
     */
    private String oneid = "";
    private String twoid = "";
    private String threeid = "";
    private int mPos;
    private int mTwoPos;
    private int mThreePos;
    private OnItemSelectedClickListener onItemSelectedClickListener;

    public interface OnItemSelectedClickListener {
        void onItemSelectedClick(String id, String name);
    }

    public BaseProjectPopupwindows(Context context, View view, List<MakeTagData> serverData, String oneid) {
        this.mContext = context;
        this.mView = view;
        this.mServerData = serverData;
        this.oneid = oneid;
        View content = View.inflate(context, R.layout.pop_project, null);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0));
        setFocusable(true);
        setOutsideTouchable(true);
        mLeftRecy = content.findViewById(R.id.pop_project_left);
        mLeftRecy.setLayoutManager(new LinearLayoutManager(context));
        mRightList = content.findViewById(R.id.pop_project_right);
        content.findViewById(R.id.pop_project_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setmServerData(List<MakeTagData> serverData) {
        this.mServerData = serverData;
    }

    public void setOneid(String oneid) {
        this.oneid = oneid;
    }

    public void setTwoid(String twoid) {
        this.twoid = twoid;
    }

    public void setThreeid(String threeid) {
        this.threeid = threeid;
    }

    /**
     * 按oneid / twoid / threeid找出选中的位置，没有对上的就是第0项
     */
    private void findPositions() {
        // Positions are reset first, so ids that match nothing select item 0 at every level.
        mPos = 0;
        mTwoPos = 0;
        mThreePos = 0;
        if (mServerData == null) {
            return;
        }
        // The loop has no break, so if several items share the id, the last one wins.
        for (int i = 0; i < mServerData.size(); i++) {
            if (mServerData.get(i).getId() != null && mServerData.get(i).getId().equals(oneid)) {
                mPos = i;
            }
        }
        // mPos is still 0 when nothing matched, so an empty tree must return here before get(mPos)
        // is read.
        if (mServerData.isEmpty() || mServerData.get(mPos).getList() == null) {
            return;
        }
        List<MakeTagListData> twoList = mServerData.get(mPos).getList();
        for (int i = 0; i < twoList.size(); i++) {
            if (twoList.get(i).getId() != null && twoList.get(i).getId().equals(twoid)) {
                mTwoPos = i;
                // The third level is searched only under the matched second-level item. For
                // example, if twoid matches index 2 and threeid matches index 1 of its children,
                // the result is mTwoPos 2 and mThreePos 1.
                if (twoList.get(i).getList() != null) {
                    for (int j = 0; j < twoList.get(i).getList().size(); j++) {
                        if (twoList.get(i).getList().get(j).getId() != null && twoList.get(i).getList().get(j).getId().equals(threeid)) {
                            mThreePos = j;
                        }
                    }
                }
            }
        }
    }

    public void setLeftView() {
        // Positions must be computed before the adapter is set, because binding highlights the row
        // at mPos and setRightView reads the two lower positions.
        findPositions();
        mLeftRecy.setAdapter(new LeftAdapter());
    }

    public void setRightView(int pos) {
        // A null tree or an out-of-range position leaves the right pane unchanged.
        if (mServerData == null || pos >= mServerData.size()) {
            return;
        }
        // Only the left item holding the current selection gets the stored second and third
        // positions. Any other left item opens with both at 0.
        mRightListAdapter = new ProjectRightListAdapter(mContext, mServerData.get(pos).getList(), pos == mPos ? mTwoPos : 0, pos == mPos ? mThreePos : 0);
        mRightListAdapter.setOnItemClickListener(new ProjectRightListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int twoPos, int threePos) {
                mTwoPos = twoPos;
                mThreePos = threePos;
                // The first-level item comes from mPos, the selected left item. Position 0 at a
                // level means 全部 for its parent. So twoPos 0 reports the first-level item, twoPos
                // 3 with threePos 0 reports second-level item 3, and twoPos 3 with threePos 2
                // reports third-level item 2 under it.
                MakeTagData one = mServerData.get(mPos);
                String id;
                String name;
                if (twoPos == 0) {
                    id = one.getId();
                    name = one.getName();
                } else if (threePos == 0) {
                    id = one.getList().get(twoPos).getId();
                    name = one.getList().get(twoPos).getName();
                } else {
                    id = one.getList().get(twoPos).getList().get(threePos).getId();
                    name = one.getList().get(twoPos).getList().get(threePos).getName();
                }
                dismiss();
                if (onItemSelectedClickListener != null) {
                    onItemSelectedClickListener.onItemSelectedClick(id, name);
                }
            }
        });
        mRightList.setAdapter(mRightListAdapter);
    }

    public RecyclerView getmLeftRecy() {
        return mLeftRecy;
    }

    public ListView getRightList() {
        return mRightList;
    }

    public ProjectRightListAdapter getRightListAdapter() {
        return mRightListAdapter;
    }

    public int getmPos() {
        return mPos;
    }

    public int getmTwoPos() {
        return mTwoPos;
    }

    public int getmThreePos() {
        return mThreePos;
    }

    public void showPop() {
        int[] location = new int[2];
        mView.getLocationOnScreen(location);
        showPop(location[1]);
    }

    /**
     * Placement matches the other screen popups: the popup fills the screen below the anchor,
     * starting at y plus the anchor height.
     */
    public void showPop(int y) {
        setHeight(Utils.getScreenSize(mContext)[1] - y - mView.getHeight());
        showAtLocation(mView, Gravity.NO_GRAVITY, 0, y + mView.getHeight());
    }

    public void setOnItemSelectedClickListener(OnItemSelectedClickListener listener) {
        this.onItemSelectedClickListener = listener;
    }

    private class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(mContext).inflate(R.layout.item_pop_screen, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, final int position) {
            TextView text = (TextView) holder.itemView;
            text.setText(mServerData.get(position).getName());
            // The selected state drives the highlight, which is why clicks call
            // notifyDataSetChanged to rebind every row.
            text.setSelected(position == mPos);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A new first-level choice drops the lower positions to 0 before the right
                    // pane is rebuilt for it. A later right-pane pick then resolves against this
                    // item.
                    mPos = position;
                    mTwoPos = 0;
                    mThreePos = 0;
                    notifyDataSetChanged();
                    setRightView(position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null tree shows an empty left pane.
            return mServerData == null ? 0 : mServerData.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
