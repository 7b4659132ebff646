/*
 * Shows a paged list from WorksCenter.rightsList in an XRecyclerView, with a 10dp top gap on each
 * row. The request carries only p and ps and has no typeid. Refresh and load-more change the
 * inherited page counter before loadData runs. Each successful response either replaces the rows
 * on page 1 or appends them, and PageUtils.hasMore switches load-more on or off.
 */
package com.torrenix.ecopyright.ui.fragment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.RightsAdapter;
import com.torrenix.ecopyright.base.BaseFragment;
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

public class RightListFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    private RightsAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recyclerview;
    }

    @Override
    protected void initViews() {
        adapter = new RightsAdapter(getActivity());
        RecyclerViewUtils.setup(recyclerView, adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the top offset is set, converted to pixels for each row.
                outRect.top = DensityUtils.dp2px(getContext(), 10);
            }
        });
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next response replace the rows.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request so loadData asks for the next page, and failures lower
                // it again.
                page++;
                loadData();
            }
        });
        // The first load runs right after the listener is attached, using the current page value.
        loadData();
    }

    void loadData() {
        Request request = new Request();
        // The values come from the inherited page and pageSize fields.
        request.put("p", page);
        request.put("ps", pageSize);
        WorksCenter.rightsList(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber<Response<WorkList>>() {
                    @Override
                    public void _onNext(Response<WorkList> t) {
                        handleResponse(t);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        // Stops the refresh or load-more indicator first, so a failure never
                        // leaves the list spinning.
                        recyclerView.loadComplete();
                        // A failed load-more goes back to the last page shown, so the next one
                        // asks again.
                        if (page > 1) {
                            page--;
                        }
                        showToast(errorType.msg);
                    }

                    // Both outcomes call loadComplete() first. On success, page 1 replaces the
                    // rows and later pages append.
                    private void handleResponse(Response<WorkList> t) {
                        recyclerView.loadComplete();
                        if (t.isSuc()) {
                            if (page == 1) {
                                // replaceAll on page 1 removes the rows that were shown before the
                                // refresh.
                                adapter.replaceAll(t.getData().getList());
                            } else {
                                adapter.addAll(t.getData().getList());
                            }
                            // hasMore gets the current page, the page size and the total count
                            // from the response. Load-more stays on only when it returns true.
                            boolean canLoadMore = PageUtils.hasMore(page, pageSize, t.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(canLoadMore);
                        } else {
                            // A failed response rolls back like an error: a failed page 2 sets
                            // page back to 1, so the next load-more asks for 2 again.
                            if (page > 1) {
                                page--;
                            }
                            showToast(t.getMsg());
                        }
                    }
                });
    }
}
