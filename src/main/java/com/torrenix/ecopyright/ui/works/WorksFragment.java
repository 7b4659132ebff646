/*
 * Shows the works home screen: a list with pull-to-refresh and load-more turned off, whose header
 * holds an image carousel, whose footer holds tappable category tags, and whose body is a
 * two-column category grid. onActivityCreated inflates the header, configures the list, marks the
 * view as created and calls loadData. loadData fetches the index and hands its ad, category and
 * extra-category lists to showBanners, showCategories and bindCategories. Tapping a footer tag
 * calls openCategory, which fetches that category's header data and opens WorksListActivity with
 * it. The carousel starts in loadData and stops in onInvisible, and Glide requests follow the
 * fragment's resume and pause.
 */
package com.torrenix.ecopyright.ui.works;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.WorksCenterAdapter;
import com.torrenix.ecopyright.base.BaseBindFragment;
import com.torrenix.ecopyright.databinding.FragmentWorksBinding;
import com.torrenix.ecopyright.databinding.FragmentWorksFooterBinding;
import com.torrenix.ecopyright.databinding.FragmentWorksHeaderBinding;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.WorksHeader;
import com.torrenix.ecopyright.model.works.WorksIndex;
import com.torrenix.ecopyright.ui.MainActivity;
import com.torrenix.ecopyright.utils.GlideImageLoader;
import com.torrenix.ecopyright.view.webview.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WorksFragment extends BaseBindFragment<FragmentWorksBinding> {
    private View headerView, footerView;
    private FragmentWorksHeaderBinding headerBinding;
    private FragmentWorksFooterBinding footerBinding;
    /**
     * Both lists are rebuilt in parallel on each successful load, so index i of each belongs to
     * the same ad and pictures stay aligned with their titles.
     */
    private ArrayList<String> bannerPictures, bannerNames;//轮播图数据
    private WorksCenterAdapter categoryAdapter;
    /**
     * Set only after the header is inflated and the list is configured; until then loadData sends
     * no request.
     */
    private boolean viewCreated = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The progress state stays until a response calls showContent or showError.
        showProgress();

        // Inflated with no parent so its root can be added as a list header; it must exist before
        // setupRecyclerView reads its root and before loadData touches the carousel.
        headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_works_header, null, false);

        setupRecyclerView();

        // Set before loadData so that its request guard can pass.
        viewCreated = true;

        loadData();
    }

    private void setupRecyclerView() {
        //禁用下拉刷新
        binding.worksList.setPullRefreshEnabled(false);
        //禁用加载更多
        binding.worksList.setLoadingMoreEnabled(false);

        // The null checks add the header and footer only the first time this runs for a fragment
        // instance.
        if (headerView == null) {
            headerView = headerBinding.getRoot();
            binding.worksList.addHeaderView(headerView);
        }

        if (footerView == null) {
            footerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.fragment_works_footer, null, false);
            footerView = footerBinding.getRoot();
            binding.worksList.addFootView(footerView, true);
            binding.worksList.loadMoreComplete();
        }

        // Starts as a single-column list; showCategories swaps in a two-column grid when the
        // adapter is first attached.
        binding.worksList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.worksList.setNestedScrollingEnabled(false);
        binding.worksList.setHasFixedSize(false);
        binding.worksList.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        // Auto-play restarts on every call, including retries, and pairs with stopAutoPlay in
        // onInvisible; 4000 ms is the pause between slides.
        if (headerBinding != null && headerBinding.banner != null) {
            headerBinding.banner.startAutoPlay();
            headerBinding.banner.setDelayTime(4000);
        }

        // Both flags must be true: viewCreated shows the bindings exist, while loaded comes from
        // the base class.
        if (loaded && viewCreated) {
            WorksCenter.works(new Request().getRequest())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object o) {
                            // The subscriber is untyped, so the payload is cast to the index
                            // response shape here.
                            handleResponse((Response<WorksIndex>) o);
                        }

                        private void handleResponse(Response<WorksIndex> response) {
                            // On success the content is shown before the three sections are
                            // filled; on failure the error state is shown along with the server
                            // message.
                            if (response.isSuc()) {
                                showContent();
                                showBanners(response.getData().getAd());
                                showCategories(response.getData().getCategory());
                                bindCategories(response.getData().getMore());
                            } else {
                                showError();
                                showToast(response.getMsg());
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType errorType) {
                            showError();
                            showToast(errorType.msg);
                        }
                    });


        }
    }

    /**
     * 绑定更多分类
     */
    private void bindCategories(final List<WorksIndex.CategoryBean> categories) {
        // Old tags are cleared first, so a reload or retry does not append a second copy of every
        // tag.
        footerBinding.categoryLayout.removeAllViews();
        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                // Each tag gets the round-tag style through a themed context, and its background
                // and text color are then set in code.
                TextView mMoreTagView = new TextView(new ContextThemeWrapper(getActivity(), R.style.AppTheme_RoundTag));
                mMoreTagView.setText(categories.get(i).getCatname());
                mMoreTagView.setBackgroundResource(R.drawable.tag_bg_gray);
                mMoreTagView.setTextColor(getResources().getColor(R.color.text_black_light));
                footerBinding.categoryLayout.addView(mMoreTagView);

                // A final copy of the loop index is captured so each listener opens its own
                // category; for example, the third tag looks up categories.get(2).
                final int pos = i;

                mMoreTagView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String cid = categories.get(pos).getCid();

                        openCategory(cid);
                    }
                });
            }
        }
    }

    /**
     * Assumes the host activity is MainActivity, whose loading indicator is shown here and hidden
     * again in both the success and error paths below.
     */
    public void openCategory(String cid) {
        ((MainActivity)getActivity()).showLoading();

        Request request = new Request();
        // The category id is the only request parameter.
        request.put("cid", cid);
        WorksCenter.worksHeader(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<WorksHeader>) o);
                    }

                    private void handleResponse(Response<WorksHeader> response) {
                        ((MainActivity) WorksFragment.this.getActivity()).hideLoading();

                        if (response.isSuc()) {
                            Intent intent = new Intent(WorksFragment.this.getActivity(), WorksListActivity.class);
                            // The header payload travels as the DATA extra, which
                            // WorksListActivity reads back with getSerializableExtra in onCreate.
                            intent.putExtra("DATA", response.getData());
                            WorksFragment.this.startActivity(intent);
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        ((MainActivity) WorksFragment.this.getActivity()).hideLoading();

                        showToast(errorType.msg);
                    }
                });
    }

    /**
     * 显示分类数据
     */
    private void showCategories(List<WorksIndex.CategoryBean> categories) {
        // An empty or missing list leaves the existing grid untouched and only shows a toast.
        if (categories != null && categories.size() > 0) {
            // The adapter is created once and reused; later loads clear it and add the new
            // categories.
            if (categoryAdapter == null) {
                categoryAdapter = new WorksCenterAdapter(this);
            } else {
                categoryAdapter.clear();
            }
            categoryAdapter.addAll(categories);

            // hasObservers stays false until the adapter is attached to a RecyclerView, so the
            // grid layout and adapter are set only on the first fill; after that, the attached
            // adapter just receives the new data.
            if (!categoryAdapter.hasObservers()) {
                binding.worksList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                binding.worksList.setAdapter(categoryAdapter);
                categoryAdapter.notifyDataSetChanged();
            }
        } else showToast("分类数据不存在");
    }

    /**
     * 显示首图轮播数据
     */
    private void showBanners(final List<WorksIndex.AdBean> ads) {
        // Both lists are reused between loads and cleared first, so ads from a previous response
        // do not remain.
        if (bannerPictures == null) {
            bannerPictures = new ArrayList<>();
        } else {
            bannerPictures.clear();
        }
        if (bannerNames == null) {
            bannerNames = new ArrayList<>();
        } else {
            bannerNames.clear();
        }

        if (ads != null && ads.size() > 0) {
            for (int i = 0; i < ads.size(); i++) {
                bannerPictures.add(ads.get(i).getPicture());
                bannerNames.add(ads.get(i).getAdName());
            }
        }

        headerBinding.banner.setImages(bannerPictures).setImageLoader(new GlideImageLoader()).start();//必须最后调用的方法，启动轮播图。
        headerBinding.banner.setBannerTitles(bannerNames);
        headerBinding.banner.setOnBannerClickListener(new com.youth.banner.listener.OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // 点击位置从1开始计数
                int realPos = position - 1;
                // The carousel position is shifted down by one to index ads, so position 1 maps to
                // ads.get(0); only addresses starting with http are opened in the web view.
                if (ads.get(realPos) != null
                        && ads.get(realPos).getAdUrl() != null
                        && ads.get(realPos).getAdUrl().startsWith("http")) {
                    WebViewActivity.start(getContext(), ads.get(realPos).getAdUrl(), "加载中...");
                }
            }
        });
    }

    /**
     * 停止播放banner
     */
    @Override
    protected void onInvisible() {
        // The null checks cover the case where the fragment becomes invisible before
        // onActivityCreated has inflated the header.
        if (headerBinding != null && headerBinding.banner != null) {
            headerBinding.banner.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        binding.worksList.setFocusable(false);

        // Requests resumed here are paused again in onPause, so Glide loads images only while the
        // fragment is resumed.
        com.bumptech.glide.Glide.with(getActivity()).resumeRequests();
    }

    @Override
    public void onPause() {
        super.onPause();

        com.bumptech.glide.Glide.with(getActivity()).pauseRequests();
    }

    @Override
    protected void onRetry() {
        super.onRetry();

        // The progress state is shown first, then loadData restarts the carousel and resends the
        // index request.
        showProgress();

        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
