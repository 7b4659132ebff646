/*
 * Forwards whole-row clicks from a BaseQuickAdapter list to JobListActivity.onJobSelected, passing
 * the adapter, the row view and the adapter position through unchanged.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* package */ final class JobListItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    private final JobListActivity activity;

    private JobListItemClickListener(JobListActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemClickListener create(JobListActivity activity) {
        return new JobListItemClickListener(activity);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing is checked or looked up here; the position is passed exactly as the adapter
        // reports it.
        activity.onJobSelected(adapter, view, position);
    }
}
