/*
 * Shows the user's certificates as a list loaded 20 at a time from the server, advancing page on
 * each load-more. The first page creates the backing list and adapter and attaches them. If it is
 * empty, the list is swapped for an empty-state tip. Later pages are appended to the adapter. A
 * page shorter than 20 rows ends loading, and a failed page is rolled back so it can be retried.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.CertListAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.WorkList;
import com.torrenix.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的证书界面
 */
public class MyCertificateActivity extends BaseActivity {
    @BindView(R.id.xrv_works)
    XRecyclerView xrv;
    @BindView(R.id.ll_null)
    View ll_null;
    @BindView(R.id.txt_tips)
    TextView txt_tips;

    CertListAdapter adapter;
    /**
     * One-based page index sent as p; it is rolled back on failure.
     */
    private int page = 1;
    private List<WorkList.WorkDate> workDates;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_works;
    }

    @Override
    public void initView() {
        setTitle("我的证书");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv.setLayoutManager(manager);
        // Only load-more is used, so the empty onRefresh is never triggered.
        xrv.setPullRefreshEnabled(false);
        xrv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                page++;
                loadList();
            }
        });

        loadList();
    }

    private void loadList() {
        Request request = new Request();
        // Page size is fixed at 20, and the length checks below rely on the same number.
        request.put("ps", 20);
        request.put("p", page);
        WorksCenter.worksCertList(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<WorkList>) o);
                    }

                    public void handleResponse(Response<WorkList> response) {
                        if (response.isSuc()) {
                            if (page == 1) {
                                // Created lazily; only page 1 fills it, and later pages go
                                // straight to the adapter.
                                if (workDates == null)
                                    workDates = new ArrayList<>();
                                workDates.addAll(response.getData().getList());
                                if (adapter == null)
                                    adapter = new CertListAdapter();
                                // The adapter is attached only after it holds the first page's
                                // rows.
                                adapter.addAll(workDates);
                                xrv.setAdapter(adapter);
                                // Fewer than 20 rows means the server has nothing more: with 45
                                // certificates, pages 1 and 2 return 20 each and page 3 returns 5,
                                // which ends load-more.
                                if (workDates.size() < 20) {
                                    xrv.noMoreLoading();
                                }
                                // With zero rows the list is hidden and the empty-state view shows
                                // its tip instead.
                                if (workDates.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                    xrv.setVisibility(View.GONE);
                                    txt_tips.setText("暂无证书");
                                }
                            } else {
                                // A full page of 20 leaves load-more enabled; a shorter one
                                // switches it off.
                                if (response.getData().getList().size() < 20) {
                                    xrv.noMoreLoading();
                                } else {
                                    xrv.loadComplete();
                                }
                                adapter.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            xrv.loadComplete();
                            // Undoes the increment from onLoadMore so the next load-more requests
                            // the same page again.
                            if (page > 1) page--;
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                        xrv.loadComplete();
                        // Network errors get the same indicator reset and page rollback as server
                        // failures.
                        if (page > 1) page--;
                        showToast(type.msg);
                    }
                });
    }

}
