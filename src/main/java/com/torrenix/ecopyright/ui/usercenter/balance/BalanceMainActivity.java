/*
 * Shows the user's total and frozen balance, fetched when the screen is built and again whenever
 * the EVENT_2 bus event fires, which RechargeActivity posts after a successful payment. Four
 * clickable items open the recharge, recharge record, bill detail and withdraw screens, and the
 * action button goes back. Each load sends an empty request, delivers the result on the main
 * thread, and is cut off when the activity is destroyed, so a late response no longer writes into
 * the views.
 */
package com.torrenix.ecopyright.ui.usercenter.balance;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.RPBalance;
import com.torrenix.ecopyright.utils.PageUtils;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

public class BalanceMainActivity extends BaseActivity {

    @BindView(R.id.txt_total)
    TextView balance;

    @BindView(R.id.txt_freeze)
    TextView freeze;


    @Override
    public int getLayoutId() {
        return R.layout.activity_balacnce_main;
    }

    @Override
    public void initView() {
        setTitle("账户余额");
        loadBalance();
        // reload the balance whenever a payment completes elsewhere
        eventBus.subscribe("EVENT_2", this::onRefreshEvent);
    }

    /**
     * The event payload is ignored; RechargeActivity posts null, and any post simply triggers a
     * fresh load.
     */
    void onRefreshEvent(Object o) {
        loadBalance();
    }

    @OnClick(R.id.btn_recharge)
    void lauchRecharge() {
        openActivity(RechargeActivity.class);
    }

    @OnClick(R.id.item_record)
    void lauchRecord() {
        openActivity(RechargeRecordActivity.class);
    }

    @OnClick(R.id.item_detail)
    void lauchDetail() {
        openActivity(RechargeDetailActivity.class);
    }

    @OnClick(R.id.btn_withdraw)
    void lauchWithdraw() {
        openActivity(WithdrawActivity.class);
    }

    @OnClick(R.id.actionButton)
    void back() {
        onBackPressed();
    }

    /**
     * Requests the capital info with no parameters; a failed response or a network error only
     * shows a toast and leaves both text views as they were.
     */
    void loadBalance() {
        Request request = new Request();
        UserCenter.userCapitalInfo(request.getRequest())
                .compose(RxScheduler.io_main())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        onResponse((Response<RPBalance>) o);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType error) {
                        showToast(error.msg);
                    }

                    public void onResponse(Response<RPBalance> response) {
                        if (response.isSuc()) {
                            RPBalance data = response.getData();
                            // The span range passed with each value starts at 7 and runs for the
                            // length of its text, so a total whose text is "125.5" gets 7 to 12;
                            // both fields use size 20 and colour color_9.
                            String totalString = String.valueOf(data.getTotal());
                            balance.setText(PageUtils.buildColoredText(R.string.balance_txt_2, 20,
                                    totalString, 7, 7 + totalString.length(), R.color.color_9));

                            String freezeString = String.valueOf(data.getFreeze());
                            freeze.setText(PageUtils.buildColoredText(R.string.balance_txt_3, 20,
                                    freezeString, 7, 7 + freezeString.length(), R.color.color_9));
                        } else {
                            showToast(response.getMsg());
                        }
                    }
                });
    }
}
