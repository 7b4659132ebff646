/*
 * Shows EvidDetail.Evidence records in adapter_anti_fake rows built by AntiFakeHolder. Each bind
 * fills the title, remark and add time, sets a paid or unpaid tag from is_pay, and installs a
 * click listener. The Activity given to the constructor is kept for the life of the adapter. It
 * serves as the context for the detail Intent and as the caller of startActivity.
 */
package com.torrenix.ecopyright.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.adapter.BindingViewHolder;
import com.torrenix.ecopyright.base.adapter.ListAdapter;
import com.torrenix.ecopyright.databinding.AdapterAntiFakeBinding;
import com.torrenix.ecopyright.model.works.EvidDetail;
import com.torrenix.ecopyright.ui.works.evid.EvidDetailActivity;
import com.torrenix.ecopyright.utils.SafeClickListener;

/**
 * Lists evidence entries with their payment state. Tapping a row opens EvidDetailActivity with
 * that entry's ev_id.
 */
public class EvidenceAdapter extends ListAdapter<EvidDetail.Evidence> {
    /**
     * Set only by the constructor; a null activity would make the first tap throw.
     */
    private Activity activity;

    public EvidenceAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder and layout, which matches the
        // AdapterAntiFakeBinding type parameter of the holder.
        return new AntiFakeHolder(parent, R.layout.adapter_anti_fake);
    }

    private class AntiFakeHolder extends BindingViewHolder<EvidDetail.Evidence, AdapterAntiFakeBinding> {
        AntiFakeHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBind(final EvidDetail.Evidence evidence, int position) {
            binding.title.setText(evidence.title);
            binding.desp.setText(evidence.remark);
            binding.datetime.setText(evidence.addtime);

            // is_pay arrives as text and is parsed as an integer, so non-numeric text throws
            // NumberFormatException. Only 0 (unpaid, yellow) and 1 (paid, green) set the tag; any
            // other value leaves the reused row's earlier text and background.
            switch (Integer.valueOf(evidence.is_pay)) {
                case 0://未支付
                    // The label text is fixed here rather than taken from the record.
                    binding.state.setText("未支付");
                    binding.state.setBackgroundResource(R.drawable.tag_yellow_bg);
                    break;
                case 1://已支付
                    binding.state.setText("已支付");
                    binding.state.setBackgroundResource(R.drawable.tag_green_bg);
                    break;
            }

            // The listener is set again on every bind, so a reused row opens the entry it
            // currently shows.
            binding.rootLayout.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Intent intent = new Intent(activity, EvidDetailActivity.class);
                    // EvidDetailActivity must read the id under the same "DATA" key.
                    intent.putExtra("DATA", evidence.ev_id);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
