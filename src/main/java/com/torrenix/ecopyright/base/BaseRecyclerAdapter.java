/*
 * Base RecyclerView adapter that shows an optional header row at position 0, then the items, then
 * an optional loading footer. Subclasses supply the item view types, holders and binding, and
 * their indices are already shifted past the header. showFooter and showHeader each clear the
 * other flag. FOOTER_VIEW_TYPE (99) must not be used as a subclass item type, because
 * onCreateViewHolder would build a footer for it.
 */
package com.torrenix.ecopyright.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrenix.ecopyright.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Recycler基类
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * 加载更多的样式
     */
    public static final int FOOTER_VIEW_TYPE = 99;

    public boolean showFooterFlag;
    public boolean showHeaderFlag;
    //存储数据
    protected List<T> items = new ArrayList<>();
    protected Context context;
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * With an empty list this returns null for any index; otherwise an index out of range throws
     * from List.get.
     */
    public T getItem(int i) {
        return items.size() == 0 ? null : items.get(i);
    }

    public int getDataCount() {
        return items.size();
    }

    //加载更多
    public void showFooter() {
        // Clearing the header first means the two rows never show together when these methods are
        // used.
        hideHeader();
        showFooterFlag = true;
        notifyDataSetChanged();
    }

    //隐藏加载更多
    public void hideFooter() {
        showFooterFlag = false;
        notifyDataSetChanged();
    }

    public void showHeader() {
        showHeaderFlag = true;
        // The refresh comes from hideFooter, which calls notifyDataSetChanged.
        hideFooter();
    }

    public void hideHeader() {
        // Only changes the flag; the list is not redrawn until the next notify, such as the one in
        // showFooter.
        showHeaderFlag = false;
    }

    //获取itemtype
    @Override
    public int getItemViewType(int position) {
        // The footer sits at getListSize(), right after the last item. A header row has no type of
        // its own, so getItemType gets position 0 for it; the rows after it get their item's index.
        return (showFooterFlag && position == getListSize()) ? FOOTER_VIEW_TYPE
                : getItemType(showHeaderFlag && position > 0 ? position - 1 : position);
    }

    //设置类型数据
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer row binds nothing; its layout is static.
        switch (getItemViewType(position)) {
            case FOOTER_VIEW_TYPE://加载更多
                break;
            default:
                // With a header, adapter position 3 binds item 2, and the header row itself binds
                // no item.
                if (!showHeaderFlag || position > 0) {
                    bindItemViewHolder(holder, showHeaderFlag ? position - 1 : position);
                }
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder convert;
        switch (viewType) {
            case FOOTER_VIEW_TYPE://加载更多
                View footerView = inflateItem(R.layout.footer_loading_layout, parent);
                convert = new FooterViewHolder(footerView);
                break;
            default:
                // Every viewType other than the footer is built by the subclass.
                convert = createItemViewHolder(parent, viewType);
                break;
        }
        return convert;
    }

    @Override
    public int getItemCount() {
        // For example, 10 items with the footer shown give 11 rows, and 10 items with the header
        // shown give 11 as well.
        return (showFooterFlag ? 1 : 0) + getListSize() + (showHeaderFlag ? 1 : 0);
    }

    public int getListSize() {
        return items.size();
    }

    /**
     * Takes a raw List, so element types are not checked. A null or empty list is ignored and does
     * not trigger a refresh.
     */
    public void addAll(List list) {
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void add(T item) {
        if (item != null) {
            // Goes through addAll, so a single item also triggers a full refresh.
            addAll(Arrays.asList(item));
        }
    }

    public void clear() {
        // Emptying the list also hides the footer, so a cleared list shows no loading row.
        items.clear();
        hideFooter();
        notifyDataSetChanged();
    }

    //子类需要覆写
    public abstract int getItemType(int position);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public View inflateItem(int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    /**
     * Helper that subclasses can call from createItemViewHolder for view types they don't handle;
     * it inflates item_unknown.
     */
    public RecyclerView.ViewHolder createUnknownViewHolder(final ViewGroup parent) {
        return new UnknownViewHolder(inflateItem(R.layout.item_unknown, parent));
    }

    //加载更多
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(final View itemView) {
            super(itemView);
        }
    }


    //未知类型的item
    public static class UnknownViewHolder extends RecyclerView.ViewHolder {
        public UnknownViewHolder(final View itemView) {
            super(itemView);
        }
    }
}
