/*
 * A read-only record of three id and title pairs: oneid with onetitle, twoid with twotitle, and
 * the item's own _id with title. Each pair is independent, and nothing checks that an id matches
 * its title.
 */
package com.oblanex.entity;

public class ProjectHot {
    private String oneid;
    private String onetitle;
    private String twoid;
    private String twotitle;
    private String _id;
    private String title;

    public String getOneid() {
        return oneid;
    }

    public String getOnetitle() {
        return onetitle;
    }

    public String getTwoid() {
        return twoid;
    }

    public String getTwotitle() {
        return twotitle;
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }
}
