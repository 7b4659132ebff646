package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.chad.library.a.a.c_2;

/* package */ final class HobbyListItemClickListener implements c_2.b {
    private final HobbyListActivity activity;

    private HobbyListItemClickListener(HobbyListActivity activity) {
        this.activity = activity;
    }

    public static c_2.b create(HobbyListActivity activity) {
        return new HobbyListItemClickListener(activity);
    }

    @Override
    public void a(c_2 adapter, View view, int position) {
        // Adapter, view and position reach onHobbyClick unchanged; position is not checked against
        // the adapter's size here.
        activity.onHobbyClick(adapter, view, position);
    }
}
