/*
 * Shows a paged, server-backed list for the works review screen, driven by the page and pageSize
 * counters inherited from the base class. initView builds the adapter and list and then calls
 * loadList for the current page. Pull-to-refresh resets page to 1 and load-more advances it. Each
 * response either replaces the adapter contents (page 1) or appends to them. A failure rolls page
 * back so that the next load-more asks for the same page again.
 */
package com.torrenix.ecopyright.ui.works;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.AssocCheckAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.WorkList;
import com.torrenix.ecopyright.utils.DensityUtils;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

/**
 * 作品审核界面
 */
public class AssocCheckListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private AssocCheckAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initView() {
        setTitle("作品审核");

        adapter = new AssocCheckAdapter(this);
        RecyclerViewUtils.setup(recyclerView, adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap above every item, converted to pixels for the current screen
                // density.
                outRect.top = DensityUtils.dp2px(AssocCheckListActivity.this, 10);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes handleResponse replace the list instead of appending
                // to stale rows.
                page = 1;
                loadList();
            }

            @Override
            public void onLoadMore() {
                page += 1;
                loadList();
            }
        });
        loadList();
    }

    void loadList() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);

        // Threading is handed to RxScheduler.io_main, bound to this activity; the result reaches
        // either _onNext or _onError.
        WorksCenter.assocCheckList(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        // The subscriber is untyped, so the payload is cast to the response shape
                        // this list expects.
                        handleResponse((Response<WorkList>) o);
                    }

                    public void handleResponse(Response<WorkList> response) {
                        // Stops the refresh or load-more indicator whatever the outcome, before
                        // the result is inspected.
                        recyclerView.loadComplete();

                        if (response.isSuc()) {
                            if (page == 1) {
                                adapter.replaceAll(response.getData().getList());
                            } else
                                adapter.addAll(response.getData().getList());

                            // Load-more stays enabled only while PageUtils.hasMore reports that
                            // rows remain, given the current page, the page size and the server's
                            // total count.
                            boolean hasMore = PageUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasMore);
                        } else {
                            // Undoes the increment from onLoadMore so a retry fetches the same
                            // page: a failed page 3 leaves page at 2, and the next load-more
                            // requests 3 again. A failed refresh stays on page 1.
                            if (page > 1) page--;
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                        recyclerView.loadComplete();
                        // Network errors get the same rollback and indicator handling as
                        // server-side failures.
                        if (page > 1) page--;
                        showToast(type.msg);
                    }
                });
    }

}
