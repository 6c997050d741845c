/*
 * Callback that hands a chosen ProjectFourTree item to its listener.
 */
package com.oblanex.activity.interfaces;

import com.oblanex.entity.ProjectFourTree;

/**
 * 项目弹层里选中一个末级项目时回调
 */
public interface ProjectFourTreeItemSelectListener {

    void getValue(ProjectFourTree projectItem);
}
