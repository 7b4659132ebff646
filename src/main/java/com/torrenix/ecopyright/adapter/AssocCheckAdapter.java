/*
 * Shows WorkList.WorkDate entries in adapter_assoc_check rows: an avatar from face, the work name,
 * remark, add time, category name and state text. Tapping a row opens WorksCheckDetailActivity for
 * that work's works_id, started from the Activity passed to the constructor. onCreateViewHolder
 * routes through createHolder, so one layout serves every viewType.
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
import com.torrenix.ecopyright.databinding.AdapterAssocCheckBinding;
import com.torrenix.ecopyright.model.works.WorkList;
import com.torrenix.ecopyright.ui.works.WorksCheckDetailActivity;
import com.torrenix.ecopyright.utils.ImageLoader;
import com.torrenix.ecopyright.utils.SafeClickListener;

public class AssocCheckAdapter extends ListAdapter<WorkList.WorkDate>{


    /**
     * Package-private field that gives row taps a context and the component that starts the detail
     * screen.
     */
    Activity activity;

    public AssocCheckAdapter(Activity activity){

        this.activity = activity;

    }

    public BindingViewHolder createHolder(ViewGroup parent, int viewType) {
        return new AssocCheckHolder(parent,R.layout.adapter_assoc_check);
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    private class AssocCheckHolder extends BindingViewHolder<WorkList.WorkDate,AdapterAssocCheckBinding>{

        AssocCheckHolder(ViewGroup parent, int layoutId) {
            super(parent, layoutId);
        }

        @Override
        public void onBind(final WorkList.WorkDate work, int position) {

            ImageLoader.loadAvatar(binding.image,work.face);
            binding.title.setText(work.work_name);
            binding.desp.setText(work.remark);
            binding.datetime.setText(work.addtime);
            binding.tvTag.setText(work.catname);
            binding.statePay.setText(work.state_name);

            // The click target is the binding's root, meaning the whole inflated row. The listener
            // is replaced on every bind, so it always captures the current row's work.
            binding.root.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Intent intent = new Intent(activity, WorksCheckDetailActivity.class);
                    // WorksCheckDetailActivity receives works_id under the same "DATA" key that
                    // other adapters use for different ids.
                    intent.putExtra("DATA", work.works_id);
                    activity.startActivity(intent);

                }
            });



        }
    }

}
