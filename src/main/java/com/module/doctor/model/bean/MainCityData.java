/*
 * A read-only city record with an id and a name, exposed by getters only.
 */
package com.module.doctor.model.bean;

/**
 * yuemeicity
 */
public class MainCityData {
    private String _id;
    private String name;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }
}
