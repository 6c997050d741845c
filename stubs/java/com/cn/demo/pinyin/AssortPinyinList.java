// Stand-in for the pinyin city-list demo's AssortPinyinList (com.cn.demo.pinyin): names grouped by the
// first letter of their pinyin (pinyin4j), "#" for names that start with no letter.
package com.cn.demo.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;

public class AssortPinyinList {

    private final HashList<String, String> hashList = new HashList<>();

    public HashList<String, String> getHashList() {
        return hashList;
    }

    public void add(String name) {
        hashList.add(firstLetter(name), name);
    }

    public static String firstLetter(String name) {
        if (name == null || name.length() == 0) {
            return "#";
        }
        char c = name.charAt(0);
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
        if (pinyin != null && pinyin.length > 0) {
            c = pinyin[0].charAt(0);
        }
        c = Character.toUpperCase(c);
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** The whole pinyin of a name, for ordering names within a letter. */
    public static String pinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char c : name.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            sb.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
