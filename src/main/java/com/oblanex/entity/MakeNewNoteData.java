/*
 * A read-only record with a name and four id Strings, one_id through four_id. Nothing here ties
 * the ids together or checks that they are set.
 */
package com.oblanex.entity;

public class MakeNewNoteData {
    private String one_id;
    private String two_id;
    private String three_id;
    private String four_id;
    private String name;

    public String getOne_id() {
        return one_id;
    }

    public String getTwo_id() {
        return two_id;
    }

    public String getThree_id() {
        return three_id;
    }

    public String getFour_id() {
        return four_id;
    }

    public String getName() {
        return name;
    }
}
