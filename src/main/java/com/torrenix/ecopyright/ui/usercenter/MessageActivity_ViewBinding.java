/*
 * Binds MessageActivity's recyclerView field to the XRecyclerView with id recyclerView in the
 * given source, failing if that view is missing or of another type. unbind clears that field and
 * the target, and a second unbind throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.xrecyclerview.XRecyclerView;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
	protected T target;

	@android.support.annotation.UiThread
	public MessageActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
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
