/*
 * Read-only record of display strings such as image, title, hospital, rate and people, each
 * returned as stored without parsing. Numeric-looking values like rate and people are Strings, so
 * callers that compute with them must parse them and handle null.
 */
package com.oblanex.entity;

public class SearchTitleDataData {
    private String img;
    private String type;
    private String id;
    private String name;
    private String title;
    private String hospital;
    private String talent;
    private String rate;
    private String people;
    private String kind;
    /**
     * Has the same type as the enclosing record, so records can nest to any depth; a walk through
     * getData must stop when it returns null.
     */
    private SearchTitleDataData data;

    public String getImg() {
        return img;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getHospital() {
        return hospital;
    }

    public String getTalent() {
        return talent;
    }

    public String getRate() {
        return rate;
    }

    public String getPeople() {
        return people;
    }

    public String getKind() {
        return kind;
    }

    public SearchTitleDataData getData() {
        return data;
    }
}
