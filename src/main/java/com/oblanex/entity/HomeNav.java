/*
 * Holds a list of TabContent entries and a bgImage String, both null until filled.
 */
package com.oblanex.entity;

import java.util.List;

public class HomeNav {
    private List<TabContent> content;
    private String bgImage;

    public List<TabContent> getContent() {
        return content;
    }

    public String getBgImage() {
        return bgImage;
    }
}
