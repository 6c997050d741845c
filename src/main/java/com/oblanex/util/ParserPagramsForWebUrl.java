/*
 * Splits an in-app link of the form "k:eq:v:and:k2:eq:v2" into the public jsonObject field, which
 * callers read after calling parserPagrms.
 */
package com.oblanex.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析网页里的应用内链接 "type:eq:1:and:id:eq:2" 为 jsonObject
 */
public class ParserPagramsForWebUrl {

    public JSONObject jsonObject = new JSONObject();

    public void parserPagrms(String url) {
        // A new object on each call, so keys from an earlier link do not carry over.
        jsonObject = new JSONObject();
        for (String content : url.split(":and:")) {
            String[] con = content.split(":eq:");
            try {
                // A piece without ":eq:" gets "". A repeated key keeps the last value, and text
                // after a second ":eq:" is dropped. For example, "type:eq:1:and:id" gives
                // {"type":"1","id":""}.
                jsonObject.put(con[0], con.length > 1 ? con[1] : "");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
