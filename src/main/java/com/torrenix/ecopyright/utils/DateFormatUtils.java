/*
 * Formats dates into strings with a default date pattern and the Chinese locale.
 */
package com.torrenix.ecopyright.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {

    public static final String DATE = "yyyy-MM-dd";

    public static String format(Date date) {
        return format(date, null);
    }

    /**
     * A null pattern formats as a date (yyyy-MM-dd).
     */
    public static String format(Date date, String pattern) {
        if (date == null) {
            // A null date gives an empty string, never the text "null".
            return "";
        }
        // A new formatter on each call means no SimpleDateFormat state is shared between threads.
        return new SimpleDateFormat(pattern == null ? DATE : pattern, Locale.CHINA).format(date);
    }
}
