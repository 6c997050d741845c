/*
 * One red envelope: its amount, the threshold it needs, its title and its time text, as strings.
 * It also has a client-side selected flag with a setter.
 */
package com.module.shopping.model.bean;

/**
 * 红包
 */
public class RedEnvelopeData {
    private String money;
    private String mankeyong;
    private String title;
    private String time;
    /**
     * Set on the client to mark the chosen envelope.
     */
    private boolean selected;

    public String getMoney() {
        return money;
    }

    public String getMankeyong() {
        return mankeyong;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
