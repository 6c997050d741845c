/*
 * Shows each Rel_Tao as a tag with its spec name. The tag whose tao id equals the id given at
 * construction gets the selected background and text color. Rows are recycled, and getView sets
 * text, background and color afresh each time, so a reused tag never keeps an old state.
 */
package com.module.commonview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblanex.activity.R;
import com.oblanex.entity.Rel_Tao;

import java.util.List;

/**
 * 淘整形详情 规格选择：当前SKU的规格标成选中
 */
public class Tao_skuAdapter extends BaseAdapter {

    private Context mContext;
    private List<Rel_Tao> mRelTaos;
    private String mTaoId;

    public Tao_skuAdapter(Context context, List<Rel_Tao> relTaos, String taoId) {
        this.mContext = context;
        this.mRelTaos = relTaos;
        this.mTaoId = taoId;
    }

    @Override
    public int getCount() {
        return mRelTaos.size();
    }

    @Override
    public Object getItem(int position) {
        return mRelTaos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sku_tagview, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.sku_tag_view);
        Rel_Tao relTao = mRelTaos.get(position);
        textView.setText(relTao.getSpe_name());
        // Matching is plain string equality, e.g. an item id "12" against mTaoId "12" selects that
        // tag; a null mTaoId selects none, since equals(null) is false.
        boolean selected = relTao.getTao_id().equals(mTaoId);
        textView.setBackgroundResource(selected ? R.drawable.sku_tagview_select : R.drawable.sku_tagview_unselect);
        textView.setTextColor(mContext.getResources().getColor(selected ? R.color.red_ff4965 : R.color._3));
        return convertView;
    }
}
