/*
 * Holds a list that starts empty and is never replaced; callers add ids through the list that the
 * getter returns.
 */
package com.module.community.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地记录已经领过红包的视频id
 */
public class videoRedEnvelopesInfo {

    private List<String> redEnvelopesIdList = new ArrayList<>();

    public List<String> getRedEnvelopesIdList() {
        return redEnvelopesIdList;
    }
}
