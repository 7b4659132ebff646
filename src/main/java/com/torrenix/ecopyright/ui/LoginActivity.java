/*
 * Logs a user in with name and password, or through WeChat, QQ or Sina authorization, then saves
 * the returned user and opens the main screen. Password login hashes the password and posts it.
 * Third-party login runs in steps through ThirdPartyLogin callbacks: first authorization, then a
 * user-info fetch whose result feeds a third-party login request. loginType, set by the button
 * that was clicked, chooses the user-info call and is sent as the login type. Text events keep the
 * login button enabled only while both fields have text.
 */
package com.torrenix.ecopyright.ui;

import android.content.Intent;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.usercenter.PasswordForgetActivity;
import com.torrenix.ecopyright.ui.usercenter.RegActivity;
import com.torrenix.ecopyright.ui.usercenter.UserBindActivity;
import com.torrenix.ecopyright.utils.HashUtils;
import com.torrenix.ecopyright.utils.ThirdPartyLogin;
import com.torrenix.ecopyright.widget.LoginView;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import timber.log.Timber;

public class LoginActivity extends BaseActivity implements ThirdPartyLogin.LoginListener {
    @BindView(R.id.loginName)
    LoginView loginName;
    @BindView(R.id.password)
    LoginView password;
    @BindView(R.id.email_sign_in_button)
    Button login;
    @BindView(R.id.btn_wechat)
    ImageView login_wechat;
    @BindView(R.id.btn_qq)
    ImageView login_qq;
    @BindView(R.id.btn_sina)
    ImageView login_sina;
    private ThirdPartyLogin loginHelper;
    /**
     * 1 for WeChat, 2 for QQ, 3 for Sina; it stays 0 until a third-party button is clicked.
     */
    private int loginType; // 登录方式

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        // The password field masks its input and its keyboard action is Done; the name field's
        // action moves on to the next field.
        password.setInputOptions(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, EditorInfo.IME_ACTION_DONE);
        loginName.setInputOptions(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NEXT);

        // 两个输入框都有内容时才可点击登录
        Observable.combineLatest(RxTextView.textChangeEvents(password.getEditText()), RxTextView.textChangeEvents(loginName.getEditText()), LoginActivity::isInputValid)
                .subscribe(this::setLoginEnabled);
        // throttleFirst keeps only the first click in each second, so a double tap starts one
        // authorization.
        RxView.clicks(login_wechat).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onWechatClick);
        RxView.clicks(login_qq).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onQqClick);
        RxView.clicks(login_sina).throttleFirst(1, TimeUnit.SECONDS).subscribe(this::onSinaClick);
    }

    /**
     * combineLatest calls this with the latest event from each field once both have emitted;
     * RxTextView emits the current text on subscription, so the button state is set right away.
     */
    static Boolean isInputValid(TextViewTextChangeEvent pwd, TextViewTextChangeEvent name) {
        return pwd.text().length() > 0 && name.text().length() > 0;
    }


    void setLoginEnabled(Boolean enabled) {
        login.setEnabled(enabled);
    }

    @SuppressWarnings("UnusedParameters")
    void onWechatClick(Void ignored) {
        loginType = 1;
        // The helper is created on the first third-party click and reused afterwards; onDestroy
        // releases it only if it exists.
        if (loginHelper == null) loginHelper = new ThirdPartyLogin(this, this);
        if (loginHelper.isWechatInstalled()) {
            // Loading stays visible through authorization and the user-info fetch, and is hidden
            // by the auth callbacks or by the third-party login result.
            showLoading();
            loginHelper.loginWechat();
        } else showToast("未安装微信客户端！");
    }

    void onQqClick(Void ignored) {
        loginType = 2;
        if (loginHelper == null) loginHelper = new ThirdPartyLogin(this, this);
        if (loginHelper.isQqInstalled()) {
            showLoading();
            loginHelper.loginQq();
        } else showToast("未安装QQ客户端！");
    }

    void onSinaClick(Void ignored) {
        loginType = 3;
        if (loginHelper == null) loginHelper = new ThirdPartyLogin(this, this);
        if (loginHelper.isSinaInstalled()) {
            showLoading();
            loginHelper.loginSina();
        } else showToast("未安装新浪客户端！");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loginHelper != null) loginHelper.release();
    }

    /***
     * 发送登录请求
     */
    void attemptLogin() {
        // The name is sent as typed while the password is hashed with HashUtils; this path shows
        // no loading indicator, and failures only show a toast.
        Request request = new Request();
        request.put("username", loginName.getEditText().getText().toString());
        request.put("password", HashUtils.hash(password.getEditText().getText().toString())); // 密码
        UserCenter
                .login(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object t) {
                        // The subscriber receives untyped objects, so the result is cast to the
                        // expected Response<User>.
                        Response<User> response = (Response<User>) t;
                        handleResponse(response);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType netErrorType) {
                        LoginActivity.this.showToast(netErrorType.msg);
                    }

                    public void handleResponse(Response<User> response) {
                        if (response.isSuc()) {
                            // 保存用户信息
                            User user = response.getData();
                            // The user is saved before MainActivity opens, and this screen then
                            // finishes so Back does not return to login.
                            user.save();
                            LoginActivity.this.openActivity(MainActivity.class);
                            LoginActivity.this.finish();
                        } else {
                            LoginActivity.this.showToast(response.getMsg());
                        }
                    }
                });
    }

    @OnClick(R.id.email_sign_in_button)
    void onLogin() {
        attemptLogin();
    }

    @OnClick(R.id.txt_reg)
    void onReg() { // 注册
        openActivity(RegActivity.class);
    }

    @OnClick(R.id.txt_pwd)
    void onPwd() { // 忘记密码
        openActivity(PasswordForgetActivity.class);
    }

    /***
     * 第三方登录
     */
    void thirdPartyLogin(String... params) {
        showLoading();
        Request request = new Request();
        // params must hold openid, avatar and nickname in that order, which is how onAuthComplete
        // passes them.
        request.put("openid", params[0]); // 用户唯一标识
        request.put("type", loginType); // 第三方类型
        request.put("face", params[1]); //头像
        request.put("nickname", params[2]); // 昵称
        // Unlike password login, this request is tied to the activity lifecycle and stops at
        // DESTROY.
        UserCenter.thirdlogin(request.getRequest())
                .compose(RxScheduler.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object t) {
                        Response<User> response = (Response<User>) t;
                        handleResponse(response);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType netErrorType) {
                        LoginActivity.this.hideLoading();
                        LoginActivity.this.showToast(netErrorType.msg);
                    }

                    public void handleResponse(Response<User> response) {
                        if (response.isSuc()) {
                            User user = response.getData(); // 保存用户信息
                            user.save();
                            LoginActivity.this.hideLoading();
                            // An is_bind value other than 1 opens UserBindActivity and keeps this
                            // screen open beneath it; only a bound user goes to MainActivity and
                            // finishes login.
                            if (user.getIs_bind() != 1) { // 用户未绑定
                                LoginActivity.this.openActivity(UserBindActivity.class);
                            } else {
                                LoginActivity.this.openActivity(MainActivity.class);
                                LoginActivity.this.finish();
                            }
                        } else {
                            LoginActivity.this.hideLoading();
                            LoginActivity.this.showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * action 0 is treated as the authorization step and any other value as the user-info step; a
     * null values map at either step hides loading and shows the matching failure toast.
     */
    @Override
    public void onAuthComplete(int action, Map<String, String> values) { // 授权回调
        Timber.d("=== onComplete ===");
        if (values == null) {
            hideLoading();
            if (action == 0) {
                showToast("授权失败!");
            } else showToast("获取用户信息失败!");
        } else {
            if (action == 0) {
                // loginType picks the user-info request for the platform just authorized; any
                // other value requests nothing.
                switch (loginType) {
                    case 1: {
                        loginHelper.getWechatUserInfo();
                        break;
                    }
                    case 2: {
                        loginHelper.getQqUserInfo();
                        break;
                    }
                    case 3: {
                        loginHelper.getSinaUserInfo();
                        break;
                    }
                }

            } else {
                // The user-info map is read with the keys uid, screen_name and iconurl for each of
                // the three platforms.
                String openId = values.get("uid");
                String nikeName = values.get("screen_name");
                String avater = values.get("iconurl");
                Timber.d("openid=%s, name=%s,profile_image_url=%s ", openId, nikeName, avater);
                thirdPartyLogin(openId, avater, nikeName);
            }

        }
    }

    @Override
    public void onAuthError(int action, Throwable t) {
        // Errors and cancels at either step only hide the loading indicator, without a message.
        hideLoading();
    }

    @Override
    public void onAuthCancel(int action) {
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result on to the helper once it exists.
        if (loginHelper != null) loginHelper.onActivityResult(requestCode, resultCode, data);
    }
}
