/*
 * Shows rights records of type WorkList.WorkDate in the same adapter_anti_fake row layout as
 * EvidenceAdapter, with right_sn as the description and state_name as the tag. It extends the raw
 * ListAdapter, so only the holder's onBind signature fixes the element type. Each bind sets a tag
 * colour from the numeric state. It also sets a click listener that opens RightsDetailActivity
 * through the stored Activity.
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
import com.torrenix.ecopyright.model.works.WorkList;
import com.torrenix.ecopyright.ui.works.evid.RightsDetailActivity;
import com.torrenix.ecopyright.utils.SafeClickListener;

/**
 * Rights rows showing title, "编号:" plus right_sn, date and state tag; tapping one opens
 * RightsDetailActivity.
 */
public class RightsAdapter extends ListAdapter {

    /**
     * Only the constructor sets it. It is the context of the detail Intent and the activity that
     * starts it.
     */
    private Activity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets one AntiFakeViewHolder.
        return createHolder(parent, viewType);
    }

    public RightsAdapter(Activity activity) {
        this.activity = activity;
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AntiFakeViewHolder(parent, R.layout.adapter_anti_fake);
    }

    private class AntiFakeViewHolder extends BindingViewHolder<WorkList.WorkDate, AdapterAntiFakeBinding> {

        AntiFakeViewHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        @Override
        public void onBind(final WorkList.WorkDate item, int position) {
            binding.title.setText(item.title);
            // String concatenation turns a right_sn of "A12" into "编号:A12", and a null right_sn
            // into "编号:null".
            binding.desp.setText("编号:"+item.right_sn);
            binding.datetime.setText(item.addtime);
            // The tag text and its colour come from two fields, state_name and state, so they
            // agree only if the record's two fields do.
            binding.state.setText(item.state_name);
            // state must be a decimal integer string, or Integer.valueOf throws: 0 yellow, 1
            // green, 2 red. Other values leave the background from an earlier bind.
            switch (Integer.valueOf(item.state)) {
                case 0:
                    binding.state.setBackgroundResource(R.drawable.tag_yellow_bg);
                    break;
                case 1:
                    binding.state.setBackgroundResource(R.drawable.tag_green_bg);
                    break;
                case 2:
                    binding.state.setBackgroundResource(R.drawable.tag_red_bg);
                    break;
            }
            // Set again on every bind, so a reused row opens the record it now shows.
            binding.rootLayout.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Intent intent = new Intent(activity, RightsDetailActivity.class);
                    // The detail screen receives right_id under "DATA", not works_id.
                    intent.putExtra("DATA", item.right_id);
                    activity.startActivity(intent);
                }
            });
        }
    }
}
