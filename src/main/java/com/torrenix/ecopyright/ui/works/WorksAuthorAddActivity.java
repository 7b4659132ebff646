package com.torrenix.ecopyright.ui.works;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;
import com.torrenix.ecopyright.R;
import com.torrenix.ecopyright.base.BaseBindActivity;
import com.torrenix.ecopyright.databinding.WorksAuthorAddBinding;
import com.torrenix.ecopyright.http.NetErrorType;
import com.torrenix.ecopyright.http.Request;
import com.torrenix.ecopyright.http.Response;
import com.torrenix.ecopyright.http.RxSubscriber;
import com.torrenix.ecopyright.http.WorksCenter;
import com.torrenix.ecopyright.model.usercenter.ProvinceDataBean;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.works.CommonBean;
import com.torrenix.ecopyright.model.works.WorksAuthor;
import com.torrenix.ecopyright.model.works.WorksType;
import com.torrenix.ecopyright.utils.AssetUtils;
import com.torrenix.ecopyright.utils.JsonUtils;
import com.torrenix.ecopyright.utils.StringUtils;
import com.torrenix.ecopyright.widget.dialog.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class WorksAuthorAddActivity extends BaseBindActivity<WorksAuthorAddBinding> {
    /**
     * Parsed from province.json; position i here lines up with position i in cityNames, which is
     * how a picked province turns into its city list.
     */
    private List<ProvinceDataBean> provinces = new ArrayList<ProvinceDataBean>();
    /**
     * One list of city names per province, in the same order as provinces, filled by
     * loadProvinceData and read by clickCity through provinceIndex.
     */
    private List<List<String>> cityNames = new ArrayList<List<String>>();

    /**
     * Sent as typeid: 1 for a person, 2 for a company; it also decides which ID types clickIdType
     * offers.
     */
    private int userType = 1;
    /**
     * Sent as card_type: 1 to 5 are the person choices in clickIdType's order, and 6 is the
     * company code.
     */
    private int cardType = 1;

    /**
     * Position in provinces of the province on screen, set by the province picker or by
     * clickCity's name lookup, and used to choose the city list.
     */
    private int provinceIndex = 0;

    private WorksType.VerifyData verifyData;
    /**
     * Server id of the holder being edited, from the HINT extra; it stays null when adding and is
     * sent as id either way.
     */
    private String authorId;

    /**
     * Sent as situation: 1 when the famous choice is YES, 0 when it is NO.
     */
    private int situation=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_works_author_add);
        setTitle("添加著作权人");

        // Order matters: the user's defaults are set first so that data from the intent or the
        // server can override them in fillForm.
        initUserType();
        loadIntentData();
        initView();
    }

    /**
     * Only user_type 1 or 2 changes anything; any other value, or no logged-in user, keeps the
     * field defaults of 1 and 1 and leaves the labels as laid out. A company gets card type 6, the
     * only type clickIdType offers it.
     */
    private void initUserType(){
        if (User.getUser()!=null){
            if(User.getUser().getUser_type()==1){
                userType = 1;
                cardType = 1;

                binding.userType.getChoose().setText(getString(R.string.personal));
                binding.idType.getChoose().setText(getString(R.string.idcard));
            }else if(User.getUser().getUser_type()==2){
                userType = 2;
                cardType = 6;

                binding.userType.getChoose().setText(getString(R.string.company));
                binding.idType.getChoose().setText(getString(R.string.txt_company_code));
            }
        }
    }

    @Override
    public void onRefresh(){
        super.onRefresh();

        Intent it = new Intent();
        it.putExtra("HINT", authorId);
        it.putExtra("common",true);

        setResult(RESULT_OK , it);
        finish();
    }

    private void loadIntentData() {
        if (getIntent() != null) {
            //修改
            authorId = getIntent().getStringExtra("HINT");
            // A non-empty id means edit mode: the right-hand title button becomes delete and the
            // record is fetched. The fetch is asynchronous, so its fillForm runs after
            // loadProvinceData and initView have already run.
            if(authorId!=null && StringUtils.isNotEmpty(authorId)){
                getRightTextView().setText("删除");
                getRightTextView().setVisibility(View.VISIBLE);
                setTitle("修改著作权人");

                //load data
                loadAuthor(authorId);
            }else {
                // Otherwise a VerifyData passed as DATA, if present, prefills a new holder; with
                // neither extra the form keeps initUserType's values.
                verifyData = (WorksType.VerifyData)getIntent().getSerializableExtra("DATA");

                if(verifyData!=null){
                        fillForm(verifyData.card_no,
                                verifyData.province,
                                verifyData.city,
                                verifyData.people_name,
                                verifyData.user_type,
                                verifyData.card_type,
                                verifyData.country,
                                verifyData.situation);
                }
            }

        }

        // Provinces load after the form is filled. fillForm sets province and city as text only,
        // so clickCity looks provinceIndex up from the province shown.
        loadProvinceData();
    }

    /**
     * Copies one holder's values into the views and the matching fields. A code outside the listed
     * cases leaves both the field and its label unchanged; for example, a userTypeCode of 3 keeps
     * whatever initUserType set.
     */
    private void fillForm(String cardNo,String province,String city,String peopleName,int userTypeCode,int cardTypeCode,String country,int situationCode){
        binding.idno.setText(cardNo);
        // Only the exact China label counts as China; any other country string, null included,
        // shows the Other label and goes into the free-text box, with the province and city rows
        // hidden.
        if(getString(R.string.text_china).equals(country)){
            binding.country.getChoose().setText(country);
            binding.province.getChoose().setText(province);
            binding.city.getChoose().setText(city);

            binding.llCountry.setVisibility(View.GONE);
            binding.province.setVisibility(View.VISIBLE);
            binding.city.setVisibility(View.VISIBLE);
        }else {
            binding.country.getChoose().setText(getString(R.string.text_other));
            binding.ocountry.setText(country);

            binding.llCountry.setVisibility(View.VISIBLE);
            binding.province.setVisibility(View.GONE);
            binding.city.setVisibility(View.GONE);
        }
        binding.txtUname.setText(peopleName);

        switch (userTypeCode){
            case 1:
                userType = 1;
                binding.userType.getChoose().setText(getString(R.string.personal));
                break;
            case 2:
                userType = 2;
                binding.userType.getChoose().setText(getString(R.string.company));
                break;
        }


        // This code-to-label mapping has to match the one in onIdTypeSelected and initUserType,
        // since cardType is what gets submitted.
        switch (cardTypeCode){
            case 1:
                cardType = 1;
                binding.idType.getChoose().setText(getString(R.string.idcard));
                break;
            case 2:
                cardType = 2;
                binding.idType.getChoose().setText(getString(R.string.ofcert));
                break;
            case 3:
                cardType = 3;
                binding.idType.getChoose().setText(getString(R.string.passport));
                break;
            case 4:
                cardType = 4;
                binding.idType.getChoose().setText(getString(R.string.rhcard));
                break;
            case 5:
                cardType = 5;
                binding.idType.getChoose().setText(getString(R.string.thcard));
                break;
            case 6:
                cardType = 6;
                binding.idType.getChoose().setText(getString(R.string.txt_company_code));
                break;
        }

            // The code order is the reverse of the famous dialog's item order: code 1 is YES,
            // which is index 0 in that dialog.
            switch (situationCode){
                case 0:
                    situation = 0;
                    binding.isFamous.getChoose().setText(getString(R.string.NO));
                    break;
                case 1:
                    situation = 1;
                    binding.isFamous.getChoose().setText(getString(R.string.YES));
                    break;
            }


    }

    /**
     * The form is ready once the intent's data is in it, so the content replaces the spinner.
     */
    private void initView() {
        showContent();
    }

    /**
     * Fetches one holder by id on an IO thread and handles the reply on the main thread, where the
     * views may be changed.
     */
    private void loadAuthor(String id) {
        Request request = new Request();
        request.put("id", id);

        WorksCenter.worksAuthor(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object data) {
                        handleResponse((Response<WorksAuthor>) data);
                    }

                    public void handleResponse(Response<WorksAuthor> response) {
                        if (response.isSuc()) {
                            WorksAuthor item = response.getData();
                            // typeid, card_type and situation come back as strings and are parsed
                            // with Integer.valueOf, so each must hold a decimal integer or the
                            // parse throws.
                            fillForm(item.getCard_no(),
                                item.getProvince(),
                                item.getCity(),
                                item.getPeople_name(),
                                Integer.valueOf(item.getTypeid()).intValue(),
                                Integer.valueOf(item.getCard_type()).intValue(),
                                    item.getCountry(),
                                    Integer.valueOf(item.getSituation()).intValue());
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType error) {
                        // A network failure only shows its message; the form keeps whatever it
                        // held before.
                        showToast(error.msg);
                    }
                });
    }


    public void clickSubmit(View v) {
        hideSoftInput(v.getWindowToken());

        // The only check made before sending: choosing Other needs a typed country name. The name
        // and ID number are sent as typed, even when empty.
        if(getString(R.string.text_other).equals(binding.country.getChoose().getText().toString()) &&
                StringUtils.isEmpty(binding.ocountry.getText().toString())){
            showToast("请输入国家名称");
            return;
        }

        Request request = new Request();
        // When adding, authorId is null, so one call serves both adding and editing.
        request.put("id", authorId);

        request.put("typeid", Integer.valueOf(userType));
        request.put("card_type", Integer.valueOf(cardType));

        request.put("card_no",binding.idno.getText().toString());
        request.put("people_name",binding.txtUname.getText().toString());
        // For China the province and city labels are sent as shown; for any other country only the
        // typed name is sent, and province and city are left out of the request.
        if(getString(R.string.text_china).equals(binding.country.getChoose().getText().toString())){
            request.put("country",binding.country.getChoose().getText().toString());
            request.put("province",binding.province.getChoose().getText().toString());
            request.put("city",binding.city.getChoose().getText().toString());
        }else {
            request.put("country",binding.ocountry.getText().toString());
        }

        request.put("situation",Integer.valueOf(situation));

        WorksCenter.worksPeople(request.getRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber() {
                    @Override
                    public void _onNext(Object data) {
                        handleResponse((Response<CommonBean>) data);
                    }

                    public void handleResponse(Response<CommonBean> response) {
                        if (response.isSuc()) {
                            // The caller gets the holder's name as DATA and the id from the
                            // server's reply as HINT, so it also learns the id of a newly added
                            // holder.
                            Intent it = new Intent();
                            it.putExtra("DATA", binding.txtUname.getText().toString());
                            it.putExtra("HINT", response.getData().getId());
                            WorksAuthorAddActivity.this.setResult(RESULT_OK, it);
                            WorksAuthorAddActivity.this.finish();
                        } else {
                            showToast(response.getMsg());
                        }
                    }

                    @Override
                    public void _onError(NetErrorType.ErrorType error) {
                        // On failure the screen stays open with the typed values, so the user can
                        // send again.
                        showToast(error.msg);
                    }
                });

    }

    public void clickCountry(View v){
        String items[] = {getString(R.string.text_china),
                getString(R.string.text_other)};
        ActionSheetDialog sad = new ActionSheetDialog(this, items, null);
        sad.setTitleVisible(false);
        sad.show();
        sad.setOnItemClickListener(WorksAuthorAddCountryListener.newInstance(this,sad));
    }

    /**
     * Index 0 is China and 1 is Other, following the item order in clickCountry. Switching country
     * clears neither the province, the city nor the typed name, so those values reappear if the
     * user switches back; clickSubmit sends only the set that matches the label.
     */
    final void onCountrySelected(ActionSheetDialog dialog, int index){
        dialog.dismiss();

        switch (index){
            case 0://china
                binding.country.getChoose().setText(getString(R.string.text_china));

                binding.llCountry.setVisibility(View.GONE);
                binding.province.setVisibility(View.VISIBLE);
                binding.city.setVisibility(View.VISIBLE);
                break;
            case 1://other
                binding.country.getChoose().setText(getString(R.string.text_other));

                binding.llCountry.setVisibility(View.VISIBLE);
                binding.province.setVisibility(View.GONE);
                binding.city.setVisibility(View.GONE);


                break;
        }
    }

    public void clickUserType(View v) {
        String items[] = { getString(R.string.personal),
                getString(R.string.company) };
        ActionSheetDialog sad = new ActionSheetDialog(this, items, null);
        sad.setTitleVisible(false);
        sad.show();
        sad.setOnItemClickListener(WorksAuthorAddUserTypeListener.newInstance(this,sad));
    }

    /**
     * Index 0 is a person and 1 a company, as in clickUserType. Each choice also resets the ID
     * type to that holder type's default and empties the ID number, so a number typed for one kind
     * of document is not sent under another.
     */
    final void onUserTypeSelected(ActionSheetDialog dialog, int index) {
        dialog.dismiss();

        switch (index) {
            case 0:
                binding.userType.getChoose().setText(getString(R.string.personal));
                userType = 1;

                binding.idType.getChoose().setText(getString(R.string.idcard));
                cardType = 1;

                binding.idno.setText("");
                break;
            case 1:
                binding.userType.getChoose().setText(getString(R.string.company));
                userType = 2;

                binding.idType.getChoose().setText(getString(R.string.txt_company_code));
                cardType = 6;

                binding.idno.setText("");
                break;
        }
    }

    /**
     * The list offered depends on userType, so onIdTypeSelected must read the same userType to
     * turn the chosen index back into a code.
     */
    public void clickIdType(View v) {
        String items[];
        if(userType==1){
            items = new String[]{getString(R.string.idcard),
                    getString(R.string.ofcert),
                    getString(R.string.passport),
                    getString(R.string.rhcard),
                    getString(R.string.thcard)};

        }else{
            items = new String[]{
                    getString(R.string.txt_company_code)
            };
        }


        ActionSheetDialog sad = new ActionSheetDialog(this, items, null);
        sad.setTitleVisible(false);
        sad.show();
        sad.setOnItemClickListener(WorksAuthorAddIdTypeListener.newInstance(this,sad));
    }

    final void onIdTypeSelected(ActionSheetDialog dialog, int index) {
        dialog.dismiss();

        // A person's list has five entries, so cardType is the index plus one; for example, index
        // 2 is the passport with code 3. A company's single entry maps to code 6.
        if(userType==1){
            switch (index){
                case 0:
                    binding.idType.getChoose().setText(getString(R.string.idcard));
                    cardType = 1;
                    break;
                case 1:
                    binding.idType.getChoose().setText(getString(R.string.ofcert));
                    cardType = 2;
                    break;
                case 2:
                    binding.idType.getChoose().setText(getString(R.string.passport));
                    cardType = 3;
                    break;
                case 3:
                    binding.idType.getChoose().setText(getString(R.string.rhcard));
                    cardType = 4;
                    break;
                case 4:
                    binding.idType.getChoose().setText(getString(R.string.thcard));
                    cardType = 5;
                    break;
            }

        }else{
            switch (index){
                case 0:
                    cardType = 6;
                    binding.idType.getChoose().setText(getString(R.string.txt_company_code));
                    break;
            }
        }
    }

    public void clickProvince(View v) {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                provinceIndex = options1;

                // options1 is a position in provinces, because that same list is handed to
                // setPicker below.
                String tx = provinces.get(options1).getPickerViewText();

                Timber.d(tx);
                binding.province.getChoose().setText(tx);

                // The old city belongs to the previous province, so it is cleared and the user has
                // to pick a city again.
                binding.city.getChoose().setText("");
            }
        }).setTitleText("省份选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setCancelText("取消").setSubmitText("完成").setContentTextSize(20).setOutSideCancelable(false).build();

        // Provinces are shown through getPickerViewText, the same text clickCity later compares
        // against the label.
        pvOptions.setPicker(provinces);
        pvOptions.show();
    }

    /**
     * Needs a province label first, then finds that province's position by comparing its name with
     * getPickerViewText. If no name matches, provinceIndex keeps its last value (0 at start), and
     * that province's cities are offered.
     */
    public void clickCity(View v) {
        if (StringUtils.isEmpty(binding.province.getChoose().getText().toString())) {
            showToast("请先选择省份");
            return;
        }
        for (int i = 0; i < provinces.size(); i++) {
            if (provinces.get(i).getPickerViewText().equals(binding.province.getChoose().getText().toString())) {
                provinceIndex = i;
                break;
            }
        }

        //条件选择器
        OptionsPickerView pvCity = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = cityNames.get(provinceIndex).get(options1);

                Timber.d(tx);
                binding.city.getChoose().setText(tx);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK).setCancelText("取消").setSubmitText("完成").setContentTextSize(20).setOutSideCancelable(false).build();

        pvCity.setPicker(cityNames.get(provinceIndex));
        pvCity.show();
    }

    public void clickFamous(View v){
        final String items[];

        // YES comes first, so in setFamousChoice index 0 maps to situation 1 and index 1 to
        // situation 0.
        items = new String[]{
                getString(R.string.YES),
                getString(R.string.NO)};

        ActionSheetDialog sad = new ActionSheetDialog(this, items, null);
        sad.setTitleVisible(false);
        sad.show();
        sad.setOnItemClickListener(WorksAuthorAddFamousListener.newInstance(this,sad));
    }

    /**
     * Index 0 is YES and sets situation 1; index 1 is NO and sets 0. Any other index changes
     * nothing.
     */
    void setFamousChoice(ActionSheetDialog dialog, int index){
        dialog.dismiss();
        switch (index){
            case 0:
                binding.isFamous.getChoose().setText(getString(R.string.YES));
                situation = 1;

                break;
            case 1:
                binding.isFamous.getChoose().setText(getString(R.string.NO));
                situation = 0;

                break;
        }
    }


    /**
     * Parses province.json into provinces and appends one list of city names per province to
     * cityNames, keeping both lists in the same order. Because it appends to cityNames instead of
     * replacing it, each further call would add another full set of lists after the first.
     */
    private void loadProvinceData() {
        AssetUtils assetUtils = new AssetUtils();
        String jsonStr = assetUtils.readAsset(this, "province.json");  //获取assets目录下的json文件数据
        provinces = JsonUtils.parseList(jsonStr, ProvinceDataBean.class);

        int i;

        for (i = 0; i < provinces.size(); i++) {//遍历省份
            List<String> cityList = new ArrayList<>();
            List<List<String>> pArea = new ArrayList<>();

            for (int c = 0; c < provinces.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                cityList.add(provinces.get(i).getCityList().get(c).getName());
                List<String> cArea = new ArrayList<>();

                if (provinces.get(i).getCityList().get(c).getArea() == null ||
                        provinces.get(i).getCityList().get(c).getArea().size() == 0) {
                    cArea.add("");
                } else {
                    for (int d = 0; d < provinces.get(i).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String areaName = provinces.get(i).getCityList().get(c).getArea().get(d);
                        cArea.add(areaName);
                    }
                }
                pArea.add(cArea);
            }
            // Added once for each province, even one with no cities, so position i here always
            // matches position i in provinces.
            cityNames.add(cityList);
        }
    }
}
