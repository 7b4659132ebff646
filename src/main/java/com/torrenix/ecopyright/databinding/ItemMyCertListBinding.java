/*
 * Gives an adapter direct references to the five views of one item_my_cert_list row, so it can
 * fill them without searching the view hierarchy. Both inflate and bind end in the constructor,
 * which maps the views by id into a five-slot array and then requests a first binding. The dirty
 * flag is set and cleared, but executeBindings writes nothing, so callers set every text
 * themselves.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrenix.ecopyright.R;

/**
 * Binds an item_my_cert_list row (title, category, time and state tag), with no variables or
 * expressions. Used by CertListAdapter and EvidApplyListAdapter.
 */
public class ItemMyCertListBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout root;
    public final TextView titleText;
    public final TextView categoryText;
    public final TextView datetimeText;
    public final TextView stateText;
    /**
     * Starts at -1, with every bit set, so hasPendingBindings is true until the first
     * executeBindings resets it to 0. invalidateAll sets only bit 1.
     */
    private long mDirtyFlags;

    public ItemMyCertListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root and slots 1 to 4 follow sViewsWithIds, so the 5 must equal one plus
        // the number of ids. A view absent from the layout leaves its slot, and so its field,
        // null.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag((Object) null);
        this.titleText = (TextView) bindings[1];
        this.categoryText = (TextView) bindings[2];
        this.datetimeText = (TextView) bindings[3];
        this.stateText = (TextView) bindings[4];
        // Passes the constructor's view parameter, not the root field, so the binding is stored on
        // the view it was built from.
        this.setRootTag(root);
        this.invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        ItemMyCertListBinding.sViewsWithIds.put(R.id.title_text, 1);
        ItemMyCertListBinding.sViewsWithIds.put(R.id.category_text, 2);
        ItemMyCertListBinding.sViewsWithIds.put(R.id.datetime_text, 3);
        ItemMyCertListBinding.sViewsWithIds.put(R.id.state_text, 4);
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

    public static ItemMyCertListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (ItemMyCertListBinding) DataBindingUtil.inflate(inflater, R.layout.item_my_cert_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyCertListBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemMyCertListBinding bind(View view, DataBindingComponent bindingComponent) {
        // The view must still carry its layout tag. The constructor clears that tag, so a second
        // bind on the same view also throws here.
        if (!"layout/item_my_cert_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyCertListBinding(bindingComponent, view);
    }
}
