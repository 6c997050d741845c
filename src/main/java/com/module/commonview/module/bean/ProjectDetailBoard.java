/*
 * Wraps one list of SearchResultBoard entries. The getter hands back the stored list itself, so
 * callers can change it.
 */
package com.module.commonview.module.bean;

import com.oblanex.entity.SearchResultBoard;
import java.util.ArrayList;

public class ProjectDetailBoard {
    private ArrayList<SearchResultBoard> screen_board;

    public ArrayList<SearchResultBoard> getScreen_board() {
        return screen_board;
    }
}
