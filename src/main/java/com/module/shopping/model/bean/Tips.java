/*
 * Wraps a list of ServiceBean entries, each carrying only a title; getService returns null when
 * the list was never set.
 */
package com.module.shopping.model.bean;

import java.util.List;

/**
 * 确认订单 服务说明
 */
public class Tips {
    private List<ServiceBean> service;

    public List<ServiceBean> getService() {
        return service;
    }

    public static class ServiceBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
