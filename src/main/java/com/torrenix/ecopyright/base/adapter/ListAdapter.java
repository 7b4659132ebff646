/*
 * Base RecyclerView adapter over an in-memory list. Subclasses create the BindingViewHolders, and
 * this class binds each one by position. Every mutator edits items and then calls
 * notifyDataSetChanged, so the whole list rebinds after any change.
 */
package com.torrenix.ecopyright.base.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class ListAdapter<T>
        extends RecyclerView.Adapter<BindingViewHolder> {
    /**
     * Public, and getItems hands out this same list, so edits made directly to it skip the change
     * notification.
     */
    public List<T> items;
    protected OnBindListener<T> itemBinder;
    protected OnItemClickListener<T> clickListener;


    public ListAdapter() {
        items = new ArrayList<>();
    }


    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        T item = items.get(position);
        // Delegates to bindItem so pending bindings are flushed before the row is shown.
        holder.bindItem(item, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void addAll(List<T> items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void replaceAll(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void add(T item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void insert(int index, T item) {
        items.add(index, item);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void remove(T item) {
        // Removes only the first equal element; an absent item leaves the list unchanged but still
        // triggers a full refresh.
        items.remove(item);
        notifyDataSetChanged();
    }


    public void removeAt(int index) {
        items.remove(index);
        notifyDataSetChanged();
    }

    /**
     * Keeps only elements equal to one in the argument and preserves the existing order; e.g.
     * items [a,b,c] retaining [c,a] gives [a,c].
     */
    public void retainAll(List<T> items) {
        this.items.retainAll(items);
        notifyDataSetChanged();
    }

    public void setItemBinder(OnBindListener<T> itemBinder) {
        this.itemBinder = itemBinder;
    }

    public List<T> getItems() {
        return items;
    }

    public void setClickListener(OnItemClickListener<T> clickListener) {
        this.clickListener = clickListener;
    }
}
