/*
 * Lists the user's works in swipeable rows and drives paying for or deleting a work over the
 * network. Each row's is_pay and state strings decide which controls show and whether the row can
 * swipe open to reveal delete. Tapping pay asks the server for prepay options through worksgoPay.
 * The reply fills the one shared dialog built in the constructor, and the work id is remembered in
 * selectedWorksId. The dialog's submit button reads the checked option and calls submitPay, which
 * on success marks the local work as paid and refreshes the list. Every network result is observed
 * on the main thread, so the list and dialog fields are only touched there.
 */
package com.torrenix.ecopyright.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.works.WorkList;
import com.torrenix.ecopyright.model.works.WorksPrepay;
import com.torrenix.ecopyright.ui.works.FundsEmptyActivity;
import com.torrenix.ecopyright.ui.works.MyWorksActivity;
import com.torrenix.ecopyright.ui.works.WorksDetailActivity;
import com.torrenix.ecopyright.utils.SafeClickListener;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyWorksAdapter extends com.daimajia.swipe.adapters.RecyclerSwipeAdapter {

    /**
     * Id of the work whose prepay options last loaded. It is set only when worksgoPay succeeds,
     * and it is null until then, which submitPay rejects.
     */
    private String selectedWorksId;
    
    /**
     * Host used for the dialog, toasts, the loading indicator and starting other screens.
     */
    MyWorksActivity activity;

    /**
     * Backing list for the rows. addWorks, a successful payment and a successful delete all change
     * it in place, and getWorks hands out this same list.
     */
    List<WorkList.WorkDate> works;

    /**
     * A single dialog, built once in the constructor and reused for every work; the views below
     * are cached from it.
     */
    private Dialog payDialog;
    private TextView fileSizeText;
    private XRecyclerView payList;
    private View closeView;
    private CheckBox scoreCheckBox;
    private Button submitButton;

    /**
     * Replaced by a fresh adapter each time prepay options load, so checks from an earlier work
     * are not carried over; null before the first success.
     */
    private PrepayAdapter prepayAdapter;
    /**
     * "0" is the sentinel for no period chosen; the submit handler resets to it before scanning
     * the options.
     */
    private String selectedPayId = "0";

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder only ever makes MyWorksViewHolder.
        bindItem((MyWorksViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MyWorksAdapter(MyWorksActivity activity) {
        this.activity = activity;
        this.works = new ArrayList<>();
        // The dialog is built here, so the activity passed in must already have a window manager
        // and must not be null.
        initPayDialog();
    }

    /**
     * Sets up the reusable pay dialog. It is not cancelable, so back does not close it: only the
     * close view or a successful payment dismisses it.
     */
    private void initPayDialog() {
        payDialog = new Dialog(activity, R.style.ScsDialog);
        payDialog.setCancelable(false);
        payDialog.setContentView(R.layout.dialog_savelimit_layout);
        // 设置宽度

        Window window = payDialog.getWindow();
        Display d = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog takes 95% of the display width, so a 1080 px wide display gives (int)(1080 *
        // 0.95) = 1026 px.
        lp.width = (int) (d.getWidth() * 0.95);
        window.setAttributes(lp);
        fileSizeText = (TextView) payDialog.findViewById(R.id.dg_title);
        payList = (XRecyclerView) payDialog.findViewById(R.id.xrv);
        closeView = payDialog.findViewById(R.id.iv_close);
        scoreCheckBox = (CheckBox) payDialog.findViewById(R.id.cb_score);
        submitButton = (Button) payDialog.findViewById(R.id.dg_submit);
        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                payDialog.dismiss();
            }
        });

        submitButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // With none checked in this dialog nothing is picked (no period left from before).
                selectedPayId = "0";
                // Every option is scanned and no loop breaks early, so if several are checked the
                // last checked one in list order is used.
                if (prepayAdapter != null && prepayAdapter.getItems().size() > 0) {
                    for (WorksPrepay.PrePay prePay : prepayAdapter.getItems()) {
                        if (prePay.ischeck) {
                            selectedPayId = prePay.getId();
                        }
                    }
                }
                // With nothing picked, a prompt toast is shown and the dialog stays open.
                if ("0".equals(selectedPayId)) {
                    activity.showToast("请选择需要保存到年限");
                } else {
                    submitPay(selectedPayId, selectedWorksId);
                }

            }
        });
    }

    /**
     * Sends the payment for one work with the chosen period, plus a score flag of 1 when the
     * checkbox is ticked and 0 otherwise. A sentinel id or a missing work id only shows a toast
     * and sends nothing.
     */
    private void submitPay(String payId, final String worksId) {
        if ("0".equals(payId) || worksId == null) {
            activity.showToast("请稍后再试");
        } else {
            Request request = new Request();
            request.put("works_id", worksId);
            request.put("payid", payId);
            request.put("score", scoreCheckBox.isChecked() ? 1 : 0);
            WorksCenter.worksPay(request.getRequest()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object o) {
                            handleResponse((Response) o);
                        }

                        public void handleResponse(Response<BaseModel> response) {
                            // Every local work with a matching id becomes is_pay "1" and state
                            // "0", so bindItem takes the paid branch with the grey tag and shows
                            // the new state name. The list is refreshed once per match.
                            if (response.isSuc()) {
                                for (WorkList.WorkDate work : getWorks()) {
                                    if (work.works_id.equals(worksId)) {
                                        work.state="0";
                                        work.is_pay = "1";
                                        work.state_name = "审核中";
                                        MyWorksAdapter.this.notifyDataSetChanged();
                                    }
                                }
                                activity.showToast("支付成功");
                                payDialog.dismiss();
                            } else {
                                // Code 2048 opens FundsEmptyActivity instead of a toast. On any
                                // failure the dialog stays open so the user can retry.
                                if (response.getCode() == 2048) {
                                    activity.openActivity(FundsEmptyActivity.class);
                                } else {

                                    activity.showToast(response.getMsg());
                                }

                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType type) {
                            activity.showToast(type.msg);
                        }
                    });
        }
    }

    public MyWorksViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; the parent is given only so the row gets its layout params.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_my_works, parent, false);
        return new MyWorksViewHolder(v);
    }

    /**
     * Sets up one row from works at this position. is_pay and state go through Integer.valueOf, so
     * they must be decimal integer strings, and only the cases 0 and 1 of is_pay are handled.
     */
    public void bindItem(MyWorksViewHolder viewHolder, int position) {
        final WorkList.WorkDate date = works.get(position);
        switch (Integer.valueOf(date.is_pay)) {
            // Unpaid work: the pay button and the pay label show, and swipe is enabled so the
            // delete button can be reached.
            case 0:
                viewHolder.stateText.setVisibility(View.GONE);
                viewHolder.goPayButton.setVisibility(View.VISIBLE);
                viewHolder.statePayText.setVisibility(View.VISIBLE);
                viewHolder.swipeLayout.setSwipeEnabled(true);
                viewHolder.goPayButton.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onSafeClick(View v) {
                        // Open rows are closed before the request. showLoading is paired with
                        // hideLoading in both the result and error callbacks.
                        MyWorksAdapter.this.mItemManger.closeAllItems();
                        Request request = new Request();
                        request.put("works_id", date.works_id);
                        activity.showLoading();
                        WorksCenter.worksgoPay(request.getRequest()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new RxSubscriber() {
                                    @Override
                                    public void _onNext(Object o) {
                                        handleResponse((Response) o);
                                    }

                                    public void handleResponse(Response<WorksPrepay> response) {
                                        activity.hideLoading();
                                        if (response.isSuc()) {
                                            // The work id is stored only once options arrive, so
                                            // the submit button always targets the work whose
                                            // options are on screen.
                                            selectedWorksId = date.works_id;
                                            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
                                            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                            payList.setLayoutManager(layoutManager);
                                            payList.setPullRefreshEnabled(false);
                                            payList.setLoadingMoreEnabled(false);
                                            payList.setNestedScrollingEnabled(false);
                                            payList.setHasFixedSize(false);
                                            prepayAdapter = new PrepayAdapter();

                                            prepayAdapter.addAll(response.getData().getPay());
                                            payList.setAdapter(prepayAdapter);
                                            // The file size is shown only when it is numeric,
                                            // divided by 1024 and rounded half-up to 2 places:
                                            // 2560 gives 2.50. Otherwise the title keeps whatever
                                            // text it had before.
                                            if (!StringUtils.isEmpty(response.getData().getFileSize()) && StringUtils.isNumeric(response.getData().getFileSize())) {

                                                // 换算为M显示，1M=1024KB
                                                fileSizeText.setText(Html.fromHtml("你上传的作品文件大小为：<font color='#f7b94c'>" + new BigDecimal(response.getData().getFileSize()).divide(new BigDecimal(1024), 2, BigDecimal.ROUND_HALF_UP) + "</font>M"));
                                            }
                                            // The score checkbox shows only for a positive score,
                                            // and the score string must parse as an integer.
                                            if (!StringUtils.isEmpty(response.getData().getScore()) && Integer.valueOf(response.getData().getScore()) > 0) {
                                                scoreCheckBox.setVisibility(View.VISIBLE);
                                                scoreCheckBox.setText("您当前有红猫币" + response.getData().getScore() + "，可抵扣" + response.getData().getMoney() + "元");
                                            } else {
                                                scoreCheckBox.setVisibility(View.GONE);
                                            }
                                            payDialog.show();
                                        } else {
                                            activity.showToast(response.getMsg());
                                        }
                                    }

                                    @Override
                                    public void _onError(NetErrorType.ErrorType type) {
                                        activity.showToast(type.msg);
                                        activity.hideLoading();
                                    }
                                });
                    }
                });
                setDeleteListener(viewHolder, date);
                break;
            // Paid work: the state label replaces the pay controls and swipe is off. Only state 2
            // turns swipe back on with delete, so unpaid works and state-2 works are the only
            // deletable rows.
            case 1:
                viewHolder.goPayButton.setVisibility(View.GONE);
                viewHolder.statePayText.setVisibility(View.GONE);
                viewHolder.stateText.setVisibility(View.VISIBLE);
                viewHolder.stateText.setText(date.state_name);
                viewHolder.swipeLayout.setSwipeEnabled(false);


                switch (Integer.valueOf(date.state)) {
                    case 0:
                        viewHolder.stateText.setBackgroundResource(R.drawable.tag_grey_bg);
                        break;
                    case 1:
                        viewHolder.stateText.setBackgroundResource(R.drawable.tag_green_bg);
                        break;
                    case 2:
                        viewHolder.stateText.setBackgroundResource(R.drawable.tag_red_bg);
                        viewHolder.swipeLayout.setSwipeEnabled(true);
                        setDeleteListener(viewHolder, date);
                        break;
                }
                break;
        }
        viewHolder.categoryText.setText(date.catname);
        viewHolder.dateText.setText(date.addtime);
        viewHolder.titleText.setText(date.work_name);
        // Tapping the row opens the detail screen, passing works_id under "DATA" and "self" under
        // "TYPE".
        viewHolder.surface.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                MyWorksAdapter.this.mItemManger.closeAllItems();
                Intent intent = new Intent(activity, WorksDetailActivity.class);
                intent.putExtra("DATA", date.works_id);
                intent.putExtra("TYPE", "self");
                activity.startActivity(intent);
            }
        });
        // When the item manager reports an open row (first entry not -1), the first touch just
        // closes all rows and is consumed, so that tap does not also open the detail screen.
        viewHolder.surface.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean consumed = false;
                if (mItemManger.getOpenItems().get(0) != -1) {
                    mItemManger.closeAllItems();
                    consumed = true;
                }
                return consumed;
            }
        });

        // Hands the row and its position to the swipe item manager, which tracks which rows are
        // open.
        mItemManger.bindView(viewHolder.itemView, position);
    }

    /**
     * Wires the delete button for one work. On success that exact object is removed from works and
     * the list refreshes; on failure only a toast is shown.
     */
    private void setDeleteListener(MyWorksViewHolder viewHolder, final WorkList.WorkDate date) {
        viewHolder.deleteButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View view) {
                MyWorksAdapter.this.mItemManger.closeAllItems();
                Request request = new Request();
                request.put("works_id", date.works_id);
                WorksCenter.worksDel(request.getRequest()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscriber() {
                            @Override
                            public void _onNext(Object o) {
                                handleResponse((Response) o);
                            }

                            public void handleResponse(Response<BaseModel> response) {
                                if (response.isSuc()) {
                                    getWorks().remove(date);
                                    MyWorksAdapter.this.notifyDataSetChanged();
                                } else {
                                    activity.showToast(response.getMsg());
                                }
                            }

                            @Override
                            public void _onError(NetErrorType.ErrorType type) {
                                activity.showToast(type.msg);
                            }
                        });
            }
        });
    }


    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Must match the SwipeLayout id the view holder looks up in item_my_works.
        return R.id.swipe;
    }

    @Override
    public int getItemCount() {
        return works.size();
    }

    /**
     * Appends without notifying, so the caller must refresh the adapter afterwards.
     */
    public void addWorks(List<WorkList.WorkDate> works) {
        this.works.addAll(works);
    }

    public List<WorkList.WorkDate> getWorks() {
        return works;
    }

    /**
     * Caches the row's views once so binding does no lookups.
     */
    public class MyWorksViewHolder extends RecyclerView.ViewHolder {

        private final SwipeLayout swipeLayout;
        private final ImageView deleteButton;
        private final View surface;
        private final TextView titleText;
        private final TextView categoryText;
        private final TextView openText;
        private final TextView dateText;
        private final TextView stateText;
        private final TextView statePayText;
        private final TextView goPayButton;

        public MyWorksViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            deleteButton = (ImageView) itemView.findViewById(R.id.btn_del);
            surface = itemView.findViewById(R.id.surface);
            titleText = (TextView) itemView.findViewById(R.id.txt_title);
            categoryText = (TextView) itemView.findViewById(R.id.txt_category);
            openText = (TextView) itemView.findViewById(R.id.txt_open);
            dateText = (TextView) itemView.findViewById(R.id.txt_datetime);
            stateText = (TextView) itemView.findViewById(R.id.txt_state);
            statePayText = (TextView) itemView.findViewById(R.id.txt_state_pay);
            goPayButton = (TextView) itemView.findViewById(R.id.btn_gopay);
        }
    }
}
