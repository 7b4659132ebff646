/*
 * Books an evidence-collection appointment. On start it fetches appointment info from the server,
 * which prefills the contact name and mobile, the tips text, the service phone and the list of
 * appointment types. The user picks a type from an action sheet and a date from a picker, which
 * set appointType and appointDate. submit() then validates the form, sends it and closes the
 * screen on success. The title-bar right button opens the user's appointment records, and tapping
 * the service text dials the loaded phone number.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jakewharton.rxbinding.view.RxView;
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
import com.torrenix.ecopyright.ui.usercenter.UserAppointActivity;
import com.torrenix.ecopyright.utils.DateFormatUtils;
import com.torrenix.ecopyright.utils.PageUtils;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.ecopyright.widget.EditViewItem;
import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class EvidOrderActivity extends BaseActivity {

    @BindView(R.id.txt_tips)
    TextView txt_tips;
    @BindView(R.id.txt_cservice)
    TextView txt_cservice;
    @BindView(R.id.edt_remark)
    EditText content;
    @BindView(R.id.txt_mobile)
    EditText mobile;
    @BindView(R.id.txt_uname)
    EditText realname;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.works_category)
    EditViewItem category;
    @BindView(R.id.works_datetime)
    EditViewItem datetime;
    /**
     * Both stay null until chosen in the type sheet or the date picker, and submit() rejects the
     * form while either is empty.
     */
    private String appointType;
    private String appointDate;
    /**
     * Appointment type labels from the server; null until loadAppointInfo succeeds, and the type
     * sheet does not open while it is null.
     */
    String[] titles;
    /**
     * Customer-service number from the server; call() dials only once it is set and non-empty.
     */
    String tel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_evid;
    }

    @Override
    public void initView() {
        this.setTitle("预约取证");
        getTitleBar().setRightButtonText("预约记录");
        loadAppointInfo();

        // throttleFirst passes the first click and drops any others within the next second, so a
        // quick double tap sends one submit.
        RxView.clicks(btnSubmit)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submit();
                    }
                });
        RxView.clicks(category)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (titles != null) {
                            // setAutoDismiss(false) leaves closing to the listener, which
                            // dismisses and then records titles[position]; for example, position 1
                            // of a two-entry list picks the second label.
                            final ActionSheetDialog dialog = new ActionSheetDialog(EvidOrderActivity.this, titles, null);
                            dialog.setAutoDismiss(false);
                            dialog.show();
                            dialog.setOnItemClickListener(new ActionSheetDialog.OnOptionSelectedListener() {
                                @Override
                                public void onOptionSelected(int position) {
                                    dialog.dismiss();
                                    appointType = titles[position];
                                    category.getChoose().setText(appointType);
                                }
                            });
                        }
                    }
                });
        RxView.clicks(datetime)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The picker shows year, month and day only and opens on today's date;
                        // DateFormatUtils turns the chosen Date into appointDate, the same string
                        // shown in the field and sent as app_date.
                        TimePickerView pvTime = new TimePickerView.Builder(EvidOrderActivity.this, new TimePickerView.OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(Date date, View v) {
                                appointDate = DateFormatUtils.format(date);
                                datetime.getChoose().setText(appointDate);
                            }
                        })
                                .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                                .build();
                        pvTime.setDate(Calendar.getInstance());
                        pvTime.show();

                    }
                });
    }

    @OnClick(R.id.txt_cservice)
    void call() {
        // tel is null until the info request succeeds, so a tap before then does nothing.
        if(!TextUtils.isEmpty(tel)){
            PageUtils.callPhone(this, tel);
        }
    }

    @OnClick(R.id.txt_help)
    void help() {

        WebViewActivity.start(this, "http://api.service.example/info/evidence", "");
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        openActivity(UserAppointActivity.class);
    }


    /**
     * Sends an empty Request. On success it fills the tips, contact fields, phone label and titles
     * from the returned data; on a failed result or a network error it only shows a toast and
     * leaves titles null.
     */
    private void loadAppointInfo() {
        Request request = new Request();
        WorksCenter.appointForadd(request.getRequest())
                .compose(RxScheduler.<Response<AppointForadd>>io_main(this))
                .subscribe(new RxSubscriber<Response<AppointForadd>>() {
                    @Override
                    public void _onNext(Response<AppointForadd> response) {
                        if (response.isSuc()) {
                            txt_tips.setText(response.getData().getMsg());
                            realname.setText(response.getData().getRealname());
                            mobile.setText(response.getData().getMobile());
                            tel=response.getData().getTel();
                            txt_cservice.setText("联系客服："+response.getData().getTel());
                            titles = response.getData().getTitle();
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType msg) {
                        showToast(msg.msg);
                    }
                });
    }

    /**
     * Checks fields in a fixed order (type, date, content, contact name, mobile) and stops at the
     * first empty one with its own toast, so only one message shows per tap; the contact fields
     * may still hold the server-prefilled values.
     */
    void submit() {
        if (TextUtils.isEmpty(appointType)) {
            showToast("请选择预约类型");
            return;
        } else if (TextUtils.isEmpty(appointDate)) {
            showToast("请选择预约时间");
            return;
        } else if (TextUtils.isEmpty(content.getText().toString())) {
            showToast("请输入取证内容");
            return;
        }

        final String str_realname = realname.getText().toString();
        if (TextUtils.isEmpty(str_realname)) {
            showToast("请输入联系人");
            return;
        }
        final String str_mobile = mobile.getText().toString();
        if (TextUtils.isEmpty(str_mobile)) {
            showToast("请输入联系电话");
            return;
        }

        final Request request = new Request();
        // typeid is fixed at 1, while the other values come straight from the picked type, the
        // formatted date and the text fields.
        request.put("typeid", 1);
        request.put("title", appointType);
        request.put("app_date", appointDate);
        request.put("content", content.getText().toString());
        request.put("mobile", str_mobile);
        request.put("realname", str_realname);
        WorksCenter.appointSave(request.getRequest())
                .compose(RxScheduler.<Response<BaseModel>>io_main(this))
                .subscribe(new RxSubscriber<Response<BaseModel>>() {
                    @Override
                    public void _onNext(Response<BaseModel> response) {
                        if (response.isSuc()) {
                            showToast("预约取证成功!");
                            // finish() runs only on a successful result; on failure the form stays
                            // filled so the user can retry.
                            finish();
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType msg) {
                        showToast(msg.msg);
                    }
                });
    }
}
