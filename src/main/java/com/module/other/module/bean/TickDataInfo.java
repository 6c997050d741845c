/*
 * Parcelable wrapper that lets a list of TickData travel in an Intent. writeToParcel writes a
 * count followed by each item's id and time, and the private constructor reads them back in that
 * same order.
 */
package com.module.other.module.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 对比中勾选的商品列表；搜索页把勾选的商品放进 Intent（tick_data）交回对比页
 */
public class TickDataInfo implements Parcelable {

    private List<TickData> data;

    public TickDataInfo() {
    }

    private TickDataInfo(Parcel in) {
        data = new ArrayList<>();
        // The count is read first. A count of 0 gives an empty list, so a null list on the sending
        // side arrives as empty rather than null.
        for (int i = in.readInt(); i > 0; i--) {
            TickData tickData = new TickData();
            tickData.setTao_id(in.readString());
            tickData.setTick_time(in.readString());
            data.add(tickData);
        }
    }

    public List<TickData> getData() {
        return data;
    }

    public void setData(List<TickData> data) {
        this.data = data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(data == null ? 0 : data.size());
        // The null check skips the loop when there is no list, which matches the 0 written above.
        for (int i = 0; data != null && i < data.size(); i++) {
            dest.writeString(data.get(i).getTao_id());
            dest.writeString(data.get(i).getTick_time());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TickDataInfo> CREATOR = new Creator<TickDataInfo>() {
        @Override
        public TickDataInfo createFromParcel(Parcel in) {
            return new TickDataInfo(in);
        }

        @Override
        public TickDataInfo[] newArray(int size) {
            return new TickDataInfo[size];
        }
    };
}
