/*
 * Second step of changing the account's mobile number: takes a new number and its verification
 * code and submits them together with the code confirmed in the first step. The verify button is
 * enabled only for an 11-character number, and submit only when the number has 11 characters and a
 * code is entered. Clicks on both buttons are throttled to one per two seconds. A successful code
 * request starts a 60-step countdown that locks the button and the number field until it
 * completes. A successful submit saves the new number on the stored user, posts it as "EVENT_3"
 * and closes the screen.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.text.InputType;
import android.widget.Button;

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

import rx.Observable;

/**
 * Change mobile activity.
 */
public class ModifyMobile2Activity extends BaseActivity {
	@BindView(R.id.mobile)
	LoginView mobile;
	@BindView(R.id.checkcode)
	LoginView checkcode;
	@BindView(R.id.btn_code)
	Button btnCheckCode;
	@BindView(R.id.btn_submit)
	Button btnReg;

	/**
	 * Filled from the first screen's "code" extra and sent back as "code" in the change request.
	 */
	String previousCode = "";

	@Override
	public int getLayoutId() {
		return R.layout.activity_modify_mobile2;
	}

	@Override
	public void initView() {
		setTitle("更换手机号码");
		previousCode = getIntent().getStringExtra("code");

		mobile.setInputOptions(InputType.TYPE_CLASS_NUMBER, 5);
		checkcode.setInputOptions(InputType.TYPE_CLASS_NUMBER, 6);

		// Enables the verify button exactly when the typed number has 11 characters.
		RxTextView.textChanges(mobile.getEditText()).subscribe(this::updateCheckButton);

		// combineLatest emits once both fields have produced a change event and then on every
		// later change in either, so submit follows both inputs.
		Observable<Boolean> obs = Observable.combineLatest(
				RxTextView.textChangeEvents(mobile.getEditText()),
				RxTextView.textChangeEvents(checkcode.getEditText()),
				ModifyMobile2Activity::isInputValid);

		obs.subscribe(this::setSubmitEnabled);

		// throttleFirst keeps the first click and drops any others within two seconds, so rapid
		// taps do not send duplicate requests.
		RxView.clicks(btnCheckCode).throttleFirst(2L, TimeUnit.SECONDS).subscribe(this::onCheckCodeClick);
		RxView.clicks(btnReg).throttleFirst(2L, TimeUnit.SECONDS).subscribe(this::onSubmitClick);
	}

	void updateCheckButton(CharSequence text)
		{ btnCheckCode.setEnabled(text.length() == 11); }

	static Boolean isInputValid(TextViewTextChangeEvent mobile, TextViewTextChangeEvent checkcode)
		{ return mobile.text().length() == 11 && checkcode.text().length() > 0; }

	void setSubmitEnabled(Boolean valid) {
		btnReg.setEnabled(valid);
	}

	void onCheckCodeClick(Void v) {
		requestVerifyCode();
	}

	void onSubmitClick(Void v) {
		submitChange();
	}

	void requestVerifyCode() {
		Request request = new Request();
		request.put("mobile", mobile.getEditText().getText().toString());
		// Sent with type "change", while the first screen's request for the current number uses
		// "old".
		request.put("type", "change");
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
		// Subscribing runs lockCheckButton first, and bindUntilEvent stops the countdown when the
		// screen is destroyed so it no longer touches the views; on completion resetCheckButton
		// restores them.
		Common.countdown(60)
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.doOnSubscribe(this::lockCheckButton)
				.subscribe(this::showCountdown,
						ModifyMobile2Activity::handleError,
						this::resetCheckButton);
	}

	final void lockCheckButton() {
		btnCheckCode.setEnabled(false);
		mobile.getEditText().setEnabled(false);
	}

	void showCountdown(Integer countdown)
		{ btnCheckCode.setText(getString(R.string.tip_countdown, String.valueOf(countdown))); }

	static void handleError(Throwable error) { }

	final void resetCheckButton() {
		btnCheckCode.setEnabled(true);
		btnCheckCode.setText(getString(R.string.tip_prompt_checkcode));
		// Unlocking the number field lets the user correct the number and ask for a new code.
		mobile.getEditText().setEnabled(true);
	}

	void submitChange() {
		Request request = new Request();
		// nmobile and ncode carry the new number and its code, while code carries the one from the
		// first step.
		request.put("nmobile", mobile.getEditText().getText().toString());
		request.put("ncode", checkcode.getEditText().getText().toString());
		request.put("code", previousCode);
		UserCenter.userMainChange(request.getRequest())
				.compose(RxScheduler.io_main(this))
				.subscribe(new RxSubscriber() {
					@Override
					public void _onNext(Object o) {
						onResponse((Response) o);
					}

					public void onResponse(Response<BaseModel> response) {
						if (response.isSuc()) {
							User user = User.getUser();
							user.setMobile(mobile.getEditText().getText().toString());
							user.save();
							// ModifyMobileActivity subscribes to "EVENT_3" and finishes on it, so
							// both steps leave the stack after a successful change.
							eventBus.post("EVENT_3", user.getMobile());
							finish();
						} else
							ToastUtils.show(response.getMsg());
					}

					@Override
					public void _onError(NetErrorType.ErrorType error) {
						ToastUtils.show(error.msg);
					}
				});
	}

}
