package com.oblanex.entity;

public class Rel_Tao {
    private String tao_id;
    private String spe_name;

    public String getTao_id() {
        return tao_id;
    }

    public String getSpe_name() {
        return spe_name;
    }
}
