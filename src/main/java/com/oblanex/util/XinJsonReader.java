/*
 * A Gson JsonReader subclass that adds nothing and only passes the reader to the parent
 * constructor.
 */
package com.oblanex.util;

import com.google.gson.stream.JsonReader;

import java.io.Reader;

/**
 * 服务器返回内容的JsonReader，配合 JSONUtil.TransformSingleBean(JsonReader, Class) 使用
 */
public class XinJsonReader extends JsonReader {

    public XinJsonReader(Reader in) {
        super(in);
    }
}
