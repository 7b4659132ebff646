/*
 * Shows the details of one record. initView reads the string extra "DATA" as appId, and loadDetail
 * sends it as "appid" to antiFakeDetail. On a successful reply the fields of
 * getData().getAppoint() are copied into seven text views. An error or an unsuccessful reply is
 * shown as a toast instead.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.widget.TextView;

import butterknife.BindView;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.AppointDetail;

/**
 * 防伪详情
 */

public class AntiFakeDetailActivity extends BaseActivity {
    @BindView(R.id.txt_cservice)
    TextView txt_cservice;
    @BindView(R.id.app_sn)
    TextView app_sn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_uname)
    TextView txt_uname;
    @BindView(R.id.txt_mobile)
    TextView txt_mobile;
    @BindView(R.id.txt_datetime)
    TextView txt_datetime;

    /**
     * Taken from the intent unchecked, so a missing extra leaves it null and it is sent that way.
     */
    private String appId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_anti_fake_detail;
    }

    @Override
    public void initView() {
        this.setTitle("防伪详情");
        // Without an intent no request is made, and the views keep their layout text.
        if (getIntent() != null) {
            appId = getIntent().getStringExtra("DATA");
            loadDetail();
        }
    }

    private void loadDetail() {
        Request request = new Request();
        request.put("appid", appId);
        WorksCenter.antiFakeDetail(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        showToast(errorType.msg);
                    }

                    @Override
                    public void _onNext(Object object) {
                        Response<AppointDetail> response = (Response<AppointDetail>) object;
                        if (response.isSuc()) {
                            app_sn.setText(response.getData().getAppoint().app_sn);
                            title.setText(response.getData().getAppoint().title);
                            txt_content.setText(response.getData().getAppoint().content);
                            // The appointment's contact field fills the name view txt_uname.
                            txt_uname.setText(response.getData().getAppoint().contact);
                            txt_mobile.setText(response.getData().getAppoint().mobile);
                            txt_datetime.setText(response.getData().getAppoint().addtime);
                            // The service number gets a prefix label before it is shown.
                            txt_cservice.setText("联系客服：" + response.getData().getAppoint().tel);
                        } else {
                            // On failure the views stay as laid out and only the server message is
                            // shown.
                            showToast(response.getMsg());
                        }
                    }
                });
    }
}
