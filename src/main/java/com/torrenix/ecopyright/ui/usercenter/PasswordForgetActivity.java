/*
 * Drives a password reset screen: the user enters an 11-character mobile number, requests a
 * verification code, then submits the code with a new password. initView wires text and click
 * streams to the bound views, so it has to run after the Butter Knife fields are assigned. Edits
 * to the mobile field toggle the code button, and edits to all three fields together toggle the
 * submit button. A successful code request starts a countdown that locks the code button and the
 * mobile field until it completes. Submitting sends the mobile number, the hashed password and the
 * code, and leaves the screen on success.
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
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.utils.HashUtils;
import com.torrenix.ecopyright.utils.ToastUtils;
import com.torrenix.ecopyright.widget.LoginView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class PasswordForgetActivity extends BaseActivity {
    @BindView(R.id.mobile)
    LoginView mobile;

    @BindView(R.id.checkcode)
    LoginView checkcode;

    @BindView(R.id.password)
    LoginView password;

    @BindView(R.id.btn_code)
    Button btnCheckCode;

    @BindView(R.id.btn_submit)
    Button btnReg;

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_forget;
    }

    @Override
    public void initView() {
        setTitle("忘记密码");
        mobile.setInputOptions(InputType.TYPE_CLASS_NUMBER,5);
        checkcode.setInputOptions(InputType.TYPE_CLASS_NUMBER,5);
        password.setInputOptions(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD,6);
        // textChanges emits the current text on subscription and then on every edit, so the code
        // button is correct from the start; for example, a prefilled 11-character number enables
        // it at once.
        RxTextView.textChanges(mobile.getEditText())
                .subscribe(this::updateCodeButton);
        // combineLatest recomputes the submit state from the latest event of all three fields
        // whenever any one of them changes; it emits nothing until each field has produced an
        // event.
        Observable<Boolean> observable = Observable.combineLatest(RxTextView.afterTextChangeEvents(mobile.getEditText()),
                RxTextView.afterTextChangeEvents(checkcode.getEditText()),
                RxTextView.afterTextChangeEvents(password.getEditText()),PasswordForgetActivity::isFormFilled);
        observable.subscribe(this::setSubmitEnabled);
        // throttleFirst passes the first tap and drops any further taps for the next 2 seconds, so
        // a quick double tap sends one request rather than two.
        RxView.clicks(btnCheckCode)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onCodeClicked);
        RxView.clicks(btnReg)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClicked);
    }

    /**
     * Only exactly 11 characters enable the button: 10 or 12 characters both disable it.
     * Characters are counted, not checked to be digits.
     */
    void updateCodeButton(CharSequence text) {
        btnCheckCode.setEnabled(text.length() == 11);
    }

    /**
     * Submit is allowed only when the mobile text is exactly 11 characters and both the code and
     * the password are non-empty; an 11-character number with code "1" and password "a" passes,
     * while any empty field fails.
     */
    static Boolean isFormFilled(TextViewAfterTextChangeEvent mobileText,
                                TextViewAfterTextChangeEvent codeText,
                                TextViewAfterTextChangeEvent passwordText) {
        return mobileText.editable().length() == 11
                && codeText.editable().length() >0
                && passwordText.editable().length() >0;
    }

    void setSubmitEnabled(Boolean enable) {
        btnReg.setEnabled(enable);
    }

    void onCodeClicked(Void v) {
        sendVerifyCode();
    }

    void onSubmitClicked(Void v) {
        submitReset();
    }

    /**
     * The mobile text is read when the tap arrives, and the request carries it with the fixed type
     * value "forget".
     */
    void sendVerifyCode() {
        Request request = new Request();
        request.put("mobile", mobile.getEditText().getText().toString());
        request.put("type","forget");

        Common.getverifycode(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object data) {
                        // The unchecked cast assumes getverifycode delivers a Response<BaseModel>;
                        // any other object type fails here with a ClassCastException.
                        handleCodeResponse((Response<BaseModel>)data);
                    }
                    public void handleCodeResponse(Response<BaseModel> reponse) {
                        // Only a successful response starts the countdown; a failure shows the
                        // server's message and leaves the button enabled so the user can retry.
                        if (reponse.isSuc()) {
                            ToastUtils.show("验证码已发送");
                            startCountdown();
                        }else {
                            ToastUtils.show(reponse.getMsg());
                        }
                    }
                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        ToastUtils.show(errorType.msg);
                    }
                });
    }

    // Locks the code button while counting down and unlocks it when the countdown completes.
    void startCountdown() {
        // Binding to the activity lifecycle stops the countdown at DESTROY so it no longer touches
        // the views. doOnSubscribe locks input before the first value arrives, showCountdown
        // handles each value, and enableCodeInput runs on completion.
        Common.countdown(60)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(),
                        ActivityEvent.DESTROY))
                .doOnSubscribe(this::disableCodeInput)
                .subscribe(this::showCountdown,
                        PasswordForgetActivity::ignoreError,
                        this::enableCodeInput);
    }

    /**
     * Disabling the mobile field as well keeps the number fixed while a code is pending, and
     * because it can't be edited, updateCodeButton can't re-enable the button mid-countdown.
     */
    final void disableCodeInput() {
        btnCheckCode.setEnabled(false);
        mobile.getEditText().setEnabled(false);
    }

    /**
     * Each emitted value is formatted into the tip_countdown string resource and shown as the
     * button label.
     */
    void showCountdown(Integer time) {
        btnCheckCode.setText(getString(R.string.tip_countdown, String.valueOf(time)));
    }
    static void ignoreError(Throwable e) {
    }
    /**
     * Puts back the tip_prompt_checkcode label and re-enables both the button and the mobile field
     * once the countdown has completed.
     */
    final void enableCodeInput() {
        btnCheckCode.setEnabled(true);
        btnCheckCode.setText(getString(R.string.tip_prompt_checkcode));
        mobile.getEditText().setEnabled(true);
    }

    void submitReset() {
        Request request = new Request();
        request.put("mobile", mobile.getEditText().getText().toString());
        // The password goes through HashUtils.hash before it is put into the request, so the typed
        // text itself isn't sent; the mobile number and code go as typed.
        request.put("password", HashUtils.hash(password.getEditText().getText().toString()));
        request.put("code",checkcode.getEditText().getText().toString());
        UserCenter.forget(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object data) {
                        handleResetResponse((Response<BaseModel>)data);
                    }

                    public void handleResetResponse(Response<BaseModel> response) {
                        if (response.isSuc()) {
                            // A successful reset leaves the screen through onBackPressed, the same
                            // path as the back key.
                            PasswordForgetActivity.this.onBackPressed();
                        }else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        ToastUtils.show(errorType.msg);
                    }
                });
    }
}
