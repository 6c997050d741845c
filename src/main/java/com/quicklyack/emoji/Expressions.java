/*
 * Holds two pages of emoticons as parallel arrays. The drawable id at index i of an image array
 * belongs to the bracketed text token at the same index of that page's names array. Both pages end
 * at index 27 with the delete image and the "[del]" token, so each array has 28 entries.
 */
package com.quicklyack.emoji;

import com.oblanex.activity.R;

/**
 * 表情：两页，每页27个表情加一个删除键（第28个）
 */
public class Expressions {

    /**
     * Page one covers f000 to f026. Any change here must be mirrored at the same index in
     * expressionImgNames, or a token will show the wrong image.
     */
    public static int[] expressionImgs = {R.drawable.f000, R.drawable.f001, R.drawable.f002, R.drawable.f003, R.drawable.f004, R.drawable.f005, R.drawable.f006, R.drawable.f007, R.drawable.f008, R.drawable.f009, R.drawable.f010, R.drawable.f011, R.drawable.f012, R.drawable.f013, R.drawable.f014, R.drawable.f015, R.drawable.f016, R.drawable.f017, R.drawable.f018, R.drawable.f019, R.drawable.f020, R.drawable.f021, R.drawable.f022, R.drawable.f023, R.drawable.f024, R.drawable.f025, R.drawable.f026, R.drawable.emotion_del};

    /**
     * Text tokens for page one; "[del]" sits at index 27, matching emotion_del.
     */
    public static String[] expressionImgNames = {"[f000]", "[f001]", "[f002]", "[f003]", "[f004]", "[f005]", "[f006]", "[f007]", "[f008]", "[f009]", "[f010]", "[f011]", "[f012]", "[f013]", "[f014]", "[f015]", "[f016]", "[f017]", "[f018]", "[f019]", "[f020]", "[f021]", "[f022]", "[f023]", "[f024]", "[f025]", "[f026]", "[del]"};

    /**
     * Page two continues the numbering from f027 to f053 and repeats the delete entry as its last
     * slot.
     */
    public static int[] expressionImgs1 = {R.drawable.f027, R.drawable.f028, R.drawable.f029, R.drawable.f030, R.drawable.f031, R.drawable.f032, R.drawable.f033, R.drawable.f034, R.drawable.f035, R.drawable.f036, R.drawable.f037, R.drawable.f038, R.drawable.f039, R.drawable.f040, R.drawable.f041, R.drawable.f042, R.drawable.f043, R.drawable.f044, R.drawable.f045, R.drawable.f046, R.drawable.f047, R.drawable.f048, R.drawable.f049, R.drawable.f050, R.drawable.f051, R.drawable.f052, R.drawable.f053, R.drawable.emotion_del};

    public static String[] expressionImgNames1 = {"[f027]", "[f028]", "[f029]", "[f030]", "[f031]", "[f032]", "[f033]", "[f034]", "[f035]", "[f036]", "[f037]", "[f038]", "[f039]", "[f040]", "[f041]", "[f042]", "[f043]", "[f044]", "[f045]", "[f046]", "[f047]", "[f048]", "[f049]", "[f050]", "[f051]", "[f052]", "[f053]", "[del]"};
}
