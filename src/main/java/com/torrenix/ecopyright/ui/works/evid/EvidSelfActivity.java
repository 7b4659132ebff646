/*
 * Handles self-service evidence for a file passed in by intent: it reads the file type, URL and
 * size, starts a location fix for the address, and on submit saves the evidence record with the
 * name, remark and location. A successful save removes the local upload-history entry and opens a
 * dialog listing retention options from the response, with an optional points deduction.
 * Confirming the dialog sends the chosen option with the record id returned by the save. A
 * successful payment returns RESULT_OK and closes the screen. The dialog and location client are
 * built in initView and released in onDestroy.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.Manifest;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.jakewharton.rxbinding.view.RxView;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.PrepayAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.UploadHistory;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.works.RPEvid;
import com.torrenix.ecopyright.model.works.WorksPrepay;
import com.torrenix.ecopyright.ui.works.FundsEmptyActivity;
import com.torrenix.ecopyright.utils.HashUtils;
import com.torrenix.ecopyright.utils.SafeClickListener;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.xrecyclerview.XRecyclerView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.litepal.crud.DataSupport;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class EvidSelfActivity extends BaseActivity {
    /**
     * Record id returned by the save; it is 0 until then and is sent as ev_id when paying.
     */
    private int evId = 0;
    private int fileType = 0;
    private String fileUrl = "";
    /**
     * Chosen retention option id, where "0" means none and blocks payment; it keeps its last value
     * across dialog submits.
     */
    private String payId = "0";
    /**
     * Size in megabytes rounded to two decimals, shown in the dialog title.
     */
    private BigDecimal fileSizeMb;
    PrepayAdapter payAdapter;
    /**
     * Filled by the first successful fix; they stay null if no fix arrives before submit or if
     * location permission is refused.
     */
    private String address;
    private String longitude;
    private String latitude;

    @BindView(R.id.txt_location)
    TextView txtLocation;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.edt_remark)
    EditText edtRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_evid;
    }


    @Override
    public void initView() {
        this.setTitle("自助取证");
        // The TYPE, DATA and HINT extras give the file type, file URL and byte size; a missing
        // TYPE gives 0 and a missing HINT gives a size of 0.00.
        fileType = getIntent().getIntExtra("TYPE", 0);
        fileUrl = getIntent().getStringExtra("DATA");
        // Bytes are divided by 1048576 and rounded half-up to two places; for example, 3670016
        // gives 3.50.
        fileSizeMb = new BigDecimal(getIntent().getLongExtra("HINT", 0l)).divide(new BigDecimal(1024 * 1024), 2, BigDecimal.ROUND_HALF_UP);

        // The dialog and location client must exist before the permission callback calls
        // startLocation and before any save response touches the dialog views.
        initSaveLimitDialog();
        initLocation();

        new RxPermissions(this)
                .request(Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        // Location starts only if coarse location is granted; otherwise address
                        // and coordinates stay null.
                        if (aBoolean) {
                            startLocation();
                        }
                    }
                });

        RxView.clicks(btnSubmit)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        submitEvidence();
                    }
                });
    }


    /**
     * Only the name and remark are required; the file and location fields are sent as they stand.
     */
    void submitEvidence() {
        if (edtName.getText().length() == 0) {
            showToast("请输入存证名称");
            return;
        } else if (edtRemark.getText().length() == 0) {
            showToast("请输入说明");
            return;
        }

        final Request request = new Request();
        request.put("file_type", fileType);
        request.put("file_url", fileUrl);
        request.put("title", edtName.getText().toString());
        request.put("remark", edtRemark.getText().toString());
        request.put("address", address);
        request.put("lng", longitude);
        request.put("lat", latitude);
        WorksCenter.evidenceSave(request.getRequest())
                .compose(RxScheduler.<Response<RPEvid>>io_main(this))
                .subscribe(new RxSubscriber<Response<RPEvid>>() {
                    @Override
                    public void _onNext(Response<RPEvid> response) {
                        if (response.isSuc()) {
                            deleteUploadHistory();
                            LinearLayoutManager layoutManager = new LinearLayoutManager(EvidSelfActivity.this);
                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            // The recycler view lives in the dialog, so it is set up again on each
                            // successful save with a fresh adapter holding the returned pay
                            // options, and pull-refresh and load-more are turned off.
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setPullRefreshEnabled(false);
                            recyclerView.setLoadingMoreEnabled(false);
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setHasFixedSize(false);
                            payAdapter = new PrepayAdapter();
                            payAdapter.addAll(response.getData().getPay());
                            recyclerView.setAdapter(payAdapter);

                            // The server size replaces the intent value only when it is non-empty
                            // and numeric; it is divided by 1024 to two places, so "5120" gives
                            // 5.00.
                            if (!(StringUtils.isEmpty(response.getData().getFileSize()) || !StringUtils.isNumeric(response.getData().getFileSize()))) {
                                fileSizeMb = new BigDecimal(response.getData().getFileSize()).divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP);
                            }
                            evId = response.getData().getEv_id();
                            dialogTitle.setText(Html.fromHtml("你上传的取证文件大小为：<font color='#f7b94c'>" + String.valueOf(fileSizeMb) + "</font>M"));
                            // The points line shows only when the score is non-empty and above
                            // zero, and it quotes the deductible money from the response;
                            // otherwise the checkbox is hidden.
                            if (!StringUtils.isEmpty(response.getData().getScore()) && Integer.valueOf(response.getData().getScore()) > 0) {
                                scoreCheckBox.setText("您当前有积分" + response.getData().getScore() + "，可抵扣" + response.getData().getMoney() + "元");
                            } else {
                                scoreCheckBox.setVisibility(View.GONE);
                            }
                            saveLimitDialog.show();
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
     * Only file types 2 and 3 have a history entry removed. The row is found by the hash of user
     * id, file type, URL and "1", and only the first match is deleted.
     */
    private void deleteUploadHistory() {
        if (2 == fileType || 3 == fileType) {
            List<UploadHistory> list = DataSupport
                    .where("filesn = ?", HashUtils.hash(User.getUser().getUid() + fileType + fileUrl + "1"))
                    .find(UploadHistory.class);
            if (list != null && list.size() > 0) {
                UploadHistory history = list.get(0);
                history.delete();
            }
        }
    }

    private TextView dialogTitle;
    private CheckBox scoreCheckBox;
    private XRecyclerView recyclerView;
    private Dialog saveLimitDialog;
    private View closeView;
    private Button dialogSubmitButton;

    /**
     * 初始化设置年限的提示窗
     */
    private void initSaveLimitDialog() {
        // Not cancelable, so the back key does not close it; the close icon, a successful payment
        // that finishes the activity, or onDestroy dismiss it.
        saveLimitDialog = new Dialog(EvidSelfActivity.this, R.style.ScsDialog);
        saveLimitDialog.setCancelable(false);
        saveLimitDialog.setContentView(R.layout.dialog_savelimit_layout);

        Window window = saveLimitDialog.getWindow();
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 95% of the display width; for example, 1080 px gives 1026.
        lp.width = (int) (display.getWidth() * 0.95d);
        window.setAttributes(lp);

        dialogTitle = saveLimitDialog.findViewById(R.id.dg_title);
        scoreCheckBox = saveLimitDialog.findViewById(R.id.cb_score);
        recyclerView = saveLimitDialog.findViewById(R.id.xrv);
        closeView = saveLimitDialog.findViewById(R.id.iv_close);
        dialogSubmitButton = saveLimitDialog.findViewById(R.id.dg_submit);

        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                saveLimitDialog.dismiss();
            }
        });

        dialogSubmitButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Walks every option and keeps the id of the last checked one; if none is checked,
                // payId keeps its earlier value, which is "0" on first use.
                if (payAdapter != null && payAdapter.getItems().size() > 0) {
                    for (WorksPrepay.PrePay pay : payAdapter.getItems()) {
                        if (pay.ischeck) {
                            payId = pay.getId();
                        }
                    }
                }

                if ("0".equals(payId)) {
                    showToast("请选择需要保存到年限");
                    return;
                }

                Request request = new Request();
                request.put("ev_id", evId);
                request.put("payid", payId);
                // score is sent as 1 when the points box is checked, else 0.
                request.put("score", scoreCheckBox.isChecked() ? 1 : 0);

                WorksCenter.evidencePay(request.getRequest())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber<Response<BaseModel>>() {
                            @Override
                            public void _onNext(Response<BaseModel> response) {
                                if (response.isSuc()) {
                                    showToast("固化成功");
                                    setResult(RESULT_OK);
                                    finish();
                                } else if (response.getCode() == 2048) {
                                    openActivity(FundsEmptyActivity.class);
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
        });
    }

    /**
     * 高德地图定位
     */
    private AMapLocationClient locationClient = null;
    /**
     * Receives fixes every 2 s while the client runs; an error code of 0 marks a usable fix, and
     * the address is built from the city, district and POI name in that order.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location && location.getErrorCode() == 0) {
                // The client stops after the first successful fix, so only one location is ever
                // used; a failed fix leaves it running for the next one.
                stopLocation();
                StringBuilder sb = new StringBuilder(location.getCity())
                        .append(location.getDistrict())
                        .append(location.getPoiName());
                address = sb.toString();
                longitude = String.valueOf(location.getLongitude());
                latitude = String.valueOf(location.getLatitude());
                txtLocation.setText(address);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // releaseLocation destroys the client and nulls it, so a second release is skipped; the
        // dialog is dismissed if still showing, so its window does not outlive the activity.
        releaseLocation();
        if (saveLimitDialog != null && saveLimitDialog.isShowing()) {
            saveLimitDialog.dismiss();
        }
    }

    private void initLocation() {
        // Uses the application context, so the client does not hold the activity.
        locationClient = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption locationOption = createLocationOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Sets continuous high-accuracy mode with addresses, a fix every 2000 ms and a 30 s HTTP
     * timeout, network-first rather than GPS-first, with cached locations allowed.
     */
    private AMapLocationClientOption createLocationOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mOption.setGpsFirst(false);
        mOption.setHttpTimeOut(30000);
        mOption.setInterval(2000);
        mOption.setNeedAddress(true);
        mOption.setOnceLocation(false);
        mOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so it sets the protocol for every client, not just this
        // option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        mOption.setSensorEnable(false);
        mOption.setWifiScan(true);
        mOption.setLocationCacheEnable(true);
        return mOption;
    }

    private void startLocation() {
        // Options are rebuilt here, replacing the ones set in initLocation with identical
        // settings.
        locationClient.setLocationOption(createLocationOption());
        locationClient.startLocation();
    }

    private void stopLocation() {
        locationClient.stopLocation();
    }

    private void releaseLocation() {
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
        }

    }
}
