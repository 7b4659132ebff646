/*
 * Runs the account-binding form: mobile number, SMS code, password and an optional invite code.
 * Reactive text streams turn the code and submit buttons on and off as the user types. Button
 * clicks are throttled and lead to either a verification-code request followed by a 60-step
 * countdown, or a bind request. A successful bind clears app data and moves to MainActivity, while
 * leaving with Back logs the user out. A channel list can also be fetched once, cached in a field,
 * and offered in an action sheet.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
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
import com.torrenix.ecopyright.model.Channel;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.MainActivity;
import com.torrenix.ecopyright.utils.AppDataManager;
import com.torrenix.ecopyright.utils.HashUtils;
import com.torrenix.ecopyright.utils.ToastUtils;
import com.torrenix.ecopyright.widget.LoginView;
import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class UserBindActivity extends BaseActivity {
    @BindView(R.id.mobile)
    LoginView mobile;
    @BindView(R.id.checkcode)
    LoginView checkcode;
    @BindView(R.id.password)
    LoginView password;
    @BindView(R.id.btn_code)
    Button btnCheckCode;
    @BindView(R.id.btn_register)
    Button btnReg;
    @BindView(R.id.invite)
    LoginView invite;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_bind;
    }

    @Override
    public void initView() {
        setTitle("绑定账户");
        mobile.setInputOptions(InputType.TYPE_CLASS_NUMBER, 5);
        checkcode.setInputOptions(InputType.TYPE_CLASS_NUMBER, 5);
        password.setInputOptions(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 5);
        invite.setInputOptions(InputType.TYPE_CLASS_TEXT, 6);

        // The code button is enabled exactly when the mobile text is 11 characters; for example,
        // 10 digits leave it disabled.
        RxTextView.textChanges(mobile.getEditText()).subscribe(this::updateCodeButton);

        // combineLatest first emits once all three fields have reported their text, and RxBinding
        // reports the current text as soon as it subscribes, so the submit button's state is set
        // right away. The invite field is not part of this check.
        Observable.combineLatest(RxTextView.textChangeEvents(mobile.getEditText()),
                RxTextView.textChangeEvents(checkcode.getEditText()),
                RxTextView.textChangeEvents(password.getEditText()), UserBindActivity::validateForm).subscribe(this::setRegisterEnabled);

        // throttleFirst lets the first click through and drops others within 2 seconds. For
        // example, clicks at 0s, 1s and 2.5s produce requests at 0s and 2.5s only.
        RxView.clicks(btnCheckCode).throttleFirst(2L, TimeUnit.SECONDS).subscribe(this::onCodeClick);
        RxView.clicks(btnReg).throttleFirst(2L, TimeUnit.SECONDS).subscribe(this::onRegisterClick);
    }

    void updateCodeButton(CharSequence sequence) {
        btnCheckCode.setEnabled(sequence.length() == 11);
    }

    static Boolean validateForm(TextViewTextChangeEvent mobile, TextViewTextChangeEvent checkCode,
            TextViewTextChangeEvent pwd) {
        // Example: an 11-digit mobile, a 4-digit code and any non-empty password gives true; an
        // empty code gives false whatever the other fields contain.
        return mobile.text().length() == 11 && checkCode.text().length() > 0 && pwd.text().length() > 0;
    }

    void setRegisterEnabled(Boolean enable) {
        btnReg.setEnabled(enable);
    }

    @Override
    public void onBackPressed() {
        // Going back from this screen also logs out the current User, so an unbound session is not
        // left signed in.
        super.onBackPressed();
        User.getUser().logout();
    }

    void onCodeClick(Void v) {
        requestVerifyCode();
    }

    void onRegisterClick(Void v) {
        bindUser();
    }

    void requestVerifyCode() {
        Request request = new Request();
        request.put("mobile", mobile.getEditText().getText().toString());
        // The request is tagged with type "bind" alongside the mobile number.
        request.put("type", "bind");

        Common.getverifycode(request.getRequest()).compose(RxScheduler.io_main(this)).subscribe(new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                handleVerifyResponse((Response<BaseModel>) o);
            }

            public void handleVerifyResponse(Response<BaseModel> response) {
                // The server's message is shown whether or not the request succeeded; only a
                // success starts the countdown.
                ToastUtils.show(response.getMsg());
                if(response.isSuc()) {
                    startCountdown();
                }
            }

            @Override
            public void _onError(NetErrorType.ErrorType errorType) {
                ToastUtils.show(errorType.msg);
            }
        });
    }

    void startCountdown() {
        // The countdown stops automatically when the activity is destroyed. The code button is
        // disabled when the countdown subscribes, each emitted number is shown as button text,
        // errors are ignored, and completion restores the button's label and re-enables it.
        Common.countdown(60).compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .doOnSubscribe(this::disableCodeButton)
                .subscribe(this::showCountdown, UserBindActivity::ignoreError, this::enableCodeButton);
    }

    final void disableCodeButton() {
        this.btnCheckCode.setEnabled(false);
    }

    void showCountdown(Integer countdown) {
        // Fills the tip_countdown format with the remaining count.
        this.btnCheckCode.setText(this.getString(R.string.tip_countdown, String.valueOf(countdown)));
    }

    static void ignoreError(Throwable error) {
    }

    final void enableCodeButton() {
        this.btnCheckCode.setEnabled(true);
        this.btnCheckCode.setText(this.getString(R.string.tip_prompt_checkcode));
    }

    void bindUser() {
        Request request = new Request();
        request.put("mobile", mobile.getEditText().getText().toString());
        // Only the HashUtils.hash result of the password is sent; the raw text never goes into the
        // request.
        request.put("password", HashUtils.hash(password.getEditText().getText().toString()));
        request.put("code", checkcode.getEditText().getText().toString());
        // The invite text is always sent, even when empty.
        request.put("invite", invite.getEditText().getText().toString());


        UserCenter.userBind(request.getRequest()).compose(RxScheduler.io_main(this)).subscribe(new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                handleBindResponse((Response<BaseModel>) o);
            }

            public void handleBindResponse(Response<BaseModel> response) {
                if(response.isSuc()) {
                    // After a successful bind, cached app data is cleared before MainActivity
                    // opens, and this screen finishes.
                    AppDataManager.getInstance().clear();
                    openActivity(MainActivity.class);
                    finish();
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

    /**
     * Null until the first successful fetch; after that, a non-empty list is reused without
     * another request, while an empty list causes a fresh request.
     */
    private List<Channel.ChannelBean> channels = null;
    void loadChannels() {
        if(channels != null && channels.size() >0) {
            showChannelDialog(channels);
        }else {
            Request request = new Request();
            // The request is cut off when the activity is destroyed, so a late response cannot
            // open a dialog on a dead screen.
            UserCenter.userReginfo(request.getRequest()).compose(RxScheduler.io_main()).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new RxSubscriber() {
                @Override
                public void _onNext(Object o) {
                    handleChannelResponse((Response<Channel>) o);
                }

                public void handleChannelResponse(Response<Channel> response) {
                    if(response.isSuc()) {
                       // The list is cached as received; if it is null or empty, showChannelDialog
                       // shows the failure toast instead of a dialog.
                       channels  = response.getData().getChannel();
                        showChannelDialog(channels);
                    }
                }

                @Override
                public void _onError(NetErrorType.ErrorType errorType) {
                    ToastUtils.show(errorType.msg);
                }
            });
        }
    }


    void showChannelDialog(final List<Channel.ChannelBean> channels) {
        if(channels != null && channels.size() >0) {
            int count = channels.size();
            // Names are copied in list order, so a dialog position is the same as the index into
            // channels.
            String[] itemEntities = new String[count];
            for(int i = 0; i < count; i++) {
                itemEntities[i] = channels.get(i).getName();
            }
            ActionSheetDialog dialog = new ActionSheetDialog(this, itemEntities, null);
            dialog.setTitleVisible(false);
            dialog.show();
            // The tapped position indexes the same list that built the dialog items.
            dialog.setOnItemClickListener(position -> onChannelSelected(dialog, channels, position));
        }else {
            ToastUtils.show("获取渠道失败");
        }
    }

    static void onChannelSelected(ActionSheetDialog dialog, final List<Channel.ChannelBean> channels, int position) {
        dialog.dismiss();
        Channel.ChannelBean channel = channels.get(position);
    }

}
