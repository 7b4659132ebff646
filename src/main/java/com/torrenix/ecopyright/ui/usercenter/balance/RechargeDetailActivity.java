/*
 * Shows the user's bill records as a paged list with pull-to-refresh and load-more, plus a right
 * title-bar button that opens the invoice screen. The page index and page size come from the base
 * activity. loadRecords sends them as p and ps, replaces the list on page 1 and appends otherwise,
 * then enables load-more only while PageUtils.hasMore reports more records for the count the
 * server returns.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.RechargeDetailAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.Order;
import com.torrenix.ecopyright.model.RPList;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

public class RechargeDetailActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private RechargeDetailAdapter recordAdapter = null;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initView() {
        setTitle("账单明细");
        getTitleBar().setRightButtonText("发票");

        recordAdapter = new RechargeDetailAdapter();
        RecyclerViewUtils.setup(recyclerView, recordAdapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so its response replaces the list instead of
                // adding to it.
                page = 1;
                loadRecords();
            }

            @Override
            public void onLoadMore() {
                // The index advances before the request, so the response is treated as the next
                // page; a failed request steps it back.
                page++;
                loadRecords();
            }
        });
        loadRecords();
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        openActivity(InvoiceActivity.class);
    }

    void loadRecords() {
        Request request = new Request();
        // page and pageSize are read when the request is built, so the value just set by onRefresh
        // or onLoadMore is what the server receives.
        request.put("p", page);
        request.put("ps", pageSize);
        UserCenter.capitalRecord(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        onResponse((Response<RPList<Order>>) o);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType error) {
                        recyclerView.loadComplete();
                        // Page 1 is never stepped back, so the index stays at 1 or above; for
                        // example a failed load of page 3 leaves page at 2, and the next load-more
                        // asks for 3 again.
                        if (page > 1) {
                            page--;
                        }
                        showToast(error.msg);
                    }

                    public void onResponse(Response<RPList<Order>> response) {
                        // Called before the success check, so the list's loading state is finished
                        // whichever way the response goes.
                        recyclerView.loadComplete();
                        if (response.isSuc()) {
                            if (page == 1) {
                                recordAdapter.replaceAll(response.getData().getList());
                            } else {
                                recordAdapter.addAll(response.getData().getList());
                            }
                            // The result is applied after every successful page, so a later
                            // refresh can turn load-more back on.
                            boolean hasMorePages = PageUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasMorePages);
                        } else {
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMsg());
                        }
                    }
                });
    }

}
