/*
 * Null-tolerant checks for emptiness and for all-digit strings.
 */
package com.torrenix.ecopyright.utils;

public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    /**
     * True for a non-empty run of digits.
     */
    public static boolean isNumeric(String s) {
        // matches needs the whole string to be digits: "123" passes, while "12a" and "-1" fail.
        return !isEmpty(s) && s.matches("\\d+");
    }
}
