/*
 * Binds ModifyMobile2Activity's mobile and checkcode LoginView fields and its btnCheckCode and
 * btnReg buttons to the views with ids mobile, checkcode, btn_code and btn_submit in the source.
 * Each lookup fails if its view is missing or of another type. unbind sets all four fields and the
 * target to null, and calling it again throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.LoginView;

public class ModifyMobile2Activity_ViewBinding<T extends ModifyMobile2Activity> implements Unbinder {
	protected T target;

	@android.support.annotation.UiThread
	public ModifyMobile2Activity_ViewBinding(T target, View source) {
		this.target = target;

		target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", LoginView.class);
		target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
		target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
		target.btnReg = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnReg'", Button.class);
	}

	@android.support.annotation.CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mobile = null;
		target.checkcode = null;
		target.btnCheckCode = null;
		target.btnReg = null;

		this.target = null;
	}
}
