/*
 * Shows news articles in a paged list. initView sets up the list and loads the first page.
 * Pull-to-refresh reloads page 1 and replaces the items, and load-more asks for the next page and
 * appends it. The page and pageSize fields drive each request, and a failed request moves page
 * back so the same page is asked for again.
 */
package com.torrenix.ecopyright.ui;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.NewsAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.NewsInfo;
import com.torrenix.ecopyright.model.RPList;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

public class NewsListActivity extends BaseActivity {

    private NewsAdapter adapter = null;
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initView() {
        setTitle("资讯列表");
        adapter = new NewsAdapter(this);
        RecyclerViewUtils.setup(recyclerView, adapter);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes the response replace the whole list.
                page = 1;
                loadNews();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request and lowered again if the request fails.
                page++;
                loadNews();
            }
        });
        loadNews();
    }

    void loadNews() {
        Request request = new Request();
        // page goes under the key p and pageSize under ps.
        request.put("p", page);
        request.put("ps", pageSize);
        WorksCenter.articleList(request.getRequest())
                .compose(RxScheduler.<Response<RPList<NewsInfo>>>io_main(this))
                .subscribe(new RxSubscriber<Response<RPList<NewsInfo>>>() {
                    @Override
                    public void _onNext(Response<RPList<NewsInfo>> response) {
                        // Ends the refresh or load-more indicator before the result is handled, on
                        // success and failure alike.
                        recyclerView.loadComplete();
                        if (response.isSuc()) {
                            if (page == 1) {
                                adapter.replaceAll(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }
                            // Load-more is switched on or off by PageUtils.hasMore, using page,
                            // pageSize and the count in the response.
                            boolean hasmore = PageUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(hasmore);
                        } else {
                            // Example: a failed load of page 3 sets page back to 2, so the next
                            // load-more asks for page 3 again. Page 1 is never lowered.
                            if (page > 1) page--;
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        recyclerView.loadComplete();
                        if (page > 1) page--;
                        showToast(errorType.msg);
                    }
                });
    }
}
