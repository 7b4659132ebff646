/*
 * Presents WorksPrepay.PrePay options as rows with the amount in yuan, the number of years and a
 * check box. The items' own ischeck flags hold the selection: each bind copies the flag into the
 * check box, and a user tap rewrites the flags across getItems() and refreshes the list. After any
 * tap, only the tapped option is left checked.
 */
package com.torrenix.ecopyright.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.ItemPublishWorksMoneyBinding;
import com.torrenix.ecopyright.model.works.WorksPrepay;

/**
 * 发布作品 年限列表适配器
 */

public class PrepayAdapter extends ListAdapter<WorksPrepay.PrePay> {

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PrepayHolder(parent, R.layout.item_publish_works_money);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    private class PrepayHolder extends BindingViewHolder<WorksPrepay.PrePay, ItemPublishWorksMoneyBinding> {
        /**
         * The bind sets the check box while the listener from an earlier bind is still attached.
         * This flag makes that listener ignore the programmatic change so it does not rewrite the
         * selection.
         */
        private boolean ignoreCheckChange;

        PrepayHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBind(final WorksPrepay.PrePay prepay, int position) {
            // Html.fromHtml turns the font tag into coloured text, so only the amount is tinted,
            // followed by 元.
            binding.fee.setText(Html.fromHtml("<font color='#f7b94c'>"+prepay.getAmount()+"</font>元"));
            binding.year.setText(prepay.getYear()+"年");
            ignoreCheckChange = true;
            binding.checkBox.setChecked(prepay.ischeck);
            ignoreCheckChange = false;
            // For example, with A checked and B unchecked, tapping B sets B true and A false, then
            // notifyDataSetChanged rebinds both boxes. Tapping the already checked A also marks A
            // true, so the rebind checks it again and the selection cannot be cleared by tapping.
            binding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (!ignoreCheckChange) {
                        for (WorksPrepay.PrePay pre : getItems()) {
                            // Ids are compared with equals, so getId must not be null for any
                            // item.
                            if (pre.getId().equals(prepay.getId())) {
                                pre.ischeck = true;
                            }
                            if (!pre.getId().equals(prepay.getId()) && pre.ischeck) {
                                pre.ischeck = false;
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

}
