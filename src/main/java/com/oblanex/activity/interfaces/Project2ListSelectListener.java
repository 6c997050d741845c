/*
 * Callback through which a chosen GroupDiscData is handed to a listener.
 */
package com.oblanex.activity.interfaces;

import com.oblanex.entity.GroupDiscData;

/**
 * 二级项目列表选中一项时回调
 */
public interface Project2ListSelectListener {

    void getValue(GroupDiscData groupDiscData);
}
