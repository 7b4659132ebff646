/*
 * Binds MyAppointActivity's tabLayout and viewPager fields to the views with ids tabs and
 * viewpager in the given source, failing if either view is missing or of another type. unbind
 * clears both fields and the target, and a second unbind throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;

public class MyAppointActivity_ViewBinding<T extends MyAppointActivity> implements Unbinder {
	protected T target;

	@android.support.annotation.UiThread
	public MyAppointActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
	}

	@android.support.annotation.CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.tabLayout = null;
		target.viewPager = null;

		this.target = null;
	}
}
