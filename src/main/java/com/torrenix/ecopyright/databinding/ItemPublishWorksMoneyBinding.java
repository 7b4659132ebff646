/*
 * Gives code direct references to the year, fee and check box views of one
 * item_publish_works_money row. Only bind builds it: it checks the view's layout tag, then the
 * constructor maps the root and three ids into a four-slot array and requests a first binding. The
 * root field is private, so callers reach the row through getRoot or the three public views.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * Binds an item_publish_works_money row (a saving period: years, fee and its check box), with no
 * variables or expressions.
 */
public class ItemPublishWorksMoneyBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    public final CheckBox checkBox;
    public final TextView fee;
    public final TextView year;
    private final LinearLayout root;
    /**
     * Starts as -1, so a binding is pending until executeBindings zeroes it. invalidateAll sets it
     * to 1 and asks for another pass, which changes no view.
     */
    private long mDirtyFlags;

    public ItemPublishWorksMoneyBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // There are no included layouts, hence the null. The 4 is the root plus three mapped ids,
        // and a missing id leaves its slot and field null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag((Object) null);
        this.year = (TextView) bindings[1];
        this.fee = (TextView) bindings[2];
        this.checkBox = (CheckBox) bindings[3];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        ItemPublishWorksMoneyBinding.sViewsWithIds.put(R.id.year, 1);
        ItemPublishWorksMoneyBinding.sViewsWithIds.put(R.id.fee, 2);
        ItemPublishWorksMoneyBinding.sViewsWithIds.put(R.id.checkBox, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    public static ItemPublishWorksMoneyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPublishWorksMoneyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout passes. The constructor clears the tag, so binding
        // the same view again throws.
        if (!"layout/item_publish_works_money_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPublishWorksMoneyBinding(bindingComponent, view);
    }
}
