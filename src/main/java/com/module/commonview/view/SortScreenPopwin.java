/*
 * Shows a full-width drop-down below an anchor view, holding a RecyclerView of sort and filter
 * options built by SortScreenAdapter. The adapter owns the selection state: getSelectedData and
 * resetData delegate to it, and setDatas pushes new data into it. The reset and confirm buttons
 * forward to an OnButtonClickListener, and confirm also passes the adapter's current selection.
 * Height is MATCH_PARENT below API 25, while on API 25 and above showPop computes it from the
 * space left under the anchor.
 */
package com.module.commonview.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.module.commonview.adapter.SortScreenAdapter;
import com.module.my.model.bean.ProjcetData;
import com.module.my.model.bean.ProjcetList;
import com.oblanex.activity.R;
import com.oblanex.util.ScreenUtil;
import com.oblanex.util.Utils;

import java.util.ArrayList;

public class SortScreenPopwin extends PopupWindow {
    private String TAG = "SortScreenPopwin";

    private Activity mContext;
    private View mView;

    private SortScreenAdapter sortScreenKindAdapter;

    private ArrayList<ProjcetData> mDatas;

    private OnButtonClickListener onButtonClickListener;

    /**
     * Builds the whole popup at once, so the adapter exists from construction on; showPop must
     * still be called to display it.
     */
    public SortScreenPopwin(Activity mContext , View mView,ArrayList<ProjcetData> datas) {
        this.mContext = mContext;
        this.mView = mView;
        this.mDatas = datas;
        findView();
    }

    /**
     * Replaces the list reference and hands it to the adapter, which redraws from it.
     */
    public void setDatas(ArrayList<ProjcetData> datas){
        this.mDatas = datas;
        if (sortScreenKindAdapter != null){
            sortScreenKindAdapter.upData(this.mDatas);
        }
    }

    private void findView() {
        View view = View.inflate(mContext, R.layout.sort_screen_popwin_view, null);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Below API 25 the height is fixed here; on 25 and above it is set in showPop, where the
        // anchor position is known.
        if (Build.VERSION.SDK_INT < 25){
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        }
        setAnimationStyle(R.anim.fade_ins);
        setBackgroundDrawable(new ColorDrawable(Utils.getLocalColor(mContext, R.color.clear_1)));
        setFocusable(true);
        setOutsideTouchable(true);
        setContentView(view);

        RecyclerView mRecycler = view.findViewById(R.id.sort_screen_popwin_recycler);
        TextView mResetBtn = view.findViewById(R.id.sort_screen_popwin_reset);
        TextView mSureBtn = view.findViewById(R.id.sort_screen_popwin_sure);
        View otherView = view.findViewById(R.id.sort_screen_popwin_other);

        mRecycler.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        sortScreenKindAdapter = new SortScreenAdapter(mContext,mDatas);
        mRecycler.setAdapter(sortScreenKindAdapter);

        // Tapping the area outside the list dismisses the popup, ignoring rapid repeats reported
        // by Utils.isFastDoubleClick.
        otherView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()){
                    return;
                }
                dismiss();
            }
        });

        mResetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears the price inputs only when a listener is set, and only after the
                // listener has run.
                if (onButtonClickListener != null){
                    onButtonClickListener.onResetListener(v);

                    clearEdt(mRecycler);
                }
            }
        });

        mSureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onButtonClickListener != null){
                    onButtonClickListener.onSureListener(v,getSelectedData());
                }
            }
        });
    }

    /**
     * Only the row at adapter position 1 is reset, and only if it is bound and is a ViewHolder2;
     * findViewHolderForAdapterPosition returns null for a row not laid out, so an off-screen row
     * is left untouched. Both fields get fixed texts and lose focus.
     */
    private void clearEdt(RecyclerView recyclerView){
        RecyclerView.ViewHolder view = recyclerView.findViewHolderForAdapterPosition(1);
        if (view!=null & view instanceof SortScreenAdapter.ViewHolder2){
            SortScreenAdapter.ViewHolder2 viewHolder2 = (SortScreenAdapter.ViewHolder2)view;
            viewHolder2.mEditText1.setText("自定义最低价");
            viewHolder2.mEditText1.clearFocus();

            viewHolder2.mEditText2.setText("自定义最高价");
            viewHolder2.mEditText2.clearFocus();
        }
    }

    /**
     * Places the popup right under the anchor. API 24 uses showAtLocation at the anchor's screen
     * bottom with x 0. Other versions use showAsDropDown, and on 25+ first size the height to the
     * remaining screen, e.g. screen height 1920, anchor top 300, anchor height 100 and a 120
     * navigation bar give 1400.
     */
    public void showPop(){
        int[] location = new int[2];
        mView.getLocationOnScreen(location);

        int x = 0;
        int y = location[1];

        if (Build.VERSION.SDK_INT == 24){
            showAtLocation(mView,Gravity.NO_GRAVITY,x,y + mView.getHeight());
        }else {
            if (Build.VERSION.SDK_INT >= 25){
                if (ScreenUtil.isNavigationBarVisible(mContext)){
                    setHeight(Utils.getScreenSize(mContext)[1] - y -mView.getHeight() - ScreenUtil.getNavigationBarHeight(mContext));
                }else {
                    setHeight(Utils.getScreenSize(mContext)[1] - y -mView.getHeight());
                }
            }
            showAsDropDown(mView);
        }
    }

    /**
     * Same as showPop() but takes the anchor top from the caller's y instead of the anchor's
     * screen position, and positions with showAtLocation on every version.
     */
    public void showPop(int y){
        int[] location = new int[2];
        mView.getLocationOnScreen(location);

        int x = 0;

        if (Build.VERSION.SDK_INT == 24){
            showAtLocation(mView,Gravity.NO_GRAVITY,x,y + mView.getHeight());
        }else {
            if (Build.VERSION.SDK_INT >= 25){
                if (ScreenUtil.isNavigationBarVisible(mContext)){
                    setHeight(Utils.getScreenSize(mContext)[1] - y -mView.getHeight() - ScreenUtil.getNavigationBarHeight(mContext));
                }else {
                    setHeight(Utils.getScreenSize(mContext)[1] - y -mView.getHeight());
                }
            }
            showAtLocation(mView,Gravity.NO_GRAVITY,x,y + mView.getHeight());
        }
    }

    /**
     * Returns the adapter's selection, or a new empty list if no adapter exists.
     */
    public ArrayList<ProjcetList> getSelectedData() {

        if (sortScreenKindAdapter != null) {
            return sortScreenKindAdapter.getSelectedData();
        }
        return new ArrayList<>();
    }

    public void resetData(){
        if (sortScreenKindAdapter != null){
            sortScreenKindAdapter.resetData();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Reset reports only the clicked view; confirm also receives the selected list.
     */
    public interface OnButtonClickListener{
        void onResetListener(View v);
        void onSureListener(View v, ArrayList list);
    }
}
