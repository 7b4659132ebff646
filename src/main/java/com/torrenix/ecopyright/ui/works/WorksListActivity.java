/*
 * Shows the works of one category as a paged list under a zoomable header image, with a title bar
 * that fades in as the list scrolls. onCreate reads the category header passed as the DATA extra,
 * builds the views from it and requests page one. Scroll callbacks and the list's load-more
 * callback post numbered messages to a Handler, which either recolors the title bar or advances
 * page and requests the next page. Each successful response either fills the list for the first
 * time or appends to workDates, and a failed load-more rolls page back.
 */
package com.torrenix.ecopyright.ui.works;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.WorksCategoryAdapter;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.WorkList;
import com.torrenix.ecopyright.model.works.WorksHeader;
import com.torrenix.ecopyright.utils.ImageLoader;
import com.torrenix.ecopyright.utils.SafeClickListener;
import com.torrenix.ecopyright.view.PullToZoomListView;
import com.torrenix.ecopyright.view.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorksListActivity extends AppCompatActivity implements AbsListView.OnScrollListener, PullToZoomListView.PullToZoomListViewListener {
    PullToZoomListView listView;
    RelativeLayout titleBar;
    TextView titleView;
    ImageButton backButton;
    ImageButton notificationButton;
    ProgressBar progressBar;
    private View headerView;
    private Context context;

    private TextView categoryDescView;
    private WorksHeader header;
    /**
     * Stays true after the first load-more, so every later successful response takes the append
     * branch.
     */
    private boolean loadingMore = false;
    private List<WorkList.WorkDate> workDates;
    private WorksCategoryAdapter adapter;

    /**
     * Tracks whether the bar shows its default drawable; resetTitleBar checks it so the background
     * is reset only when it has changed.
     */
    private boolean titleOpaque = true;
    /**
     * The last alpha applied to the title bar color, from 0 to 255.
     */
    private int titleAlpha;
    /**
     * Starts at 1 and is sent as p, with a fixed page size of 20.
     */
    private int page = 1; //分页页数
    /**
     * Message codes: 1 recomputes the title bar, 2 also redraws the list, and 4 fetches the next
     * page; the Handler is created on the main thread, so all three run on the UI thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://更新titlebar

                    updateTitleBar();
                    break;
                case 2:
                    updateTitleBar();
                    adapter.notifyDataSetChanged();
                    break;
                case 4://加载更多
                    // The page counter rises before the request; both failure paths lower it
                    // again, so a failed page is requested again on the next load-more.
                    loadingMore = true;
                    page++;
                    loadList();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_works_list);

        context = this;

        if (this.getIntent() != null) {
            // initViews and loadList both read the category from header, so this screen relies on
            // the DATA extra put by WorksFragment.openCategory.
            this.header = (WorksHeader) this.getIntent().getSerializableExtra("DATA");
        }

        //初始化View
        initViews();

        // Runs after initViews because the response handler uses listView and the adapter it
        // attaches to.
        loadList();

        //设置状态栏
        StatusBarUtil.setTranslucentForView(this, 0, titleBar);
    }

    public void initViews() {
        listView = (PullToZoomListView) findViewById(R.id.ptzlv_container);
        titleBar = (RelativeLayout) findViewById(R.id.rl_top);
        titleView = (TextView) findViewById(R.id.tv_title);
        backButton = (ImageButton) findViewById(R.id.ib_back);
        backButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                onBackPressed();
            }
        });
        notificationButton = (ImageButton) findViewById(R.id.ib_notification);

        titleBar = (RelativeLayout) findViewById(R.id.rl_top);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        headerView = View.inflate(this, R.layout.item_works_list_header, null);
        categoryDescView = (TextView) headerView.findViewById(R.id.category_desc);
        // The description sits in the list header, and updateTitleBar tracks its screen position
        // to drive the title bar fade.
        categoryDescView.setText(header.getCategory().getCatdesc());

        //设置标题文字
        titleView.setText(header.getCategory().getCatname());
        //设置主图
        ImageLoader.displayImage(listView.getHeaderView(), header.getCategory().getPicture());
        listView.getHeaderView().setScaleType(ImageView.ScaleType.CENTER_CROP);
        listView.initHeaderView();
        listView.addHeaderView(headerView);
        listView.setOnScrollListener(this);
        listView.setPullToZoomListViewListener(this);
    }

    /**
     * 加载列表数据
     */
    private void loadList() {
        Request request = new Request();
        // The category id arrives as a string and is sent as an Integer, so a non-numeric id
        // throws NumberFormatException here.
        request.put("cid", Integer.valueOf(header.getCategory().getCid()));
        // ps is the page size; a response with fewer than 20 items is treated below as the last
        // page.
        request.put("ps", 20);
        request.put("p", page);
        WorksCenter.worksList(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<WorkList>) o);
                    }

                    private void handleResponse(Response<WorkList> response) {

                        if (response.isSuc()) {
                            // First-page branch: the list is created once and the adapter is
                            // attached, and loading is marked finished at once if fewer than 20
                            // items came back.
                            if (!loadingMore) {
                                if (workDates == null) {
                                    workDates = new ArrayList<>();
                                }

                                workDates.addAll(response.getData().getList());

                                if (adapter == null) {
                                    adapter = new WorksCategoryAdapter(WorksListActivity.this, workDates);
                                }

                                listView.setAdapter(adapter);

                                if (response.getData().getList().size() < 20) {
                                    listView.setLoadFinish(true);
                                }

                            } else {
                                // Append branch: load-more is kept open or finished by page
                                // length, so 20 items keep it open and 7 items end it, before the
                                // new rows are appended and redrawn.
                                if (response.getData().getList().size() < 20) {
                                    listView.setLoadFinish(true);
                                } else listView.setLoadFinish(false);

                                workDates.addAll(response.getData().getList());
                                adapter.notifyDataSetChanged();
                            }

                        } else {
                            // Only a failed load-more rolls page back and reopens loading; a
                            // failed first load just shows the message.
                            if (loadingMore) {
                                page--;
                                listView.setLoadFinish(false);
                            }
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        if (loadingMore) {
                            page--;
                            listView.setLoadFinish(false);
                        }
                        showToast(errorType.msg);
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // Any pending update message is removed before posting, so a burst of scroll events
            // leaves at most one title bar update queued.
            handler.removeMessages(1);
            handler.sendEmptyMessage(1);
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        handler.removeMessages(1);
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Repeated load-more triggers within the 1000 ms delay collapse into one request, because
        // the pending message is dropped before a new one is posted.
        handler.removeMessages(4);
        handler.sendEmptyMessageDelayed(4, 1000);
    }

    private void updateTitleBar() {
        int[] location = new int[2];
        categoryDescView.getLocationOnScreen(location);

        // location[1] is the description's top edge in screen pixels; while it is under 255 and
        // the header row is showing, alpha is 255 minus that value, so y 100 gives alpha 155 and
        // the bar grows more opaque as the description moves up.
        if (location[1] < 255) {
            titleOpaque = false;
            if (listView.getFirstVisiblePosition() < 1
                    && location[1] >= 0) {
                titleAlpha = 255 - location[1];
                titleBar.setBackgroundColor(Color.argb(titleAlpha, 231, 56, 23));
                backButton.setImageResource(R.mipmap.ic_back);
            } else if (titleAlpha != 255) {
                titleBar.setBackgroundColor(Color.argb(255, 231, 56, 23));
                titleAlpha = 255;
                backButton.setImageResource(R.mipmap.ic_back);
            }
        } else {
            resetTitleBar();
        }
    }

    private void resetTitleBar() {
        // The guard makes repeated calls do nothing after the first reset while the description
        // stays low on screen.
        if (!titleOpaque) {
            titleOpaque = true;
            titleBar.setBackgroundResource(R.drawable.bg_nav_panel);
            titleView.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    public void showToast(String message) {
        // A null or empty message, such as a missing server message, produces no toast.
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }
}
