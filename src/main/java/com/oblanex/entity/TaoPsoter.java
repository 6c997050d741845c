/*
 * Read-only holder of display strings for one item: photo, height, description, metro_type,
 * flag_id and to_link, with height kept as text.
 */
package com.oblanex.entity;

public class TaoPsoter {
    private String metro_type;
    private String photo;
    private String height;
    /**
     * color_value and colour_value are separate fields with separate getters; neither falls back
     * to the other.
     */
    private String color_value;
    private String colour_value;
    private String description;
    private String flag_id;
    private String to_link;

    public String getMetro_type() {
        return metro_type;
    }

    public String getPhoto() {
        return photo;
    }

    public String getHeight() {
        return height;
    }

    public String getColor_value() {
        return color_value;
    }

    public String getColour_value() {
        return colour_value;
    }

    public String getDescription() {
        return description;
    }

    public String getFlag_id() {
        return flag_id;
    }

    public String getTo_link() {
        return to_link;
    }
}
