/*
 * Points screen: a list of score records under a header that shows the user's current points and
 * opens the rule page. The list is paged with page and pageSize inherited from BaseActivity.
 * Refresh sets page to 1, load-more increments it, and loadScores sends both values, then either
 * replaces or extends the adapter contents. A failed load after page 1 steps page back, so the
 * next load-more asks for the same page again.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.ScoreAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.RPList;
import com.torrenix.ecopyright.model.Score;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.xrecyclerview.XRecyclerView;

public class ScoreActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    XRecyclerView recyclerView;

    private ScoreAdapter adapter = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview;
    }

    @Override
    public void initView() {
        setTitle("我的积分");
        adapter = new ScoreAdapter();
        RecyclerViewUtils.setup(recyclerView, adapter);
        View header = View.inflate(this, R.layout.view_score_header, null);
        TextView txtScore = (TextView) header.findViewById(R.id.txt_score);
        // The points total is read from the saved user once, when the view is built; refresh
        // reloads only the list, not this header.
        txtScore.setText(String.valueOf(User.getUser().getScore()));
        header.findViewById(R.id.txt_rule)
                .setOnClickListener(this::onRuleClicked);
        // The header is added to the XRecyclerView, so ScoreAdapter holds only the score records
        // passed to it.
        recyclerView.addHeaderView(header);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from page 1, so handleScores replaces the list instead of
                // appending to it.
                page = 1;
                loadScores();
            }

            @Override
            public void onLoadMore() {
                // page is incremented before the request. After page 1, load-more asks for page 2
                // and appends the result; a failed request steps page back.
                page++;
                loadScores();
            }
        });
        loadScores();
    }

    void onRuleClicked(View view) {
        // Opens the points rule page with an empty title.
        WebViewActivity.start(this, "http://api.app.example/info/rule", "");
    }

    /**
     * "p" and "ps" carry the page number and the page size.
     */
    void loadScores() {
        Request request = new Request();
        request.put("p", page);
        request.put("ps", pageSize);
        UserCenter.userMainScore(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object object) {
                        handleScores((Response<RPList<Score>>) object);
                    }

                    public void handleScores(Response<RPList<Score>> response) {
                        // loadComplete runs first on both outcomes, so the refresh or load-more
                        // indicator stops either way.
                        recyclerView.loadComplete();
                        if (response.isSuc()) {
                            if (page == 1) {
                                adapter.replaceAll(response.getData().getList());
                            } else {
                                adapter.addAll(response.getData().getList());
                            }
                            // PageUtils.hasMore gets the current page, the page size and the
                            // server's total count; load-more stays enabled only while it reports
                            // more.
                            boolean more = PageUtils.hasMore(page, pageSize, response.getData().getCount());
                            recyclerView.setLoadingMoreEnabled(more);
                        } else {
                            // page never drops below 1. For example, a failed page 3 leaves page
                            // at 2, so the next load-more asks for 3 again.
                            if (page > 1) {
                                page--;
                            }
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                        // Same recovery as for a failure reply.
                        recyclerView.loadComplete();
                        if (page > 1) {
                            page--;
                        }
                        showToast(type.msg);
                    }
                });
    }
}
