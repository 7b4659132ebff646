/*
 * Shows the user's evidence report applications as a vertical, paged list that only grows by
 * loading more. initView sets up the XRecyclerView with pull-to-refresh off and starts the first
 * load. Each load-more raises pageNo and calls loadEvidList, which posts the page number and a
 * page size of 20, runs the call on an IO thread and handles the reply on the main thread.
 * handleResponse builds the adapter on page 1 and appends later pages. It switches to the empty
 * view when page 1 has no items, and lowers pageNo again when a later page fails.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.EvidApplyListAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.EvidDetail;
import com.torrenix.ecopyright.model.works.EvidList;
import com.torrenix.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/***
 * 我的申请列表 _ 报告
 */


public class MyEvidApplyListActivity extends BaseActivity {
    @BindView(R.id.xrv_works)
    XRecyclerView xrv;
    @BindView(R.id.ll_null)
    View ll_null;
    @BindView(R.id.txt_tips)
    TextView txt_tips;


    /**
     * Created on the first successful page 1 reply; later pages append to it directly, so
     * load-more relies on page 1 having succeeded first.
     */
    EvidApplyListAdapter adapter;
    /**
     * Holds only the page 1 items; later pages go straight into the adapter and are not added
     * here.
     */
    private List<EvidDetail.Evidence> evidList;
    /**
     * Page number sent as "p", starting at 1; it is raised before each load-more and lowered again
     * on failure, never below 1.
     */
    private int pageNo = 1;//页码

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_works;
    }

    @Override
    public void initView() {

        setTitle("报告列表");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直列表
        xrv.setLayoutManager(linearLayoutManager);

        // With pull-to-refresh off, the empty onRefresh is not reached by pulling; the list only
        // changes through load-more.
        xrv.setPullRefreshEnabled(false);
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {
                pageNo++;
                loadEvidList();
            }
        });
        loadEvidList();
    }


    private void loadEvidList() {
        Request request = new Request();
        // This page size of 20 must match the 20 that handleResponse uses to decide whether more
        // pages exist.
        request.put("ps", 20);
        request.put("p", pageNo);

        WorksCenter.evidApplyList(request.getRequest()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void _onNext(Object o) {

                // The subscriber is untyped, so the result is cast to the response type that
                // evidApplyList is expected to emit.
                handleResponse((Response<EvidList>) o);

            }

            @Override
            public void _onError(NetErrorType.ErrorType type) {
                // A failed load-more ends the footer and goes back to the last page shown, so the
                // next one asks again.
                xrv.loadMoreComplete();
                if (pageNo > 1)
                    pageNo--;
                showToast(type.msg);
            }

            public void handleResponse(Response<EvidList> response) {
                if (response.isSuc()) {
                    // Example: a first reply with 7 items puts 7 in evidList, creates and attaches
                    // the adapter, and turns load-more off because 7 < 20.
                    if (pageNo == 1) {
                        if (evidList == null)
                            evidList = new ArrayList<>();
                        evidList.addAll(response.getData().getList());
                        if (adapter == null) {
                            adapter = new EvidApplyListAdapter();
                        }
                        adapter.addAll(evidList);
                        xrv.setAdapter(adapter);
                        // A full page of 20 leaves load-more on; 19 or fewer means there is
                        // nothing further to fetch.
                        if (evidList.size() < 20) {//不足20个不允许加载更多
                            xrv.noMoreLoading();
                        }
                        if (evidList.size() == 0) {//当前页是空数据直接显示空页面
                            ll_null.setVisibility(View.VISIBLE);
                            xrv.setVisibility(View.GONE);
                            txt_tips.setText("暂无报告");
                        }
                    } else {
                        // Later pages follow the same rule on their own item count: 20 items ends
                        // the footer and keeps loading on, and fewer stops it.
                        if (response.getData().getList().size() < 20) {
                            xrv.noMoreLoading();
                        } else
                            xrv.loadMoreComplete();

                        adapter.addAll(response.getData().getList());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-success reply is handled like a network error: the footer stops, the
                    // page is rolled back and the server message is shown.
                    xrv.loadMoreComplete();
                    if (pageNo > 1)
                        pageNo--;
                    showToast(response.getMsg());
                }
            }
        });


    }
}
