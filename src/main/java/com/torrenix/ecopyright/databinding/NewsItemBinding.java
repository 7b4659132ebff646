/*
 * Holds the picture, title, intro and date views of one adapter_news_list row for the code that
 * fills them. bind checks the view's tag against that layout name, not the class name, then the
 * constructor maps the root and four ids into a five-slot array and asks for a first binding. No
 * expression exists, so binding passes only clear the dirty flag.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * Binding for adapter_news_list, one news row: picture, title, intro and date. It declares no
 * variables.
 */
public class NewsItemBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.intro, 3);
        sViewsWithIds.put(R.id.datetime, 4);
    }

    public final LinearLayout root;
    public final ImageView image;
    public final TextView title;
    public final TextView intro;
    public final TextView datetime;
    /**
     * -1 marks everything pending before the first pass. Afterwards, 1 means invalidated and 0
     * means bound.
     */
    private long mDirtyFlags = -1L;

    public NewsItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 5 is the root plus the four ids from sViewsWithIds. A view missing from the layout
        // leaves its field null.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.image = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.intro = (TextView) bindings[3];
        this.datetime = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int rootFieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public static NewsItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // The expected tag names adapter_news_list. A view from another layout, or one whose tag
        // the constructor already cleared, throws here.
        if (!"layout/adapter_news_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new NewsItemBinding(bindingComponent, view);
    }
}
