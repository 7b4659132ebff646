/*
 * Wraps a data-binding layout in a RecyclerView row. The constructor inflates the layout, and
 * ListAdapter calls bindItem, which runs the subclass's onBind and then flushes the bindings.
 */
package com.torrenix.ecopyright.base.adapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class BindingViewHolder<T, D extends ViewDataBinding>
        extends RecyclerView.ViewHolder {

    /**
     * Field initializers run after super(), so itemView already holds the inflated root whose
     * binding is fetched here.
     */
    public D binding = DataBindingUtil.getBinding(itemView);

    public BindingViewHolder(ViewGroup parent, int layoutId) {
        super(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false).getRoot());
    }


    void bindItem(T item, int position) {
        onBind(item, position);
        binding.executePendingBindings();
    }

    public abstract void onBind(T item, int position);
}
