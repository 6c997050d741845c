// Stand-in for GsonFactory (com.hjq.gson.factory): one shared Gson that tolerates the server's loose
// types: a number may come as a string ("" or text that is no number reads as 0), a string as a
// number or boolean, a boolean as 0/1 or "true"/"false".
package com.hjq.gson.factory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.math.BigDecimal;

public class GsonFactory {

    private static Gson sGson;

    /**
     * The library's tl_ attributes are never read, so the colours and the indicator's size and
     * shape start fixed in code.
     */
    public static synchronized Gson getSingletonGson() {
        if (sGson == null) {
            // Only String, boolean and the four number types get tolerant adapters here; the
            // library also tolerates lists, maps and objects sent in the wrong JSON shape.
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(String.class, new StringAdapter());
            builder.registerTypeAdapter(boolean.class, new BooleanAdapter());
            builder.registerTypeAdapter(Boolean.class, new BooleanAdapter());
            for (Class<?> type : new Class<?>[]{int.class, Integer.class, long.class, Long.class,
                    float.class, Float.class, double.class, Double.class}) {
                builder.registerTypeAdapter(type, new NumberAdapter(type));
            }
            sGson = builder.create();
        }
        return sGson;
    }

    private static class StringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            if (token == JsonToken.BOOLEAN) {
                return String.valueOf(in.nextBoolean());
            }
            if (token == JsonToken.STRING || token == JsonToken.NUMBER) {
                return in.nextString();
            }
            in.skipValue();
            return null;
        }

        @Override
        public void write(JsonWriter out, String value) throws IOException {
            out.value(value);
        }
    }

    private static class BooleanAdapter extends TypeAdapter<Boolean> {
        @Override
        public Boolean read(JsonReader in) throws IOException {
            switch (in.peek()) {
                case BOOLEAN:
                    return in.nextBoolean();
                case NUMBER:
                    return in.nextInt() != 0;
                case STRING:
                    String s = in.nextString();
                    return "true".equalsIgnoreCase(s) || "1".equals(s);
                case NULL:
                    in.nextNull();
                    return null;
                default:
                    in.skipValue();
                    return null;
            }
        }

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            out.value(value);
        }
    }

    private static class NumberAdapter extends TypeAdapter<Number> {
        private final Class<?> type;

        NumberAdapter(Class<?> type) {
            this.type = type;
        }

        @Override
        public Number read(JsonReader in) throws IOException {
            JsonToken token = in.peek();
            if (token == JsonToken.NULL) {
                in.nextNull();
                return type.isPrimitive() ? convert(BigDecimal.ZERO) : null;
            }
            if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
                in.skipValue();
                return convert(BigDecimal.ZERO);
            }
            BigDecimal value;
            try {
                value = new BigDecimal(in.nextString().trim());
            } catch (NumberFormatException e) {
                value = BigDecimal.ZERO;
            }
            return convert(value);
        }

        private Number convert(BigDecimal value) {
            if (type == int.class || type == Integer.class) {
                return value.intValue();
            }
            if (type == long.class || type == Long.class) {
                return value.longValue();
            }
            if (type == float.class || type == Float.class) {
                return value.floatValue();
            }
            return value.doubleValue();
        }

        @Override
        public void write(JsonWriter out, Number value) throws IOException {
            out.value(value);
        }
    }
}
