/*
 * Lets the user pick a recharge plan and a payment method, then creates a recharge order on the
 * server, requests payment parameters for it and hands them to the WeChat or Alipay wrapper. Plans
 * from loadRechargePlans fill the list adapter, and each pay-method row is shown when the server
 * offers its pay id. The flow runs submitRecharge, then doPay with the returned order number, then
 * either WeChat, whose result comes back as an integer on the EVENT_1 bus, or Alipay, whose result
 * arrives in a callback. A successful payment posts EVENT_2, which makes the balance screen
 * reload, and closes this screen.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.google.gson.Gson;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.RechargeAdapter;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.Order;
import com.torrenix.ecopyright.model.PayPlat;
import com.torrenix.ecopyright.model.RPPay;
import com.torrenix.ecopyright.model.RPRechData;
import com.torrenix.ecopyright.model.RechargeData;
import com.torrenix.ecopyright.pay.AliPay;
import com.torrenix.ecopyright.pay.PayResult;
import com.torrenix.ecopyright.pay.WechatPay;
import com.torrenix.ecopyright.pay.WechatPayOrder;
import com.torrenix.ecopyright.utils.RecyclerViewUtils;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.List;

import timber.log.Timber;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * These live in the inflated header view, not the activity layout, so they are looked up in
     * initView rather than bound.
     */
    RelativeLayout wechatLayout;
    RelativeLayout alipayLayout;
    ImageButton wechatCheckBox;
    ImageButton alipayCheckBox;

    /**
     * Holds the plans; each plan's selected flag is the only record of which plan is chosen, and
     * onPayClick reads it.
     */
    private RechargeAdapter payAdapter = null;
    /**
     * Stays 0 until a method row or check box is tapped; onPayClick refuses to continue while it
     * is 0, and the value is sent as payid.
     */
    private int payType;//1 微信  2支付宝


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    @Override
    public void initView() {
        setTitle("充值");

        payAdapter = new RechargeAdapter();
        RecyclerViewUtils.setup(recyclerView, payAdapter);
        // Only item taps matter; long clicks and child clicks do nothing.
        recyclerView.addOnItemTouchListener(new SimpleClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                List<RechargeData> data = payAdapter.getData();
                RechargeData item = payAdapter.getItem(i);
                // Every plan whose show text equals the tapped plan's is selected and all others
                // are cleared, so with distinct show texts exactly one plan ends up selected; the
                // full refresh below redraws every check state.
                for (RechargeData datum : data) {
                    if (datum.getShow().equals(item.getShow())) {
                        datum.setSel(true);
                    } else {
                        datum.setSel(false);
                    }
                }
                payAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {

            }

            @Override
            public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int i) {

            }
        });

        // The inflated footer layout is added as the adapter's header, so it sits above the plan
        // rows.
        View footer = View.inflate(this, R.layout.view_recharge_footer, null);
        wechatLayout = (RelativeLayout) footer.findViewById(R.id.layout_wechat);
        alipayLayout = (RelativeLayout) footer.findViewById(R.id.layout_alipay);
        wechatCheckBox = (ImageButton) footer.findViewById(R.id.checkBox_wechat);
        alipayCheckBox = (ImageButton) footer.findViewById(R.id.checkBox_alipay);
        wechatLayout.setOnClickListener(this::onWechatLayoutClick);
        wechatCheckBox.setOnClickListener(this::onWechatCheckClick);
        alipayLayout.setOnClickListener(this::onAlipayLayoutClick);
        alipayCheckBox.setOnClickListener(this::onAlipayCheckClick);
        footer.findViewById(R.id.btn_pay).setOnClickListener(this::onPayClick);
        payAdapter.addHeaderView(footer);

        // The bus subscription is made before the plans load, so a WeChat result can be received
        // at any point after the screen is built.
        subscribeEvents();
        loadRechargePlans();
    }

    /**
     * A row tap and a check box tap for the same method do the same thing: select that box, clear
     * the other one and set payType.
     */
    void onWechatLayoutClick(View view) {
        wechatCheckBox.setSelected(true);
        alipayCheckBox.setSelected(false);
        payType = 1;
    }

    void onWechatCheckClick(View view) {
        wechatCheckBox.setSelected(true);
        alipayCheckBox.setSelected(false);
        payType = 1;
    }

    void onAlipayLayoutClick(View view) {
        wechatCheckBox.setSelected(false);
        alipayCheckBox.setSelected(true);
        payType = 2;
    }

    void onAlipayCheckClick(View view) {
        wechatCheckBox.setSelected(false);
        alipayCheckBox.setSelected(true);
        payType = 2;
    }

    void onPayClick(View view) {
        // 选中了某个充值计划
        List<RechargeData> data = payAdapter.getData();
        // The first selected plan's money wins; an empty result means no plan is selected, or the
        // selected plan has empty money, and stops the flow.
        String money = "";
        for (RechargeData datum : data) {
            if (datum.isSel()) {
                money = datum.getMoney();
                break;
            }
        }
        if (TextUtils.isEmpty(money)) {
            showToast("请选择套餐!");
            return;
        }
        if (payType == 0) {
            showToast("请选择付款方式!");
            return;
        }
        submitRecharge(money);
    }

    private void subscribeEvents() {
        // WeChat payment results arrive through the event bus
        eventBus.subscribe("EVENT_1", this::onPayResult);
    }

    /**
     * Null and non-Integer payloads are ignored. Code 0 means success, -2 means the user
     * cancelled, and any other code is reported as a missing or outdated client; only success
     * closes the screen.
     */
    void onPayResult(Object object) {
        if (object == null) {
            return;
        }
        if (!(object instanceof Integer)) {
            return;
        }
        hideLoading();
        int code = (int) object;
        if (code == 0) {
            showToast("支付成功!");
            // Posting EVENT_2 makes BalanceMainActivity reload its totals.
            eventBus.post("EVENT_2", null);
            finish();
        } else if (code == -2) {
            showToast("取消支付!");
        } else {
            showToast("未安装客户端，或者版本过低!");
        }
    }

    /**
     * Shows the loading indicator for the whole chain; each failure branch below hides it, while a
     * WeChat hand-off leaves it up until onPayResult hides it.
     */
    void submitRecharge(String money) {
        showLoading();
        Request request = new Request();
        request.put("payid", payType);
        request.put("money", money);
        UserCenter.recharge(request.getRequest())
                .compose(RxScheduler.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        onResponse((Response<Order>) o);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType error) {
                        hideLoading();
                        showToast(error.msg);
                    }

                    public void onResponse(Response<Order> response) {
                        if (response.isSuc()) {
                            // Only the order number is passed on; doPay asks the server for the
                            // payment parameters of that order.
                            String orderSn = response.getData().getOrder_sn();
                            doPay(orderSn);
                        } else {
                            hideLoading();
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    void doPay(String orderSn) {
        Request request = new Request();
        request.put("order_sn", orderSn);
        UserCenter.doPay(request.getRequest())
                .compose(RxScheduler.io_main())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        onResponse((Response<RPPay>) o);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType error) {
                        hideLoading();
                        showToast(error.msg);
                    }

                    public void onResponse(Response<RPPay> response) {
                        if (response.isSuc()) {
                            // payType is read when the response arrives, so changing the method
                            // while the request is in flight changes which wrapper is used.
                            if (payType == 1) {
                                String wxpay = response.getData().getWxpay();
                                if (!TextUtils.isEmpty(wxpay)) {
                                    // The wxpay text is turned into object text by replacing every
                                    // '&' with ',' and wrapping it in braces, so "k1:v1&k2:v2"
                                    // becomes "{k1:v1,k2:v2}" before Gson maps it to
                                    // WechatPayOrder.
                                    wxpay = wxpay.replaceAll("&", ",");
                                    StringBuffer buffer = new StringBuffer();
                                    buffer.append("{").append(wxpay).append("}");
                                    WechatPayOrder order = new Gson().fromJson(buffer.toString(), WechatPayOrder.class);
                                    // The app id and partner id are set from fixed values,
                                    // overriding anything the parsed text supplied.
                                    order.appId = "YOUR_WECHAT_APP_ID"; // 微信开放平台创建应用时，默认生成的应用id
                                    order.partnerId = "YOUR_WECHAT_PARTNER_ID";  // 申请微信支付的商户号
                                    Timber.d(order.toString());
                                    if (order != null) {
                                        WechatPay.create(RechargeActivity.this).pay(order);
                                    }
                                }
                            } else {
                                // Alipay hides the loading indicator before it starts; only a
                                // successful result posts EVENT_2 and closes the screen, and any
                                // other result leaves it open without a message.
                                hideLoading();
                                String pay = response.getData().getPay();
                                AliPay.newInstance(RechargeActivity.this).pay(pay, new AliPay.PayCallback() {
                                    @Override
                                    public void onResult(PayResult result) {
                                        Timber.d(result.toString());
                                        if (result != null && result.isSuccess()) {
                                            showToast("支付成功!");
                                            eventBus.post("EVENT_2", null);
                                            finish();
                                        }
                                    }
                                });
                            }
                        } else {
                            hideLoading();
                            showToast(response.getMsg());
                        }
                    }
                });
    }

    /**
     * Sends an empty request; the plan list is appended to the adapter, so calling this a second
     * time would add the plans twice.
     */
    void loadRechargePlans() {
        Request request = new Request();
        UserCenter.forrecharge(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        onResponse((Response<RPRechData>) o);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType error) {
                        showToast(error.msg);
                    }

                    public void onResponse(Response<RPRechData> response) {
                        if (response.isSuc()) {
                            RPRechData data = response.getData();
                            payAdapter.addData(data.getList());
                            List<PayPlat> pays = data.getPay();
                            // Only pay ids 1 and 2 are recognised, and each makes its row visible;
                            // nothing here hides a row, so a method the server does not offer
                            // keeps the visibility set in the footer layout.
                            if (pays.size() > 0) {
                                for (PayPlat pay : pays) {
                                    if (pay.getPayid() == 1) {
                                        wechatLayout.setVisibility(View.VISIBLE);
                                    } else if (pay.getPayid() == 2) {
                                        alipayLayout.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }

}
