/*
 * A Serializable pair of a tao_id and a spe_name, written by default Java serialization.
 */
package com.oblanex.entity;

import java.io.Serializable;

public class Rel_Tao implements Serializable {
    private String tao_id;
    private String spe_name;

    public String getTao_id() {
        return tao_id;
    }

    public String getSpe_name() {
        return spe_name;
    }
}
