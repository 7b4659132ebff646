/*
 * Looks up one work by the serial number typed into the edit field, shows its details and lets the
 * user download the work's file. clickSubmit sends works_sn to WorksCenter.searchWorks. On success
 * it fills the result panel and stores the file URL in fileUrl. clickDown reads that field, so a
 * download is only possible after a search has succeeded. Both network calls go through
 * RxSubscriber callbacks: _onNext casts the untyped item to the expected type, and _onError shows
 * the error type's message.
 */
package com.torrenix.ecopyright.ui.works;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.works.WorksDetail;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.FileUtils;
import com.torrenix.ecopyright.utils.StringUtils;

import java.io.File;
import java.util.UUID;

import okhttp3.ResponseBody;

/**
 * Package com.torrenix.ecopyright.ui.works
 * <p>
 * 查询作品
 */
public class SearchWorksActivity extends BaseActivity {
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.result)
    View result;
    @BindView(R.id.app_sn)
    TextView app_sn;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_uname)
    TextView txt_uname;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.txt_state)
    TextView txt_state;
    @BindView(R.id.txt_datetime)
    TextView txt_datetime;
    /**
     * Set only when a search response succeeds; clickDown refuses to download while it is empty.
     */
    private String fileUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_works;
    }

    @Override
    public void initView() {
        setTitle("作品查询");
    }

    @OnClick(R.id.tv_download)
    void clickDown(View v) {
        // Guards against downloading before any successful search has supplied a URL.
        if (StringUtils.isEmpty(fileUrl)) {
            showToast("文件不存在");
            return;
        }

        showToast("开始下载...");
        Common.downloadFile(fileUrl)
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {

                    @Override
                    public void _onNext(Object o) {
                        saveFile((ResponseBody) o);
                    }

                    public void saveFile(ResponseBody body) {
                        // The whole response body is read into memory before anything is written
                        // to disk.
                        byte[] buffer = FileUtils.readBytes(body.byteStream());

                        // random file name, keeping the extension of the url without its query part
                        String fileName = UUID.randomUUID().toString() + fileUrl.substring(Math.max(fileUrl.lastIndexOf("."), fileUrl.lastIndexOf("/") + 1), fileUrl.length());
                        if (fileName.contains("?")) fileName = fileName.split("\\?")[0];

                        // Ensures the download directory under the app's root path exists before
                        // the file is written into it.
                        FileUtils.createDir(SearchWorksActivity.this, AppConstants.downloadDirName);
                        String filePath = FileUtils.getRootPath(SearchWorksActivity.this)
                                + File.separator + AppConstants.downloadDirName
                                + File.separator + fileName;

                        FileUtils.writeFile(buffer, filePath);

                        showToast("文件已保存" + filePath);
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                        showToast(type.msg);
                    }
                });
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit(View v) {
        // The previous result panel is hidden first, so old details never show beside a new query
        // or an empty-input warning.
        result.setVisibility(View.GONE);

        if (StringUtils.isEmpty(edit.getText().toString())) {
            showToast("请输入查询条件");
            return;
        }
        // The keyboard is dismissed only once the input is known to be non-empty.
        hideSoftInput(v.getWindowToken());

        showLoading();

        Request request = new Request();
        request.put("works_sn", edit.getText().toString());

        WorksCenter.searchWorks(request.getRequest())
                .compose(RxScheduler.io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        showResult((Response<WorksDetail>) o);
                    }

                    public void showResult(Response<WorksDetail> response) {
                        // Loading is dismissed for both success and failure responses, and also in
                        // _onError, so the indicator never stays up after a reply.
                        hideLoading();
                        if (response.isSuc()) {
                            result.setVisibility(View.VISIBLE);
                            app_sn.setText(response.getData().getWorks().works_sn);
                            title.setText(response.getData().getWorks().work_name);
                            txt_content.setText(response.getData().getWorks().remark);
                            txt_uname.setText(response.getData().getWorks().realname);
                            txt_datetime.setText(response.getData().getWorks().addtime);
                            type.setText(response.getData().getWorks().catname);
                            txt_state.setText(response.getData().getWorks().state_name);

                            // state arrives as a string and is parsed as an integer: 1 colours the
                            // state text green and any other number red; when it is null the
                            // colour is left unchanged.
                            if (response.getData().getWorks().state != null) {
                                switch (Integer.valueOf(response.getData().getWorks().state)) {
                                    case 1:
                                        txt_state.setTextColor(getResources().getColor(R.color.btn_green));
                                        break;
                                    default:
                                        txt_state.setTextColor(getResources().getColor(R.color.btn_red));
                                        break;
                                }
                            }

                            fileUrl = response.getData().getWorks().file_url;
                        } else {
                            // A non-success response shows the server's message and leaves the
                            // result panel hidden.
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                        hideLoading();
                        showToast(type.msg);
                    }
                });
    }
}
