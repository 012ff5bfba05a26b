/*
 * Provides one shared Gson instance, built lazily, whose adapters make String, Integer, Double and
 * Long fields tolerant of loose server JSON, plus parse and write helpers that go through it.
 * Numeric fields given "" or "null" read as zero, and an object or array found where a string is
 * expected is kept as its JSON text. fromJsonSafe wraps fromJson and turns every failure into
 * null.
 */
package com.eldanex.finance.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

import io.reactivex.annotations.NonNull;
import io.reactivex.annotations.Nullable;

public class GsonUtil {
    private static Gson gson;
    public static synchronized Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(String.class, new StringAdapter())
                    .registerTypeAdapter(Integer.class, new IntegerDefault0Adapter()).registerTypeAdapter(Double.class, new DoubleDefault0Adapter()).registerTypeAdapter(Long.class,new LongDefault0Adapter())
                    .create();
        }
        return gson;
    }

    /**
     * Reads a string field from any JSON shape: a number 5 or true becomes "5" or "true", and an
     * object such as {"a":1} becomes its JSON text instead of failing.
     */
    private static class StringAdapter implements JsonSerializer<String>, JsonDeserializer<String> {
        @Override
        public String deserialize(JsonElement json, Type typeOfT,
                               JsonDeserializationContext context) throws JsonParseException {
            if (json instanceof JsonPrimitive) {
                //如果是string类型就直接返回
                return json.getAsString();
            } else {
                //不是就返回string
                return json.toString();
            }
        }

        @Override
        public JsonElement serialize(String src, Type typeOfSrc,
                                               JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    private static class IntegerDefault0Adapter implements JsonSerializer<Integer>, JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT,
                                           JsonDeserializationContext context) throws JsonParseException {
            // The check has its own try, so any exception from getAsString, for example on an
            // object or array, is dropped and the value goes on to the numeric parse below.
            try {
                //通过反序列化转换的数据，后台返回是""或者"null" 设置为默认值0
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {
                    return 0;
                }
            } catch (Exception ignore) {
            }
            // A primitive string such as "12" parses to 12. Text like "abc" throws
            // NumberFormatException, which is rethrown as JsonSyntaxException so Gson reports it
            // as a parse error.
            try {
                return json.getAsInt();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Integer src, Type typeOfSrc,
                                               JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    private static class DoubleDefault0Adapter implements JsonSerializer<Double>, JsonDeserializer<Double> {
        @Override
        public Double deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // Same rule as the Integer adapter: "" or "null" gives 0.0; otherwise getAsDouble
                // is used, and number format failures are rethrown as JsonSyntaxException.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为double类型,如果后台返回""或者null,则返回0.00
                    return 0.0;
                }
            } catch (Exception ignore) {
            }
            try {
                return json.getAsDouble();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    private static class LongDefault0Adapter implements JsonSerializer<Long>, JsonDeserializer<Long> {
        @Override
        public Long deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            try {
                // Mirrors the Integer adapter with long values: "" or "null" gives 0L.
                if (json.getAsString().equals("") || json.getAsString().equals("null")) {//定义为long类型,如果后台返回""或者null,则返回0
                    return 0L;
                }
            } catch (Exception ignore) {
            }
            try {
                return json.getAsLong();
            } catch (NumberFormatException e) {
                throw new JsonSyntaxException(e);
            }
        }

        @Override
        public JsonElement serialize(Long src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src);
        }
    }

    @NonNull
    public static <T> T fromJson(String json, Type classType) {
        // The result is cast to whatever T the caller assigns it to, so a mismatched Type shows up
        // as a ClassCastException at the call site.
        return (T) getGson().fromJson(json, classType);
    }

    @Nullable
    public static <T> T fromJsonSafe(String json, Type classType) {
        // Stays null when parsing throws, so callers cannot tell a failed parse from JSON that
        // decoded to null.
        T result = null;
        try {
            result = fromJson(json, classType);
        } catch (Exception ignored) {
        }

        return result;
    }

    public static String toJson(Object obj) {
        return getGson().toJson(obj);
    }
}
