/*
 * Wraps an array as wheel items, giving their count and each item's text via String.valueOf.
 */
package com.oblanex.wheel.widget;

/**
 * 滚轮的选项：一个数组
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(T[] items) {
        this.items = items;
    }

    public int getItemsCount() {
        return items.length;
    }

    public String getItem(int index) {
        // A null element becomes the text null; an index outside the array throws.
        return String.valueOf(items[index]);
    }
}
