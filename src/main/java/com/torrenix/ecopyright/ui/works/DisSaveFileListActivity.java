/*
 * Lists the current user's unfinished uploads, which are stored locally as UploadHistory rows and
 * queried through LitePal by the user's uid. The same query runs in initView, on pull-to-refresh
 * and in onResume, and each run replaces the adapter contents. This way the list picks up changes
 * made while the screen was in the background. All rows come back from a single query, so only
 * refresh is enabled and load-more does nothing.
 */
package com.torrenix.ecopyright.ui.works;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.UploadHistoryAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.model.UploadHistory;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.utils.DensityUtils;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 未完成列表
 */
public class DisSaveFileListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    @BindView(R.id.layout_percent)
    public LinearLayout layoutPercent;
    @BindView(R.id.uploadPercentageTextView)
    public TextView uploadPercentageTextView;
    /**
     * Set to true in onDestroy and never reset.
     */
    public boolean isDestroyed = false;
    private UploadHistoryAdapter adapter;

    List<UploadHistory> uploadHistories = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initView() {
        setTitle("未完成列表");

        // Only rows whose userid column equals the logged-in user's uid are shown.
        uploadHistories = DataSupport.where("userid = ?", User.getUser().getUid()).find(UploadHistory.class);

        adapter = new UploadHistoryAdapter(this);
        adapter.replaceAll(uploadHistories);
        RecyclerViewUtils.setup(recyclerView, adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives each item the same 10dp top gap, converted to pixels for the screen
                // density.
                outRect.top = DensityUtils.dp2px(DisSaveFileListActivity.this, 10);
            }
        });

        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The local query runs synchronously, so the refresh indicator can be dismissed
                // before it runs.
                recyclerView.loadComplete();

                uploadHistories = DataSupport.where("userid = ?", User.getUser().getUid()).find(UploadHistory.class);
                adapter.replaceAll(uploadHistories);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the reload if initView has not yet created the adapter.
        if (adapter != null) {
            uploadHistories = DataSupport.where("userid = ?", User.getUser().getUid()).find(UploadHistory.class);
            adapter.replaceAll(uploadHistories);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag is set only after the base class has finished its own teardown.
        isDestroyed = true;
    }

}
