/*
 * Holds the title, score and date text views of one adapter_score row, with the root kept private.
 * bind checks the layout tag, then the constructor maps the root and three ids into a four-slot
 * array and requests a first binding. No expression exists, so each binding pass only clears the
 * dirty flag, and callers set the texts themselves.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * Binds an adapter_score row with title, score and datetime text views, and no variables.
 */
public class ScoreItemBinding extends ViewDataBinding {

    /**
     * Created at declaration so the static block below can fill it. Ids map to slots 1 to 3, with
     * slot 0 being the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView title;
    public final TextView score;
    public final TextView datetime;
    private final RelativeLayout root;
    /**
     * -1 until the first pass, then 1 after invalidateAll and 0 after executeBindings.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.txt_title, 1);
        sViewsWithIds.put(R.id.txt_score, 2);
        sViewsWithIds.put(R.id.txt_datetime, 3);
    }

    public ScoreItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 4 is the root plus three mapped ids. A missing id leaves its field null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.title = (TextView) bindings[1];
        this.score = (TextView) bindings[2];
        this.datetime = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    public static ScoreItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ScoreItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws, showing the actual tag, when the view is from another layout or was already
        // bound.
        if (!"layout/adapter_score_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ScoreItemBinding(bindingComponent, view);
    }
}
