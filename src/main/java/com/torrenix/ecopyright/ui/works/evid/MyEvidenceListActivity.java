/*
 * Shows the user's electronic evidence as a paged list with pull-to-refresh and load-more, and a
 * title-bar button that opens MyEvidApplyListActivity. It uses the page and pageSize fields
 * inherited from BaseActivity. Refresh resets page to 1, and loadList then replaces the adapter's
 * contents; load-more raises page, and loadList appends. After each success, PageUtils.hasMore
 * decides from page, page size and the server's total count whether load-more stays enabled. Any
 * failure lowers page again, so the next attempt asks for the same page.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.EvidenceAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.EvidList;
import com.torrenix.ecopyright.utils.DensityUtils;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

/***
 * 我的电子证据列表
 */

public class MyEvidenceListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private EvidenceAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initView() {
        setTitle("电子证据");
        getTitleBar().setRightButtonText("报告");

        // The adapter is handed to RecyclerViewUtils.setup before the decoration, the listener and
        // the first load are added.
        adapter = new EvidenceAdapter(this);
        RecyclerViewUtils.setup(recyclerView, adapter);

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 10dp gap above every item, converted to pixels for the screen's density.
                outRect.top = DensityUtils.dp2px(MyEvidenceListActivity.this, 10);
            }
        });

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from the first page, so the reply replaces the list rather than
                // extending it.
                page = 1;
                loadList();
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

        openActivity(MyEvidApplyListActivity.class);
    }

    void loadList() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        WorksCenter.myevidList(request.getRequest()).compose(RxScheduler.io_main(this)).subscribe(new RxSubscriber<Response<EvidList>>() {
            @Override
            public void _onNext(Response<EvidList> response) {
                // Ends the refresh or load-more footer on every reply, success or not, before the
                // list changes.
                recyclerView.loadComplete();
                if (response.isSuc()) {
                    if (page == 1) {
                        // Page 1 replaces every item, which is what clears the old rows after a
                        // refresh.
                        adapter.replaceAll(response.getData().getList());
                    } else {
                        adapter.addAll(response.getData().getList());
                    }
                    // Load-more stays on only while PageUtils.hasMore reports items past this page
                    // for the given total count.
                    boolean enable = PageUtils.hasMore(page, pageSize, response.getData().getCount());
                    recyclerView.setLoadingMoreEnabled(enable);
                } else {
                    // A failed load-more goes back to the last page shown, so the next one asks
                    // again.
                    if (page > 1) {
                        page--;
                    }
                    showToast(response.getMsg());
                }
            }

            @Override
            public void _onError(NetErrorType.ErrorType errorType) {
                recyclerView.loadComplete();
                // A network error rolls the page back the same way a failed reply does.
                if (page > 1) {
                    page--;
                }
                showToast(errorType.msg);
            }
        });
    }
}
