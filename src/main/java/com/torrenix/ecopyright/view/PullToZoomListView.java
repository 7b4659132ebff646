/*
 * Adds a fixed-height picture header and a status footer, and keeps the list's scroll listener for
 * itself. On touch it measures how far the finger has moved down since it went down. While the
 * list sits at its top, half that distance, capped at the base height, is added to the header's
 * height. Lifting the finger restores the base height and calls onRefresh. When scrolling stops on
 * the last row, loading is set and onLoadMore is called; setLoadFinish or a new adapter clears
 * loading. Until initHeaderView runs, the header has no layout params, so zoom and refresh are
 * skipped.
 */
package com.torrenix.ecopyright.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView whose first row is a picture that grows when the list is pulled down at its top and
 * springs back on release. Reaching the last row asks the listener for more rows, once, until
 * setLoadFinish tells how the load ended.
 */
public class PullToZoomListView extends ListView implements AbsListView.OnScrollListener {

    public interface PullToZoomListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private final FrameLayout headerContainer;
    private final ImageView headerImage;
    private final TextView footerView;
    /**
     * Base header height in pixels: 220 dp, for example 660 px at density 3.
     */
    private final int headerHeight;
    /**
     * The caller's scroll listener. The list itself stays the registered listener and forwards
     * every event to this one.
     */
    private OnScrollListener scrollListener;
    private PullToZoomListViewListener listener;
    /**
     * True once the caller has said no rows remain; it blocks further load requests.
     */
    private boolean loadFinish;
    /**
     * True from a load request until setLoadFinish or setAdapter, so the same end of the list is
     * not reported twice.
     */
    private boolean loading;
    /**
     * Raw y where the finger went down, or -1 when no touch is in progress.
     */
    private float downY = -1;

    public PullToZoomListView(Context context) {
        this(context, null);
    }

    public PullToZoomListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToZoomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        headerHeight = (int) (220 * density);
        headerImage = new ImageView(context);
        headerContainer = new FrameLayout(context);
        headerContainer.addView(headerImage, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setPadding(0, (int) (12 * density), 0, (int) (12 * density));
        footerView.setText("加载更多");
        // Added as not selectable (false), so taps on the footer are not item clicks.
        addFooterView(footerView, null, false);
        // Calls super because this class's own setOnScrollListener only stores the caller's
        // listener.
        super.setOnScrollListener(this);
    }

    public ImageView getHeaderView() {
        return headerImage;
    }

    /**
     * Puts the picture at the top of the list, as its first header.
     */
    public void initHeaderView() {
        headerContainer.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, headerHeight));
        // On older Android versions addHeaderView has to come before setAdapter.
        addHeaderView(headerContainer, null, false);
    }

    public void setPullToZoomListViewListener(PullToZoomListViewListener listener) {
        this.listener = listener;
    }

    /**
     * Ends a load; true means no rows are left, and the end of the list asks for no more.
     */
    public void setLoadFinish(boolean loadFinish) {
        this.loadFinish = loadFinish;
        // Clears loading so the next stop at the end can ask again, unless loadFinish is now true.
        this.loading = false;
        footerView.setText(loadFinish ? "没有更多了" : "加载更多");
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A new adapter clears loading, but loadFinish keeps its value.
        loading = false;
        super.setAdapter(adapter);
    }

    /**
     * The given listener hears every scroll; the list keeps its own to find the end.
     */
    @Override
    public void setOnScrollListener(OnScrollListener l) {
        this.scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
        // Asks only when scrolling stops, the list has rows besides its header and footer, and the
        // last position, the footer, is visible. Example: one header, 10 rows and the footer give
        // a count of 12, with the footer at position 11.
        if (scrollState == SCROLL_STATE_IDLE && listener != null && !loadFinish && !loading
                && getAdapter() != null && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && getLastVisiblePosition() >= getCount() - 1) {
            // Set before calling out, so a repeated idle event cannot ask again while the load is
            // running.
            loading = true;
            footerView.setText("正在加载...");
            listener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // getRawY is relative to the screen, so the distance stays correct while the
                // header grows and the list moves.
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A move with no recorded down counts as no pull.
                float pulled = downY < 0 ? 0 : ev.getRawY() - downY;
                // Zooms only while the header row is the first one shown and not scrolled up; a
                // top of at least 0 means it is fully in place.
                if (pulled > 0 && getFirstVisiblePosition() == 0 && headerContainer.getTop() >= 0
                        && headerContainer.getLayoutParams() != null) {
                    // Example with a 660 px base: a 400 px pull gives 660 + 200 = 860 px, and a
                    // 2000 px pull stops at the cap of 1320 px.
                    setHeaderHeight(headerHeight + (int) Math.min(pulled / 2, headerHeight));
                    // Consuming the move keeps the list from scrolling while the header grows.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (headerContainer.getLayoutParams() != null
                        && headerContainer.getLayoutParams().height > headerHeight) {
                    // Snaps straight back to the base height, with no animation.
                    setHeaderHeight(headerHeight);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                    // Consuming the release keeps the list from treating it as a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = headerContainer.getLayoutParams();
        // Expects layout params to exist; both callers check for them first.
        lp.height = height;
        headerContainer.setLayoutParams(lp);
    }
}
