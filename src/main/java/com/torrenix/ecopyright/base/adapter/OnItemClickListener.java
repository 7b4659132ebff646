/*
 * Callback reporting which list item, and its position, was clicked.
 */
package com.torrenix.ecopyright.base.adapter;

public interface OnItemClickListener<T> {

    void onItemClick(T item, int position);
}
