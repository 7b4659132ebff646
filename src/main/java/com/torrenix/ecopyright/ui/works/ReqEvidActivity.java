/*
 * Lets the user order an evidence report for one evidence record and keeps a running price on
 * screen. initView reads the record id from the "DATA" extra, requests the fee table and listens
 * to the mail checkbox. The fee reply stores the base, per-copy and mail fees, fills the tips text
 * and computes the first total. The minus and plus buttons and the checkbox change the copy count
 * in txt_num or the mail flag, and each then calls updateFee, which keeps totalFee and the fee
 * text current. Submit validates the recipient fields, sends the count and mail flag, and returns
 * RESULT_OK on success.
 */
package com.torrenix.ecopyright.ui.works;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.works.CommonBean;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.ecopyright.widget.EditViewItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReqEvidActivity extends BaseActivity {

    @BindView(R.id.item_name)
    EditViewItem name;
    @BindView(R.id.item_address)
    EditViewItem addr;
    @BindView(R.id.mobile)
    EditViewItem mobile;
    @BindView(R.id.txt_tips)
    TextView txt_tips;
    @BindView(R.id.txt_fee)
    TextView fee;
    @BindView(R.id.txt_num)
    TextView txt_num;
    @BindView(R.id.cb_mail)
    CheckBox cb_mail;

    /**
     * These fee parts come from the capitalForPay reply and stay 0 until it succeeds, so any total
     * computed before then is 0.0.
     */
    private float baseFee;
    private float onePageFee;
    private float mailFee;
    /**
     * This is the last computed total; it is only displayed and is never put into the submit
     * request.
     */
    private float totalFee;
    private String evId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_evid_apply;
    }

    @Override
    public void initView() {
        setTitle("证据固化报告");
        if (getIntent() != null) {
            evId = getIntent().getStringExtra("DATA");
        }
        loadFeeInfo();
        // The listener is set after loadFeeInfo starts. The reply is delivered on the main thread
        // after initView returns, so both checkbox changes and the reply go through updateFee.
        cb_mail.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            onMailChecked(compoundButton, isChecked);
        });
    }

    void onMailChecked(CompoundButton compoundButton, boolean isChecked) {
        // txt_num must hold a plain integer, because Integer.valueOf throws NumberFormatException
        // on any other text.
        updateFee(isChecked, Integer.valueOf(txt_num.getText().toString()));
    }

    private void loadFeeInfo() {
        WorksCenter.capitalForPay(new Request().getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object t) {
                        showFeeInfo((Response<CommonBean>) t);
                    }

                    public void showFeeInfo(Response<CommonBean> t) {
                        if (t.isSuc()) {
                            // The evidence entry's amount, onenum and mail become baseFee,
                            // onePageFee and mailFee, which updateFee reads.
                            baseFee = t.getData().getEvidence().amount;
                            onePageFee = t.getData().getEvidence().onenum;
                            mailFee = t.getData().getEvidence().mail;
                            // The tips show the fee figures as returned. The three reports named
                            // in this text match the threshold of 3 hard-coded in updateFee, so
                            // both must change together.
                            txt_tips.setText(Html.fromHtml("自取收费: <font color='#f7b94c'>" + baseFee + "</font>元，" +
                                    "包含<font color='#f7b94c'>3</font>份报告，每增加一份" +
                                    "收费<font color='#f7b94c'>" + onePageFee + "</font>元" +
                                    "如需邮寄则需收取<font color='#f7b94c'>" + mailFee + "</font>元邮寄费"));
                            // The total is worked out from the copies and mailing chosen so far.
                            updateFee(cb_mail.isChecked(), Integer.valueOf(txt_num.getText().toString()));
                        } else {
                            showToast(t.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType e) {
                        showToast(e.msg);
                    }
                });
    }

    @OnClick(R.id.tv_minus)
    void clickMinus(View v) {
        hideSoftInput(v.getWindowToken());
        Integer n = Integer.valueOf(txt_num.getText().toString());
        // The count never drops below 1: at 1 a toast is shown and nothing changes, and going from
        // 4 to 3 brings the total back to the base fee.
        if (n <= 1) {
            showToast("至少选择一份报告");
        } else {
            n -= 1;
            txt_num.setText(String.valueOf(n));
            updateFee(cb_mail.isChecked(), n);
        }
    }

    @OnClick(R.id.tv_plus)
    void clickPlus(View v) {
        hideSoftInput(v.getWindowToken());
        Integer n = Integer.valueOf(txt_num.getText().toString());
        // A count below 1 is raised to 1 before the increment, so the result is at least 2; for
        // example, 0 becomes 2.
        if (n < 1) {
            n = 1;
        }
        n += 1;
        txt_num.setText(String.valueOf(n));
        updateFee(cb_mail.isChecked(), n);
    }

    @OnClick(R.id.btnSubmit)
    void submit() {
        if (StringUtils.isEmpty(name.getEditText().getText().toString())) {
            showToast("请输入收件人");
        } else if (StringUtils.isEmpty(addr.getEditText().getText().toString())) {
            showToast("请输入收件地址");
        } else if (StringUtils.isEmpty(mobile.getEditText().getText().toString())) {
            showToast("请输入联系电话");
        } else {
            Request r = new Request();
            r.put("realname", name.getEditText().getText().toString());
            r.put("mobile", mobile.getEditText().getText().toString());
            r.put("address", addr.getEditText().getText().toString());
            r.put("ev_id", evId);
            // nums is sent as the displayed text and is_mail as 1 or 0 from the checkbox; no fee
            // value is part of the request.
            r.put("nums", txt_num.getText().toString());
            r.put("is_mail", cb_mail.isChecked() ? 1 : 0);
            WorksCenter.evidApply(r.getRequest())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object t) {
                            showSubmitResult((Response<BaseModel>) t);
                        }

                        public void showSubmitResult(Response<BaseModel> t) {
                            if (t.isSuc()) {
                                showToast("支付成功");
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                // 2048: balance too low, open the top-up hint page
                                if (t.getCode() == 2048) {
                                    openActivity(FundsEmptyActivity.class);
                                } else {
                                    showToast(t.getMsg());
                                }
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType e) {
                            // Only transport failures reach this method; a refusal from the
                            // server, including 2048, arrives in _onNext.
                            showToast(e.msg);
                        }
                    });
        }
    }

    // The base fee covers three reports; each further report costs extra.
    void updateFee(boolean isMail, int n) {
        // With baseFee 30, onePageFee 5 and mailFee 10: n 2 with mail gives 30 + 10 = 40, n 5 with
        // mail gives 30 + 2 * 5 + 10 = 50, and n 5 without mail gives 40.
        int i = isMail ? 1 : 0;
        if (n <= 3) {
            totalFee = baseFee + mailFee * i;
        } else {
            totalFee = (baseFee + (n - 3) * onePageFee) + mailFee * i;
        }

        // totalFee is a float, so it prints with a decimal point, for example 50.0.
        fee.setText(Html.fromHtml("费用：¥<font color='#f7b94c'>" + totalFee + "</font>"));
    }

}
