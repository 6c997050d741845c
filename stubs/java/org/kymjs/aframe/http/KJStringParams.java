// Stand-in for KJFrameForAndroid's KJStringParams: the form fields of a KJHttp post.
package org.kymjs.aframe.http;

import java.util.LinkedHashMap;
import java.util.Map;

public class KJStringParams {

    final Map<String, String> urlParams = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            urlParams.put(key, value);
        }
    }
}
