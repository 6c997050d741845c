// Stand-in for the Hyphenate helpdesk SDK's VisitorInfo: who asks the customer service.
package com.hyphenate.helpdesk.model;

public class VisitorInfo {

    private String nickName;
    private String name;
    private String phone;

    public VisitorInfo nickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public VisitorInfo name(String name) {
        this.name = name;
        return this;
    }

    public VisitorInfo phone(String phone) {
        this.phone = phone;
        return this;
    }

    public String getName() {
        return name;
    }
}
