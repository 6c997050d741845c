/*
 * One group of doctors for the comparison card, with a flag for whether this group is the one
 * shown now.
 */
package com.module.community.model.bean;

import com.module.home.model.bean.SearchResultDoctorList;

import java.util.List;

/**
 * 医生对比里的一组医生，selected 表示当前显示的是这一组
 */
public class TaoListDoctorsComparedData {

    private List<SearchResultDoctorList> list;
    /**
     * Defaults to false, and setting it on one group does not clear it on the other groups in the
     * list.
     */
    private boolean selected;

    public List<SearchResultDoctorList> getList() {
        return list;
    }

    public void setList(List<SearchResultDoctorList> list) {
        this.list = list;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
