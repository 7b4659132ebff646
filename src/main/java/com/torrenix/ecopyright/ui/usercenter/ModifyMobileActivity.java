/*
 * First step of changing the account's mobile number: confirms a code sent to the current number
 * before the new one is entered. The stored user's number is shown, and a code is sent to it on
 * request; a successful send starts a 60-step countdown that locks the button. Next is enabled
 * once any code is typed. The server checks the code and, on success, the second screen starts
 * with that code in its "code" extra. This screen stays open underneath and finishes when the
 * second step posts "EVENT_3".
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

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
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.utils.ToastUtils;
import com.torrenix.ecopyright.widget.LoginView;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import java.util.concurrent.TimeUnit;

public class ModifyMobileActivity extends BaseActivity {

    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.btn_code)
    Button btnCheckCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.checkcode)
    LoginView checkcode;

    /**
     * The stored user's current number, sent in the code request; it stays empty when the user has
     * none.
     */
    private String mobile = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @Override
    public void initView() {
        setTitle("更换手机号码");
        mobile = User.getUser().getMobile();
        // Only with a stored number is the prompt text filled in and the verify button enabled
        // here.
        if (!TextUtils.isEmpty(mobile)) {
            txtMobile.setText(getString(R.string.txt_modify_mobile, mobile));
            btnCheckCode.setEnabled(true);
        }
        checkcode.setInputOptions(InputType.TYPE_CLASS_NUMBER, 6);
        RxTextView.textChangeEvents(checkcode.getEditText()).subscribe(this::updateNextButton);
        // Throttled to one click per two seconds so repeated taps do not send several code
        // requests.
        RxView.clicks(btnCheckCode).throttleFirst(2L,TimeUnit.SECONDS).subscribe(click -> sendVerifyCode(click));
        RxView.clicks(btnNext).throttleFirst(2L,TimeUnit.SECONDS).subscribe(this::onNextClick);

        // the new number has been saved in the second step, so this screen can close
        eventBus.subscribe("EVENT_3", this::onModifySuccess);
    }

    void updateNextButton(TextViewTextChangeEvent text)
        { btnNext.setEnabled(text.text().length() > 0); }

    /**
     * Adapts the click event to the no-argument overload below.
     */
    void sendVerifyCode(Void v) {
        sendVerifyCode();
    }

    void onNextClick(Void v) {
        verifyCode();
    }

    void onModifySuccess(Object event)
        { finish(); }

    /**
     * Sends only the typed code; on success the same text is passed to the second screen, which
     * sends it back as "code".
     */
    void verifyCode() {
        Request request = new Request();
        request.put("code", checkcode.getEditText().getText().toString());
        UserCenter.userMainCheckcode(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        onResponse((Response) o);
                    }

                    public void onResponse(Response<BaseModel> response) {
                        if (response.isSuc()) {
                            // Started without finish, so this screen stays below until the
                            // "EVENT_3" subscription closes it.
                            Intent intent = new Intent(ModifyMobileActivity.this, ModifyMobile2Activity.class);
                            intent.putExtra("code", checkcode.getEditText().getText().toString());
                            startActivity(intent);
                        } else
                            ModifyMobileActivity.this.showToast(response.getMsg());
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType error) {
                        ModifyMobileActivity.this.showToast(error.msg);
                    }
                });
    }

    void sendVerifyCode() {
        Request request = new Request();
        request.put("mobile", mobile);
        // Sent with type "old", while the second screen's request for the new number uses
        // "change".
        request.put("type", "old");
        Common.getverifycode(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        onResponse((Response) o);
                    }

                    public void onResponse(Response<BaseModel> response) {
                        ToastUtils.show(response.getMsg());
                        if (response.isSuc()) {
                            startCountdown();
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType error) {
                        ToastUtils.show(error.msg);
                    }
                });
    }

    void startCountdown() {
        // Runs the same countdown as the second screen, but only the button is locked here because
        // the number is shown in a plain TextView.
        Common.countdown(60)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(this::lockCheckButton)
                .subscribe(this::showCountdown,
                        ModifyMobileActivity::handleError,
                        this::resetCheckButton);
    }

    final void lockCheckButton()
        { btnCheckCode.setEnabled(false); }

    void showCountdown(Integer countdown)
        { btnCheckCode.setText(getString(R.string.tip_countdown, String.valueOf(countdown))); }

    static void handleError(Throwable error) { }

    final void resetCheckButton()
        {
        btnCheckCode.setEnabled(true);
        btnCheckCode.setText(getString(R.string.tip_prompt_checkcode));
        }

}
