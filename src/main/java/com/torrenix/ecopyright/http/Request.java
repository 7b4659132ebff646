/*
 * A HashMap of form fields whose put drops null values and whose getRequest adds the stored
 * session before the map goes out.
 */
package com.torrenix.ecopyright.http;

import com.torrenix.ecopyright.utils.PrefUtils;

import java.util.HashMap;

/**
 * Form fields of one API call, sent through Retrofit's @FieldMap.
 */
public class Request extends HashMap<String, Object> {

    /**
     * Puts a field; a null value is left out, as a form can't carry it.
     */
    @Override
    public Object put(String key, Object value) {
        // A null value also removes any earlier value for the key and returns it, so putting null
        // clears a field.
        return value == null ? remove(key) : super.put(key, value);
    }

    /**
     * The fields as sent: with the session of the logged-in user, when there is one, unless the
     * call sends a token of its own (the session then goes in the "token" header alone).
     */
    public Request getRequest() {
        String token = PrefUtils.getStringPreference(RetrofitApi.TOKEN, "");
        if (!token.isEmpty()) {
            putIfAbsent("token", token);
        }
        // Returns this map itself, so the caller's own object now holds the token too.
        return this;
    }
}
