/*
 * Shows and edits the signed-in user's profile. It loads the profile from the server and fills the
 * rows, then keeps every edit in local fields until submit sends them all in one update request.
 * Nickname, email, job and hobby are edited in other screens, whose results come back through
 * onActivityResult by request code; sex and birthday are picked on this screen. A new avatar goes
 * from crop, to upload token, to upload, and only the uploaded URL ends up in face, while
 * uploading blocks submit. Binding a third-party account runs authorize, then fetch user info,
 * then a bind request, with loginType carrying the chosen provider through those callbacks.
 */
package com.torrenix.ecopyright.ui.usercenter;

import timber.log.Timber;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxScheduler;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.Qiniu;
import com.torrenix.ecopyright.model.RPUser;
import com.torrenix.ecopyright.model.usercenter.BindInfo;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.ui.EditActivity;
import com.torrenix.ecopyright.ui.PhotoActivity;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.CircleAvatarTransform;
import com.torrenix.ecopyright.utils.DateFormatUtils;
import com.torrenix.ecopyright.utils.FileUtils;
import com.torrenix.ecopyright.utils.ThirdPartyLogin;
import com.torrenix.ecopyright.utils.ToastUtils;
import com.torrenix.ecopyright.widget.TextViewItem;
import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Extends PhotoActivity for getTakePhoto and the takeSuccess/takeFail/takeCancel callbacks, and
 * passes itself to ThirdPartyLogin as the listener that gets the auth results.
 */
public class UserInfoActivity extends PhotoActivity implements ThirdPartyLogin.LoginListener {

    @BindView(R.id.txt_content) ImageView imageAvater;
    @BindView(R.id.item_nick) TextViewItem item_nick;
    @BindView(R.id.item_sex) TextViewItem itemSex;
    @BindView(R.id.item_email) TextViewItem item_email;
    @BindView(R.id.item_date) TextViewItem item_date;
    @BindView(R.id.item_modifymobile) TextViewItem item_mobile;

    @BindView(R.id.item_job) TextViewItem item_job;
    @BindView(R.id.item_interest) TextViewItem item_interest;

    @BindView(R.id.item_bindwx) TextViewItem login_wechat;
    @BindView(R.id.item_bindqq) TextViewItem login_qq;
    @BindView(R.id.item_bindsina) TextViewItem login_sina;

    /**
     * Profile from the last successful load; it stays null until the first response arrives, which
     * is why launchJob and launchInterest check it.
     */
    private User user;
    /**
     * Edit buffer: showUserInfo seeds these from user, the edit callbacks overwrite them and
     * submit sends them, while user itself is never changed by edits.
     */
    private String face, nickname, email, birthday, job, hobby;
    /**
     * Set to 1 or 2 by onSexSelected, or taken from the loaded profile, and sent as is by submit.
     */
    private int sex;
    private ThirdPartyLogin thirdPartyLogin;

    /**
     * Set in onDestroy and read by the upload's cancellation callback through hasBeenDestroyed.
     */
    private boolean destroyed = false;
    /**
     * True from the start of an avatar upload until its completion callback; while it is true,
     * submit refuses to send.
     */
    private boolean uploading = false;

    /**
     * Once a flag is true, taps on that provider's row are ignored. They are set from the loaded
     * bindings or after a successful bind request, and nothing sets them back to false.
     */
    private boolean wechatBound = false, qqBound = false, sinaBound = false;

    @Override public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override public void initView() {
        setTitle("个人资料");
        // The title button appears only for verify states 0 and 3, the same states in which
        // onRightButtonClick opens a certification screen.
        if (User.getUser().getIsVerify() == 0 || User.getUser().getIsVerify() == 3) {
            getTitleBar().setRightButtonText("认证");
        }
        // The request is asynchronous, so the mobile row below is filled right away from the
        // cached User and shows before the response arrives.
        requestUserInfo();

        User user = User.getUser();
        item_mobile.setTextView(user.getMobile());

        // When another screen posts a new mobile number under this key, the mobile row is updated;
        // see onMobileChanged.
        eventBus.subscribe("EVENT_3", object -> onMobileChanged(object));

        //绑定第三方账户
        RxView.clicks(login_wechat).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onWechatLoginClick(aVoid));
        // throttleFirst lets the first click through and drops further clicks for one second, so a
        // double tap on any of the three rows starts only one login.
        RxView.clicks(login_qq).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onQqLoginClick(aVoid));
        RxView.clicks(login_sina).throttleFirst(1, TimeUnit.SECONDS).subscribe(aVoid -> onSinaLoginClick(aVoid));
    }

    /**
     * EventBus回调修改手机号
     * @param object
     */
    void onMobileChanged(Object object) {
        // Only String payloads change the row; null and any other type are ignored.
        if(object == null){
            return;
        }
        if(object instanceof String){
            item_mobile.setTextView((String) object);
            return;
        }
    }

    /**
     * 微信登录点击回调
     * @param aVoid
     */
    void onWechatLoginClick(Void aVoid) {
        // Does nothing once WeChat is bound. loginType is set before login starts so that
        // onAuthComplete and bindThirdParty know which provider is active. A single
        // ThirdPartyLogin is created lazily and shared by all three providers, and the loading
        // indicator stays until an auth callback or the bind response hides it.
        if (!wechatBound) {
            loginType = 1;
            if (thirdPartyLogin == null) {
                thirdPartyLogin = new ThirdPartyLogin(this, this);
            }
            if (thirdPartyLogin.isWechatInstalled()) {
                showLoading();
                thirdPartyLogin.loginWechat();
            } else {
                showToast("未安装微信客户端！");
            }
        }
    }

    /**
     * QQ登录点击回调
     * @param aVoid
     */
    void onQqLoginClick(Void aVoid) {
        // Same flow as the WeChat handler, with loginType 2 and the QQ client check.
        if (!qqBound) {
            loginType = 2;
            if (thirdPartyLogin == null) {
                thirdPartyLogin = new ThirdPartyLogin(this, this);
            }
            if (thirdPartyLogin.isQqInstalled()) {
                showLoading();
                thirdPartyLogin.loginQq();
            } else {
                showToast("未安装QQ客户端！");
            }
        }
    }

    /**
     * 新浪微博登录点击回调
     * @param aVoid
     */
    void onSinaLoginClick(Void aVoid) {
        // Same flow as the WeChat handler, with loginType 3 and the Sina client check.
        if (!sinaBound) {
            loginType = 3;
            if (thirdPartyLogin == null) {
                thirdPartyLogin = new ThirdPartyLogin(this, this);
            }
            if (thirdPartyLogin.isSinaInstalled()) {
                showLoading();
                thirdPartyLogin.loginSina();
            } else {
                showToast("未安装新浪客户端！");
            }
        }
    }

    @Override public void onRightButtonClick() {
        super.onRightButtonClick();

        // States 0 and 3 open the personal or the company certification screen, chosen by user
        // type 1 or 2, and state 1 only shows a toast. Any other state or user type does nothing.
        int verify = User.getUser().getIsVerify();
        if (verify == 0) {
            if (User.getUser().getUser_type() == 1) {
                openActivity(UserCertActivity.class);
            } else if (User.getUser().getUser_type() == 2) {
                openActivity(CompanyCertActivity.class);
            }
        } else if (verify == 1) {
            ToastUtils.show("认证审核中!");
        } else if (verify == 3) {
            if (User.getUser().getUser_type() == 1) {
                openActivity(UserCertActivity.class);
            } else if (User.getUser().getUser_type() == 2) {
                openActivity(CompanyCertActivity.class);
            }
        }
    }

    void showUserInfo() {
        // A null user leaves every row unchanged.
        if (user != null) {
            face = user.getFace();
            // face is seeded from the server, so submit resends the current avatar URL when no new
            // upload has finished.
            Glide.with(this).load(face).transform(new CircleAvatarTransform(this)).into(imageAvater);

            nickname = user.getNickname();
            item_nick.setTextView(nickname);

            sex = user.getSex();
            itemSex.setTextView(user.getFormatSex());

            email = user.getEmail();
            item_email.setTextView(email);
            birthday = user.getBirthday();
            item_date.setTextView(birthday);

            job = user.getJob();
            item_job.setTextView(job);
            hobby = user.getHobby();
            item_interest.setTextView(hobby);

            item_mobile.setTextView(user.getMobile());
            // Marks each binding type 1 to 3 as bound and shows its nickname; other type ids are
            // skipped by the switch.
            for (BindInfo bindInfo : user.getNew_bind()) {
                switch (bindInfo.getTypeid()) {
                    case 1:
                        wechatBound = true;
                        login_wechat.setTextView(bindInfo.getNickname());
                        break;
                    case 2:
                        qqBound = true;
                        login_qq.setTextView(bindInfo.getNickname());
                        break;
                    case 3:
                        sinaBound = true;
                        login_sina.setTextView(bindInfo.getNickname());
                        break;
                }
            }
        }
    }

    /**
     * 用户主页信息
     */
    void requestUserInfo() {
        // bindUntilEvent(DESTROY) drops the response if the activity has been destroyed, so
        // showUserInfo never writes to dead views.
        UserCenter.userMainInfo(new Request().getRequest())
                .compose(RxScheduler.<Response<RPUser>>io_main())
                .compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .subscribe(new RxSubscriber<Response<RPUser>>() {

                    @Override public void _onNext(Response<RPUser> response) {
                        if (response.isSuc()) {
                            // The loaded user replaces the field first, then showUserInfo reseeds
                            // the edit buffer from it, discarding any earlier local edits.
                            user = response.getData().getUser();
                            showUserInfo();
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override public void _onError(NetErrorType.ErrorType type) {
                        showToast(type.msg);
                    }
                });
    }

    /**
     * 更新个人信息点击回调
     */
    @OnClick(R.id.btn_submit) void submit() {
        // Blocks submit during an avatar upload, because face still holds the old URL until
        // onUploadComplete sets the new one.
        if (uploading) {
            showToast("上传头像中");
            return;
        }
        Request request = new Request();
        request.put("uid", User.getUser().getUid());
        request.put("nickname", nickname);
        request.put("face", face);
        request.put("sex", sex);  //  1 男，2 女
        request.put("email", email);
        request.put("birthday", birthday);
        // An empty or null job or hobby is sent as the literal string "null"; for example, job ""
        // is sent as "null".
        request.put("job", TextUtils.isEmpty(job) ? "null" : job);
        request.put("hobby", TextUtils.isEmpty(hobby) ? "null" : hobby);
        UserCenter.userMainUpdate(request.getRequest())
                .compose(RxScheduler.<Response<BaseModel>>io_main(this))
                .subscribe(new RxSubscriber<Response<BaseModel>>() {

                    @Override public void _onNext(Response<BaseModel> response) {
                        if (response.isSuc()) {
                            // On success it posts a new User that carries only the nickname and
                            // face under EVENT_0 and then closes the screen, so listeners of that
                            // event get no other fields.
                            User user = new User();
                            user.setNickname(nickname);
                            user.setFace(face);
                            eventBus.post("EVENT_0", user);
                            finish();
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override public void _onError(NetErrorType.ErrorType type) {
                        showToast(type.msg);
                    }
                });
    }

    /**
     * 修改手机号点击回调
     */
    @OnClick(R.id.item_modifymobile) void modifyMobile() {
        openActivity(ModifyMobileActivity.class);
    }

    /**
     * 职业点击回调，跳转到职业列表界面
     */
    @OnClick(R.id.item_job) void launchJob() {
        // The lists come with the profile, so nothing opens before it has loaded.
        if (user == null) {
            return;
        }
        Intent intent = new Intent(this, JobListActivity.class);
        // The job list from the profile goes to the picker as a Serializable extra, and the chosen
        // job comes back under request code 202.
        intent.putExtra("DATA", (Serializable)user.getJob_list());
        startActivityForResult(intent, 202);
    }
    /**
     * 兴趣点击回调，跳转到兴趣列表界面
     */
    @OnClick(R.id.item_interest) void launchInterest() {
        if (user == null) {
            return;
        }
        Intent intent = new Intent(this, HobbyListActivity.class);
        // The cast requires the hobby list to be an ArrayList at runtime, or a ClassCastException
        // is thrown. The current hobby is passed as "interest", and the result comes back under
        // 203.
        intent.putStringArrayListExtra("DATA", (ArrayList<String>) user.getHobby_list());
        intent.putExtra("interest", user.getHobby());
        startActivityForResult(intent, 203);
    }

    /**
     * 个人信息点击回调，跳转到对应界面修改对应信息
     */
    @OnClick({ R.id.item_nick, R.id.item_email,
            R.id.item_job, R.id.item_interest }) void onclick(View v) {
        // The switch handles only nickname (200) and email (201); for the job and interest ids the
        // intent is built and never started.
        Intent intent = new Intent(this, EditActivity.class);
        switch (v.getId()) {
            case R.id.item_nick:
                intent.putExtra("TITLE", "昵称");
                intent.putExtra("DATA", nickname);
                startActivityForResult(intent, 200);
                break;
            case R.id.item_email:
                intent.putExtra("TITLE", "邮箱");
                intent.putExtra("DATA", email);
                startActivityForResult(intent, 201);
                break;
        }
    }

    /**
     * 点击图片回调，弹出选择照片的dialog
     */
    @OnClick(R.id.layout_avater) void showAblum() {
        // The order of these items matters, because handlePhotoChoice treats index 0 as camera and
        // index 1 as gallery.
        String[] items = new String[] { "相机", "相册" };
        ActionSheetDialog actionSheetDialog =
                new ActionSheetDialog(this, items, null);
        actionSheetDialog.setTitleVisible(false);
        actionSheetDialog.show();
        actionSheetDialog.setOnItemClickListener(position -> handlePhotoChoice(actionSheetDialog, position));
    }

    void handlePhotoChoice(ActionSheetDialog dialog, int i) {
        dialog.dismiss();
        TakePhoto takePhoto = getTakePhoto();
        // A random UUID name gives each pick a new cache file, and the cropped image is written to
        // that uri.
        UUID imgName = UUID.randomUUID();
        String imageFileName = imgName.toString() + ".png";
        Uri uri = Uri.fromFile(FileUtils.getCacheFile(this, AppConstants.cacheDirName, imageFileName));
        CropOptions.Builder builder = new CropOptions.Builder();
        // An equal X and Y aspect gives a square crop, done by the library's own cropper.
        builder.setAspectX(600).setAspectY(600);
        builder.setWithOwnCrop(true);
        CropOptions cropOptions = builder.create();
        switch (i) {
            case 0:
                // 拍照
                RxPermissions rxPermission = new RxPermissions(this);
                // The camera needs both camera and storage permission, while the gallery needs
                // only storage. If permission is denied, the helpers do nothing and no message is
                // shown.
                rxPermission.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> captureWithCrop(takePhoto, uri, cropOptions, granted));
                break;
            case 1:
                // 从相册选取
                rxPermission = new RxPermissions(this);
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> pickWithCrop(takePhoto, uri, cropOptions, granted));
                break;
        }
    }

    /**
     * Starts capture only when permission is granted; the result arrives later in takeSuccess,
     * takeFail or takeCancel.
     */
    static void captureWithCrop(TakePhoto takePhoto, Uri uri, CropOptions cropOptions, Boolean granted) {
        if (granted) {
            takePhoto.onPickFromCaptureWithCrop(uri, cropOptions);
        }
    }

    /**
     * Gallery counterpart of captureWithCrop; it also does nothing unless permission is granted.
     */
    static void pickWithCrop(TakePhoto takePhoto, Uri uri, CropOptions cropOptions, Boolean granted) {
        if (granted) {
            takePhoto.onPickFromGalleryWithCrop(uri, cropOptions);
        }
    }

    /**
     * Set in takeSuccess and read by uploadAvatar; it is empty until a picture has been taken.
     */
    String picturePath = "";

    @Override public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override public void takeCancel() {
        super.takeCancel();
    }

    @Override public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // The new picture is shown at once from the local file, but face keeps the old URL until
        // the upload succeeds.
        picturePath = result.getImage().getOriginalPath();
        Glide.with(this).load(new File(picturePath)).transform(new CircleAvatarTransform(this)).into(imageAvater);
        // The upload needs a fresh token, so a token request comes first and the upload is started
        // from its response.
        requestUploadToken();
    }

    /**
     * 生日选择
     */
    @OnClick(R.id.item_date) void showDatePick() {
        TimePickerView pickerView =
                new TimePickerView.Builder(this, (date, v) -> onDateSelected(date, v))
                        .setType(TimePickerView.Type.YEAR_MONTH_DAY)
                        .build();
        // The picker always opens at today's date, not at the stored birthday.
        pickerView.setDate(Calendar.getInstance());
        pickerView.show();
    }

    void onDateSelected(Date date, View v) {
        // Only the local buffer and the row change; the server gets the new birthday at submit.
        birthday = DateFormatUtils.format(date);
        item_date.setTextView(birthday);
    }

    /**
     * 性别选择
     */
    @OnClick(R.id.item_sex) void showSex() {
        String[] items = new String[] { getString(R.string.male),
                getString(R.string.female)};
        ActionSheetDialog actionSheetDialog =
                new ActionSheetDialog(this, items, null);
        actionSheetDialog.setTitleVisible(false);
        actionSheetDialog.show();
        actionSheetDialog.setOnItemClickListener(position -> onSexSelected(actionSheetDialog, position));
    }

    /**
     * Maps item 0 to sex 1 and item 1 to sex 2, in the order the items are listed in showSex.
     */
    void onSexSelected(ActionSheetDialog dialog, int i) {
        dialog.dismiss();
        switch (i) {
            case 0:
                itemSex.setTextView(getString(R.string.male));
                sex = 1;
                break;
            case 1:
                itemSex.setTextView(getString(R.string.female));
                sex = 2;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("==== onActivityResult ====");
        // Results are forwarded to thirdPartyLogin first so that provider login results reach it.
        // This happens only after a login row has been tapped, because only then does it exist.
        if (thirdPartyLogin != null) {
            thirdPartyLogin.onActivityResult(requestCode, resultCode, data);
        }
        // Only RESULT_OK with non-null data changes a field. A cancelled edit or missing data
        // leaves the old value. The request codes are 200 nickname, 201 email, 202 job and 203
        // hobby.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    if (data != null) {
                        nickname = data.getStringExtra("DATA");
                        item_nick.setTextView(nickname);
                    }
                    break;
                case 201:
                    if (data != null) {
                        email = data.getStringExtra("DATA");
                        item_email.setTextView(email);
                    }
                    break;
                case 202:
                    if (data != null) {
                        job = data.getStringExtra("DATA");
                        item_job.setTextView(job);
                    }
                    break;
                case 203:
                    if (data != null) {
                        hobby = data.getStringExtra("DATA");
                        item_interest.setTextView(hobby);
                    }
                    break;
            }
        }
    }

    /**
     * 获取七牛上传的token
     */
    void requestUploadToken() {
        Request request = new Request();
        request.put("type", 1);
        Common.getQiniuToken(request.getRequest())
                .compose(RxScheduler.<Response<Qiniu>>io_main(this))
                .subscribe(new RxSubscriber<Response<Qiniu>>() {

                    @Override public void _onNext(Response<Qiniu> response) {
                        if (response.isSuc()) {
                            // The upload starts only when the token request succeeds; otherwise
                            // the server message is shown and face stays as it was.
                            uploadAvatar(response.getData());
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override public void _onError(NetErrorType.ErrorType type) {
                        showToast(type.msg);
                    }
                });
    }

    /**
     * 上传头像
     * @param qiniu
     */
    void uploadAvatar(Qiniu qiniu) {
        UploadManager uploadManager = new UploadManager();
        File file = new File(picturePath);
        // If the cropped file is missing, nothing is uploaded, uploading stays false and no
        // message is shown.
        if (file.exists()) {
            uploading = true;
            // The object key is the local file name (a UUID plus .png), so the final face URL ends
            // with that name.
            String key = file.getName();
            // 页面销毁后取消上传
            UploadOptions opt =
                    new UploadOptions(null, null, false, (progressKey, percent) -> onUploadProgress(progressKey, percent),
                            () -> hasBeenDestroyed());
            uploadManager.put(file, key, qiniu.getToken(),
                    (uploadedKey, info, res) -> onUploadComplete(qiniu, key, uploadedKey, info, res), opt);
        }
    }

    final void onUploadComplete(Qiniu qiniu, String key, String uploadedKey, ResponseInfo info, JSONObject jo) {
        // uploading is cleared before the result is checked, so submit is unblocked after a
        // failure too. On failure, face keeps the previous URL even though the preview shows the
        // new picture.
        uploading = false;
        if (info != null && info.isOK()) {
            // The domain and key are joined with no separator added, so with domain D and key
            // K.png, face is exactly D followed by K.png.
            face = qiniu.getDomain() + key;
            Timber.d("url->" + face);
            showToast("头像上传成功!");
        } else {
            showToast("头像上传失败，请稍后重试!");
        }
    }

    /**
     * Progress is only logged; the interface shows no progress.
     */
    static void onUploadProgress(String key, double percent) {
        Timber.d("percent->" + percent);
    }

    final boolean hasBeenDestroyed() {
        return destroyed;
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Setting destroyed makes any upload still running cancel at its next poll, and release
        // frees the shared login helper.
        destroyed = true;
        if (thirdPartyLogin != null) {
            thirdPartyLogin.release();
        }
    }

    /**
     * -1 until a provider row is tapped; after that it is 1, 2 or 3, and it is also sent as the
     * bind type.
     */
    private int loginType = -1;

    /**
     * Called twice for each login. When i is 0, the authorization has finished and the provider's
     * user info is requested; when i is anything else, the user info has arrived and the bind
     * request is sent. A null map ends the flow with a toast, and the loading indicator stays
     * visible through the chained steps.
     */
    @Override public void onAuthComplete(int i, Map<String, String> map) {
        Timber.d("=== onComplete ===");
        if (map == null) {
            hideLoading();
            if (i == 0) {
                showToast("授权失败!");
            } else {
                showToast("获取用户信息失败!");
            }
        } else {
            if (i == 0) {
                switch (loginType) {
                    case 1:
                        thirdPartyLogin.getWechatUserInfo();
                        break;
                    case 2:
                        thirdPartyLogin.getQqUserInfo();
                        break;
                    case 3:
                        thirdPartyLogin.getSinaUserInfo();
                        break;
                }
            } else {
                // Only uid and screen_name are used for binding; iconurl is only logged.
                String openId = map.get("uid");
                String name = map.get("screen_name");
                Timber.d("openid=%s, name=%s,profile_image_url=%s ", openId, name, map.get("iconurl"));
                bindThirdParty(openId, name);
            }
        }
    }

    /**
     * Error and cancel end the flow by hiding the loading indicator, with no message.
     */
    @Override public void onAuthError(int i, Throwable throwable) {
        hideLoading();
    }

    @Override public void onAuthCancel(int i) {
        hideLoading();
    }

    /**
     * 登录成功请求后台绑定openid
     * @param openId
     * @param name
     */
   void bindThirdParty(String openId, String name) {
        Request request = new Request();
        request.put("openid", openId);
        request.put("type", loginType);   //  1微信 2qq 3新浪
        request.put("nickname", name);
        UserCenter.userMainThird(request.getRequest())
                .compose(RxScheduler.<Response<BaseModel>>io_main(this))
                .subscribe(new RxSubscriber<Response<BaseModel>>() {

                    @Override public void _onNext(Response<BaseModel> response) {
                        // The server message is shown whether the bind succeeded or not. Only on
                        // success is the provider's flag set and its row filled with the name
                        // captured from the auth step.
                        hideLoading();
                        showToast(response.getMsg());
                        if (response.isSuc()) {
                            switch (loginType) {
                                case 1:
                                    wechatBound = true;
                                    login_wechat.setTextView(name);
                                    break;
                                case 2:
                                    qqBound = true;
                                    login_qq.setTextView(name);
                                    break;
                                case 3:
                                    sinaBound = true;
                                    login_sina.setTextView(name);
                                    break;
                            }
                        }
                    }

                    @Override public void _onError(NetErrorType.ErrorType type) {
                        hideLoading();
                        showToast(type.msg);
                    }
                });
    }


}
