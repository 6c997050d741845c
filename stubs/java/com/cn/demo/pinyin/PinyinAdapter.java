// Stand-in for the pinyin city-list demo's PinyinAdapter (com.cn.demo.pinyin): an expandable list of
// names, one group a pinyin initial (A to Z, then "#"), the names in each group in pinyin order.
package com.cn.demo.pinyin;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PinyinAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final AssortPinyinList assort = new AssortPinyinList();

    public PinyinAdapter(Context context, List<String> names) {
        this.context = context;
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return AssortPinyinList.pinyin(a).compareToIgnoreCase(AssortPinyinList.pinyin(b));
            }
        });
        for (String name : sorted) {
            assort.add(name);
        }
        assort.getHashList().sortKeyComparator(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return a.equals("#") ? (b.equals("#") ? 0 : 1) : b.equals("#") ? -1 : a.compareTo(b);
            }
        });
    }

    public AssortPinyinList getAssort() {
        return assort;
    }

    @Override
    public int getGroupCount() {
        return assort.getHashList().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return assort.getHashList().getValueListIndex(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return assort.getHashList().getKeyIndex(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return assort.getHashList().getValueIndex(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, 13, Color.parseColor("#999999"));
        view.setBackgroundColor(Color.parseColor("#F0F0F0"));
        view.setText((String) getGroup(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, 15, Color.parseColor("#333333"));
        view.setBackgroundColor(Color.WHITE);
        view.setText((String) getChild(groupPosition, childPosition));
        return view;
    }

    private TextView textView(View convertView, int sp, int color) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        view.setPadding(pad * 2, pad, pad, pad);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(color);
        return view;
    }
}
