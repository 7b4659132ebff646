/*
 * Renders certificate entries, typed as WorkList.WorkDate, into item_my_cert_list rows with name,
 * category, add time and a coloured state tag. It takes no constructor arguments and sets no click
 * handling, so rows are display-only. onCreateViewHolder delegates to createHolder, which ignores
 * viewType.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.ItemMyCertListBinding;
import com.torrenix.ecopyright.model.works.WorkList;

/**
 * 证书列表适配器
 */

public class CertListAdapter extends ListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new CertHolder(parent, R.layout.item_my_cert_list);
    }

    private class CertHolder extends BindingViewHolder<WorkList.WorkDate, ItemMyCertListBinding> {

        CertHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBind(WorkList.WorkDate workDate, int position) {
            binding.titleText.setText(workDate.work_name);
            binding.categoryText.setText(workDate.catname);
            binding.datetimeText.setText(workDate.addtime);
            binding.stateText.setText(workDate.state_name);
            // Colours here are 0 grey, 1 green and 2 red, where AntiFakeAdapter uses yellow for 0.
            // A non-numeric state throws NumberFormatException, and any other number leaves the
            // tag's existing background.
            switch (Integer.valueOf(workDate.state)) {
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
