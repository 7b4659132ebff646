/*
 * Generic page wrapper whose row type T comes from the call's declared type. count may exceed the
 * rows held here, for example 45 with 10 rows on this page.
 */
package com.torrenix.ecopyright.model;

import java.util.List;

/**
 * One page of a list: its rows and the count of rows in all pages.
 */
public class RPList<T> {

    private List<T> list;
    private int count;

    public List<T> getList() {
        return list;
    }

    public int getCount() {
        return count;
    }
}
