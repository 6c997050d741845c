/*
 * Holds the nine string fields of one statistics event and turns them into the key/value map sent
 * by the statistics service. Instances come only from the nested builder, whose setters write
 * straight into one shared instance and return the builder for chaining. Every field starts as "",
 * so fields never set are still sent, as empty strings.
 */
package com.oblanex.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 咨询等事件的统计参数，用 TongJiParamsBuilder 创建
 */
public class TongJiParams {

    /**
     * Each field is sent under a literal key string in toMap, so renaming a field does not change
     * what the server receives unless that key string is changed too.
     */
    private String event_name = "";
    private String event_pos = "";
    private String hos_id = "";
    private String doc_id = "";
    private String tao_id = "";
    private String event_others = "";
    private String id = "";
    private String referrer = "";
    private String type = "";

    private TongJiParams() {
    }

    /**
     * 发送的参数
     */
    public Map<String, Object> toMap() {
        // A new map is built on every call, so callers can add or remove entries without touching
        // this object.
        Map<String, Object> maps = new HashMap<>();
        maps.put("event_name", event_name);
        maps.put("event_pos", event_pos);
        maps.put("hos_id", hos_id);
        maps.put("doc_id", doc_id);
        maps.put("tao_id", tao_id);
        maps.put("event_others", event_others);
        maps.put("id", id);
        maps.put("referrer", referrer);
        maps.put("type", type);
        return maps;
    }

    public static class TongJiParamsBuilder {

        /**
         * The single params object this builder fills; each setter mutates it in place.
         */
        private final TongJiParams params = new TongJiParams();

        public TongJiParamsBuilder setEvent_name(String event_name) {
            params.event_name = event_name;
            return this;
        }

        public TongJiParamsBuilder setEvent_pos(String event_pos) {
            params.event_pos = event_pos;
            return this;
        }

        public TongJiParamsBuilder setHos_id(String hos_id) {
            params.hos_id = hos_id;
            return this;
        }

        public TongJiParamsBuilder setDoc_id(String doc_id) {
            params.doc_id = doc_id;
            return this;
        }

        public TongJiParamsBuilder setTao_id(String tao_id) {
            params.tao_id = tao_id;
            return this;
        }

        public TongJiParamsBuilder setEvent_others(String event_others) {
            params.event_others = event_others;
            return this;
        }

        public TongJiParamsBuilder setId(String id) {
            params.id = id;
            return this;
        }

        public TongJiParamsBuilder setReferrer(String referrer) {
            params.referrer = referrer;
            return this;
        }

        public TongJiParamsBuilder setType(String type) {
            params.type = type;
            return this;
        }

        /**
         * Returns the same object the setters wrote to, not a copy, so setters called on this
         * builder after build also change the returned params. A setter given null stores null,
         * which then appears as a null value in toMap.
         */
        public TongJiParams build() {
            return params;
        }
    }
}
