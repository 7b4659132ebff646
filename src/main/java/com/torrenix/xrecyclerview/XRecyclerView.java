/*
 * Adds pull-to-refresh and load-more to RecyclerView by wrapping any adapter that is set in
 * WrapAdapter. The wrapper puts a refresh row before the headers and a load-more row after the
 * inner rows, and collapses either one when idle. A downward drag past PULL_DISTANCE that ends at
 * the top calls refresh, and settling near the end calls checkLoadMore. Each fires the
 * LoadingListener once and sets a flag that blocks repeats until a completion method clears it.
 * Every state change goes through notifyRows, which rebinds all rows.
 */
package com.torrenix.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with pull-to-refresh and load-more. The list's adapter is wrapped: row 0 is the
 * refresh row (shown only while refreshing), then any header views, the list's own rows, an
 * optional custom footer view, and last the load-more row.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * Each callback must be answered by one of the completion methods. Otherwise the refreshing or
     * loadingMore flag stays set and no further callbacks come.
     */
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Negative view types for the wrapper's own rows. Header i gets TYPE_HEADER_BASE - i and the
     * custom footer the next value down, so with two headers these are -2000, -2001 and -2002. An
     * inner adapter type in that range would be taken for one of them.
     */
    private static final int TYPE_REFRESH = -1001;
    private static final int TYPE_FOOTER = -1002;
    private static final int TYPE_HEADER_BASE = -2000;
    /** How far, in dp, a pull at the top must go to start a refresh. */
    private static final int PULL_DISTANCE = 60;

    /**
     * Each header and the custom footer is a single View used directly as its row, so it can sit
     * in only one row at a time.
     */
    private final List<View> headerViews = new ArrayList<>();
    private View customFooter;
    private TextView refreshRow;
    private TextView footerRow;
    private LoadingListener loadingListener;
    private WrapAdapter wrapAdapter;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * While set, further pulls and refresh calls are ignored; it also blocks load-more.
     */
    private boolean refreshing;
    /**
     * While set, checkLoadMore does nothing, so one request is out at a time.
     */
    private boolean loadingMore;
    /**
     * Blocks load-more and switches the load-more text until refresh clears it.
     */
    private boolean noMore;
    /**
     * Raw Y of the last ACTION_DOWN, or -1 while no drag is tracked.
     */
    private float downY = -1;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both rows are built once and reused as the wrapper's refresh and load-more rows.
        refreshRow = makeRow("正在刷新...");
        footerRow = makeRow("正在加载...");
    }

    private TextView makeRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        // 12 dp of vertical padding in pixels, e.g. 36 px at density 3.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        row.setPadding(0, pad, 0, pad);
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        // Turning load-more off also drops a load in progress so the row hides. Turning it on only
        // sets the flag.
        if (!enabled) {
            loadingMore = false;
            notifyRows();
        }
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyRows();
    }

    /**
     * A view shown after the list's rows; a custom one also keeps the load-more row hidden.
     */
    public void addFootView(View view, boolean isCustom) {
        // Only one footer is held, and a later call replaces it. With isCustom false, load-more
        // keeps its current setting.
        customFooter = view;
        if (isCustom) {
            loadingMoreEnabled = false;
        }
        notifyRows();
    }

    /**
     * Starts a refresh as a pull at the top does.
     */
    public void refresh() {
        // Repeated pulls during a refresh, a disabled pull, or no listener all leave the state
        // untouched, so each refresh gives exactly one onRefresh.
        if (pullRefreshEnabled && !refreshing && loadingListener != null) {
            refreshing = true;
            // Refreshed data starts over, so load-more is allowed again.
            noMore = false;
            // The flag is set and the rows are rebound before onRefresh, so a listener that calls
            // refreshComplete inside the callback still ends with refreshing false.
            notifyRows();
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        notifyRows();
    }

    public void loadMoreComplete() {
        loadingMore = false;
        notifyRows();
    }

    /**
     * Ends a refresh or a load-more, whichever runs.
     */
    public void loadComplete() {
        refreshing = false;
        loadingMore = false;
        notifyRows();
    }

    /**
     * Ends loading and shows that no rows are left; load-more stays off until the next refresh.
     */
    public void noMoreLoading() {
        refreshing = false;
        loadingMore = false;
        noMore = true;
        notifyRows();
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    private void notifyRows() {
        // Only the load-more text follows noMore here; whether the row shows is decided when
        // WrapAdapter binds it.
        footerRow.setText(noMore ? "没有更多了" : "正在加载...");
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new wrapper, which registers its own observer on the given adapter.
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    @Override
    public Adapter getAdapter() {
        // Returns the caller's adapter, not the wrapper, so its item count leaves out the refresh,
        // header and footer rows.
        return wrapAdapter != null ? wrapAdapter.inner : null;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // The wrapper's own rows span the full width, while inner rows always take one span
            // whatever the inner adapter would want. This applies only to a GridLayoutManager
            // passed through this method.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return wrapAdapter != null && wrapAdapter.isInnerRow(position) ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Only a settled scroll checks for load-more, so a fling triggers it once it stops.
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (loadingListener == null || !loadingMoreEnabled || loadingMore || refreshing || noMore
                || wrapAdapter == null || wrapAdapter.inner.getItemCount() == 0) {
            return;
        }
        LayoutManager layout = getLayoutManager();
        if (layout instanceof LinearLayoutManager
                && ((LinearLayoutManager) layout).findLastVisibleItemPosition() >= wrapAdapter.getItemCount() - 2) {
            // Set before onLoadMore so that a completion call made inside the callback is not
            // overwritten.
            loadingMore = true;
            notifyRows();
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = e.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Downward distance since ACTION_DOWN, or 0 if no down was seen. downY is reset so
                // that a later up without a down counts as no pull.
                float pulled = downY < 0 ? 0 : e.getRawY() - downY;
                downY = -1;
                // PULL_DISTANCE in pixels, e.g. 180 px at density 3. canScrollVertically(-1) is
                // false only when the list is already at its top, so a drag from mid-list doesn't
                // refresh. A cancelled gesture counts too.
                if (pulled > PULL_DISTANCE * getResources().getDisplayMetrics().density && !canScrollVertically(-1)) {
                    refresh();
                }
                break;
        }
        // Events are never consumed here, so RecyclerView still scrolls with the same drag.
        return super.onTouchEvent(e);
    }

    /**
     * Holder for the wrapper's own rows. They need no binding beyond the visibility set on the
     * shared views.
     */
    private static class RowHolder extends ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Forwards the inner adapter's changes shifted by innerStart so they land on the right
            // wrapper rows. With two headers, an insert at inner position 0 is announced at
            // position 3. Moves fall back to a full rebind.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start + innerStart(), count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start + innerStart(), count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start + innerStart(), count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        /**
         * Wrapper position of inner row 0: one for the refresh row plus one per header.
         */
        int innerStart() {
            return 1 + headerViews.size();
        }

        boolean isInnerRow(int position) {
            return position >= innerStart() && position < innerStart() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            // E.g. 2 headers, 5 inner rows and a custom footer give 3 + 5 + 1 + 1 = 10 rows, with
            // the footer at 8 and load-more at 9, which is always last.
            return innerStart() + inner.getItemCount() + (customFooter != null ? 1 : 0) + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH;
            } else if (position < innerStart()) {
                // Header i sits at position i + 1 and gets type TYPE_HEADER_BASE - i.
                return TYPE_HEADER_BASE - (position - 1);
            } else if (isInnerRow(position)) {
                return inner.getItemViewType(position - innerStart());
            } else if (customFooter != null && position == getItemCount() - 2) {
                return TYPE_HEADER_BASE - headerViews.size();
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH) {
                // The same view instance backs each of these rows, so detach takes it out of any
                // former parent before a new holder wraps it.
                return new RowHolder(detach(refreshRow));
            } else if (viewType == TYPE_FOOTER) {
                return new RowHolder(detach(footerRow));
            } else if (viewType <= TYPE_HEADER_BASE && viewType > TYPE_HEADER_BASE - headerViews.size()) {
                return new RowHolder(detach(headerViews.get(TYPE_HEADER_BASE - viewType)));
            } else if (viewType == TYPE_HEADER_BASE - headerViews.size() && customFooter != null) {
                return new RowHolder(detach(customFooter));
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        private View detach(View view) {
            // A view can have only one parent, and adding one that is still attached elsewhere
            // throws.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Views added without layout params get full-width, wrap-content ones.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return view;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Inner rows pass through with the position shifted back. Wrapper rows only have
            // visibility and height set, on the shared views.
            if (isInnerRow(position)) {
                inner.onBindViewHolder(holder, position - innerStart());
            } else if (position == 0) {
                refreshRow.setVisibility(refreshing ? VISIBLE : GONE);
                // The height is switched to 0 along with the visibility while no refresh runs.
                refreshRow.getLayoutParams().height = refreshing ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            } else if (getItemViewType(position) == TYPE_FOOTER) {
                // Shown while loading more or after noMoreLoading, but never while load-more is
                // off, as after a custom footer.
                boolean shown = (loadingMore || noMore) && loadingMoreEnabled;
                footerRow.setVisibility(shown ? VISIBLE : GONE);
                footerRow.getLayoutParams().height = shown ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            }
        }
    }
}
