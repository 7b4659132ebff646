package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.chad.library.a.a.c_2;

/* package */ final class JobListItemClickListener implements c_2.d {
    private final JobListActivity activity;

    private JobListItemClickListener(JobListActivity activity) {
        this.activity = activity;
    }

    public static c_2.d create(JobListActivity activity) {
        return new JobListItemClickListener(activity);
    }

    @Override
    public void a(c_2 adapter, View view, int position) {
        // Adapter, view and position reach onJobSelected unchanged; position is not checked
        // against the adapter's size here.
        activity.onJobSelected(adapter, view, position);
    }
}
