/*
 * Holds a search-results page of posts and diaries: the partId and the staggered list items. Both
 * are read-only and are null when missing from the response.
 */
package com.module.home.model.bean;

import com.module.community.model.bean.CommunityStaggeredListData;
import java.util.List;

/**
 * 搜索结果帖子、日记页数据
 */
public class SearchResultBBsData {
    private String partId;
    private List<CommunityStaggeredListData> list;

    public String getPartId() {
        return partId;
    }

    public List<CommunityStaggeredListData> getList() {
        return list;
    }
}
