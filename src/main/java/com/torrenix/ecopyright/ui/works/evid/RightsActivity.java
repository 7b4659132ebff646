/*
 * Lets the user file a rights-protection request for a work. initView fills in name and mobile
 * from the current user, and loadPreRights fetches the contact number and the list of rights
 * types. The submit button is enabled only while both the title and description fields hold text,
 * and submit clicks, at most one per second, go to submitRights. Picking a type in the options
 * picker maps the chosen name back to its id in typeId, which submitRights needs before it posts
 * the form. A successful save closes the screen.
 */
package com.torrenix.ecopyright.ui.works.evid;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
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
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.works.PreRights;
import timber.log.Timber;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.ecopyright.widget.EditViewItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class RightsActivity extends BaseActivity {

    @BindView(R.id.txt_tips)
    TextView txt_tips;
    @BindView(R.id.txt_cservice)
    TextView txt_cservice;
    @BindView(R.id.txt_type)
    TextView txt_type;
    @BindView(R.id.edt_content)
    EditText edt_content;
    @BindView(R.id.txt_desp)
    EditText txt_desp;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.item_name)
    EditViewItem name;
    @BindView(R.id.mobile)
    EditViewItem mobile;

    /**
     * Id of the selected rights type; it stays null until a picker choice matches a loaded type,
     * and submitRights will not post while it is null.
     */
    private Integer typeId;

    /**
     * Picker labels, filled from the same reply list as rightsTypes and in the same order, so a
     * picker position matches a list position.
     */
    private List<String> typeNames = new ArrayList<>();
    private List<PreRights.RightsType> rightsTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_rights;
    }

    @Override
    public void initView() {

        setTitle("作品维权");

        getTitleBar().setRightButtonText("维权记录");

        txt_tips.setText("作品维权介绍");
        txt_tips.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_qs_mark, 0, 0, 0);

        loadPreRights();

        // combineLatest emits only after both fields have sent a change event; RxTextView sends
        // the current text on subscribe, so the button state is set right away.
        Observable.combineLatest(
                RxTextView.textChangeEvents(edt_content),
                RxTextView.textChangeEvents(txt_desp),
                RightsActivity::isInputValid)
                .subscribe(this::setSubmitEnabled);

        // throttleFirst passes the first tap and drops further taps for one second, so a quick
        // double tap does not post the form twice.
        RxView.clicks(btnSubmit).throttleFirst(1L, TimeUnit.SECONDS).subscribe(this::onSubmitClicked);
    }

    /**
     * Both texts only need to be non-empty, so whitespace counts as content: a single space
     * passes.
     */
    static Boolean isInputValid(TextViewTextChangeEvent text1, TextViewTextChangeEvent text2) {
        return (text1.text().length() > 0 && text2.text().length() > 0);
    }

    private void setSubmitEnabled(Boolean enabled) {
        btnSubmit.setEnabled(enabled);
    }

    private void onSubmitClicked(Void v) {
        submitRights();
    }

    @OnClick(R.id.txt_tips)
    void clickTips() {

        WebViewActivity.start(this, "http://api.rights-portal.example/info/right", "作品维权介绍");
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();

        openActivity(RightsListActivity.class);
    }

    @OnClick(R.id.txt_type)
    void clickType(View view) {

        // Hides the soft keyboard before the picker opens, using the window token of the tapped
        // view.
        hideSoftInput(view.getWindowToken());

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(RightsActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the selected position in typeNames. Before the types have loaded
                // there is nothing to pick.
                if (typeNames.isEmpty()) {
                    return;
                }
                String tx = typeNames.get(options1);

                Timber.d(tx);

                txt_type.setText(tx);
                // The id is found by matching display text. If two types share a name the last one
                // wins, and no match leaves the previous typeId as it was.
                for (PreRights.RightsType type : rightsTypes) {
                    if (type.value.equals(tx))
                        typeId = type.id;
                }
                //返回的分别是三个级别的选中位置

            }

        }).setTitleText("维权类型")//标题
                .setDividerColor(0xFF000000)
                .setTextColorCenter(0xFF000000)
                .setCancelText("取消")
                .setSubmitText("完成")
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        // The picker gets typeNames as it is at this moment; if the types have not loaded yet, it
        // has no options.
        pvOptions.setPicker(typeNames);//数据显示
        pvOptions.show();
    }

    private void loadPreRights() {

        // Prefills name and mobile from the stored user; the user can still edit both before
        // submitting.
        name.getEditText().setText(User.getUser().getRealname());
        mobile.getEditText().setText(User.getUser().getMobile());

        WorksCenter.preRights(new Request().getRequest()).compose(RxScheduler.io_main(this)).subscribe(new RxSubscriber<Response<PreRights>>() {
            @Override
            public void _onNext(Response<PreRights> response) {
                if (response.isSuc()) {
                    txt_cservice.setText("联系客服：" + response.getData().getTel());
                    rightsTypes.addAll(response.getData().getType());
                    for (PreRights.RightsType type : response.getData().getType()) {
                        typeNames.add(type.value);
                    }
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void _onError(NetErrorType.ErrorType errorType) {
                showToast(errorType.msg);
            }
        });

    }

    void submitRights() {

        // The type is checked here and not in isInputValid, so the button can be enabled without a
        // type, and tapping it shows this toast instead.
        if (typeId == null) {
            showToast("请选择维权类型");
        } else {

            Request request = new Request();

            // Posts the type id, title, description, and the name and mobile, either prefilled or
            // edited.
            request.put("typeid", typeId);
            request.put("title", edt_content.getText().toString());
            request.put("content", txt_desp.getText().toString());
            request.put("realname", name.getEditText().getText().toString());
            request.put("mobile", mobile.getEditText().getText().toString());

            WorksCenter.rightsSave(request.getRequest()).compose(RxScheduler.io_main(this)).subscribe(new RxSubscriber<Response<BaseModel>>() {
                @Override
                public void _onNext(Response<BaseModel> response) {
                    if (response.isSuc()) {

                        // On success the screen closes; any other reply keeps the form and shows
                        // the server message.
                        onBackPressed();
                    } else {
                        showToast(response.getMsg());
                    }
                }

                @Override
                public void _onError(NetErrorType.ErrorType errorType) {
                    showToast(errorType.msg);
                }
            });
        }
    }
}
