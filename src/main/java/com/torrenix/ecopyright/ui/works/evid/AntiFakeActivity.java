/*
 * Shows a request form with four text fields, pre-fills the contact name and mobile from
 * appointForadd, and sends the form through appointSave. Text changes of the four EditTexts flow
 * through combineLatest into checkInput and then setSubmitEnabled. Button clicks are throttled
 * into onSubmit and then submitAppoint. Both network calls are composed with
 * RxScheduler.io_main(this), and each shows a toast on an error or an unsuccessful response.
 * Tapping txt_tips opens a web page, and the title bar's right button opens AntiFakeListActivity.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.works.AppointForadd;
import com.torrenix.ecopyright.view.webview.WebViewActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;

public class AntiFakeActivity extends BaseActivity {
    @BindView(R.id.txt_tips)
    TextView txt_tips;
    @BindView(R.id.txt_cservice)
    TextView txt_cservice;
    @BindView(R.id.edt_name)
    EditText title;
    @BindView(R.id.edt_remark)
    EditText content;
    @BindView(R.id.txt_mobile)
    EditText mobile;
    @BindView(R.id.txt_uname)
    EditText realname;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    /**
     * Decides whether the form may be sent, using the latest text of all four fields. Title,
     * content and name must be non-empty, and the mobile must be exactly 11 characters, so a 10-
     * or 12-character entry keeps the button disabled. Lengths are not trimmed, so a field of
     * spaces counts as filled.
     */
    private static Boolean checkInput(TextViewTextChangeEvent titleText, TextViewTextChangeEvent contentText, TextViewTextChangeEvent mobileText, TextViewTextChangeEvent realnameText) {
        String title = titleText.text().toString();
        String content = contentText.text().toString();
        String mobile = mobileText.text().toString();
        String realname = realnameText.text().toString();
        return title.length() > 0 && content.length() > 0 && mobile.length() == 11 && realname.length() > 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fake;
    }

    @Override
    public void initView() {
        this.setTitle("防伪");
        this.getTitleBar().setRightButtonText("申请记录");
        txt_tips.setText("什么是防伪？");
        txt_tips.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_qs_mark, 0, 0, 0);
        // When this call succeeds it writes into realname and mobile, and those values then pass
        // through checkInput just like typed text.
        loadAppointInfo();


        /**检测输入框*/
        Observable.combineLatest(RxTextView.textChangeEvents(title), RxTextView.textChangeEvents(content), RxTextView.textChangeEvents(mobile), RxTextView.textChangeEvents(realname), AntiFakeActivity::checkInput)
                .subscribe(this::setSubmitEnabled);
        /**提交*/
        RxView.clicks(btnSubmit).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(this::onSubmit);
    }

    /**
     * 设置提交按钮状态
     */
    private void setSubmitEnabled(Boolean aBoolean) {
        // Fed by combineLatest over the four fields' text events, which emits once every field has
        // emitted at least once and then on each change to any of them.
        btnSubmit.setEnabled(aBoolean);
    }

    /**
     * 点击提交按钮
     */
    private void onSubmit(Void v) {
        // Reached through the throttleFirst click stream set up in initView. The first click
        // passes and any further clicks within the next second are dropped, so a double tap sends
        // only one request.
        submitAppoint();
    }


    /**
     * 提交防伪请求
     */
    void submitAppoint() {
        // Reads the fields' current text at send time rather than the values checkInput last saw.
        // typeid is always sent as 2.
        Request requestTemp = new Request();
        requestTemp.put("typeid", 2);
        requestTemp.put("title", title.getText().toString());
        requestTemp.put("content", content.getText().toString());
        requestTemp.put("mobile", mobile.getText().toString());
        requestTemp.put("realname", realname.getText().toString());

        WorksCenter.appointSave(requestTemp.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        showToast(errorType.msg);
                    }

                    @Override
                    public void _onNext(Object object) {
                        Response<BaseModel> response = (Response<BaseModel>) object;
                        // The server message is shown whether the save succeeded or not.
                        showToast(response.getMsg());
                        // Only a successful save leaves the screen; on failure the form stays
                        // filled so the user can send it again.
                        if (response.isSuc()) {
                            onBackPressed();
                        }
                    }
                });
    }

    @OnClick(R.id.txt_tips)
    void clickTips() {
        // Opens the page in WebViewActivity under the same heading that initView gives txt_tips.
        WebViewActivity.start(this, "http://api.antifake.example/info/appoint", "什么是防伪？");
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // Runs after the base class handling and opens the records list.
        openActivity(AntiFakeListActivity.class);
    }

    private void loadAppointInfo() {
        // Sends an empty request. A successful reply supplies the name and mobile to pre-fill and
        // the number shown in txt_cservice.
        WorksCenter.appointForadd(new Request().getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        showToast(errorType.msg);
                    }

                    @Override
                    public void _onNext(Object object) {
                        Response<AppointForadd> response = (Response<AppointForadd>) object;
                        if (response.isSuc()) {
                            realname.setText(response.getData().getRealname());
                            mobile.setText(response.getData().getMobile());
                            txt_cservice.setText("联系客服：" + response.getData().getTel());
                        } else {
                            // On an unsuccessful reply the fields keep whatever they held and only
                            // the message is shown.
                            showToast(response.getMsg());
                        }
                    }
                });
    }
}
