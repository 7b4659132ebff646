package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.LoginView;

/**
 * Binds both input views and both buttons by id. Clearing nulls all four and the target, so the
 * activity keeps no view references after unbinding.
 */
public class ModifyMobile2Activity_ViewBinding<T extends ModifyMobile2Activity> implements Unbinder {
	protected T target;

	@android.support.annotation.an
	public ModifyMobile2Activity_ViewBinding(T target, View source) {
		this.target = target;

		target.mobile = butterknife.internal.d.b(source, R.id.mobile, "field 'mobile'", LoginView.class);
		target.checkcode = butterknife.internal.d.b(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
		target.btnCheckCode = butterknife.internal.d.b(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
		target.btnReg = butterknife.internal.d.b(source, R.id.btn_submit, "field 'btnReg'", Button.class);
	}

	@android.support.annotation.i
	@Override
	public void a() {
		T target = this.target;
		// A second clear throws because target was already set to null.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mobile = null;
		target.checkcode = null;
		target.btnCheckCode = null;
		target.btnReg = null;

		this.target = null;
	}
}
