/*
 * Binds Hobby items into adapter_job_list rows. Each title shows the name, its selected state
 * mirrors isSel, and taps on the title go to BaseQuickAdapter's child-click listener.
 */
package com.torrenix.ecopyright.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.Hobby;

public class HobbyAdapter extends BaseQuickAdapter<Hobby, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, Hobby item) {
        helper.setText(R.id.txt_title, item.getName());
        View view = helper.getView(R.id.txt_title);
        view.setSelected(item.isSel());
        helper.addOnClickListener(R.id.txt_title);
    }

    public HobbyAdapter() {
        super(R.layout.adapter_job_list);
    }
}
