/*
 * Wraps a list of ComparedDoctorsBean entries, each carrying only an ExcludeRequestData object
 * from the home module.
 */
package com.module.commonview.module.bean;

import com.module.home.model.bean.ExcludeRequestData;
import java.util.List;

public class ChatBackBean {
    private List<ChatBackBean.ComparedDoctorsBean> comparedDoctors;

    public List<ChatBackBean.ComparedDoctorsBean> getComparedDoctors() {
        return comparedDoctors;
    }

    /**
     * Static nested, so it can be created without a ChatBackBean instance.
     */
    public static class ComparedDoctorsBean {
        private ExcludeRequestData exclude_request_data;

        public ExcludeRequestData getExclude_request_data() {
            return exclude_request_data;
        }
    }
}
