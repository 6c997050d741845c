/*
 * Getter-only group of filter tags: an id, the join flag and the tag list. All three are set only
 * through reflection such as JSON parsing.
 */
package com.module.my.model.bean;

import java.util.List;

/**
 * 筛选的一组标签（服务器 board/getScreen）
 */
public class ProjcetData {
    private String id;
    /**
     * "1"：本组选中的标签合成一个参数（逗号连接）提交
     */
    private String isLinkEqualKeyContent;
    /**
     * Tags in this group; null unless filled.
     */
    private List<ProjcetList> list;

    public String getId() {
        return id;
    }

    public String getIsLinkEqualKeyContent() {
        return isLinkEqualKeyContent;
    }

    public List<ProjcetList> getList() {
        return list;
    }
}
