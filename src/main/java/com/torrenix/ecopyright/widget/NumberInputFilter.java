/*
 * Restricts typed text to a non-negative decimal number with at most two digits after a single
 * point and a value no larger than Integer.MAX_VALUE. Each edit is judged as a whole: returning
 * null accepts it, returning an empty string drops the typed text, and returning the replaced
 * slice of dest keeps the old text unchanged.
 */
package com.torrenix.ecopyright.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入框数字过滤
 */

public class NumberInputFilter implements InputFilter {
    /**
     * Matches only runs of digits and points, including the empty string.
     */
    Pattern pattern = Pattern.compile("([0-9]|\\.)*");
    private static final int DECIMAL_PLACES = 2;
    private static final int MAX_VALUE = Integer.MAX_VALUE;
    private static final String DECIMAL_POINT = ".";
    private static final String ZERO = "0";

    @Override
    public CharSequence filter(CharSequence source, int start, int end,
                               Spanned dest, int dstart, int dend) {

        String sourceText = source.toString();
        String destText = dest.toString();

        //删除操作时直接通过
        if (TextUtils.isEmpty(sourceText)) {
            // An empty source means a deletion, and replacing the range with empty text carries
            // the deletion out.
            return "";
        }

        //原内容中包含点时
        if (destText.contains(DECIMAL_POINT)) {
            Matcher matcher = pattern.matcher(source);
            //首先判断输入的double值是否合法，例如不能是字母什么的
            if (!matcher.matches()) {
                return "";
            }
            //已有点号时，不允许再输入"."
            if (DECIMAL_POINT.equals(source.toString())) {
                return "";
            }
            //符合条件,如果当前光标在点号后，则只允许输入两位小数，
            if (dend - destText.indexOf(DECIMAL_POINT) > DECIMAL_PLACES) {
                // Counts from the existing point to the end of the edit: in "3.14" the point is at
                // index 1, so typing at the end gives 4 - 1 = 3 > 2 and is refused, while typing
                // after "3.1" gives 2 and passes.
                return dest.subSequence(dstart, dend);
            }
        } else {
            //当原内容不包含点的时候
            Matcher matcher = pattern.matcher(source);
            //首先判断输入的double值是否合法，例如不能是字母什么的
            if (!matcher.matches()) {
                return "";
            }
            if (DECIMAL_POINT.equals(source.toString())) {

                //内容为空时，不能以点开头
                if (TextUtils.isEmpty(destText)) {
                    return "";
                }
            } else {
                //同时，默认也不允许以"0"开头
                if (!DECIMAL_POINT.equals(source.toString()) && ZERO.equals(destText)) {
                    return "";
                }
            }
        }
        try {
            // The candidate always appends source to the end of dest, whatever the cursor
            // position, so "2147483647" plus "1" parses above the limit and is refused; text that
            // Double cannot parse is refused too.
            double value = Double.parseDouble(destText + sourceText);
            if (value > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstart, dend);
        }

        return null;
    }
}
