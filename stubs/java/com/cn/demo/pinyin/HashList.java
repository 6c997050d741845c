// Stand-in for the pinyin city-list demo's HashList (com.cn.demo.pinyin): values grouped under keys,
// the keys kept in a list so that groups have an index.
package com.cn.demo.pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HashList<K, V> {

    private final List<K> keyArr = new ArrayList<>();
    private final Map<K, List<V>> map = new HashMap<>();

    public void add(K key, V value) {
        List<V> list = map.get(key);
        if (list == null) {
            list = new ArrayList<>();
            keyArr.add(key);
            map.put(key, list);
        }
        list.add(value);
    }

    public int size() {
        return keyArr.size();
    }

    public K getKeyIndex(int index) {
        return keyArr.get(index);
    }

    public List<V> getValueListIndex(int index) {
        return map.get(keyArr.get(index));
    }

    public V getValueIndex(int keyIndex, int valueIndex) {
        return getValueListIndex(keyIndex).get(valueIndex);
    }

    public int indexOfKey(K key) {
        return keyArr.indexOf(key);
    }

    public void sortKeyComparator(Comparator<K> comparator) {
        Collections.sort(keyArr, comparator);
    }
}
