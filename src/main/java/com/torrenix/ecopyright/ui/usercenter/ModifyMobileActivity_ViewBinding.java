/*
 * Binds ModifyMobileActivity's txtMobile text view, btnCheckCode and btnNext buttons and checkcode
 * LoginView to the views with ids txt_mobile, btn_code, btn_next and checkcode in the source. Each
 * lookup fails if its view is missing or of another type. unbind sets all four fields and the
 * target to null, and calling it again throws IllegalStateException.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.LoginView;

public class ModifyMobileActivity_ViewBinding<T extends ModifyMobileActivity> implements Unbinder {
	protected T target;

	@android.support.annotation.UiThread
	public ModifyMobileActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
		target.btnCheckCode = Utils.findRequiredViewAsType(source, R.id.btn_code, "field 'btnCheckCode'", Button.class);
		target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
		target.checkcode = Utils.findRequiredViewAsType(source, R.id.checkcode, "field 'checkcode'", LoginView.class);
	}

	@android.support.annotation.CallSuper
	@Override
	public void unbind() {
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
