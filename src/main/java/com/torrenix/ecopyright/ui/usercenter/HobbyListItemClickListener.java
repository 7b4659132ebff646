/*
 * Forwards clicks on a row's child views from a BaseQuickAdapter list to
 * HobbyListActivity.onHobbyClick, passing the adapter, the clicked child view and the adapter
 * position through unchanged.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/* package */ final class HobbyListItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    private final HobbyListActivity activity;

    private HobbyListItemClickListener(HobbyListActivity activity) {
        this.activity = activity;
    }

    public static BaseQuickAdapter.OnItemChildClickListener create(HobbyListActivity activity) {
        return new HobbyListItemClickListener(activity);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // No position or view check happens here, so any filtering by view id is up to the
        // activity.
        activity.onHobbyClick(adapter, view, position);
    }
}
