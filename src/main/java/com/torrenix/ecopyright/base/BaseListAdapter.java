/*
 * Base ListView adapter that keeps the caller's list reference itself, so later changes to that
 * list show up on the next refresh. Each item's id is its position, and extra stays null when the
 * two-argument constructor is used.
 */
package com.torrenix.ecopyright.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T,Q> extends BaseAdapter{
    public Context context;
    public List<T> items;
    public Q extra;

    public BaseListAdapter(Context context, List<T> items,Q extra){
        this.context = context;
        this.items = items;
        this.extra = extra;
    }

    public BaseListAdapter(Context context, List<T> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
