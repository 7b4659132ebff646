package com.torrenix.ecopyright.model;

/**
 * The account's available balance and the amount frozen in it.
 */
public class RPBalance {

    private float total;
    private float freeze;

    public float getTotal() {
        return total;
    }

    public float getFreeze() {
        return freeze;
    }
}
