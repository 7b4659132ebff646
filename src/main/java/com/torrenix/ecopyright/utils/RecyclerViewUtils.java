/*
 * Gives a RecyclerView a linear layout manager and its adapter in one call.
 */
package com.torrenix.ecopyright.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtils {

    /**
     * A vertical list.
     */
    public static void setup(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        setup(recyclerView, adapter, LinearLayoutManager.VERTICAL, false);
    }

    /**
     * orientation takes LinearLayoutManager.VERTICAL or HORIZONTAL, and reverseLayout lays items
     * out from the end. A new manager is made on every call and replaces any the view had.
     */
    public static void setup(RecyclerView recyclerView, RecyclerView.Adapter adapter, int orientation, boolean reverseLayout) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout));
        recyclerView.setAdapter(adapter);
    }
}
