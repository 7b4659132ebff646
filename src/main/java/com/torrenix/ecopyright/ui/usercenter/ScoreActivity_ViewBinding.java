/*
 * Binds ScoreActivity's recyclerView field to the layout view with that id when constructed.
 * unbind clears the field and the target, and a second unbind throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class ScoreActivity_ViewBinding<T extends ScoreActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ScoreActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no recyclerView id or that view is not an
        // XRecyclerView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;

        this.target = null;
    }
}
