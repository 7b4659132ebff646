/*
 * Binds JobListActivity's recyclerView field to the view with id recyclerView in the given source,
 * failing if that view is missing or of another type. unbind clears that field and the target, and
 * a second unbind throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class JobListActivity_ViewBinding<T extends JobListActivity> implements Unbinder {
	protected T target;

	@android.support.annotation.UiThread
	public JobListActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
	}

	@android.support.annotation.CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.recyclerView = null;

		this.target = null;
	}
}
