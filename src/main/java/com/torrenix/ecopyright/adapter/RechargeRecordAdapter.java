/*
 * Shows recharge records with time, remark, a colored amount and a payment icon chosen from payid,
 * bound through a data-binding view holder.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.RechargeRecordItemBinding;
import com.torrenix.ecopyright.model.Order;
import com.torrenix.ecopyright.utils.PageUtils;

public class RechargeRecordAdapter extends ListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RechargeRecordViewHolder(parent, R.layout.adapter_recharge_record);
    }

    private class RechargeRecordViewHolder extends BindingViewHolder<Order, RechargeRecordItemBinding> {

        RechargeRecordViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void onBind(Order item, int position) {
            String money = String.valueOf(item.getAmount());
            binding.datetime.setText(item.getDateline());
            binding.remark.setText(item.getRemark());
            // The colored span runs from 0 to the length of the amount's string form, so it covers
            // the whole amount.
            CharSequence sp = PageUtils.buildColoredText(R.string.balance_txt_0, 24, money, 0, money.length(), R.color.color_9);
            binding.money.setText(sp);
            // payid 1 为微信支付，否则为支付宝
            binding.image.setImageResource(item.getPayid() == 1 ? R.drawable.ico_wechat_pay : R.drawable.ico_alipay);
        }
    }
}
