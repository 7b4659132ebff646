/*
 * Shows a list of plain strings through the data-bound item_search layout. Each row's string is
 * set as its BR.text binding variable.
 */
package com.torrenix.ecopyright.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrenix.ecopyright.BR;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseRecyclerAdapter;
import com.torrenix.ecopyright.databinding.ItemSearchBinding;

public class SearchAdapter extends BaseRecyclerAdapter<String> {

    public SearchAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // inflater comes from BaseRecyclerAdapter, which is built with the context passed to the
        // constructor.
        ItemSearchBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_search,parent, false);
        return new SearchViewHolder(binding);
    }

    @Override
    public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchViewHolder vh = (SearchViewHolder) holder;
        String text =  getItem(position);
        vh.getBinding().setVariable(BR.text, text);
        // Applies the binding right away, so a recycled row does not show its old text until the
        // next frame.
        vh.getBinding().executePendingBindings();

    }

    @Override
    public int getItemType(int position) {
        // Every row uses the same single view type.
        return 0;
    }

    class SearchViewHolder extends RecyclerView.ViewHolder {

        ItemSearchBinding binding;

        public SearchViewHolder(ItemSearchBinding itemView) {
            super(itemView.getRoot());
            this.binding = itemView;
        }

        public ItemSearchBinding getBinding() {
            return binding;
        }
    }
}
