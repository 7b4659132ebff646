/*
 * Base fragment that places a subclass's data-bound layout inside a shared frame with progress and
 * error panels, and switches among progress, content and error states. onCreateView inflates both
 * layouts and puts the subclass root in the frame's container. onActivityCreated then finds the
 * panels, starts the progress animation and hides the content. setUserVisibleHint drives
 * onVisible, which calls loadData by default, and a tap on the error panel shows progress and
 * calls onRetry. RxJava subscriptions gathered with addSubscription are released in onDestroy.
 */
package com.torrenix.ecopyright.base;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.utils.SafeClickListener;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseBindFragment<SV extends ViewDataBinding> extends Fragment {
    protected SV binding;

    private AnimationDrawable progressAnimation;
    /**
     * The frame's RelativeLayout that holds the subclass root, set in onCreateView.
     */
    protected RelativeLayout container;
    private LinearLayout progressBar;

    private LinearLayout errorRefreshView;


    private CompositeSubscription subscriptions;

    protected boolean loaded = false;

    public abstract int getLayoutId();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_base,
                null);
        // The subclass layout is inflated with the hosting activity's inflater and no parent; the
        // MATCH_PARENT params below make it fill the frame's container.
        binding = DataBindingUtil.inflate(getActivity().getLayoutInflater(), getLayoutId(), null, false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        binding.getRoot().setLayoutParams(lp);

        this.container = (RelativeLayout) layout.findViewById(R.id.container);
        // The frame is returned, so getView later resolves both the frame's panels and the
        // subclass's views. The field shares its name with the parameter, hence the this
        // qualifier.
        this.container.addView(binding.getRoot());
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // loaded follows the result of getUserVisibleHint() after the super call. onVisible, and by default
        // loadData, runs on every such call, so loading repeats each time.
        if (getUserVisibleHint()) {
            loaded = true;
            onVisible();
        } else {
            loaded = false;
            onInvisible();
        }

    }

    protected void onInvisible() {
    }

    protected void loadData() {
    }

    /**
     * Default visible hook. A subclass that overrides onVisible without calling super skips
     * loadData.
     */
    protected void onVisible() {
        loadData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Panel lookups go through getView, which returns the view only after onCreateView has
        // returned, so they are done here.
        progressBar = findView(R.id.ll_progress_bar);

        ImageView imageView = findView(R.id.img_progress);
        // The progress image must hold an AnimationDrawable for this cast. The spinner runs from
        // the start because the content is hidden below.
        progressAnimation = (AnimationDrawable) imageView.getDrawable();
        if (!progressAnimation.isRunning()) {
            progressAnimation.start();
        }

        errorRefreshView = findView(R.id.ll_error_refresh);
        errorRefreshView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                showProgress();
                onRetry();
            }

        });

        // Content stays hidden until a subclass calls showContent.
        binding.getRoot().setVisibility(View.GONE);


    }

    protected <T extends View> T findView(int id) {
        // getView is null before onCreateView has returned and after the view is destroyed. The
        // cast is unchecked, so the caller's type must match the view.
        return (T) getView().findViewById(id);
    }

    protected void onRetry() {

    }

    /**
     * The panel methods rely on fields set in onActivityCreated, so calling them earlier throws a
     * NullPointerException. Each one sets all three panels so that exactly one is visible.
     */
    protected void showProgress() {
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }

        if (!progressAnimation.isRunning()) {
            progressAnimation.start();
        }

        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }
        if (errorRefreshView.getVisibility() != View.GONE) {
            errorRefreshView.setVisibility(View.GONE);
        }

    }

    protected void showContent() {
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }

        if (progressAnimation.isRunning()) {
            progressAnimation.stop();
        }
        if (errorRefreshView.getVisibility() != View.GONE) {
            errorRefreshView.setVisibility(View.GONE);
        }
        if (binding.getRoot().getVisibility() != View.VISIBLE) {
            binding.getRoot().setVisibility(View.VISIBLE);
        }
    }

    protected void showError() {
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }

        if (progressAnimation.isRunning()) {
            progressAnimation.stop();
        }
        if (errorRefreshView.getVisibility() != View.VISIBLE) {
            errorRefreshView.setVisibility(View.VISIBLE);
        }
        if (binding.getRoot().getVisibility() != View.GONE) {
            binding.getRoot().setVisibility(View.GONE);
        }
    }

    /**
     * Created lazily. After onDestroy has unsubscribed the composite, any new additions are
     * unsubscribed at once.
     */
    public void addSubscription(Subscription s) {
        if (this.subscriptions == null) {
            this.subscriptions = new CompositeSubscription();
        }
        this.subscriptions.add(s);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.subscriptions != null) {
            if (subscriptions.hasSubscriptions()) {
                this.subscriptions.unsubscribe();
            }
        }
    }

    public void clearSubscriptions() {
        if (this.subscriptions != null) {
            // clear unsubscribes the current entries but keeps the composite open for new ones,
            // unlike the unsubscribe in onDestroy.
            if (subscriptions.hasSubscriptions()) {
                this.subscriptions.clear();
            }
        }

    }


    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void openActivity(Class aClass) {
        startActivity(new Intent(getActivity(), aClass));
    }
}
