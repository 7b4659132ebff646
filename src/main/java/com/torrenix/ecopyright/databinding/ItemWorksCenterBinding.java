/*
 * Exposes the frame and picture views of one item_works_center grid cell to the code that fills
 * them. bind checks the layout tag, then the constructor maps the root into slot 0 and the image
 * id into slot 1 and requests a first binding. No expressions exist, so each binding pass only
 * clears the dirty flag, and the caller sets the image.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torrenix.ecopyright.R;

/**
 * Binding for item_works_center, one category of the works tab grid: its picture. It declares no
 * variables.
 */
public class ItemWorksCenterBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_image, 1);
    }

    public final FrameLayout itemLayout;
    public final ImageView itemImage;
    /**
     * -1 until the first pass. invalidateAll sets it to 1, executeBindings sets it to 0, and
     * hasPendingBindings only tests for non-zero.
     */
    private long mDirtyFlags = -1L;

    public ItemWorksCenterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, sViewsWithIds);
        this.itemLayout = (FrameLayout) bindings[0];
        this.itemLayout.setTag(null);
        this.itemImage = (ImageView) bindings[1];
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

    public static ItemWorksCenterBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws, showing the actual tag, if the view was not inflated from item_works_center or
        // has already been bound, since binding clears the root's tag.
        if (!"layout/item_works_center_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemWorksCenterBinding(bindingComponent, view);
    }
}
