/*
 * Collects invoice details (company name, amount, contact name, mobile and mailing address),
 * pre-filling the last three from the stored user, and posts them to the capital invoice endpoint.
 * The submit button is enabled only while all five fields are non-empty, driven by a combined
 * stream of their text changes, and clicks on it are throttled before submitInvoice runs. A zero
 * amount is rejected locally, and a successful response shows a toast and leaves the screen.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.text.InputFilter;
import android.text.InputType;
import android.widget.Button;

import butterknife.BindView;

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
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.widget.InputViewItem;
import com.torrenix.ecopyright.widget.NumberInputFilter;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class InvoiceActivity extends BaseActivity {

    @BindView(R.id.item_company_name)
    InputViewItem companyName;

    @BindView(R.id.item_money)
    InputViewItem money;

    @BindView(R.id.item_name)
    InputViewItem name;

    @BindView(R.id.item_mobile)
    InputViewItem mobile;

    @BindView(R.id.item_address)
    InputViewItem address;

    @BindView(R.id.btn_submit)
    Button btnSubmit;


    @Override
    public int getLayoutId() {
        return R.layout.activity_invoice;
    }

    @Override
    public void initView() {
        setTitle("发票");

        companyName.setInputOptions(InputType.TYPE_CLASS_TEXT, 5);
        money.setInputOptions(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER, 5);
        // setFilters replaces the field's filter array, so the number filter is the only input
        // filter on the amount box.
        money.getEditText().setFilters(new InputFilter[]{new NumberInputFilter()});
        name.setInputOptions(InputType.TYPE_CLASS_TEXT, 5);
        mobile.setInputOptions(InputType.TYPE_CLASS_NUMBER, 5);
        address.setInputOptions(InputType.TYPE_CLASS_TEXT, 6);

        // Pre-filling happens before the combined stream is set up, so the first enable check
        // already sees these values.
        User user = User.getUser();
        mobile.getEditText().setText(user.getMobile());
        address.getEditText().setText(user.getAddress());
        name.getEditText().setText(user.getRealname());

        // combineLatest emits only after all five sources have emitted; RxBinding emits each
        // view's current text on subscription, so the button state is computed at once and then
        // again on every change in any field.
        Observable.combineLatest(RxTextView.textChangeEvents(companyName.getEditText()),
                RxTextView.textChangeEvents(money.getEditText()),
                RxTextView.textChangeEvents(name.getEditText()),
                RxTextView.textChangeEvents(mobile.getEditText()),
                RxTextView.textChangeEvents(address.getEditText()),
                InvoiceActivity::allFieldsFilled)
                .subscribe(this::setSubmitEnabled);

        // throttleFirst passes the first click and drops further clicks for two seconds, so a
        // double tap submits once.
        RxView.clicks(btnSubmit)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(this::onSubmitClicked);
    }

    /**
     * 判断所有的输入框是否都非空
     *
     * @param companyName 机构名称
     * @param money       金额
     * @param name        联系人
     * @param mobile      联系号码
     * @param address     邮寄地址
     */
    static Boolean allFieldsFilled(TextViewTextChangeEvent companyName,
                                   TextViewTextChangeEvent money,
                                   TextViewTextChangeEvent name,
                                   TextViewTextChangeEvent mobile,
                                   TextViewTextChangeEvent address) {
        // Only the length is checked, so a field holding a single space counts as filled.
        return companyName.text().length() > 0
                && money.text().length() > 0
                && name.text().length() > 0
                && mobile.text().length() > 0
                && address.text().length() > 0;
    }

    void setSubmitEnabled(Boolean enabled) {
        btnSubmit.setEnabled(enabled);
    }

    void onSubmitClicked(Void aVoid) {
        submitInvoice();
    }

    void submitInvoice() {
        // Both "0" and "0.00" parse to 0 and are stopped here; the request still carries the
        // amount as typed, not the parsed float.
        float num = Float.parseFloat(money.getEditText().getText().toString());
        if (num == 0) {
            showToast("发票金额不能为0");
            return;
        }
        Request request = new Request();
        request.put("title", companyName.getEditText().getText().toString());
        request.put("amount", money.getEditText().getText().toString());
        request.put("realname", name.getEditText().getText().toString());
        request.put("mobile", mobile.getEditText().getText().toString());
        request.put("address", address.getEditText().getText().toString());
        // No field is trimmed before sending; when the server rejects the request, its own message
        // is shown.
        UserCenter.capitalInvoice(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        onResponse((Response<BaseModel>) o);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType error) {
                        showToast(error.msg);
                    }

                    public void onResponse(Response<BaseModel> response) {
                        if (response.isSuc()) {
                            showToast("操作成功");
                            // The screen closes only on success; on failure the entered values
                            // stay for another try.
                            onBackPressed();
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }
}
