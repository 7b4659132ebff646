/*
 * Callback for binding one item at its adapter position in ListAdapter.
 */
package com.torrenix.ecopyright.base.adapter;

public interface OnBindListener<T> {

    void onItemBind(T item, int position);
}
