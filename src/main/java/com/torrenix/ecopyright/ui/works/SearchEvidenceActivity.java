/*
 * Looks up an evidence record by its number and lets the user download its file. clickSubmit sends
 * the typed text as ev_sn; on success it fills the result panel and keeps the record's file_url.
 * clickDown then fetches that url, reads the whole body into memory and writes it under the app's
 * download directory with a random name. A search must succeed before there is a url to download;
 * until then clickDown only shows a toast.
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
import com.torrenix.ecopyright.model.works.EvidDetail;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.FileUtils;
import com.torrenix.ecopyright.utils.StringUtils;

import java.io.File;
import java.util.UUID;

import okhttp3.ResponseBody;

public class SearchEvidenceActivity extends BaseActivity {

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
    @BindView(R.id.txt_datetime)
    TextView txt_datetime;
    /**
     * Only a successful search sets this field; a later failed search hides the panel but leaves
     * the previous value in place.
     */
    private String fileUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_evidence;
    }

    @Override
    public void initView() {
        setTitle("证据查询");
    }

    @OnClick(R.id.tv_download)
    void clickDown(View view) {
        // An empty or missing url stops here with a toast, and no request is made.
        if (StringUtils.isEmpty(fileUrl)) {
            showToast("文件不存在");
        } else {
            showToast("开始下载...");
            Common.downloadFile(fileUrl)
                    .compose(RxScheduler.io_main(this))
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object t) {
                            saveFile((ResponseBody) t);
                        }

                        public void saveFile(ResponseBody body) {
                            // The body is read fully into a byte array before anything is written.
                            byte[] data = FileUtils.readBytes(body.byteStream());
                            // The suffix starts at the later of the last dot and the character
                            // after the last slash. For files/report.pdf?t=1 the suffix is
                            // .pdf?t=1, and for files/report it is report. With neither a dot nor
                            // a slash, max(-1, 0) is 0, so the whole url is kept. A random UUID
                            // goes in front of the suffix.
                            String fileName = UUID.randomUUID().toString() + fileUrl.substring(Math.max(fileUrl.lastIndexOf("."), fileUrl.lastIndexOf("/") + 1), fileUrl.length());
                            // drop the query part of the url
                            if (fileName.contains("?")) {
                                // Keeps the part before the first ?, so uuid.pdf?t=1 becomes
                                // uuid.pdf.
                                String[] result = fileName.split("\\?");
                                fileName = result[0];
                            }
                            // The directory is created before the full path is built and written.
                            FileUtils.createDir(SearchEvidenceActivity.this, AppConstants.downloadDirName);

                            String path = FileUtils.getRootPath(SearchEvidenceActivity.this)
                                    + File.separator + AppConstants.downloadDirName
                                    + File.separator + fileName;
                            FileUtils.writeFile(data, path);

                            // The toast shows the full saved path, so the user can find the file.
                            showToast("文件已保存" + path);
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType e) {
                            showToast(e.msg);
                        }
                    });
        }
    }

    @OnClick(R.id.btn_submit)
    void clickSubmit(View view) {
        // Hiding the panel first means an old result is not left showing while a new search runs
        // or after one fails.
        result.setVisibility(View.GONE);
        if (StringUtils.isEmpty(edit.getText().toString())) {
            showToast("请输入查询条件");
        } else {
            hideSoftInput(view.getWindowToken());
            // Loading is shown only after validation. showDetail and _onError both hide it, so
            // every reply path closes it.
            showLoading();
            Request request = new Request();
            request.put("ev_sn", edit.getText().toString());
            WorksCenter.searchEvid(request.getRequest())
                    .compose(RxScheduler.io_main(this))
                    .subscribe(new RxSubscriber() {
                        @Override
                        public void _onNext(Object t) {
                            showDetail((Response<EvidDetail>) t);
                        }

                        public void showDetail(Response<EvidDetail> t) {
                            hideLoading();
                            if (t.isSuc()) {
                                result.setVisibility(View.VISIBLE);
                                app_sn.setText(t.getData().getEvidence().ev_sn);
                                title.setText(t.getData().getEvidence().title);
                                txt_content.setText(t.getData().getEvidence().remark);
                                txt_uname.setText(t.getData().getEvidence().realname);
                                txt_datetime.setText(t.getData().getEvidence().addtime);
                                // The url is stored only here, so later downloads use the record
                                // from the last successful search.
                                fileUrl = t.getData().getEvidence().file_url;
                            } else {
                                showToast(t.getMsg());
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType e) {
                            hideLoading();
                            showToast(e.msg);
                        }
                    });
        }
    }

}
