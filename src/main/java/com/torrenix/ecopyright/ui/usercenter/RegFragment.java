/*
 * Registration screen for personal (type 1) and company (type 2) accounts, chosen by the int that
 * newInstance stores in the arguments and onCreate reads back. initViews wires Rx streams: text
 * changes decide when the verify-code and register buttons are enabled, and throttled clicks start
 * the verify-code request or the registration. A successful code request starts a countdown begun
 * with 60 that locks the code button and phone field until it completes. Registration posts the
 * form with a hashed password, then loads and saves the new user before opening MainActivity. A
 * separate path fetches a channel list, caches it in channels and shows it in an action sheet.
 */
package com.torrenix.ecopyright.ui.usercenter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.base.BaseFragment;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.Channel;
import com.torrenix.ecopyright.ui.MainActivity;
import com.torrenix.ecopyright.utils.AppDataManager;
import com.torrenix.ecopyright.utils.ColorClickableSpan;
import com.torrenix.ecopyright.utils.HashUtils;
import com.torrenix.ecopyright.utils.ToastUtils;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.ecopyright.widget.LoginView;
import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class RegFragment extends BaseFragment {
    /**
     * Key under which newInstance stores the account type and onCreate reads it back.
     */
    final static String TYPE_KEY = "TYPE";

    @BindView(R.id.cb_reg)
    CheckBox checkBox;
    @BindView(R.id.txt_reg_service)
    TextView txtRegService;
    @BindView(R.id.mobile)
    LoginView mobile;
    @BindView(R.id.checkcode)
    LoginView checkcode;
    @BindView(R.id.password)
    LoginView password;
    @BindView(R.id.loginName)
    LoginView loginName;
    @BindView(R.id.invite)
    LoginView invite;
    @BindView(R.id.btn_code)
    Button btnCheckCode;
    @BindView(R.id.btn_register)
    Button btnReg;

    /**
     * Account type. The default 1 is replaced in onCreate by the argument value, and initViews and
     * submitRegistration branch on the values 1 and 2.
     */
    private int type = 1;//1：个人用户，2：企业用户
    /**
     * Cached channel list. It stays null until loadChannels gets a successful reply, and is then
     * reused so later calls skip the request.
     */
    private List<Channel.ChannelBean> channels = null;

    /**
     * 注册fragment
     *
     * @param type 1:个人，2:企业
     */

    public static RegFragment newInstance(int type) {
        // The type travels in the arguments Bundle rather than in a constructor, so onCreate can
        // read it whenever the fragment is created.
        RegFragment returnFragment = new RegFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE_KEY, type);
        returnFragment.setArguments(args);
        return returnFragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reg;
    }

    @Override
    protected void initViews() {
        // The span covers the reg_service string from index 8 to its end, so only that tail opens
        // the agreement. The string must have at least 8 characters, or setSpan rejects the range.
        SpannableString spannable = new SpannableString(getString(R.string.reg_service));
        spannable.setSpan(
                new ColorClickableSpan(R.color.colorTheme, this::onAgreementClicked),
                8, spannable.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtRegService.setText(spannable);
        // LinkMovementMethod is what routes taps to the clickable span; without it the text would
        // not react.
        txtRegService.setMovementMethod(LinkMovementMethod.getInstance());
        // For type 1 the username field is hidden, and the register button follows the three-field
        // check.
        if (type == 1) {
            loginName.setVisibility(View.GONE);
            // RxBinding emits each field's current text on subscribe, so combineLatest evaluates
            // the form at once and again after every edit of any of the three fields.
            Observable.combineLatest(RxTextView.textChangeEvents(mobile.getEditText()),
                    RxTextView.textChangeEvents(checkcode.getEditText()),
                    RxTextView.textChangeEvents(password.getEditText()),
                    RegFragment::isPersonalFormValid).subscribe(this::setRegButtonEnabled);
        }
        // Type 2 shows the username field with company hints and adds it as a fourth input to the
        // same kind of check. For a type other than 1 or 2 no check is subscribed, and the
        // register button keeps its layout state.
        if (type == 2) {
            loginName.setVisibility(View.VISIBLE);
            loginName.setEditHint("请输入企业用户名");
            mobile.setEditHint("请输入企业联系手机号");
            Observable.combineLatest(RxTextView.textChangeEvents(mobile.getEditText()),
                    RxTextView.textChangeEvents(checkcode.getEditText()),
                    RxTextView.textChangeEvents(password.getEditText()),
                    RxTextView.textChangeEvents(loginName.getEditText()),
                    RegFragment::isCompanyFormValid).subscribe(this::updateRegButton);
        }
        // Phone and code get number keyboards. Every field's IME action is Next except the last
        // one, invite, which gets Done.
        mobile.setInputOptions(InputType.TYPE_CLASS_NUMBER, EditorInfo.IME_ACTION_NEXT);
        checkcode.setInputOptions(InputType.TYPE_CLASS_NUMBER, EditorInfo.IME_ACTION_NEXT);
        password.setInputOptions(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, EditorInfo.IME_ACTION_NEXT);
        loginName.setInputOptions(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_NEXT);
        invite.setInputOptions(InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_DONE);

        // For either type, the code button is enabled only while the phone field holds exactly 11
        // characters.
        RxTextView.textChanges(mobile.getEditText()).subscribe(this::onMobileChanged);

        // throttleFirst passes the first click and drops further clicks for the next 2 seconds, so
        // a double tap sends one request.
        RxView.clicks(btnCheckCode).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onCheckCodeClicked);
        RxView.clicks(btnReg).throttleFirst(2, TimeUnit.SECONDS).subscribe(this::onRegisterClicked);
    }


    /**
     * Opens the registration agreement page in the in-app web view.
     */
    void onAgreementClicked(View view) {
        WebViewActivity.start(getContext(), "http://api.app.example/info/reg", "注册协议");
    }

    //个人用户：手机号11位且验证码、密码都有内容时，开放【注册】按钮
    static Boolean isPersonalFormValid(TextViewTextChangeEvent mobileText, TextViewTextChangeEvent codeText, TextViewTextChangeEvent passwordText) {
        // Only lengths are counted: a phone of "12345678901" with code "1234" and password "x"
        // gives true, while a 10-character phone or any empty field gives false.
        return mobileText.text().length() == 11 && codeText.text().length() > 0 && passwordText.text().length() > 0;
    }

    /**
     * Consumer for the personal-form stream; the button's enabled state follows each emitted
     * result.
     */
    void setRegButtonEnabled(Boolean isEnable) {
        btnReg.setEnabled(isEnable);
    }

    /**
     * 企业用户：手机号11位且用户名、验证码、密码都有内容时，开放【注册】按钮。
     */
    static Boolean isCompanyFormValid(TextViewTextChangeEvent mobileText, TextViewTextChangeEvent codeText,
                                      TextViewTextChangeEvent passwordText, TextViewTextChangeEvent loginNameText) {
        // Same rules as isPersonalFormValid plus a non-empty username. For example, a valid
        // personal form with an empty username still gives false.
        return mobileText.text().length() == 11 &&
                codeText.text().length() > 0 &&
                passwordText.text().length() > 0 &&
                loginNameText.text().length() > 0;
    }

    /**
     * Consumer for the company-form stream, doing what setRegButtonEnabled does.
     */
    void updateRegButton(Boolean valid) {
        btnReg.setEnabled(valid);
    }

    //手机号输入11位时，开放【获取验证码】按钮
    void onMobileChanged(CharSequence charSequence) {
        // For example, typing the 11th character enables the button, and deleting one disables it
        // again.
        btnCheckCode.setEnabled(charSequence.length() == 11);
    }

    /**
     * The click consumers receive RxBinding's Void event and only forward to the request methods.
     */
    void onCheckCodeClicked(Void aVoid) {
        requestVerifyCode();
    }

    void onRegisterClicked(Void aVoid) {
        submitRegistration();
    }

    /**
     * Asks the server to send a code to the number currently in the phone field, with type
     * "register".
     */
    void requestVerifyCode() {
        Request request = new Request();
        request.put("mobile", mobile.getEditText().getText().toString());
        request.put("type", "register");
        // The request is composed through RxScheduler.io_main with the host activity, which this
        // cast requires to be a BaseActivity.
        Common.getverifycode(request.getRequest())
                .compose(RxScheduler.io_main(((BaseActivity) getActivity())))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object object) {
                        handleVerifyResult((Response<BaseModel>) object);
                    }

                    public void handleVerifyResult(Response<BaseModel> response) {
                        // Only a success reply starts the countdown. A failure reply shows the
                        // server's message and leaves the code button as it was.
                        if (response.isSuc()) {
                            ToastUtils.show("验证码已发送");
                            startCountdown();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                        // Transport failures show the message attached to the error type.
                        ToastUtils.show(type.msg);
                    }
                });
    }

    /**
     * 验证码倒计时60秒
     */
    void startCountdown() {
        // bindUntilEvent ends the stream at DESTROY_VIEW, so it stops driving the button once the
        // view is gone. doOnSubscribe disables the controls before the first value arrives, each
        // value updates the label, errors are swallowed, and completion restores the controls.
        Common.countdown(60)
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), FragmentEvent.DESTROY_VIEW))
                .doOnSubscribe(this::disableCodeInput)
                .subscribe(this::showCountdown,
                        RegFragment::ignoreError,
                        this::resetCodeButton);
    }

    /**
     * 倒计时期间禁用控件
     */
    final void disableCodeInput() {
        // The phone field is locked as well, so the number can't be edited during the countdown,
        // and onMobileChanged can't re-enable the button early.
        btnCheckCode.setEnabled(false);
        mobile.getEditText().setEnabled(false);
    }


    void showCountdown(Integer countdown) {
        // Shows each emitted count through the tip_countdown format string.
        btnCheckCode.setText(getString(R.string.tip_countdown, String.valueOf(countdown)));
    }

    /**
     * Errors from the countdown are dropped without a message.
     */
    static void ignoreError(Throwable throwable) {
    }

    /**
     * 倒计时结束后恢复控件状态
     */
    final void resetCodeButton() {
        // Re-enables the code button whatever the current phone length is, puts back its prompt
        // label and unlocks the phone field.
        btnCheckCode.setEnabled(true);
        btnCheckCode.setText(getString(R.string.tip_prompt_checkcode));
        mobile.getEditText().setEnabled(true);
    }

    /**
     * 提交注册
     */
    void submitRegistration() {
        // Nothing is sent unless the agreement box is checked.
        if (!checkBox.isChecked()) {
            showToast("您未同意注册协议!");
        } else {
            Request request = new Request();
            // Only company registrations send a username.
            if (type == 2) {
                request.put("username", loginName.getEditText().getText().toString());
            }
            request.put("mobile", mobile.getEditText().getText().toString());
            // The password field's value goes through HashUtils.hash before it is put in the
            // request.
            request.put("password", HashUtils.hash(password.getEditText().getText().toString()));
            request.put("code", checkcode.getEditText().getText().toString());
            // type is sent as the int read from the arguments, and invite is sent even when it is
            // empty.
            request.put("type", type);
            request.put("invite", invite.getEditText().getText().toString());
            // A failed reply passes straight through flatMap. On success the profile call runs,
            // and map hands on the original reply, so handleRegResult judges the registration
            // reply rather than the profile one.
            UserCenter.reg(request.getRequest())
                    // Once registered (the session is kept from the reply), the new user is loaded
                    // and saved as login does, since the main screen reads User.getUser().
                    .flatMap(r -> !r.isSuc() ? Observable.just(r) : UserCenter.userMain(new Request().getRequest())
                            .doOnNext(my -> { if (my.isSuc()) my.getData().getUser().save(); })
                            .map(my -> r))
                    .compose(RxScheduler.io_main(this))
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object object) {
                            handleRegResult((Response<BaseModel>) object);
                        }

                        public void handleRegResult(Response<BaseModel> response) {
                            // On success the app data is cleared, MainActivity is opened and the
                            // host activity is finished, so Back does not return to registration.
                            if (response.isSuc()) {
                                //注册成功
                                AppDataManager.getInstance().clear();
                                openActivity(MainActivity.class);
                                getActivity().finish();
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType type) {
                            ToastUtils.show(type.msg);
                        }
                    });
        }
    }

    /**
     * Uses the cached list when it has entries; otherwise it fetches the list, and the request is
     * unsubscribed at DESTROY_VIEW. A failure reply shows nothing, while a transport error shows a
     * toast.
     */
    void loadChannels() {
        if (channels != null && channels.size() > 0) {
            showChannelDialog(channels);
        } else {
            UserCenter.userReginfo(new Request().getRequest()).compose(RxScheduler.io_main())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object object) {
                            handleChannelsResult((Response<Channel>) object);
                        }

                        public void handleChannelsResult(Response<Channel> response) {
                            // The list is cached before it is shown, so the next call opens the
                            // dialog without a request. An empty list reaches showChannelDialog
                            // and gives the failure toast.
                            if (response.isSuc()) {
                                channels = response.getData().getChannel();
                                showChannelDialog(channels);
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType type) {
                            ToastUtils.show(type.msg);
                        }
                    });
        }
    }

    void showChannelDialog(List<Channel.ChannelBean> channels) {
        if (channels != null && channels.size() > 0) {
            // Copies each channel's name into an array in list order, so the index the sheet
            // reports matches the same position in channels.
            int count = channels.size();
            String[] channelNames = new String[count];
            for (int index = 0; index < count; index++) {
                channelNames[index] = channels.get(index).getName();
            }
            ActionSheetDialog dialog = new ActionSheetDialog(getActivity(), channelNames, null);
            // No cancel entry is shown; the item listener dismisses the sheet.
            dialog.setShowCancel(false);
            dialog.show();
            dialog.setOnItemClickListener(which -> onChannelSelected(dialog, channels, which));
        } else {
            ToastUtils.show("获取渠道失败");
        }
    }

    /**
     * Dismisses the sheet and fetches the chosen entry by the same index that was used to build
     * channelNames.
     */
    static void onChannelSelected(ActionSheetDialog dialog, List channels, int which) {
        dialog.dismiss();
        Channel.ChannelBean channel = (Channel.ChannelBean) channels.get(which);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Expects the arguments Bundle set by newInstance; the type must be known before initViews
        // reads it.
        type = bundle.getInt(TYPE_KEY);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
}
