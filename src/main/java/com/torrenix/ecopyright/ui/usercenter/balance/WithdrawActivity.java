/*
 * Withdrawal form with an amount, an account type and an account. initView shows the WeChat type
 * first. combineLatest over the two text fields, through WithdrawValidator and isFormValid, drives
 * setSubmitEnabled. Throttled submit clicks reach submitWithdraw, which posts the form to
 * UserCenter.capitalWithdraw. showType opens an action sheet, and its choice comes back through
 * onTypeSelected, which sets accountType and resets the account field.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.widget.InputViewItem;
import com.torrenix.ecopyright.widget.NumberInputFilter;
import com.torrenix.ecopyright.widget.TextViewItem;
import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class WithdrawActivity extends BaseActivity {

  @BindView(R.id.item_withraw_money)
  InputViewItem money;

  @BindView(R.id.item_type)
  TextViewItem type;

  @BindView(R.id.item_withraw_account)
  InputViewItem account;

  @BindView(R.id.btn_submit)
  Button btnSubmit;

  /**
   * 1 goes with the wechat type and 2 with the alipay type, sent as "account_type". It starts at 1
   * to match the initial label set in initView.
   */
  private int accountType = 1;

  @Override
  public int getLayoutId() {
    return R.layout.activity_withraw;
  }

  @Override
  public void initView() {
    setTitle("提现");

    // These three lines set the WeChat label and hint, matching the starting accountType of 1.
    type.setTextView(getString(R.string.type_wechat));
    account.getEditText().setText("");
    account.getEditText().setHint("请输入微信账号");

    money.setInputOptions(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, 5);
    money.getEditText().setFilters(new InputFilter[] { new NumberInputFilter() });
    account.setInputOptions(InputType.TYPE_CLASS_TEXT, 6);
    // combineLatest emits only once both fields have produced an event, and again on every later
    // change to either field. RxTextView emits the current text when subscribed, so the button
    // state is set at once.
    Observable.combineLatest(RxTextView.textChangeEvents(money.getEditText()),
      RxTextView.textChangeEvents(account.getEditText()), WithdrawValidator.getInstance())
      .subscribe(WithdrawToggleAction.create(this));
    // throttleFirst lets the first click through and drops further clicks for two seconds, so a
    // quick double tap sends one request.
    RxView.clicks(btnSubmit)
      .throttleFirst(2L, TimeUnit.SECONDS)
      .subscribe(WithdrawSubmitAction.create(this));
  }

  static Boolean isFormValid(TextViewTextChangeEvent moneyEvent, TextViewTextChangeEvent accEvent) {
    // Only emptiness is checked; for example, a money text of "0" with any non-empty account still
    // returns true.
    return moneyEvent.text().length() > 0 && accEvent.text().length() > 0;
  }

  void setSubmitEnabled(Boolean enabled) {
    btnSubmit.setEnabled(enabled);
  }

  void onSubmitClicked(Void aVoid) {
    submitWithdraw();
  }

  void submitWithdraw() {
    Request request = new Request();
    // The amount goes as the raw field text, not a parsed number.
    request.put("money", money.getEditText().getText().toString());
    request.put("account_type", accountType);
    request.put("account", account.getEditText().getText().toString());

    UserCenter.capitalWithdraw(request.getRequest()).compose(RxScheduler.io_main(this))
      .subscribe(new RxSubscriber<Response<BaseModel>>() {
        @Override
        public void _onNext(Response<BaseModel> response) {
          // The server message is shown in both cases; only success closes the screen.
          showToast(response.getMsg());
          if (response.isSuc()) {
            onBackPressed();
          }
        }

        @Override
        public void _onError(NetErrorType.ErrorType errorType) {
          showToast(errorType.msg);
        }
      });
  }

  @OnClick({ R.id.item_type }) void showType() {
    String[] items = new String[] { getString(R.string.type_wechat), getString(R.string.type_alipay) };
    // The item order here sets the indexes that onTypeSelected handles: 0 for WeChat, 1 for
    // Alipay.
    ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
    dialog.setShowCancel(false);
    dialog.show();
    // The dialog is passed to the listener so onTypeSelected can dismiss it after a choice.
    dialog.setOnItemClickListener(WithdrawTypeSelectListener.create(this, dialog));
  }

  void onTypeSelected(ActionSheetDialog dialog, int index) {
    dialog.dismiss();
    // Any index other than 0 or 1 only dismisses the dialog and leaves the type unchanged.
    switch (index) {
      case 0:
        type.setTextView(getString(R.string.type_wechat));
        accountType = 1;
        // Clearing the account fires a text change, so the combined stream turns submit off until
        // a new account is typed.
        account.getEditText().setText("");
        account.getEditText().setHint("请输入微信账号");
        break;
      case 1:
        type.setTextView(getString(R.string.type_alipay));
        accountType = 2;
        account.getEditText().setText("");
        account.getEditText().setHint("请输入支付宝账号");
        break;
    }
  }
}
