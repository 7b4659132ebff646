/*
 * Lets the user pick or record a work (a photo, an image from the gallery, an audio recording or
 * file, or a video) and upload it with the Qiniu SDK, then opens the next screen. Every source
 * stores a local path in pickedPath and then calls requestUploadToken. That call fetches an upload
 * token and hands it to uploadFile, which reports progress and finally calls onUploadComplete. On
 * success the upload URL goes to EvidSelfActivity when contentType is 1, and to
 * WorksFilingActivity otherwise. Video and audio uploads (fileType 2 or 3) are also saved as
 * UploadHistory records: uploaded ones with their URL, failed ones with their local path.
 */
package com.torrenix.ecopyright.ui.works;

import timber.log.Timber;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.TResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.model.Qiniu;
import com.torrenix.ecopyright.model.UploadHistory;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.PhotoActivity;
import com.torrenix.ecopyright.ui.works.evid.EvidSelfActivity;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.FileUtils;
import com.torrenix.ecopyright.utils.HashUtils;
import com.torrenix.ecopyright.utils.UriPathResolver;
import com.torrenix.ecopyright.video.MediaRecorderActivity;
import com.torrenix.ecopyright.view.webview.WebViewActivity;
import com.torrenix.ecopyright.widget.RecordDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

/**
 * PhotoActivity supplies getTakePhoto and the takeSuccess, takeCancel and takeFail callbacks that
 * the camera path relies on.
 */
public class WorksMainActivity extends PhotoActivity {

    @BindView(R.id.txt_help)
    TextView txtHelp;
    @BindView(R.id.layout_local_video)
    RelativeLayout localVideo;
    @BindView(R.id.layout_bottom2)
    LinearLayout layout2;

    /**
     * Set only after a successful upload, to the token's domain followed by the upload key.
     */
    private String uploadUrl = "";
    /**
     * Byte length of the file being uploaded, captured in uploadFile before the transfer starts.
     */
    private long uploadSize;
    /**
     * Shared by every source. It is written before requestUploadToken and read again later by
     * uploadFile and saveLocalHistory, so a new pick made during a pending upload changes which
     * file those use.
     */
    private String pickedPath;
    private Uri pickedUri;
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private long maxUploadSize = 10 * 1024 * 1024; //10M

    @BindView(R.id.layout_percent)
    LinearLayout layoutPercent;
    @BindView(R.id.uploadPercentageTextView)
    TextView uploadPercentageTextView;

    /**
     * Flipped by onDestroy and polled through hasBeenDestroyed during uploads.
     */
    private boolean destroyed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_works_main;
    }

    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        openActivity(DisSaveFileListActivity.class);
    }

    @OnClick(R.id.layout_txt)
    void clickTxt() {
        openActivity(WorksTxtActivity.class);
    }

    @OnClick(R.id.txt_help)
    void help() {
        // With contentType 1 a web help page opens; any other value opens the local HelpActivity.
        if (contentType == 1) {
            WebViewActivity.start(this,"http://api.filing-service.example/info/doevidence", "");
        } else {
            openActivity(HelpActivity.class);
        }

    }

    Boolean enabled = true;

    @Override
    public void initView() {
        // The right button opens DisSaveFileListActivity through onRightButtonClick.
        getTitleBar().setRightButtonText("未完成列表");

        // A file handed in as intent data is uploaded immediately. fileType keeps its initial 4 on
        // this path, so no history record is saved and TYPE 4 is forwarded.
        Uri uri = getIntent().getData();
        if (uri != null) {
            try {
                String path = UriPathResolver.getPath(this, uri);
                Timber.d("pickPath->%s", path);
                if (TextUtils.isEmpty(path)) {
                    showToast("获取文件失败.");
                } else {
                    pickedPath = path;
                    requestUploadToken();
                }
            } catch (Exception ex) {
                showToast("获取文件失败.");
            }
        }
        // Read after any intent upload has been started. contentType 1 switches the title and help
        // text and hides layout2.
        contentType = getIntent().getIntExtra("TYPE", 0);

        if (contentType == 1) {
            setTitle("自助取证");
            txtHelp.setText("自助取证介绍");
            layout2.setVisibility(View.GONE);
        } else {
            setTitle("作品备案");
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    protected int contentType = 0;

    @OnClick({R.id.layout_camera, R.id.layout_album, R.id.layout_record, R.id.layout_memory_card, R.id.layout_video, R.id.layout_local_video})
    void onClick(View v) {
        // Each case first requests its permissions. The subscribed method receives whether they
        // were granted and does nothing when they were not.
        switch (v.getId()) {
            case R.id.layout_camera:
                new RxPermissions(WorksMainActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::takePhoto);
                break;
            case R.id.layout_album:
                new RxPermissions(WorksMainActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::pickImage);
                break;
            case R.id.layout_record:
                new RxPermissions(WorksMainActivity.this).request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::showSelectDialog);
                break;
            case R.id.layout_memory_card:
                new RxPermissions(WorksMainActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::pickAudio);
                break;
            case R.id.layout_video:
                new RxPermissions(WorksMainActivity.this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(this::recordVideo);
                break;
            case R.id.layout_local_video:
                new RxPermissions(WorksMainActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(this::pickVideo);
                break;
            default:
                break;
        }
    }

    final void takePhoto(Boolean enabled) {
        if (enabled) {
            fileType = 1;
            TakePhoto takePhoto = this.getTakePhoto();
            // A random UUID name gives each capture its own cache file. The result arrives later
            // in takeSuccess or takeFail.
            String tempFileName = UUID.randomUUID().toString() + ".jpg";
            File file = FileUtils.createFile(this, AppConstants.cacheDirName, tempFileName);
            Uri imageUri = Uri.fromFile(file);
            takePhoto.onPickFromCapture(imageUri);
        }
    }

    void pickImage(Boolean enabled) {
        if (enabled) {
            fileType = 1;
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // Request code 801 is handled in onActivityResult, as are 802, 803 and 805 below.
            startActivityForResult(intent, 801);
        }
    }

    void recordVideo(Boolean enabled) {
        if (enabled) {
            fileType = 2;
            Intent intent = new Intent(WorksMainActivity.this, MediaRecorderActivity.class);
            // MediaRecorderActivity returns the recorded file as a "path" string extra.
            startActivityForResult(intent, 802);
        }
    }


    void pickVideo(Boolean enabled) {
        if (enabled) {
            fileType = 2;
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            startActivityForResult(intent, 803);
        }
    }

    void showSelectDialog(Boolean enabled) {
        if (enabled) {
            fileType = 3;
            Timber.d("click");
            final RecordDialog recordDialog = new RecordDialog(this);
            recordDialog.show();
            // The dialog hands its recorded path to setPathAndUpload, which starts the upload only
            // for a non-empty path.
            recordDialog.setRecordCallback(this::setPathAndUpload);
        }
    }

    void setPathAndUpload(String path) {
        // Overwritten even when the path is empty, so an earlier pick is discarded.
        pickedPath = path;

        if (!TextUtils.isEmpty(pickedPath)) {
            fileType = 3;
            requestUploadToken();
        }
    }

    void pickAudio(Boolean enabled) {
        if (enabled) {
            fileType = 3;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("audio/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, 805);
        }
    }


    @Override
    public void takeSuccess(TResult takePhotoResult) {
        super.takeSuccess(takePhotoResult);
        Timber.d("takeSuccess");
        // The original (uncompressed) path of the captured image is uploaded.
        pickedPath = takePhotoResult.getImage().getOriginalPath();
        requestUploadToken();
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        Timber.d("takeCancel");
    }

    @Override
    public void takeFail(TResult takePhotoResult, String msg) {
        super.takeFail(takePhotoResult, msg);
        Timber.d("" + msg);
        showToast(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored entirely, and pickedPath keeps its previous value.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 801:
                    // Cleared first so that a null intent or an unresolvable URI cannot re-upload
                    // the previous file.
                    pickedPath = "";
                    if (data != null) {
                        String filePath = UriPathResolver.getPath(this, data.getData());
                        System.out.println("图片路径 -->> " + filePath);
                        pickedPath = filePath;
                        if (!TextUtils.isEmpty(pickedPath)) {
                            requestUploadToken();
                        }
                    }
                    break;
                case 803:
                    pickedPath = "";
                    if (data == null) {
                        break;
                    }
                    String videoPath = UriPathResolver.getPath(this, data.getData());
                    System.out.println("图片路径 -->> " + videoPath);
                    pickedPath = videoPath;
                    if (!TextUtils.isEmpty(pickedPath)) {
                        requestUploadToken();
                    }
                    break;
                case 802:
                    pickedPath = "";
                    if (data != null) {
                        // Unlike the picker cases, the recorder result carries a file path, not a
                        // content URI.
                        pickedPath = data.getStringExtra("path");
                    }
                    if (!TextUtils.isEmpty(pickedPath)) {
                        requestUploadToken();
                    }
                    break;
                case 805:
                    pickedPath = "";
                    if (data != null) {
                        String picturePath = UriPathResolver.getPath(this, data.getData());
                        System.out.println("图片路径 -->> " + picturePath);
                        pickedPath = picturePath;
                    }
                    if (!TextUtils.isEmpty(pickedPath)) {
                        requestUploadToken();
                    }
                    break;
            }
        }
    }

    /**
     * Fetches a Qiniu upload token on the io scheduler and handles the reply on the main thread. A
     * token failure or a network error shows a toast and records the file as not uploaded.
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
                        // Only a successful response carries the Qiniu data with its token and
                        // domain.
                        if (response.isSuc()) {
                            uploadFile(response.getData());
                        } else {
                            showToast(response.getMsg());
                            saveLocalHistory();
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType errorType) {
                        showToast(errorType.msg);
                        saveLocalHistory();
                    }
                });
    }

    void uploadFile(Qiniu qiniu) {

        Timber.d("pathName->%s", pickedPath);
        UploadManager uploadManager = new UploadManager();
        // Reads pickedPath at upload time, not at the moment of the pick.
        File file = new File(pickedPath);
        // A missing file ends the flow silently: no toast, no progress panel and no history
        // record.
        if (!file.exists())
            return;
        uploadSize = file.length();
        layoutPercent.setVisibility(View.VISIBLE);
        String fileName = file.getName();
        Timber.d("原始fileName->" + fileName);

        // spaces in the upload key are replaced
        String uploadKey = fileName.replaceAll(" ", "b");
        Timber.d("fileName->" + uploadKey);

        // The key names the stored object and also becomes the tail of uploadUrl. The
        // hasBeenDestroyed reference is the upload's cancellation signal, so the upload is
        // cancelled once the activity is destroyed.
        uploadManager.put(file,
                uploadKey,
                qiniu.getToken(),
                (key, info, res) -> onUploadComplete(qiniu, uploadKey, file, key, info, res),
                new UploadOptions(null, null, false,
                        this::onUploadProgress, this::hasBeenDestroyed));
    }

    /**
     * Runs once per upload. Success forwards DATA (URL), HINT (size in bytes) and TYPE (fileType)
     * to the next screen, and failure records the local path for a later retry.
     */
    final void onUploadComplete(Qiniu qiniu, String fileName, File file, String key, ResponseInfo info, JSONObject res) {
        //res包含hash、key等信息，具体字段取决于上传策略的设置
        if (info != null && info.isOK()) {
            uploadUrl = qiniu.getDomain() + fileName;
            Timber.d("url->" + uploadUrl);
            Timber.d("uploadSize->" + uploadSize);
            if (contentType == 1) {
                Intent intent = new Intent(WorksMainActivity.this, EvidSelfActivity.class);
                intent.putExtra("DATA", uploadUrl);
                // The evidence screen gets the size captured before the upload, while the filing
                // screen re-reads file.length(). Both hold the same value unless the file changed
                // during the upload.
                intent.putExtra("HINT", uploadSize);
                intent.putExtra("TYPE", fileType);
                startActivity(intent);
            } else {
                Intent intent = new Intent(WorksMainActivity.this, WorksFilingActivity.class);
                intent.putExtra("DATA", uploadUrl);
                intent.putExtra("HINT", file.length());
                intent.putExtra("TYPE", fileType);
                startActivity(intent);
            }
            saveUploadedHistory();
        } else {
            saveLocalHistory();
            showToast("上传失败，请稍后重试!" + (info != null ? info.error : ""));
        }
        // The null check allows for the view binding having already cleared this field after the
        // activity was torn down.
        if (layoutPercent!=null) layoutPercent.setVisibility(View.GONE);
    }

    void onUploadProgress(String key, double percent) {
        Timber.d("percent->" + percent);
        // Progress callbacks may arrive off the main thread, so the text update is posted to the
        // main thread.
        AsyncRun.runInMain(() -> updatePercentText(percent));
    }

    void updatePercentText(double percent) {
        // The text never shows less than 60. For example, 0.4 gives 40 and shows "60 %", while
        // 0.875 gives 87 and shows "87 %".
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

    /**
     * 1 is set by the photo paths, 2 by the video paths, 3 by the audio paths, and 4 remains for
     * files received as intent data.
     */
    private int fileType = 4;

    private void saveUploadedHistory() {
        // Only video (2) and audio (3) uploads are recorded; other types return without saving.
        if (fileType == 2 || fileType == 3) {
            UploadHistory history = new UploadHistory();
            history.setUserid(User.getUser().getUid());
            history.setContentType(contentType);
            history.setCreatedTime(new Date());
            history.setFileType(fileType);
            history.setIsuploaded(true);
            history.setUrlPath(uploadUrl);
            // The filesn hash is derived from the user id, file type, URL and content type, so the
            // same upload always gives the same value.
            String key = history.getUserid() + fileType + uploadUrl + contentType;
            history.setFilesn(HashUtils.hash(key));
            history.save();
        }
    }

    private void saveLocalHistory() {
        if (fileType == 2 || fileType == 3) {
            UploadHistory history = new UploadHistory();
            history.setUserid(User.getUser().getUid());
            history.setContentType(contentType);
            history.setCreatedTime(new Date());
            history.setFileType(fileType);
            history.setIsuploaded(false);
            history.setLocalPath(pickedPath);
            // Keyed on the local path instead of a URL, because no URL exists for a failed upload.
            String key = history.getUserid() + fileType + pickedPath + contentType;
            history.setFilesn(HashUtils.hash(key));
            history.save();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that a running upload sees cancellation on its next poll.
        destroyed = true;
    }
}
