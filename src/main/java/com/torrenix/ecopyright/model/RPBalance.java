/*
 * Gson reads two doubles, but the getters hand out formatted text, never the numbers.
 */
package com.torrenix.ecopyright.model;

import java.util.Locale;

/**
 * The account's available balance and the amount frozen in it, each shown in yuan with two
 * decimals.
 */
public class RPBalance {

    private double total;
    private double freeze;

    public String getTotal() {
        // Locale.US keeps a dot as the separator whatever the device language. For example, 3.456
        // becomes "3.46", and a missing key gives "0.00".
        return String.format(Locale.US, "%.2f", total);
    }

    public String getFreeze() {
        return String.format(Locale.US, "%.2f", freeze);
    }
}
