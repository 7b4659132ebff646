/*
 * Shows recharge options in a BaseQuickAdapter list, where each row has a colored amount text and
 * a selection button that mirrors the item's isSel flag.
 */
package com.torrenix.ecopyright.adapter;

import android.widget.ImageButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.model.RechargeData;
import com.torrenix.ecopyright.utils.PageUtils;

public class RechargeAdapter extends BaseQuickAdapter<RechargeData, BaseViewHolder> {

    public RechargeAdapter() {
        super(R.layout.adapter_recharge);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeData item) {
        String num = String.valueOf(item.getMoney());
        // The text comes from getShow, but the span bounds come from the length of getMoney: money
        // 100 gives "100", so the bounds passed are 1 and 4.
        helper.setText(R.id.txt, PageUtils.buildColoredText(R.string.balance_txt_1, 18, item.getShow(), 1, num.length()+1, R.color.color_9));
        ImageButton checkBox = helper.getView(R.id.checkBox);
        checkBox.setSelected(item.isSel());
    }

    protected int getLayoutId() {
        return R.layout.adapter_recharge;
    }

}
