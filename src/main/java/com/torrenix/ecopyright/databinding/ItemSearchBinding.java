/*
 * Shows one search entry. setText stores the string, marks bit 1 dirty and requests a rebind, and
 * executeBindings later copies it into the only view, which is also the root. invalidateAll marks
 * bit 2 instead, so a full refresh and a text change share one write path. setVariable routes
 * BR.text to setText, so generic callers end in the same place.
 */
package com.torrenix.ecopyright.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.torrenix.ecopyright.BR;
import com.torrenix.ecopyright.R;

/**
 * Binding for item_search: one row whose text view shows the variable text.
 */
public class ItemSearchBinding extends ViewDataBinding {

    public final TextView txt;
    private String mText;
    /**
     * Bit 1 means the text changed and bit 2 means a full refresh. -1 sets both, so the first pass
     * always writes the text.
     */
    private long mDirtyFlags = -1L;

    public ItemSearchBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot and no id map, because the root itself is the text view.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.txt = (TextView) bindings[0];
        this.txt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        if (variableId == BR.text) {
            setText((String) variable);
            return true;
        }
        return false;
    }

    public void setText(String text) {
        this.mText = text;
        synchronized(this) {
            // ORed rather than assigned, so a pending full refresh (bit 2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.text);
        requestRebind();
    }

    public String getText() {
        return mText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object obj, int rootFieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The 0x3 mask catches either bit. For example, flags 0x2 after invalidateAll still copy
        // mText, which may be null and then shows as empty text.
        if ((dirtyFlags & 0x3L) != 0) {
            txt.setText(mText);
        }
    }

    public static ItemSearchBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/item_search_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSearchBinding(bindingComponent, view);
    }
}
