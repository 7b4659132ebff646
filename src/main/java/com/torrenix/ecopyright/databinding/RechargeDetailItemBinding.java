/*
 * Holds the type, date, remark and change-amount text views of one adapter_recharge_detail row so
 * an adapter can fill them directly. A row comes from inflate, which lets DataBindingUtil create
 * the binding for the inflated layout, or from bind on an existing view. Both end in the
 * constructor, which maps the root and four ids into a five-slot array. Binding passes only toggle
 * the dirty flag, since no data is bound.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * Binds an adapter_recharge_detail row. It holds 5 view references and binds no data.
 */
public class RechargeDetailItemBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Gives each id its array slot: 1 type, 2 datetime, 3 remark, 4 change. The constructor casts
     * the slots in that order, so adding a view needs both an entry here and a matching cast.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView changeNum;
    public final TextView datetime;
    public final TextView remark;
    public final RelativeLayout rootLayout;
    public final TextView typeId;
    /**
     * Initialised to -1 in the constructor so a binding is pending from the start. executeBindings
     * sets it to 0.
     */
    private long mDirtyFlags;

    public RechargeDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.typeId = (TextView) bindings[1];
        this.datetime = (TextView) bindings[2];
        this.remark = (TextView) bindings[3];
        this.changeNum = (TextView) bindings[4];
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        RechargeDetailItemBinding.sViewsWithIds.put(R.id.txt_type, 1);
        RechargeDetailItemBinding.sViewsWithIds.put(R.id.txt_datetime, 2);
        RechargeDetailItemBinding.sViewsWithIds.put(R.id.txt_remark, 3);
        RechargeDetailItemBinding.sViewsWithIds.put(R.id.txt_change, 4);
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

    public static RechargeDetailItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // This overload has no component argument, so DataBindingUtil applies its default
        // component, the same one bind(View) passes explicitly.
        return (RechargeDetailItemBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_recharge_detail, root, attachToRoot);
    }

    public static RechargeDetailItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RechargeDetailItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, including one already bound, since
        // the constructor clears that tag.
        if (!"layout/adapter_recharge_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RechargeDetailItemBinding(bindingComponent, view);
    }
}
