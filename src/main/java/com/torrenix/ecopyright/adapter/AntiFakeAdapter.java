/*
 * Binds WorkList.WorkDate records into adapter_anti_fake rows, each showing the title, "编号:"
 * followed by app_sn, the add time and a state label. The label's background colour follows the
 * numeric state. The Activity given to the constructor is kept so that a tap on a row can open
 * AntiFakeDetailActivity with that row's appid.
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
import com.torrenix.ecopyright.ui.works.evid.AntiFakeDetailActivity;
import com.torrenix.ecopyright.utils.SafeClickListener;

/**
 * 反假曝光适配器
 */

public class AntiFakeAdapter extends ListAdapter {


    /**
     * Serves both as the Intent's context and as the component that starts the detail screen.
     */
    private Activity activity;

    /**
     * Holder creation goes through createHolder, so every row uses adapter_anti_fake.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AntiFakeAdapter(Activity activity) {
        this.activity = activity;
    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AntiFakeHolder(parent, R.layout.adapter_anti_fake);
    }

    private class AntiFakeHolder extends BindingViewHolder<WorkList.WorkDate, AdapterAntiFakeBinding> {

        AntiFakeHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBind(final WorkList.WorkDate workInfoBean, int position) {
            binding.title.setText(workInfoBean.title);
            binding.desp.setText("编号:"+workInfoBean.app_sn);
            binding.datetime.setText(workInfoBean.addtime);

            binding.state.setText(workInfoBean.state_name);

            // state must be a numeric string, because Integer.valueOf throws NumberFormatException
            // on anything else, null included. The values 0, 1 and 2 pick yellow, green and red;
            // any other number leaves the label's current background as it is.
            switch (Integer.valueOf(workInfoBean.state)){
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

            // A new listener is set on every bind and replaces the previous one, so the captured
            // workInfoBean is always the row currently shown.
            binding.rootLayout.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Intent intent = new Intent(activity, AntiFakeDetailActivity.class);
                    // The detail screen is keyed by appid here, not by works_id.
                    intent.putExtra("DATA", workInfoBean.appid);
                    activity.startActivity(intent);
                }
            });

        }
    }
}
