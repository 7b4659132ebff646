/*
 * Parses JSON text with Gson, first checking the root type and then converting each array element
 * on its own.
 */
package com.torrenix.ecopyright.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON array into a list of the given class; an empty list when the text is empty or not
 * an array.
 */
public class JsonUtils {

    /**
     * One Gson is shared by every call, because this class never changes its configuration.
     */
    private static final Gson gson = new Gson();

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (StringUtils.isEmpty(json)) {
            return list;
        }
        // Text that is not valid JSON makes the parser throw JsonSyntaxException; it is not caught
        // here.
        JsonElement root = new JsonParser().parse(json);
        // A root that is an object or a primitive is ignored: "{}" gives an empty list, while
        // "[{},{}]" gives two items.
        if (root.isJsonArray()) {
            JsonArray array = root.getAsJsonArray();
            for (JsonElement element : array) {
                // Each element is mapped to clazz on its own, so the list keeps the array's order.
                list.add(gson.fromJson(element, clazz));
            }
        }
        return list;
    }
}
