/*
 * Base fragment built on RxFragment that inflates a subclass layout once, reuses it when the view
 * is created again, binds views with ButterKnife, and routes the hardware back key to an
 * overridable onBackPressed. onViewCreated binds the views, creates the EventManager if needed,
 * calls initViews and installs the key listener. onDestroyView unbinds the views and unsubscribes
 * all events. setUserVisibleHint records visibility and calls either onVisible, which runs
 * initData, or onInvisible.
 */
package com.torrenix.ecopyright.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.torrenix.ecopyright.ScsApplication;
import com.torrenix.ecopyright.event.EventManager;
import com.trello.rxlifecycle.components.support.RxFragment;

public abstract class BaseFragment extends RxFragment {

    /**
     * Paging state for subclasses, counting pages from 1 with 10 items each.
     */
    public int page = 1;
    public int pageSize = 10;

    Context context;

    private View rootView;
    public EventManager eventBus = null;
    Unbinder unbinder;

    protected boolean viewCreated = false;
    protected boolean userVisible;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                          @Nullable Bundle savedInstanceState) {
        // The root view is inflated only once. On later calls the cached view is detached from its
        // old parent, because a view that already has a parent cannot be added to another.
        if (null == this.rootView) {
            if (this.getLayoutId() > 0) {
                this.rootView = inflater.inflate(this.getLayoutId(), container,
                        false);
            } else {
                // A layout id of 0 or less falls back to the superclass result.
                this.rootView = super.onCreateView(inflater, container,
                        savedInstanceState);
            }
        } else {
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (null != parent) {
                parent.removeView(this.rootView);
            }
        }
        return this.rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (eventBus != null) {
            eventBus.unsubscribeAll();
        }
        this.unbinder.unbind();
        ScsApplication.getRefWatcher(this.getActivity()).watch(this);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding is redone on every view creation, matching the unbind in onDestroyView.
        this.unbinder = ButterKnife.bind(this, view);
        this.viewCreated = true;
        // The EventManager outlives onDestroyView, which only unsubscribes its handlers, so the
        // same instance is reused when the view is created again.
        if (eventBus == null) {
            eventBus = new EventManager();
        }

        this.initViews();

        // The root must be focusable in touch mode to receive the key events handled by the
        // listener below.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(this::onKey);
    }

    boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, so one back press is processed once. Returning true from
        // onBackPressed consumes the key, while the default false leaves it to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            return onBackPressed();
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (this.getUserVisibleHint()) {
            userVisible = true;// 用户可以看到
            onVisible();
        } else {
            userVisible = false;// 用户已经看不见
            onInvisible();
        }

    }

    protected void onVisible() {
        initData();
    }

    protected void onInvisible() {
    }

    protected void initData() {
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public boolean onBackPressed() {
        return false;
    }

    /**
     * Searches the cached root and casts the result to TextView, so the id must name a TextView
     * inside this fragment's layout.
     */
    protected TextView findView(int id) {
        return (TextView) ButterKnife.findById(rootView, id);
    }

    protected void setTextViewText(int id, String text) {
        findView(id).setText(text);
    }

    public void openActivity(Class aClass) {
        startActivity(new Intent(getActivity(), aClass));
    }

    public View getRootView() {
        return rootView;
    }

    public void showToast(String message) {
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

}
