/*
 * ButterKnife binding that finds the required XRecyclerView by id in the source view and puts it
 * into the fragment's recyclerView field. unbind clears that field and then drops the target.
 */
package com.torrenix.ecopyright.ui.fragment;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class MyAppointFragment_ViewBinding<T extends MyAppointFragment> implements Unbinder {
    protected T target;

    @UiThread
    public MyAppointFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, since the first call leaves target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
