/*
 * Shows Message records in a RecyclerView through the shared ListAdapter base. Every view type
 * gets a MessageHolder inflated from adapter_message, and each bind writes the message's time text
 * and content into the data-bound views.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.AdapterMessageBinding;
import com.torrenix.ecopyright.model.Message;

public class MessageAdapter extends ListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * viewType is ignored, so one row layout serves all positions.
     */
    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new MessageHolder(parent, R.layout.adapter_message);
    }

    private class MessageHolder extends BindingViewHolder<Message, AdapterMessageBinding> {
        MessageHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        /**
         * Receives the Message for this row, and binding holds the views of adapter_message.
         */
        @Override
        public void onBind(Message message, int position) {
            binding.datetime.setText(message.getAddtime());
            binding.content.setText(message.getContent());
        }
    }
}
