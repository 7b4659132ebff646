/*
 * Shows EvidDetail.Evidence records as item_my_cert_list rows. RecyclerView's onCreateViewHolder
 * hands off to createHolder, which builds a CertListHolder for every view type. The holder's
 * onBind writes the title, add time and state name, hides the category label and picks the colour
 * of the state tag. Rows get no click handler.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.ItemMyCertListBinding;
import com.torrenix.ecopyright.model.works.EvidDetail;

/**
 * Lists evidence entries with title, time and state name. The category label is always hidden.
 */
public class EvidApplyListAdapter extends ListAdapter<EvidDetail.Evidence> {

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed along but createHolder ignores it, so all rows share one layout.
        return createHolder(parent, viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new CertListHolder(parent, R.layout.item_my_cert_list);
    }

    /**
     * The type parameters tie the holder to Evidence items and to ItemMyCertListBinding, which
     * must be the binding of the layout passed in createHolder.
     */
    private class CertListHolder extends BindingViewHolder<EvidDetail.Evidence, ItemMyCertListBinding> {
        CertListHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBind(EvidDetail.Evidence evidence, int position) {
            binding.titleText.setText(evidence.title);
            // Set on every bind, so a reused row never shows the label.
            binding.categoryText.setVisibility(View.GONE);
            binding.datetimeText.setText(evidence.addtime);
            binding.stateText.setText(evidence.state_name);

            // The state arrives as text and is parsed here, so a non-numeric value throws
            // NumberFormatException. 0 maps to grey, 1 to green and 2 to red; any other value
            // keeps the background the reused row already had.
            switch (Integer.valueOf(evidence.state)) {
                case 0:
                    binding.stateText.setBackgroundResource(R.drawable.tag_grey_bg);
                    break;
                case 1:
                    binding.stateText.setBackgroundResource(R.drawable.tag_green_bg);
                    break;
                case 2:
                    binding.stateText.setBackgroundResource(R.drawable.tag_red_bg);
                    break;
            }
        }
    }
}
