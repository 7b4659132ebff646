/*
 * Collects the details of an uploaded work (category, completion and publication dates,
 * co-authors, description, open and publish flags) into a WorksPubData bound to the layout, then
 * saves it with WorksCenter.worksSave. onCreate reads the file URL, type and byte size from the
 * launching intent and builds the payment dialog, then loadWorksTypes fills the category lists and
 * verification data that the pickers and author screen use. Co-authors return through
 * onActivityResult and are held in two parallel lists. A successful save stores worksId and opens
 * the dialog, where the user picks a retention period to pay for through worksPay, or closes it to
 * open the works detail screen.
 */
package com.torrenix.ecopyright.ui.works;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.adapter.PrepayAdapter;
import com.torrenix.ecopyright.base.BaseBindActivity;
import com.torrenix.ecopyright.databinding.WorksFilingBinding;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.UploadHistory;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.works.WorksIndex;
import com.torrenix.ecopyright.model.works.WorksPrepay;
import com.torrenix.ecopyright.model.works.WorksPubData;
import com.torrenix.ecopyright.model.works.WorksType;
import com.torrenix.ecopyright.ui.usercenter.CompanyCertActivity;
import com.torrenix.ecopyright.ui.usercenter.UserCertActivity;
import com.torrenix.ecopyright.utils.DateFormatUtils;
import com.torrenix.ecopyright.utils.DensityUtils;
import com.torrenix.ecopyright.utils.HashUtils;
import com.torrenix.ecopyright.utils.SafeClickListener;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.xrecyclerview.XRecyclerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

import rx.schedulers.Schedulers;
import timber.log.Timber;

public class WorksFilingActivity extends BaseBindActivity<WorksFilingBinding> {

    /**
     * Set only when the works type response succeeds, so it stays null until then; it is handed to
     * the author screen for the first author.
     */
    private WorksType.VerifyData verifyData;
    /**
     * One params object shared by every author tag; it is built in onCreate from the dp sizes
     * below.
     */
    private LinearLayout.LayoutParams itemLayoutParams;
    private int horizontalPadding;
    private int verticalPadding;
    private int tagMarginRight;

    /**
     * Created in onCreate before binding, so pickers and worksSubmit always find it non-null.
     */
    private WorksPubData pubData;
    // 共同作者合并字段
    private String peopleName;
    // 弹出框上需要设置的字段
    private Dialog saveLimitDialog;
    /**
     * Dialog views are looked up once in initSaveLimitDialog and are filled only after a save
     * succeeds.
     */
    private XRecyclerView payRecyclerView;
    private View closeView;
    private Button submitButton;
    private CheckBox scoreCheckBox;
    private TextView titleText;
    /**
     * Null until the first successful save, which is why the submit button checks it before
     * reading items.
     */
    PrepayAdapter payAdapter;
    /**
     * Starts from the intent's byte count and is replaced by the server's file size when that is
     * numeric.
     */
    private BigDecimal fileSizeMb;

    /**
     * Shared by both date pickers, so it holds whichever date was chosen last.
     */
    private String selectedDate;
    /**
     * Names are appended in the same order as categories, so index i here names categories.get(i);
     * the category picker depends on this.
     */
    private List<String> categoryNames = new ArrayList<>();
    private List<WorksIndex.CategoryBean> categories = new ArrayList<>();
    // 选中保存年限的
    private String selectedPayId = "0";
    /**
     * Null until worksSave succeeds; submitPayment refuses a null id.
     */
    private String worksId;
    // 用户选择的共同作者
    List<String> authorIds = new ArrayList<>();
    List<String> authorNames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_filing);
        setTitle("作品备案");
        pubData = new WorksPubData();
        if (null != getIntent()) {
            pubData.setWorksUrl(getIntent().getStringExtra("DATA"));
            pubData.setWorksType(getIntent().getIntExtra("TYPE", 4));
            // The division runs on longs before BigDecimal sees it, e.g. 5,242,880 bytes gives 5
            // and then 5.00; with no HINT extra it is 0.00.
            fileSizeMb = new BigDecimal(getIntent().getLongExtra("HINT", 0) / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP);
        }
        horizontalPadding = DensityUtils.dp2px(this, 8);
        verticalPadding = DensityUtils.dp2px(this, 4);
        tagMarginRight = DensityUtils.dp2px(this, 10);
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        itemLayoutParams.setMargins(0, 0, tagMarginRight, 0);
        // The dialog and its views are built here, before any save, so onSaveResponse can fill
        // them directly.
        initSaveLimitDialog();
        binding.setPubData(pubData);
        // Asynchronous: categories and verifyData stay empty or null until the response arrives on
        // the main thread.
        loadWorksTypes();
        showContent();
        // The terms box starts checked; worksSubmit stops with a toast if the user unchecks it.
        binding.cbIsTerm.setChecked(true);
    }

    /**
     * 加载作品分类及作者校验信息
     */
    private void loadWorksTypes() {
        Request request = new Request();
        // Uses the same TYPE extra and default of 4 as onCreate, so the categories match the
        // stored works type.
        request.put("file_type", getIntent().getIntExtra("TYPE", 4));
        // The request runs on the io scheduler and the result is observed on the main thread, so
        // lists and views are only touched there.
        WorksCenter.worksType(request.getRequest())
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                onWorksTypeResponse((Response<WorksType>) o);
            }

            public void onWorksTypeResponse(Response<WorksType> response) {
                if (response.isSuc()) {
                    // Categories are replaced while names are added to the existing list.
                    categories = response.getData().getCategory();
                    for (WorksIndex.CategoryBean category : categories) {
                        categoryNames.add(category.getCatname());
                    }
                    verifyData = response.getData().getVerify();
                    showContent();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void _onError(NetErrorType.ErrorType type) {
                showToast(type.msg);
            }
        });
    }

    /**
     * 登记成功弹框
     */
    private void initSaveLimitDialog() {
        saveLimitDialog = new Dialog(this, R.style.ScsDialog);
        // Not cancelable, so the back key cannot close it; only the close icon or a successful
        // payment leaves this step.
        saveLimitDialog.setCancelable(false);
        saveLimitDialog.setContentView(R.layout.dialog_savelimit_layout);
        Window window = saveLimitDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // Dialog width is 95% of the display width, e.g. 1080 px gives 1026.
        p.width = (int) (d.getWidth() * 0.95);
        window.setAttributes(p);
        // initView
        titleText = saveLimitDialog.findViewById(R.id.dg_title);
        scoreCheckBox = saveLimitDialog.findViewById(R.id.cb_score);
        payRecyclerView = saveLimitDialog.findViewById(R.id.xrv);
        closeView = saveLimitDialog.findViewById(R.id.iv_close);
        submitButton = saveLimitDialog.findViewById(R.id.dg_submit);

        // Closing skips payment: it opens the detail screen for the saved worksId as "self" and
        // finishes this form so the user cannot return to it.
        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                saveLimitDialog.dismiss();
                Intent intent = new Intent(WorksFilingActivity.this, WorksDetailActivity.class);
                intent.putExtra("DATA", worksId);
                intent.putExtra("TYPE", "self");
                startActivity(intent);
                finish();
            }
        });

        /**
         * 支付保存年限
         */
        submitButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Takes the id of a checked item; if several are checked, the last one in the list
                // wins, and if none is checked the previous value is kept.
                if (null != payAdapter && payAdapter.getItems().size() > 0) {
                    for (WorksPrepay.PrePay data : payAdapter.getItems()) {
                        if (data.ischeck) {
                            selectedPayId = data.getId();
                        }
                    }
                }
                if ("0".equals(selectedPayId)) {
                    showToast("请选择需要保存到年限");
                } else {
                    submitPayment(selectedPayId, worksId);
                }
            }
        });
    }

    /**
     * 年限支付
     *
     * @param period
     */
    private void submitPayment(String period, String works_id) {
        // Guards against a click before a period is chosen or before the save has returned a works
        // id.
        if ("0".equals(period) || null == works_id) {
            showToast("请稍后再试");
            return;
        }
        Request request = new Request();
        request.put("works_id", works_id);
        request.put("payid", period);
        // Sends 1 when the points box is checked, 0 otherwise.
        request.put("score", scoreCheckBox.isChecked() ? 1 : 0);
        WorksCenter.worksPay(request.getRequest())
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {

            @Override
            public void _onNext(Object o) {
                onPayResponse((Response<BaseModel>) o);
            }

            public void onPayResponse(Response<BaseModel> response) {
                // On success the caller receives RESULT_OK and this screen closes.
                if (response.isSuc()) {
                    showToast("备案成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else if (response.getCode() == 2048) {
                    // 余额不足,跳转到余额不足页面
                    openActivity(FundsEmptyActivity.class);
                }
                else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void _onError(NetErrorType.ErrorType type) {
                showToast(type.msg);
            }
        });
    }


    /**
     * 作品分类选择
     */
    public void clickWorksType(View view) {
        hideSoftInput(view.getWindowToken());
        // options1 is the index into categoryNames; the cid is then found by matching the name,
        // stopping at the first category with that name.
        OptionsPickerView selector = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String categoryName = categoryNames.get(options1);
                binding.worksCategory.getChoose().setText(categoryName);
                for (WorksIndex.CategoryBean category : categories) {
                    if (category.getCatname().equals(categoryName)) {
                        pubData.setCategory(category.getCid());
                        break;
                    }
                }
            }
        }).setTitleText("作品分类选择")
                .setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setCancelText("取消").setSubmitText("完成").setContentTextSize(20)
                .setSelectOptions(categoryNames.indexOf(binding.worksCategory.getChoose().getText().toString()))
                .setOutSideCancelable(false).build();
        // If the works type response has not arrived, the picker receives an empty list.
        selector.setPicker(categoryNames);
        selector.show();
    }

    public void clickWorksDoneTime(View view) {
        hideSoftInput(view.getWindowToken());
        // No date range is set here, so any completion date can be picked; the picker opens on
        // today.
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> onDoneTimeSelected(date, v)).setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    final void onDoneTimeSelected(Date date, View v) {
        // The formatted string is stored in pubData and shown on the label so both stay in step.
        selectedDate = DateFormatUtils.format(date);
        pubData.setDoneTime(selectedDate);
        binding.doneTime.getChoose().setText(selectedDate);
    }

    public void clickWorksPubTime(View view) {
        hideSoftInput(view.getWindowToken());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // The range ends today, so a publication date cannot be later than the current day.
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> onPubTimeSelected(date, v)).setType(TimePickerView.Type.YEAR_MONTH_DAY)
                .setRangDate(null, calendar).build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


    /**
     * 发表时间选择回调
     */
    void onPubTimeSelected(Date selectedDate, View view) {
        // The parameter shares the field's name, so this is needed to write the field.
        this.selectedDate = DateFormatUtils.format(selectedDate);
        pubData.setPubTime(this.selectedDate);
        binding.pubTime.getChoose().setText(this.selectedDate);
    }

    public void clickWorksAuthor(View view) {
        hideSoftInput(view.getWindowToken());
        Intent intent = new Intent(this, WorksAuthorAddActivity.class);
        // 尚未添加作者时传入校验信息
        if (authorNames == null || authorNames.size() == 0) {
            intent.putExtra("DATA", verifyData);
        }
        // Request code 200 means adding an author; tag clicks use 201 for editing.
        startActivityForResult(intent, 200);
    }

    /**
     * 查看备案条款
     */
    public void clickTerms(View view) {
        WebViewActivity.start(view.getContext(), "http://api.filing.example/info/agreement", "加载中...");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    if (null != data) {
                        String dataAuthorNo = data.getStringExtra("DATA");
                        String dataAuthorName = data.getStringExtra("HINT");
                        // DATA carries the author number and HINT the name; both are needed or the
                        // result is dropped.
                        if (StringUtils.isEmpty(dataAuthorNo) || StringUtils.isEmpty(dataAuthorName)) {
                            break;
                        }
                        boolean found = false;
                        for (String name : authorNames) {
                            // found only turns true and never back, so a name already present
                            // anywhere blocks the add, e.g. names [A, B] and a new B adds nothing.
                            found = name.equals(dataAuthorName) || found;
                        }
                        if (!found) {
                            authorNames.add(dataAuthorName);
                            authorIds.add(dataAuthorNo);
                            refreshAuthorTags();
                        }
                    }
                    break;
                case 201:
                    if (null != data) {
                        String dataAuthorNo = data.getStringExtra("DATA");
                        String dataAuthorName = data.getStringExtra("HINT");
                        // The "common" extra set to true means the author was deleted on the other
                        // screen.
                        boolean delete = data.getBooleanExtra("common", false);
                        int position = -1;
                        // The author is located by name; if no name matches, position stays -1 and
                        // nothing changes.
                        for (int i = 0; i < authorNames.size(); i++) {
                            if (authorNames.get(i).equals(dataAuthorName)) {
                                position = i;
                                break;
                            }
                        }
                        if (position > -1) {
                            if (delete) {
                                // Both lists lose the same index, keeping them aligned.
                                authorNames.remove(position);
                                authorIds.remove(position);
                                showToast("删除成功");
                            } else {
                                // Replacing the id at the same index leaves the name and the
                                // alignment unchanged.
                                authorIds.remove(position);
                                authorIds.add(position, dataAuthorNo);
                            }
                            refreshAuthorTags();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 刷新作者列表显示
     */
    private void refreshAuthorTags() {
        // If the lists are missing or differ in length, the tags are left as they were rather than
        // drawn from mismatched data.
        if (authorIds == null || authorNames == null || authorIds.size() != authorNames.size()) {
            return;
        }
        // Tags are cleared and rebuilt from the lists on every change.
        binding.authorLl.removeAllViews();

        TextView tag;
        for (int i = 0; i < authorIds.size(); i++) {
            tag = new TextView(this);
            tag.setLayoutParams(itemLayoutParams);
            tag.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            tag.setBackground(getResources().getDrawable(R.drawable.round_r4_s1_4_p80));
            tag.setTextColor(getResources().getColor(R.color.btn_red));
            tag.setTextSize(12);
            // The tag shows the entry from authorIds at this index.
            tag.setText(authorIds.get(i));
            // The index is copied into a final local so each listener keeps its own position; the
            // chosen name is sent back with request code 201.
            final int position = i;
            tag.setOnClickListener(new SafeClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    Intent intent = new Intent(WorksFilingActivity.this, WorksAuthorAddActivity.class);
                    intent.putExtra("HINT", authorNames.get(position));
                    startActivityForResult(intent, 201);
                }
            });
            binding.authorLl.addView(tag);
        }
    }


    /**
     * 作品备案
     */
    public void worksSubmit(View view) {
        // URL and description are checked first; the other fields are sent as they are, even if
        // empty.
        if (StringUtils.isEmpty(pubData.getWorksUrl())) {
            showToast("文件地址错误，请返回上一页重新上传");
            return;
        } else if (StringUtils.isEmpty(pubData.getDesc())) {
            showToast("请输入作品备案说明");
            return;
        }
        // The switch states are copied into pubData as "1" or "0" before the terms check.
        pubData.setIsopen(binding.scIsOpen.isChecked() ? "1" : "0");
        pubData.setIspub(binding.scIsPub.isChecked() ? "1" : "0");

        if (!binding.cbIsTerm.isChecked()) {
            showToast("需先同意备案承诺书");
            return;
        }
        // Reset so a value from an earlier attempt is not sent again.
        peopleName = null;
        if (null != authorNames && authorNames.size() > 0) {
            for (String s : authorNames) {
                // Names are joined with commas and the trailing comma is cut, e.g. [Ann, Bo] gives
                // "Ann,Bo,", then "Ann,Bo"; with no authors people stays null.
                peopleName = (peopleName == null ? "" : peopleName) + s + ",";
            }
            if (!StringUtils.isEmpty(peopleName)) {
                if (peopleName.endsWith(",")) {
                    peopleName = peopleName.substring(0, peopleName.length() - 1);
                }
            }
        }
        Request request = new Request();
        request.put("file_type", pubData.getWorksType());
        request.put("file_url", pubData.getWorksUrl());
        request.put("cid", pubData.getCategory());
        request.put("work_name", pubData.getTitle());
        request.put("fin_time", pubData.getDoneTime());
        request.put("is_publish", pubData.getIspub());
        request.put("publish_time", pubData.getPubTime());
        request.put("is_open", pubData.getIsopen());
        request.put("people", peopleName);
        request.put("remark", pubData.getDesc());
        // Every response path and the error path hide this loading view again.
        showLoading();
        WorksCenter.worksSave(request.getRequest())
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RxSubscriber() {
            @Override
            public void _onNext(Object o) {
                onSaveResponse((Response<WorksPrepay>) o);
            }

            public void onSaveResponse(Response<WorksPrepay> response) {
                if (response.isSuc()) {
                    Timber.d(response.toString());
                    // The local upload record is removed as soon as the server accepts the save,
                    // before the dialog is set up.
                    deleteUploadHistory();
                    worksId = response.getData().getWorksId();
                    hideLoading();
                    LinearLayoutManager manager = new LinearLayoutManager(WorksFilingActivity.this);
                    manager.setOrientation(LinearLayoutManager.VERTICAL);
                    payRecyclerView.setLayoutManager(manager);
                    // Refresh and load-more are off because the list shows a fixed set of payment
                    // options.
                    payRecyclerView.setPullRefreshEnabled(false);
                    payRecyclerView.setLoadingMoreEnabled(false);
                    payRecyclerView.setNestedScrollingEnabled(false);
                    payRecyclerView.setHasFixedSize(false);

                    payAdapter = new PrepayAdapter();
                    // The adapter is rebuilt for each save with the options the server returned.
                    payAdapter.replaceAll(response.getData().getPay());
                    payRecyclerView.setAdapter(payAdapter);
                    if (!StringUtils.isEmpty(response.getData().getFileSize()) && StringUtils.isNumeric(response.getData().getFileSize())) {
                        // A numeric server size is divided by 1024 with two decimals, e.g. "3072"
                        // gives 3.00.
                        fileSizeMb = new BigDecimal(response.getData().getFileSize()).divide(new BigDecimal(1024),2,BigDecimal.ROUND_HALF_UP);
                    }
                    // The size is shown in the dialog title with the number in colour via
                    // Html.fromHtml.
                    titleText.setText(Html.fromHtml("你上传的作品文件大小为：<font color='#f7b94c'>"+fileSizeMb+"</font>M"));
                    // The points line appears only for a positive score; an empty score or zero
                    // hides the box.
                    if (!StringUtils.isEmpty(response.getData().getScore()) && Integer.valueOf(response.getData().getScore()) > 0) {
                        scoreCheckBox.setText("您当前有积分" + response.getData().getScore() + "，可抵扣" + response.getData().getMoney() + "元");
                    } else {
                        scoreCheckBox.setVisibility(View.GONE);
                    }
                    saveLimitDialog.show();
                } else {
                    hideLoading();
                    // Code 2043 opens a certification screen chosen by user type: 1 opens
                    // UserCertActivity, 2 opens CompanyCertActivity, any other type opens nothing.
                    if (response.getCode() == 2043) {
                        if (User.getUser().getUser_type() == 1){
                            openActivity(UserCertActivity.class);
                        }else if (User.getUser().getUser_type() == 2){
                            openActivity(CompanyCertActivity.class);
                        }
                    } else {
                        showToast(response.getMsg());
                    }
                }
            }

            @Override
            public void _onError(NetErrorType.ErrorType type) {
                showToast(type.msg);
                hideLoading();
            }
        });
    }

    /**
     * 作品备案成功后删除对应的上传记录
     */
    private void deleteUploadHistory() {
        // Only works types 2 and 3 have an upload record to remove.
        if (2 == pubData.getWorksType() || 3 == pubData.getWorksType()) {
            // The lookup key is a hash of uid, works type, file URL and "0" joined as one string.
            String filesn = HashUtils.hash(User.getUser().getUid() + pubData.getWorksType() + pubData.getWorksUrl() + "0");
            List<UploadHistory> uploadHistories = DataSupport.where("filesn = ?", filesn).find(UploadHistory.class);
            if (null != uploadHistories && uploadHistories.size() > 0) {
                // Only the first matching record is deleted; with no match nothing happens.
                uploadHistories.get(0).delete();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing a dialog that is still showing keeps its window from staying attached after
        // the activity is destroyed.
        if (null != saveLimitDialog && saveLimitDialog.isShowing()) {
            saveLimitDialog.dismiss();
        }
    }

}
