/*
 * Read-only id and name pair, used for both cities and body parts.
 */
package com.module.other.module.bean;

/**
 * id和名称（城市、部位）
 */
public class IdName {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
