/*
 * Shows one rights-protection request. initView reads its id from the intent extra "DATA", and
 * loadDetail posts it as right_id and fills the eight text views from the reply's right record.
 * The numeric state picks the badge background: 0, 1 and 2 each have a colour, and any other value
 * keeps the layout's default. A failed reply or network error only shows a toast and leaves the
 * views as they were laid out.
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
import com.torrenix.ecopyright.model.works.RightsDetail;
import com.torrenix.ecopyright.utils.StringUtils;

/**
 * 维权详情
 */
public class RightsDetailActivity extends BaseActivity {


    @BindView(R.id.txt_cservice)
    TextView txt_cservice;
    @BindView(R.id.app_sn)
    TextView app_sn;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_type)
    TextView txt_type;
    @BindView(R.id.txt_desp)
    TextView txt_desp;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_mobile)
    TextView txt_mobile;

    private String rightsId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rights_detail;
    }

    @Override
    public void initView() {

        setTitle("维权详情");

        if (getIntent() != null) {

            // getStringExtra returns null when the extra is absent, and loadDetail still runs in
            // that case.
            rightsId = getIntent().getStringExtra("DATA");

            loadDetail();

        }


    }

    private void loadDetail() {

        Request request = new Request();
        request.put("right_id", rightsId);

        WorksCenter.rightsDetail(request.getRequest()).compose(RxScheduler.io_main(this)).subscribe(new RxSubscriber<Response<RightsDetail>>() {
            @Override
            public void _onNext(Response<RightsDetail> response) {
                if (response.isSuc()) {
                    // Every field comes from getRight(); state_name supplies the badge text, while
                    // state below only chooses its colour.
                    app_sn.setText(response.getData().getRight().right_sn);
                    txt_content.setText(response.getData().getRight().title);
                    txt_type.setText(response.getData().getRight().typename);
                    txt_desp.setText(response.getData().getRight().content);
                    txt_state.setText(response.getData().getRight().state_name);
                    txt_cservice.setText("联系客服：" + response.getData().getRight().tel);
                    txt_name.setText(response.getData().getRight().realname);
                    txt_mobile.setText(response.getData().getRight().mobile);

                    // An empty state skips the colouring. Otherwise state must parse as a whole
                    // number, for example "1" gives the green tag, and Integer.valueOf throws
                    // NumberFormatException for other text.
                    if (!StringUtils.isEmpty(response.getData().getRight().state)) {
                        switch (Integer.valueOf(response.getData().getRight().state)) {
                            case 0:
                                txt_state.setBackgroundResource(R.drawable.tag_yellow_bg);
                                break;
                            case 1:
                                txt_state.setBackgroundResource(R.drawable.tag_green_bg);
                                break;
                            case 2:
                                txt_state.setBackgroundResource(R.drawable.tag_red_bg);
                                break;
                        }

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
}
