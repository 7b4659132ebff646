/*
 * Runs a change-password screen with fields for the old password, the new password and a repeat of
 * it. initView has to run after view binding; it enables submit only while all three fields hold
 * text and throttles submit taps. On submit the new password and its repeat are compared locally
 * first. Only when they match are the old and new passwords hashed and sent, and a successful
 * reply shows a toast and closes the screen.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.utils.HashUtils;
import com.torrenix.ecopyright.widget.LoginView;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class PasswordModifyActivity extends BaseActivity {
    @BindView(R.id.oldpassword)
    LoginView oldpassword;
    @BindView(R.id.password)
    LoginView password;
    @BindView(R.id.repassword)
    LoginView repassword;
    @BindView(R.id.btn_submit)
    Button btnReg;
    @Override
    public int getLayoutId() {
        return R.layout.activity_password_modify;
    }

    @Override
    public void initView() {
        setTitle("修改密码");
        oldpassword.setInputOptions(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD,5);
        password.setInputOptions(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD,5);
        repassword.setInputOptions(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD,6);
        // An edit to any of the three fields recomputes the submit state from the latest text of
        // all three, once each has produced an event.
        Observable<Boolean> observable = Observable.combineLatest(RxTextView.afterTextChangeEvents(oldpassword.getEditText()),
                RxTextView.afterTextChangeEvents(password.getEditText()),
                RxTextView.afterTextChangeEvents(repassword.getEditText()),PasswordModifyActivity::isFormFilled);
        observable.subscribe(this::setSubmitEnabled);
        // Taps within 2 seconds of an accepted one are dropped, so a quick double tap sends at
        // most one request.
        RxView.clicks(btnReg)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClicked);
    }

    /**
     * Only checks that each field is non-empty: old "abc", new "abd" and repeat "abe" still enable
     * submit, and the mismatch is caught later in submitNewPassword.
     */
    static Boolean isFormFilled(TextViewAfterTextChangeEvent oldPasswordText,
                                TextViewAfterTextChangeEvent newPasswordText,
                                TextViewAfterTextChangeEvent repeatText) {
        return oldPasswordText.editable().length() > 0
                && newPasswordText.editable().length() > 0
                && repeatText.editable().length() > 0;
    }

    void setSubmitEnabled(Boolean enable) {
        btnReg.setEnabled(enable);
    }

    void onSubmitClicked(Void v) {
        submitNewPassword();
    }

    void submitNewPassword() {
        // String.equals is exact, so "abc" and "abc " differ and trailing spaces count. A mismatch
        // shows a toast and sends no request.
        if (!password.getEditText().getText().toString().equals(repassword.getEditText().getText().toString())){
            showToast("两次输入密码不一致");
        }else {
            // Only the old and new passwords are sent, each hashed with HashUtils.hash; the repeat
            // field serves solely for the local check.
            Request request = new Request();
            request.put("opassword", HashUtils.hash(oldpassword.getEditText().getText().toString()));
            request.put("npassword", HashUtils.hash(password.getEditText().getText().toString()));

            UserCenter.userMainPassword(request.getRequest())
                    .compose(RxScheduler.io_main(this))
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object data) {
                            // The cast assumes userMainPassword delivers a Response<BaseModel>;
                            // any other type throws a ClassCastException here.
                            handleModifyResponse((Response<BaseModel>)data);
                        }

                        public void handleModifyResponse(Response<BaseModel> response) {
                            // Success shows a toast and then finishes the activity; failure keeps
                            // the screen open with the server message so the user can correct the
                            // input.
                            if (response.isSuc()) {
                                PasswordModifyActivity.this.showToast("修改成功!");
                                PasswordModifyActivity.this.finish();
                            }else {
                                PasswordModifyActivity.this.showToast(response.getMsg());
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType errorType) {
                            PasswordModifyActivity.this.showToast(errorType.msg);
                        }
                    });
        }
    }
}
