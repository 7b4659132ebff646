/*
 * Shows a paged list of UserAppoint items from UserCenter.userAppointList in an XRecyclerView,
 * with 10dp above each row. Refresh sets page to 1 and load-more raises it before loadData runs. A
 * successful response replaces the rows on page 1 or appends them, and PageUtils.hasMore decides
 * whether load-more stays on. The adapter's item binder, MyAppointItemListener, sends item
 * callbacks to openDetail, which opens UserAppointDetailActivity for that item.
 */
package com.torrenix.ecopyright.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.UserAppointAdapter;
import com.torrenix.ecopyright.base.BaseFragment;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.RPList;
import com.torrenix.ecopyright.model.UserAppoint;
import com.torrenix.ecopyright.ui.usercenter.balance.UserAppointDetailActivity;
import com.torrenix.ecopyright.utils.DensityUtils;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

public class MyAppointFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;
    /**
     * Created in initViews, and null until then.
     */
    private UserAppointAdapter adapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.view_recyclerview;
    }

    @Override
    protected void initViews() {
        adapter = new UserAppointAdapter();
        RecyclerViewUtils.setup(recyclerView, adapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the top offset is set, so every row gets the 10dp gap, including the first.
                outRect.top = DensityUtils.dp2px(getContext(), 10);
            }
        });
        // Each call of the binder's onItemBind reaches openDetail with that item and its position.
        adapter.setItemBinder(MyAppointItemListener.of(this));
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the response replace the rows instead of appending.
                page = 1;
                loadData();
            }

            @Override
            public void onLoadMore() {
                // Raised before the request, and lowered again by a failed response or an error.
                page++;
                loadData();
            }
        });
        loadData();
    }

    /**
     * Only the item's appid goes into the intent, under the key appid.
     */
    void openDetail(UserAppoint appoint, int position) {
        Intent intent = new Intent(getContext(), UserAppointDetailActivity.class);
        intent.putExtra("appid", appoint.getAppid());
        startActivity(intent);
    }

    void loadData() {
        Request request = new Request();
        // p is the inherited page field and ps is pageSize, both from BaseFragment.
        request.put("typeid", 1);
        request.put("p", page);
        request.put("ps", pageSize);
        UserCenter.userAppointList(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber<Response<RPList<UserAppoint>>>() {

                    @Override
                    public void _onNext(Response<RPList<UserAppoint>> t) {
                        handleResponse(t);
                    }

                    // Success and failure both call loadComplete() first. On success, page 1
                    // replaces the rows so a refresh drops stale entries, and later pages append.
                    public void handleResponse(Response<RPList<UserAppoint>> response) {
                        recyclerView.loadComplete();
                        if (response.isSuc()) {
                            if (page == 1) {
                                adapter.replaceAll(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }
                            // A false result turns load-more off. The next successful response
                            // works it out again, so a refresh can turn it back on.
                            boolean canLoadMore = PageUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(canLoadMore);
                        } else {
                            // A failed load-more goes back to the last page shown, so the next
                            // one asks again.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        // Called before the rollback, so the refresh or load-more spinner stops
                        // even when the network fails.
                        recyclerView.loadComplete();
                        // Same rollback as for a failed response: a failure on page 3 goes back to
                        // 2, while page 1 stays at 1.
                        if (page > 1) {
                            page--;
                        }
                        showToast(errorType.msg);
                    }
                });
    }
}
