/*
 * Turns typed text into a work for upload. The next button saves the trimmed text to a new
 * UUID-named .txt file, fetches a Qiniu token, uploads the file under its own name and, on
 * success, opens WorksFilingActivity with the URL, the size and type 5. The upload and progress
 * handling follow the same pattern as the media screen, but no upload history is saved on failure.
 */
package com.torrenix.ecopyright.ui.works;

import timber.log.Timber;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseActivity;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.model.Qiniu;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import org.json.JSONObject;

public class WorksTxtActivity extends BaseActivity {

    @BindView(R.id.edit)
    EditText editText;
    @BindView(R.id.layout_percent)
    LinearLayout layoutPercent;
    @BindView(R.id.uploadPercentageTextView)
    TextView uploadPercentageTextView;

    /**
     * Set only after a successful upload, to the token's domain followed by the file name.
     */
    String uploadUrl = "";
    private long uploadSize;
    private boolean destroyed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_txt;
    }

    @Override
    public void initView() {
        setTitle("输入文本");
    }

    @OnClick(R.id.btn_next)
    void onclick() {
        // Leading and trailing whitespace is trimmed, so text made only of spaces is rejected by
        // the empty check.
        String strText = editText.getText().toString().trim();
        if (strText.length() == 0) {
            showToast("请输入备案内容");
            return;
        }
        String tempFileName = UUID.randomUUID().toString() + ".txt";
        // The random UUID name means each press creates a new file.
        File file = FileUtils.createFile(this, AppConstants.txtDirName, tempFileName);
        try {
            // getBytes uses the platform default charset.
            FileUtils.writeFile(strText.getBytes(), file.getPath());
        } catch (Exception e) {
            e.printStackTrace();
            showToast("写入sdcard失败");
            return;
        }
        // filePath is shared with uploadFile, which reads it once the token has arrived.
        filePath = file.getAbsolutePath();
        requestUploadToken();
    }

    String filePath = "";

    /**
     * A token failure or a network error only shows a toast; the text file stays on disk and is
     * not recorded anywhere.
     */
    void requestUploadToken() {
        Common.getQiniuToken(new Request().getRequest())
                .compose(RxScheduler.<Response<Qiniu>>io_main(this))
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleToken((Response<Qiniu>) o);
                    }

                    public void handleToken(Response<Qiniu> response) {
                        if (response.isSuc()) {
                            uploadFile(response.getData());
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

    void uploadFile(Qiniu qiniu) {

        Timber.d("pathName->%s", filePath);
        UploadManager uploadManager = new UploadManager();
        File file = new File(filePath);
        // A missing file returns silently without showing progress.
        if (!file.exists())
            return;
        uploadSize = file.length();
        layoutPercent.setVisibility(View.VISIBLE);
        String fileName = file.getName();

        // The UUID file name has no spaces, so it serves directly as the key. The hasBeenDestroyed
        // reference is the upload's cancellation signal, checked after onDestroy.
        uploadManager.put(file,
                fileName,
                qiniu.getToken(),
                (key, info, res) -> onUploadComplete(qiniu, fileName, file, key, info, res),
                new UploadOptions(null, null, false,
                        this::onUploadProgress, this::hasBeenDestroyed));
    }

    final void onUploadComplete(Qiniu qiniu, String fileName, File file, String key, ResponseInfo info, JSONObject res) {
        //res包含hash、key等信息，具体字段取决于上传策略的设置
        if (info != null && info.isOK()) {
            uploadUrl = qiniu.getDomain() + fileName;
            Timber.d("url->" + uploadUrl);
            Timber.d("uploadSize->" + uploadSize);
            Intent intent = new Intent(WorksTxtActivity.this, WorksFilingActivity.class);
            intent.putExtra("DATA", uploadUrl);
            intent.putExtra("HINT", file.length());
            // Type 5 identifies a text work to WorksFilingActivity.
            intent.putExtra("TYPE", 5);
            startActivity(intent);
        } else {
            showToast("上传失败，请稍后重试!" + (info != null ? info.error : ""));
        }
        // Checks for null because the view binding may have cleared the field after teardown.
        if (layoutPercent!=null) layoutPercent.setVisibility(View.GONE);
    }

    void onUploadProgress(String key, double percent) {
        Timber.d("percent->" + percent);
        // Posts the update to the main thread, because progress may be reported off it.
        AsyncRun.runInMain(() -> updatePercentText(percent));
    }

    void updatePercentText(double percent) {
        // Values below 60 show "60 %". For example, 0.25 gives 25 and shows "60 %", and 0.9 gives
        // 90 and shows "90 %".
        final int percentNum = (int) (percent * 100);
        if (uploadPercentageTextView != null) {
            if (percentNum >= 60) {
                uploadPercentageTextView.setText(percentNum + " %");
            } else {
                uploadPercentageTextView.setText("60 %");
            }
        }
    }

    final boolean hasBeenDestroyed() {
        return destroyed;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once set, any upload still running is cancelled through hasBeenDestroyed.
        destroyed = true;
    }
}
