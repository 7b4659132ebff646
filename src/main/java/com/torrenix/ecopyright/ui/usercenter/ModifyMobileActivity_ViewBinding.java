package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.LoginView;

/**
 * Binds the number label, both buttons and the code input by id. Clearing sets all four back to
 * null and drops the target, so a second clear throws IllegalStateException.
 */
public class ModifyMobileActivity_ViewBinding<T extends ModifyMobileActivity> implements Unbinder {
	protected T target;

	@android.support.annotation.an
	public ModifyMobileActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.txtMobile = butterknife.internal.d.b(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
		target.btnCheckCode = butterknife.internal.d.b(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
		target.btnNext = butterknife.internal.d.b(source, R.id.btn_next, "field 'btnNext'", Button.class);
		target.checkcode = butterknife.internal.d.b(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
	}

	@android.support.annotation.i
	@Override
	public void a() {
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.txtMobile = null;
		target.btnCheckCode = null;
		target.btnNext = null;
		target.checkcode = null;

		this.target = null;
	}
}
