/*
 * Read-only request fields whose names match the keys listed for the addexcludedoctor call.
 */
package com.module.home.model.bean;

/**
 * 排除医生请求参数
 */
public class ExcludeRequestData {
    private String first_part;
    private String second_part;
    private String doctor_ids;

    public String getFirst_part() {
        return first_part;
    }

    public String getSecond_part() {
        return second_part;
    }

    public String getDoctor_ids() {
        return doctor_ids;
    }
}
