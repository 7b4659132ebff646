/*
 * Finds the RecyclerView in the given root view and stores it in HobbyListActivity's recyclerView.
 * unbind clears that field, and a second unbind throws because target is already null.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class HobbyListActivity_ViewBinding<T extends HobbyListActivity> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public HobbyListActivity_ViewBinding(T target, View resource) {
        this.target = target;

        // If the view is absent, the lookup fails with an error that names field 'recyclerView'.
        target.recyclerView = Utils.findRequiredViewAsType(resource, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }


    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
