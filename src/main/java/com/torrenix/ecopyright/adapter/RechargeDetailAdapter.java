/*
 * Shows balance-change rows with type, time, remark and a colored change amount, bound through a
 * data-binding view holder.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.RechargeDetailItemBinding;
import com.torrenix.ecopyright.model.Order;
import com.torrenix.ecopyright.utils.PageUtils;

public class RechargeDetailAdapter extends ListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new RechargeDetailViewHolder(parent, R.layout.adapter_recharge_detail);
    }

    private class RechargeDetailViewHolder extends BindingViewHolder<Order, RechargeDetailItemBinding> {

        RechargeDetailViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void onBind(Order item, int position) {
            String changeNum = item.getChangeNum();
            binding.typeId.setText(item.getTypeid());
            binding.datetime.setText(item.getDateline());
            binding.remark.setText(item.getRemark());
            // The colored amount is built only for non-empty changeNum, so its length is never
            // taken on null. Otherwise the amount is cleared, so a reused row shows no earlier one.
            if (!TextUtils.isEmpty(changeNum)) {
                // The colored span covers the whole amount, from 0 to its length: "-50" gives
                // bounds 0 and 3.
                CharSequence sp = PageUtils.buildColoredText(R.string.balance_txt_0, 24, changeNum,0,changeNum.length(), R.color.color_9);
                binding.changeNum.setText(sp);
            } else {
                binding.changeNum.setText("");
            }
        }
    }
}
