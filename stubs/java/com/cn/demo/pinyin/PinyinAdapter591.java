// Stand-in for the pinyin city-list demo's PinyinAdapter591 (com.cn.demo.pinyin): the PinyinAdapter of
// the cities' names; the last one made keeps its groups in assortAA for the list's click handlers.
package com.cn.demo.pinyin;

import android.content.Context;

import com.module.doctor.model.bean.MainCityData;

import java.util.ArrayList;
import java.util.List;

public class PinyinAdapter591 extends PinyinAdapter {

    public static AssortPinyinList assortAA;

    public PinyinAdapter591(Context context, List<MainCityData> cities) {
        super(context, names(cities));
        assortAA = getAssort();
    }

    private static List<String> names(List<MainCityData> cities) {
        List<String> names = new ArrayList<>();
        for (MainCityData city : cities) {
            names.add(city.getName());
        }
        return names;
    }
}
