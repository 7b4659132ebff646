/*
 * Lets the user order a paper certificate for one work. initView prefills the recipient name,
 * mobile and address from the current User, reads the work id from the launching intent's "DATA"
 * extra, and fetches the fee to display. Pressing submit checks the three fields in order and
 * sends them with the work id; on success it returns RESULT_OK to the caller and closes. Both
 * requests do their network work on Schedulers.io and deliver to the main thread, where the
 * subscribers update views and show toasts.
 */
package com.torrenix.ecopyright.ui.works;

import android.app.Activity;
import android.text.Html;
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
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.works.CommonBean;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.ecopyright.widget.EditViewItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReqCertificateActivity extends BaseActivity {

    @BindView(R.id.item_name)
    EditViewItem name;
    @BindView(R.id.item_address)
    EditViewItem addr;
    @BindView(R.id.mobile)
    EditViewItem mobile;
    @BindView(R.id.txt_fee)
    TextView fee;

    /**
     * Work id from the "DATA" intent extra; it stays null when the extra is absent and is sent as
     * works_id unchanged.
     */
    private String worksId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_req_certificate;
    }

    @Override
    public void initView() {
        setTitle("纸质证书");
        // The prefill runs before the fee request, so the fields are filled whether or not the fee
        // call succeeds.
        fillUserInfo();
        if (getIntent() != null) {
            worksId = getIntent().getStringExtra("DATA");
        }
        requestFee();
    }

    private void fillUserInfo() {
        name.getEditText().setText(User.getUser().getRealname());
        mobile.getEditText().setText(User.getUser().getMobile());
        addr.getEditText().setText(User.getUser().getAddress());
    }

    private void requestFee() {
        // An empty Request is sent; the CommonBean in the reply carries the certificate fee that
        // is shown in fee.
        WorksCenter.capitalForPay(new Request().getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object t) {
                        // Unchecked cast: this subscriber assumes capitalForPay emits
                        // Response<CommonBean>, and any other type throws ClassCastException here.
                        showFee((Response<CommonBean>) t);
                    }

                    public void showFee(Response<CommonBean> t) {
                        if (t.isSuc()) {
                            // Html.fromHtml renders the amount inside a colored font tag after the
                            // fee label; the value is concatenated exactly as getCertificate
                            // returns it.
                            fee.setText(Html.fromHtml("费用：¥<font color='#f7b94c'>" + t.getData().getCertificate() + "</font>"));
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

    @OnClick(R.id.btnSubmit)
    void submit() {
        // Checks run name, then address, then mobile; only the first empty field gets a toast, and
        // nothing is sent until all three are non-empty.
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
            r.put("works_id", worksId);
            // The request carries the edited field values, not the prefilled User values, so the
            // user's edits are what the server receives.
            WorksCenter.worksCertificate(r.getRequest())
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
                                // Setting RESULT_OK before finish lets the launching activity tell
                                // a completed order from a back press.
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
                            // Only transport failures reach this method; a refusal from the server
                            // arrives in _onNext with isSuc false.
                            showToast(e.msg);
                        }
                    });
        }
    }

}
