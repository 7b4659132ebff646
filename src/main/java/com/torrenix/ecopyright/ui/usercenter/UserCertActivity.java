/*
 * Collects an identity-verification form (document type, sex, birthday, number, name, email, and
 * photos of the document's front and back) and submits it through UserCenter.userCert. On start it
 * fetches any earlier verification and, when its state is 3, shows the state name with the remark
 * and refills the form. Each photo comes from the camera or the gallery. onActivityResult resolves
 * it to a file path, fetchTokenAndUpload gets a Qiniu upload token, and uploadFile sends the file.
 * onUploadComplete then stores domain plus key as the front or back URL that submit sends. The
 * side travels as index 100 (front) or 200 (back), offset into the request codes.
 */
package com.torrenix.ecopyright.ui.usercenter;

import timber.log.Timber;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseBindActivity;
import com.torrenix.ecopyright.databinding.ActivityUserCertBinding;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.Qiniu;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.usercenter.VerifyInfo;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.DateFormatUtils;
import com.torrenix.ecopyright.utils.FileUtils;
import com.torrenix.ecopyright.utils.PhotoUtils;
import com.torrenix.ecopyright.utils.UriPathResolver;
import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserCertActivity extends BaseBindActivity<ActivityUserCertBinding> {

    /**
     * Target file of the latest camera capture. openCamera sets it before the camera starts, and
     * onActivityResult reads it back, because the camera cases never read the returned intent.
     */
    private Uri imageUri;
    /**
     * Local path of the most recently chosen photo. onActivityResult writes it for each result,
     * and fetchTokenAndUpload copies it when an upload starts.
     */
    private String imagePath;


    /**
     * Server code of the document type, from 1 to 4; 0 means none has been chosen yet, and
     * clickSubmit refuses to send in that case.
     */
    private int cardType = 0;
    /**
     * Server code 1 for male, 2 for female; it defaults to 1, so a form whose sex is never touched
     * submits 1.
     */
    private int sex = 1;
    private String birthday;
    /**
     * Remote photo URLs, filled either from an earlier verification or by a successful upload, and
     * sent as they are by clickSubmit, so they stay null if neither happened.
     */
    private String cardMainUrl;
    private String cardSideUrl;

    /**
     * Byte length of the file being uploaded, used only in the log line written when an upload
     * succeeds.
     */
    private long uploadFileSize;

    /**
     * Set in onDestroy and polled by the uploader through isActivityDestroyed as its cancellation
     * signal, so an upload in flight stops once the screen is gone.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cert);
        setTitle("个人认证");
        showContent();
        loadVerifyInfo();
    }

    /**
     * Requests the current verification record on the io scheduler and handles it on the main
     * thread; a failed status or a network error only shows a toast and leaves the form empty.
     */
    private void loadVerifyInfo(){
        UserCenter.userVerifyInfo(new Request().getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber(){
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<VerifyInfo>)o);
                    }

                    public void handleResponse(Response<VerifyInfo> response){
                        if (response.isSuc()){
                            showVerifyInfo(response.getData());
                        }else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType e) {
                        showToast(e.msg);
                    }
                });
    }

    /**
     * Hides the status line first, then shows it and refills the form only for state 3; every
     * other state leaves the form blank.
     */
    private void showVerifyInfo(VerifyInfo info){
        binding.stateText.setVisibility(View.GONE);
        switch (info.getState()){
            case 3:
                binding.stateText.setVisibility(View.VISIBLE);
                binding.stateText.setText(info.getState_name()+", 原因:"+info.getRemark());
                fillVerifyInfo(info.getVerify());
                break;
        }
    }

    /**
     * Copies a stored verification into both the widgets and the fields clickSubmit reads, so
     * resubmitting without edits resends the same values. A card_type outside 1 to 4 or a sex
     * outside 1 to 2 leaves that label and field unchanged. The photo URLs are loaded straight
     * into the two image views.
     */
    private void fillVerifyInfo(VerifyInfo.Verify verify){
        switch (verify.card_type){
            case 1:
                binding.idTypeItem.getChoose().setText(getString(R.string.idcard));
                cardType = 1;
                break;
            case 2:
                binding.idTypeItem.getChoose().setText(getString(R.string.ofcert));
                cardType = 2;
                break;
            case 3:
                binding.idTypeItem.getChoose().setText(getString(R.string.passport));
                cardType = 3;
                break;
            case 4:
                binding.idTypeItem.getChoose().setText(getString(R.string.rhcard));
                cardType = 4;
                break;
        }
        switch (verify.sex){
            case 1:
                binding.sexItem.getChoose().setText(getString(R.string.male));
                sex = 1;
                break;
            case 2:
                binding.sexItem.getChoose().setText(getString(R.string.female));
                sex = 2;
                break;
        }
        birthday = verify.birthday;
        binding.birthItem.getChoose().setText(birthday);
        binding.idNoItem.getEditText().setText(verify.card_no);
        binding.realNameItem.getEditText().setText(verify.realname);
        binding.emailItem.getEditText().setText(verify.email);
        cardMainUrl = verify.card_main;
        Glide.with(this)
                .load(cardMainUrl)
                .into(binding.idFrontImage);
        cardSideUrl = verify.card_side;
        Glide.with(this)
                .load(cardSideUrl)
                .into(binding.idBackImage);
    }

    /**
     * Offers the four document types at positions 0 to 3, which onIdTypeSelected maps to codes 1
     * to 4. The dialog is passed into the listener so the handler can dismiss it.
     */
    public void clickIdType(View view){
        String[] items = new String[]{getString(R.string.idcard), getString(R.string.ofcert), getString(R.string.passport), getString(R.string.rhcard)};
        ActionSheetDialog dlg = new ActionSheetDialog(this, items, null);
        dlg.setTitleVisible(false);
        dlg.show();
        dlg.setOnItemClickListener(position -> onIdTypeSelected(dlg, position));
    }

    /**
     * Maps the sheet position to the server code by adding one; for example, position 2 becomes
     * passport code 3. The label and cardType change together so the screen matches what gets
     * submitted.
     */
    void onIdTypeSelected(ActionSheetDialog dialog, int position){
        dialog.dismiss();
        switch (position){
            case 0:
                binding.idTypeItem.getChoose().setText(getString(R.string.idcard));
                cardType = 1;
                break;
            case 1:
                binding.idTypeItem.getChoose().setText(getString(R.string.ofcert));
                cardType = 2;
                break;
            case 2:
                binding.idTypeItem.getChoose().setText(getString(R.string.passport));
                cardType = 3;
                break;
            case 3:
                binding.idTypeItem.getChoose().setText(getString(R.string.rhcard));
                cardType = 4;
                break;
        }
    }

    /**
     * Offers male then female; onSexSelected maps position 0 to code 1 and position 1 to code 2.
     */
    public void clickSex(View view){
        String[] items = new String[]{getString(R.string.male), getString(R.string.female)};
        ActionSheetDialog dlg = new ActionSheetDialog(this, items, null);
        dlg.setTitleVisible(false);
        dlg.show();
        dlg.setOnItemClickListener(position -> onSexSelected(dlg, position));
    }

    void onSexSelected(ActionSheetDialog dialog, int position){
        dialog.dismiss();
        switch (position){
            case 0:
                binding.sexItem.getChoose().setText(getString(R.string.male));
                sex = 1;
                break;
            case 1:
                binding.sexItem.getChoose().setText(getString(R.string.female));
                sex = 2;
                break;
        }
    }

    /**
     * Hides the keyboard so it does not cover the picker, then opens a year-month-day picker that
     * starts at today's date rather than the stored birthday.
     */
    public void clickBirth(View view){
        hideSoftInput(view.getWindowToken());
        TimePickerView pvTime = new TimePickerView.Builder(this, (date, v) -> onBirthDateSet(date, v))
                .setType(TimePickerView.Type.YEAR_MONTH_DAY).build();
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * The formatted string is both shown and later submitted as birthday, so the picker's format
     * is the one the server receives.
     */
    void onBirthDateSet(Date date, View v){
        birthday = DateFormatUtils.format(date);
        binding.birthItem.getChoose().setText(birthday);
    }

    /**
     * The front photo carries index 100, which later becomes request code 357 for the camera or
     * 358 for the gallery.
     */
    public void clickidFront(View v){
        showPhotoSourceDialog(100);
    }

    /**
     * The back photo carries index 200, giving request codes 457 and 458.
     */
    public void clickidBack(View v){
        showPhotoSourceDialog(200);
    }

    /*package*/ void showPhotoSourceDialog(int index){
        // Position 0 is the camera and 1 the gallery, matching onPhotoSourceSelected. The side
        // index is captured in the listener so the choice reaches the right request code.
        String[] items = new String[]{"相机", "相册"};
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this, items, null);
        actionSheetDialog.setTitleVisible(false);
        actionSheetDialog.show();
        actionSheetDialog.setOnItemClickListener(position -> onPhotoSourceSelected(actionSheetDialog, index, position));
    }

    /**
     * Permissions are requested before a source opens: CAMERA plus storage write for the camera,
     * which saves into the app's cache folder, and storage write alone for the gallery. Each
     * opener receives the grant result and does nothing when it is false.
     */
    void onPhotoSourceSelected(ActionSheetDialog dialog, int index, int position){
        dialog.dismiss();
        switch (position){
            case 0:// 相机
                new RxPermissions(this).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> openCamera(index, granted));
                break;
            case 1:// 相册
                new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> openGallery(index, granted));
                break;
        }
    }

    /**
     * Creates the cache folder, then points imageUri at a new randomly named .png there, so each
     * capture gets its own file. The request code is index + 257, so 100 gives 357 and 200 gives
     * 457.
     */
    void openCamera(int index, Boolean granted){
        if (granted) {
            String fileName = UUID.randomUUID().toString() + ".png";
            FileUtils.createDir(this, AppConstants.cacheDirName);
            imageUri = Uri.fromFile(new File(FileUtils.getRootPath(this) + File.separator + AppConstants.cacheDirName, fileName));
            PhotoUtils.takePhoto(this, imageUri, index + 257);
        }
    }

    /**
     * The request code is index + 258, one above the camera's, so 100 gives 358 and 200 gives 458.
     */
    void openGallery(int index, Boolean granted){
        if (granted) {
            Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            startActivityForResult(albumIntent, index + 258);
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled pick keeps the old photo and URL. Camera codes
     * read the photo from imageUri, where the camera wrote it, while gallery codes read the Uri
     * from the returned intent. An empty path skips the upload even though the preview already
     * shows the new image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("==== onActivityResult ====");
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 357:  //相机->idFront
                    if (imageUri != null) {
                        Glide.with(this)
                                .load(imageUri)
                                .into(binding.idFrontImage);
                        imagePath = UriPathResolver.getPath(this, imageUri);
                        Timber.d("uri->%s", imageUri);
                        if (!TextUtils.isEmpty(imagePath)) {
                            // Asks the media scanner to index the new photo so it appears among
                            // the device's images.
                            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                            fetchTokenAndUpload(100);
                        }
                    }
                    break;
                case 357 + 1: // 相册->idFront
                    if (data != null) {
                        Uri uri = data.getData();
                        Glide.with(this)
                                .load(uri)
                                .into(binding.idFrontImage);
                        // The media store's DATA column holds the file path behind a gallery Uri.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                        // A Uri outside the media store gives no cursor; its file is found as the
                        // camera's is.
                        if (actualimagecursor == null) {
                            imagePath = UriPathResolver.getPath(this, uri);
                        } else {
                            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            // The cursor must be moved onto its first row before the path column
                            // can be read.
                            actualimagecursor.moveToFirst();
                            imagePath = actualimagecursor.getString(actual_image_column_index);
                        }
                        Timber.d("uri->%s", imagePath);
                        if (!TextUtils.isEmpty(imagePath)) {
                            fetchTokenAndUpload(100);
                        }
                    }
                    break;
                // Same steps as the front camera case, with the back image view and upload index
                // 200.
                case 457:  //相机->idBack
                    if (imageUri != null) {
                        Glide.with(this)
                                .load(imageUri)
                                .into(binding.idBackImage);
                        imagePath = UriPathResolver.getPath(this, imageUri);
                        Timber.d("uri->%s", imagePath);
                        if (!TextUtils.isEmpty(imagePath)) {
                            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
                            fetchTokenAndUpload(200);
                        }
                    }
                    break;
                // Same steps as the front gallery case, with the back image view and upload index
                // 200.
                case 457 + 1: // 相册->idBack
                    if (data != null) {
                        Uri uri = data.getData();
                        Glide.with(this)
                                .load(uri)
                                .into(binding.idBackImage);
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                        // A Uri outside the media store gives no cursor; its file is found as the
                        // camera's is.
                        if (actualimagecursor == null) {
                            imagePath = UriPathResolver.getPath(this, uri);
                        } else {
                            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            actualimagecursor.moveToFirst();
                            imagePath = actualimagecursor.getString(actual_image_column_index);
                        }
                        Timber.d("uri->%s", imagePath);
                        if (!TextUtils.isEmpty(imagePath)) {
                            fetchTokenAndUpload(200);
                        }
                    }
                    break;
            }
        }
    }

    /*package*/ void fetchTokenAndUpload(final int index){
        // The path is kept for this side, since a pick of the other side replaces imagePath.
        final String path = imagePath;
        // Each upload asks for a fresh token of type 1, and the returned Qiniu model carries both
        // the token and the URL domain. On failure only a toast appears; the preview keeps the new
        // image while the URL keeps its previous value.
        Request request = new Request();
        request.put("type", 1);
        Common.getQiniuToken(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber(){
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<Qiniu>)o);
                    }

                    public void handleResponse(Response<Qiniu> response){
                        if (response.isSuc()){
                            Qiniu qiniu = response.getData();
                            uploadFile(qiniu, index, path);
                        }else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType e) {
                        showToast(e.msg);
                    }
                });
    }



    /*package*/ void uploadFile(final Qiniu qiniu, final int index, String path){
        // The loading overlay shown here is hidden in onUploadComplete whether or not the upload
        // worked. The upload key is the local file name, so a camera photo uploads under its
        // random UUID name and a gallery photo under its existing name.
        UploadManager uploadManager = new UploadManager();
        showLoading();
        File file = new File(path);
        if (file != null) {
            uploadFileSize = file.length();
            final String key = file.getName();
            // UploadOptions passes no extra params or MIME type and turns off the CRC check. It
            // also reports progress to onUploadProgress and asks isActivityDestroyed whether to
            // cancel.
            uploadManager.put(file, key, qiniu.getToken(),
                    (uploadKey, info, response) -> onUploadComplete(index, qiniu, key, uploadKey, info, response),
                    new UploadOptions(null, null, false, (progressKey, percent) -> onUploadProgress(progressKey, percent), () -> isActivityDestroyed()));
        }
    }

    /*package*/ final void onUploadComplete(final int index, Qiniu qiniu, String key, String uploadKey, ResponseInfo info, JSONObject response){
        // Success needs a non-null info that reports OK. The URL is the domain and key joined as
        // they are, with no separator added. Index 200 sets the back URL and any other index sets
        // the front. On failure the toast appends the error text and status code when info exists.
        if (info != null && info.isOK()){
            if (index == 200) {
                cardSideUrl = qiniu.getDomain() + key;
                Timber.d("url->"+cardSideUrl);
            }else{
                cardMainUrl = qiniu.getDomain() + key;
                Timber.d("url->"+cardMainUrl);
            }
            Timber.d("uploadSize->" + uploadFileSize);
        }else {
            showToast("上传失败，请稍后重试!" + (info == null ? "" : info.error + info.statusCode));
        }
        hideLoading();
    }

    /**
     * The view update is posted with AsyncRun.runInMain so it runs on the main thread whatever
     * thread the uploader reports from.
     */
    void onUploadProgress(String key, double percent){
        Timber.d("percent->" + percent);
        AsyncRun.runInMain(() -> showUploadProgress(percent));
    }

    /**
     * percent is a fraction that the int cast truncates: 0.42 shows as 42% and 0.999 as 99%.
     */
    void showUploadProgress(double percent){
        showLoadingMessage("请稍后"+ (int)(percent*100) + "%...");
    }

    final boolean isActivityDestroyed(){
        return destroyed;
    }

    /**
     * The flag is raised after the superclass call, and any running upload sees it on its next
     * cancellation check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    /**
     * Only the document type is checked here; number, name, email, birthday and both photo URLs
     * are sent as they stand, including empty text or null. On success the cached user, if any, is
     * marked verified with 1 and the screen closes; otherwise the server message is shown and the
     * form stays.
     */
    public void clickSubmit(View v){
        hideSoftInput(v.getWindowToken());
        if (cardType == 0){
            showToast("请选择证件类型");
        } else {
            Request request = new Request();
            request.put("card_type", cardType);
            request.put("card_no", binding.idNoItem.getEditText().getText().toString());
            request.put("realname", binding.realNameItem.getEditText().getText().toString());
            request.put("sex", sex); // 1:男；2：女
            request.put("email", binding.emailItem.getEditText().getText().toString());
            request.put("birthday", birthday);
            request.put("card_main", cardMainUrl);
            request.put("card_side", cardSideUrl);
            UserCenter.userCert(request.getRequest())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber(){
                        @Override
                        public void _onNext(Object o) {
                            handleResponse((Response<BaseModel>)o);
                        }

                        public void handleResponse(Response<BaseModel> response){
                            if (response.isSuc()){
                                showToast("提交认证成功");
                                if (User.getUser() != null){
                                    User.getUser().setIsVerify(1);
                                }
                                finish();
                            }else {
                                showToast(response.getMsg());
                            }
                        }

                        @Override
                        public void _onError(NetErrorType.ErrorType e) {
                            showToast(e.msg);
                        }
                    });
        }
    }
}
