/*
 * Binds LoginActivity's two input views, login button and three third-party icons by id. It also
 * wires the login button, the register text and the forgot-password text to onLogin, onReg and
 * onPwd. The clickable views are kept in fields so that unbind can remove their listeners as well
 * as null the activity's fields. The constructor must run before the activity uses the fields, and
 * unbind works only once.
 */
package com.torrenix.ecopyright.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.widget.LoginView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  private View loginButtonView;

  private View regTextView;

  private View pwdTextView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.loginName = Utils.findRequiredViewAsType(source, R.id.loginName, "field 'loginName'", LoginView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", LoginView.class);
    View view;
    // The login button is both a field and a click source, so it is looked up once and then cast,
    // with a description that names both uses for lookup errors.
    view = Utils.findRequiredView(source, R.id.email_sign_in_button, "field 'login' and method 'onLogin'");
    target.login = Utils.castView(view, R.id.email_sign_in_button, "field 'login'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap normally runs
    // onLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.login_wechat = Utils.findRequiredViewAsType(source, R.id.btn_wechat, "field 'login_wechat'", ImageView.class);
    target.login_qq = Utils.findRequiredViewAsType(source, R.id.btn_qq, "field 'login_qq'", ImageView.class);
    target.login_sina = Utils.findRequiredViewAsType(source, R.id.btn_sina, "field 'login_sina'", ImageView.class);
    // txt_reg and txt_pwd only have click methods, not fields, so only their views are kept here,
    // for unbind.
    view = Utils.findRequiredView(source, R.id.txt_reg, "method 'onReg'");
    regTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReg();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_pwd, "method 'onPwd'");
    pwdTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPwd();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loginName = null;
    target.password = null;
    target.login = null;
    target.login_wechat = null;
    target.login_qq = null;
    target.login_sina = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the target.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    regTextView.setOnClickListener(null);
    regTextView = null;
    pwdTextView.setOnClickListener(null);
    pwdTextView = null;

    this.target = null;
  }
}
