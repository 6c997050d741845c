/*
 * Holds a channel page tag with an id, a name and a list of child tags. Only the child ListBean is
 * Parcelable, so single child tags can be passed between Android components. The outer object
 * cannot be passed that way.
 */
package com.module.home.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 频道页顶部的二级标签，list 是它下面可选的四级标签
 */
public class ChannelLabelData2 {
    private String id;
    private String name;
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Parcelable {
        private String id;
        private String name;

        public ListBean() {
        }

        /**
         * This reads id and then name, the same order writeToParcel uses. Changing either side
         * alone would swap or corrupt the fields.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            name = in.readString();
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Name is the only mutable field, so display code can relabel a tag while its id stays
         * fixed.
         */
        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcels carry no field names, only order. A field added here must also be read at the
         * matching position in the Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
        }

        /**
         * Android looks up this static field by name to rebuild ListBean objects and arrays from a
         * Parcel.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
