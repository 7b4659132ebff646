/*
 * Runs the company verification form: a bound CompanyBean holds the text fields, while pickers, a
 * license photo upload and two server lookups fill in the rest. On create it reads province and
 * city data from a bundled asset, fetches the industry list, and asks for any earlier verification
 * record, which can refill the form. A license image, taken with the camera or picked from the
 * gallery, starts a token request and then an upload. The URL of the uploaded file is stored in
 * licenseUrl. clickSubmit sends the bean's fields, the city split into province and city, and
 * licenseUrl, then closes the activity on success.
 */
package com.torrenix.ecopyright.ui.usercenter;

import timber.log.Timber;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.AsyncRun;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseBindActivity;
import com.torrenix.ecopyright.databinding.ActivityCompanyCertBinding;
import com.torrenix.ecopyright.http.Common;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.UserCenter;
import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.Qiniu;
import com.torrenix.ecopyright.model.usercenter.CompanyBean;
import com.torrenix.ecopyright.model.usercenter.IndustryType;
import com.torrenix.ecopyright.model.usercenter.ProvinceDataBean;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.usercenter.VerifyInfo;
import com.torrenix.ecopyright.utils.AppConstants;
import com.torrenix.ecopyright.utils.AssetUtils;
import com.torrenix.ecopyright.utils.FileUtils;
import com.torrenix.ecopyright.utils.JsonUtils;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.ecopyright.utils.PhotoUtils;
import com.torrenix.ecopyright.utils.UriPathResolver;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

import rx.schedulers.Schedulers;

public class CompanyCertActivity extends BaseBindActivity<ActivityCompanyCertBinding> {

    /**
     * Three parallel lists built by loadProvinces: cities.get(i) names the cities of
     * provinces.get(i), and areas.get(i).get(c) names the areas of that province's city c, so an
     * index chosen in one level lines up with the others.
     */
    private List<ProvinceDataBean> provinces = new ArrayList<>();
    private List<List<String>> cities = new ArrayList<>();
    private List<List<List<String>>> areas = new ArrayList<>();
    /**
     * Industry names for the industry picker; the list stays empty until loadIndustries gets a
     * successful reply.
     */
    private List<String> industries = new ArrayList<>();

    /**
     * Set by startCamera before the camera launches, so the result for request 257 can find the
     * photo through photoUri.
     */
    private String photoName;
    private Uri photoUri;
    /**
     * Local path of the chosen license image; onActivityResult sets it and uploadFile reads it.
     */
    private String filePath;
    /**
     * License image URL sent on submit: fillCompanyForm fills it from the earlier verification
     * record, and a successful upload replaces it with the domain plus the file name.
     */
    private String licenseUrl;
    /**
     * Byte length of the file being uploaded; onUploadComplete only writes it to the log.
     */
    private long uploadSize;

    /**
     * Bound to the layout, so setter calls here show in the form; binding.getCompany() returns
     * this same object.
     */
    private CompanyBean companyBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_cert);
        setTitle("企业认证");
        // Provinces are read from a local asset before any network call, so the city picker has
        // data without waiting for a reply.
        loadProvinces();
        loadIndustries();

        // The bean is bound before loadVerifyInfo runs, so a later fillCompanyForm writes into the
        // object the layout shows.
        companyBean = new CompanyBean();
        binding.setCompany(companyBean);

        loadVerifyInfo();
    }

    /**
     * Fetches the user's verification record on the io scheduler and handles the reply on the main
     * thread; a failed reply or a network error only shows a toast.
     */
    private void loadVerifyInfo() {
        UserCenter.userVerifyInfo(new Request().getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<VerifyInfo>) o);
                    }

                    public void handleResponse(Response<VerifyInfo> response) {
                        if (response.isSuc()) {
                            showVerifyInfo(response.getData());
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
     * The state text starts hidden. Only state 3 shows the state name with the remark and refills
     * the form from the stored submission; every other state leaves the form blank.
     */
    private void showVerifyInfo(VerifyInfo info) {
        binding.stateText.setVisibility(View.GONE);
        switch (info.getState()) {
            case 3:
                binding.stateText.setVisibility(View.VISIBLE);
                binding.stateText.setText(info.getState_name() + ", 原因:" + info.getRemark());
                fillCompanyForm(info.getVerify());
                break;
            default:
                break;
        }
    }

    /**
     * The city is rebuilt as "province-city", the same form the city picker writes and clickSubmit
     * splits, and the stored license URL is loaded into the preview image.
     */
    private void fillCompanyForm(VerifyInfo.Verify verify) {
        companyBean.setLicense(verify.code_no);
        companyBean.setCompany_name(verify.company_name);
        companyBean.setIndustry(verify.industry);
        companyBean.setCity(verify.province + "-" + verify.city);
        companyBean.setContact(verify.contact);
        companyBean.setEmail(verify.email);
        licenseUrl = verify.license;
        com.bumptech.glide.Glide.with(this)
                .load(licenseUrl)
                .into(binding.lisImage);
    }

    /**
     * Only the city is checked here; the other fields are sent as the bean holds them, even when
     * empty.
     */
    public void clickSubmit(View v) {
        hideSoftInput(v.getWindowToken());
        String cityStr = companyBean.getCity();
        if (StringUtils.isEmpty(cityStr)) {
            showToast("请选择城市");
            return;
        }
        Request request = new Request();
        request.put("code_no", companyBean.getLicense());
        request.put("company_name", companyBean.getCompany_name());
        request.put("industry", companyBean.getIndustry());
        // For a city value "P-C", addressStr is ["P", "C"], so the request carries province "P"
        // and city "C".
        String[] addressStr = cityStr.split("-");
        request.put("province", addressStr[0]);
        request.put("city", addressStr[1]);
        request.put("contact", companyBean.getContact());
        request.put("email", companyBean.getEmail());
        // license carries whatever licenseUrl holds at this moment: the last completed upload, the
        // earlier verified URL, or null if there is neither.
        request.put("license", licenseUrl);

        UserCenter.companyCert(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<BaseModel>) o);
                    }

                    public void handleResponse(Response<BaseModel> response) {
                        if (response.isSuc()) {
                            showToast("提交认证成功");
                            // On success the cached user, if there is one, gets verify flag 1
                            // before the screen closes.
                            if (User.getUser() != null) {
                                User.getUser().setIsVerify(1);
                            }
                            finish();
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
     * Offers camera or gallery in a dialog that can't be closed by tapping outside it; the chosen
     * index goes to onPhotoChoice.
     */
    public void clickLisImg(View v) {
        String[] items = new String[]{"相机", "相册"};
        ActionSheetDialog dialog = new ActionSheetDialog(this, items, null);
        dialog.setOutsideCancelable(false);
        dialog.show();
        dialog.setOnItemClickListener(index -> onPhotoChoice(dialog, index));
    }

    /**
     * Index 0 asks for camera and storage permission, and index 1 asks for storage only. The grant
     * result is passed on as a boolean, and a denial makes the next step do nothing.
     */
    void onPhotoChoice(ActionSheetDialog dialog, int index) {
        dialog.dismiss();

        switch (index) {
            case 0:
                new RxPermissions(this)
                        .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> startCamera(granted));
                break;

            case 1:
                new RxPermissions(this)
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> pickImage(granted));
                break;

            default:
                break;
        }
    }

    void startCamera(Boolean granted) {
        if (granted) {
            // A random UUID name puts each capture in a new file, so an earlier photo is not
            // overwritten.
            photoName = UUID.randomUUID().toString() + ".png";
            // The cache directory is created before the File is built, so the camera app has a
            // folder to write into.
            FileUtils.createDir(this, AppConstants.cacheDirName);
            File file = new File(FileUtils.getRootPath(this) + File.separator + AppConstants.cacheDirName, photoName);
            photoUri = Uri.fromFile(file);
            // request code 257: camera
            PhotoUtils.takePhoto(this, photoUri, 257);
        }
    }

    void pickImage(Boolean granted) {
        if (granted) {
            // Picks from the external image store, limited to image types by setDataAndType.
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            // request code 258: gallery
            startActivityForResult(intent, 258);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.d("==== onActivityResult ====");
        // Cancelled results are ignored, which leaves filePath and licenseUrl unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 258:
                    if (data != null) {
                        // The preview is loaded straight from the returned Uri before the path
                        // lookup, so it appears even if no path is found.
                        Uri uri = data.getData();
                        com.bumptech.glide.Glide.with(this)
                                .load(uri)
                                .into(binding.lisImage);
                        String[] proj = {MediaStore.Images.Media.DATA};

                        Cursor cursor = managedQuery(uri, proj, null, null, null);
                        String path;
                        // A Uri outside the media store gives no cursor; its file is read through
                        // the resolver.
                        if (cursor == null) {
                            path = UriPathResolver.getPath(this, uri);
                        } else {
                            // The media store gives the file path in the DATA column of the first
                            // row.
                            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            path = cursor.getString(column_index);
                        }
                        Timber.d("uri->%s", path);
                        filePath = path;
                        // The upload starts only when a path was found; otherwise the preview
                        // changes but licenseUrl does not.
                        if (!TextUtils.isEmpty(filePath)) {
                            requestQiniuToken();
                        }
                    }
                    break;

                case 257:
                    // photoUri was set by startCamera in this instance, and for a file Uri getPath
                    // gives the local file path.
                    if (photoUri != null) {
                        com.bumptech.glide.Glide.with(this)
                                .load(photoUri)
                                .into(binding.lisImage);
                        filePath = photoUri.getPath();
                        if (!TextUtils.isEmpty(filePath)) {
                            requestQiniuToken();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Requests an upload token with type 1. A successful reply passes the token data to
     * uploadFile, and any failure ends with a toast.
     */
    void requestQiniuToken() {
        Request request = new Request();
        request.put("type", 1);
        Common.getQiniuToken(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<Qiniu>) o);
                    }

                    public void handleResponse(Response<Qiniu> response) {
                        if (response.isSuc()) {
                            uploadFile(response.getData());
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
     * Shows the loading view, then uploads filePath with its bare file name as the key. Progress
     * goes to onUploadProgress, and isActivityDestroyed serves as the upload's cancel signal.
     */
    void uploadFile(final Qiniu qiniu) {

        UploadManager uploadManager = new UploadManager();
        showLoading();

        File file = new File(filePath);
        if (file != null) {
            uploadSize = file.length();
            final String key = file.getName();
            // The completion callback receives both the key chosen here and the key echoed back,
            // and the URL is built from the chosen one.
            uploadManager.put(file, key, qiniu.getToken(),
                    (uploadKey, info, res) -> onUploadComplete(qiniu, key, uploadKey, info, res),
                    new UploadOptions(null, null, false,
                            (k, p) -> onUploadProgress(k, p),
                            () -> isActivityDestroyed()));
        }
    }

    /**
     * The loading view is hidden on both outcomes; on failure the toast adds the error text and
     * status code when info exists.
     */
    final void onUploadComplete(Qiniu qiniu, String key, String uploadKey, ResponseInfo info, JSONObject res) {
        if (info != null && info.isOK()) {
            // Plain concatenation with no separator added: domain D and file "a.png" give D +
            // "a.png".
            licenseUrl = qiniu.getDomain() + key;
            Timber.d("url->" + licenseUrl);
            Timber.d("uploadSize->" + uploadSize);
        } else {
            showToast("上传失败，请稍后重试!" + (info == null ? "" : info.error + info.statusCode));
        }
        hideLoading();
    }

    /**
     * percent runs from 0 to 1. It is posted to the main thread before the loading message is
     * updated.
     */
    void onUploadProgress(String key, double percent) {
        Timber.d("percent->" + percent);
        AsyncRun.runInMain(() -> showProgress(percent));
    }

    void showProgress(double percent) {
        // For percent 0.427, 100 * 0.427 = 42.7 is cast to 42, so the message shows 42%.
        showLoadingMessage("请稍后" + ((int) (100 * percent)) + "%...");
    }

    /**
     * onDestroy sets this flag, and the upload's cancel check reads it through
     * isActivityDestroyed.
     */
    private boolean destroyed = false;

    // lets the running upload cancel once the activity is gone
    final boolean isActivityDestroyed() {
        return this.destroyed;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is set after super.onDestroy, so an upload still running stops at its next
        // cancel check.
        this.destroyed = true;
    }


    /**
     * The picker preselects the current industry's index in industries and writes the chosen name
     * back into the bound bean.
     */
    public void clickIndustryType(View v) {
        hideSoftInput(v.getWindowToken());
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Before the industries have loaded there is nothing to choose.
                if (industries.isEmpty()) {
                    return;
                }
                String tx = industries.get(options1);
                Timber.d(tx);
                binding.getCompany().setIndustry(tx);
            }
        }).setTitleText("行业类型选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setCancelText("取消").setSubmitText("完成").setContentTextSize(20).setSelectOptions(industries.indexOf(binding.getCompany().getIndustry())).setOutSideCancelable(false).build();
        pvOptions.setPicker(industries);
        pvOptions.show();
    }

    /**
     * Preselects the saved province and city, falling back to index 0 for any part that is not
     * found.
     */
    public void clickCity(View v) {
        hideSoftInput(v.getWindowToken());
        String cityStr = binding.getCompany().getCity();
        // Example: with provinces [A, B], cities of B [X, Y, Z] and the value "B-Z", the loops set
        // sels[0]=1 and then sels[1]=2, so the picker opens on B and Z.
        Integer sels[] = {0, 0};
        if (!StringUtils.isEmpty(cityStr)) {
            String[] addressStr = cityStr.split("-");
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).getName().equals(addressStr[0])) {
                    sels[0] = i;
                    break;
                }
            }
            // The city is looked up in the chosen province's own list.
            {
                List<String> cityList = cities.get(sels[0]);
                for (int j = 0; j < cityList.size(); j++) {
                    if (cityList.get(j).equals(addressStr[1])) {
                        sels[1] = j;
                        break;
                    }
                }
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Builds "province-city", the form that clickSubmit and this method split on "-".
                String tx = provinces.get(options1).getPickerViewText()
                        + "-" +
                        cities.get(options1).get(option2);
                Timber.d(tx);
                binding.getCompany().setCity(tx);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setCancelText("取消").setSubmitText("完成").setSelectOptions(sels[0], sels[1]).setContentTextSize(20).setOutSideCancelable(false).build();
        // The picker shows only two levels; areas is not passed to it.
        pvOptions.setPicker(provinces, cities);
        pvOptions.show();
    }


    @Override
    protected void onRetry() {
        loadIndustries();
    }

    private void loadIndustries() {
        // Shows the content first, so the error view from an earlier failure goes away while the
        // list reloads.
        showContent();
        UserCenter.industry(new Request().getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object o) {
                        handleResponse((Response<IndustryType>) o);
                    }

                    public void handleResponse(Response<IndustryType> response) {
                        if (response.isSuc()) {
                            industries.addAll(response.getData().getList());
                            showContent();
                        } else {
                            showToast(response.getMsg());
                            // Failure shows the error view, and its retry calls onRetry.
                            showError();
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType type) {
                        showToast(type.msg);
                        showError();
                    }
                });
    }

    /**
     * Reads province.json, parses it, and builds the city and area lists in the same order as
     * provinces.
     */
    private void loadProvinces() {
        String jsonString = new AssetUtils().readAsset(this, "province.json");
        List<ProvinceDataBean> bs = JsonUtils.parseList(jsonString, ProvinceDataBean.class);
        provinces = bs;
        for (int i = 0; i < bs.size(); i++) {//遍历省份
            List<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            List<List<String>> cityAreas = new ArrayList<>();
            for (int c = 0; c < bs.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = bs.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市
                List<String> cityAreaList = new ArrayList<>();//该城市的所有地区列表

                if (bs.get(i).getCityList().get(c).getArea() == null
                        || bs.get(i).getCityList().get(c).getArea().size() == 0) {
                    // A city whose area list is null or empty gets a single blank entry, so every
                    // area list holds at least one item.
                    cityAreaList.add("");
                } else {
                    for (int d = 0; d < bs.get(i).getCityList().get(c).getArea().size(); d++) {
                        String AreaName = bs.get(i).getCityList().get(c).getArea().get(d);
                        cityAreaList.add(AreaName);
                    }
                }
                // cityAreas follows the order of cityList: index c in one belongs to index c in
                // the other.
                cityAreas.add(cityAreaList);
            }
            cities.add(cityList);
            areas.add(cityAreas);
        }
    }
}
