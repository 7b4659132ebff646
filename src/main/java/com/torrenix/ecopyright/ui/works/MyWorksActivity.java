/*
 * Shows the user's works as a list loaded 20 at a time from the server; the title bar's right
 * button opens the certificate list. The first page creates the backing list and adapter and
 * attaches them. If it is empty, the list is replaced by an empty-state tip. Later pages are
 * appended to the adapter's own works list and followed by a full redraw. A page shorter than 20
 * rows ends load-more, and a failed page is rolled back so the same page is fetched again.
 */
package com.torrenix.ecopyright.ui.works;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.MyWorksAdapter;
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
 * 我的作品界面
 */
public class MyWorksActivity extends BaseActivity {
    @BindView(R.id.xrv_works)
    XRecyclerView xrv;
    @BindView(R.id.ll_null)
    View ll_null;
    @BindView(R.id.txt_tips)
    TextView txt_tips;

    MyWorksAdapter adapter;
    /**
     * One-based page index sent as p; it is incremented by load-more and decremented after a
     * failure.
     */
    private int page = 1;
    private List<WorkList.WorkDate> workDates;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_works;
    }

    @Override
    public void initView() {
        setTitle("我的作品");
        // Shows the right-hand title button that leads to the certificate list.
        getTitleBar().setRightButtonVisible(true);
        getTitleBar().setRightButtonText("证书");

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        xrv.setLayoutManager(manager);
        // Only load-more is used, so onRefresh is left empty.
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

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // The base handler runs first, then the certificate screen is opened on top of this one.
        openActivity(MyCertificateActivity.class);
    }

    private void loadList() {
        Request request = new Request();
        // Page size is fixed at 20, and the length checks below compare against the same number.
        request.put("ps", 20);
        request.put("p", page);
        WorksCenter.myworksList(request.getRequest())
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
                                // Created lazily; only page 1 fills it, and later pages go into
                                // the adapter's list.
                                if (workDates == null)
                                    workDates = new ArrayList<>();
                                workDates.addAll(response.getData().getList());
                                if (adapter == null)
                                    adapter = new MyWorksAdapter(MyWorksActivity.this);
                                // The adapter is attached only after it holds the first page's
                                // rows.
                                adapter.addWorks(workDates);
                                xrv.setAdapter(adapter);
                                // Fewer than 20 first-page rows means there is nothing further to
                                // load.
                                if (workDates.size() < 20) {
                                    xrv.noMoreLoading();
                                }
                                // With zero works the list is hidden and the empty-state view
                                // shows its tip instead.
                                if (workDates.size() == 0) {
                                    ll_null.setVisibility(View.VISIBLE);
                                    xrv.setVisibility(View.GONE);
                                    txt_tips.setText("暂无作品");
                                }
                            } else {
                                // Both branches append the rows to the adapter's list directly. A
                                // short page, e.g. 7 rows, disables load-more, while a full page
                                // of 20 only stops the indicator.
                                if (response.getData().getList().size() < 20) {
                                    adapter.getWorks().addAll(response.getData().getList());
                                    xrv.noMoreLoading();
                                } else {
                                    adapter.getWorks().addAll(response.getData().getList());
                                    xrv.loadComplete();
                                }
                                // The rows were added to the list behind the adapter's back, so a
                                // full redraw is needed to show them.
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            xrv.loadComplete();
                            // Rolls back the increment from onLoadMore so a retry asks for the
                            // same page.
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
