/*
 * Exposes the server's works, evidence, appointment, rights and court-search endpoints as static
 * methods, each returning an RxJava Observable of a Response typed with the reply's model. Each
 * method gets an IWorksCenter implementation from RetrofitApi.create and passes the caller's
 * Request through unchanged, so the interface annotations alone choose the path and send the map
 * as form fields of a POST. Several paths share a model: WorkList serves six list endpoints and
 * WorksDetail serves four detail endpoints. Changing one of those models therefore changes how all
 * of its paths decode. No state is held, and call order is left to callers.
 */
package com.torrenix.ecopyright.http;

import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.NewsInfo;
import com.torrenix.ecopyright.model.RPList;
import com.torrenix.ecopyright.model.works.AppointDetail;
import com.torrenix.ecopyright.model.works.AppointForadd;
import com.torrenix.ecopyright.model.works.CommonBean;
import com.torrenix.ecopyright.model.works.EvidDetail;
import com.torrenix.ecopyright.model.works.EvidList;
import com.torrenix.ecopyright.model.works.PreRights;
import com.torrenix.ecopyright.model.works.RPEvid;
import com.torrenix.ecopyright.model.works.RightsDetail;
import com.torrenix.ecopyright.model.works.WorkList;
import com.torrenix.ecopyright.model.works.WorksAuthor;
import com.torrenix.ecopyright.model.works.WorksDetail;
import com.torrenix.ecopyright.model.works.WorksHeader;
import com.torrenix.ecopyright.model.works.WorksIndex;
import com.torrenix.ecopyright.model.works.WorksPrepay;
import com.torrenix.ecopyright.model.works.WorksType;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

/**
 * Declares no constructor, so Java supplies a public no-argument one; every member is static and
 * no field exists.
 */
public class WorksCenter {

    private interface IWorksCenter {
        @FormUrlEncoded @POST("works") Observable<Response<WorksIndex>> works(@FieldMap Request obj);
        @FormUrlEncoded @POST("works/foradd") Observable<Response<WorksType>> worksType(@FieldMap Request obj);
        @FormUrlEncoded @POST("works/save") Observable<Response<WorksPrepay>> worksSave(@FieldMap Request obj);
        @FormUrlEncoded @POST("works/people") Observable<Response<CommonBean>> worksPeople(@FieldMap Request obj);
        @FormUrlEncoded @POST("works/category") Observable<Response<WorksHeader>> worksHeader(@FieldMap Request obj);
        @FormUrlEncoded @POST("works/list") Observable<Response<WorkList>> worksList(@FieldMap Request obj);
        @FormUrlEncoded @POST("works/detail") Observable<Response<WorksDetail>> worksDetail(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-works/detail") Observable<Response<WorksDetail>> myworksDetail(@FieldMap Request obj);
        @FormUrlEncoded @POST("works/pay") Observable<Response<BaseModel>> worksPay(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-works/list") Observable<Response<WorkList>> myworksList(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-works/delete") Observable<Response<BaseModel>> worksDel(@FieldMap Request obj);
        @FormUrlEncoded @POST("works/getpay") Observable<Response<WorksPrepay>> worksgoPay(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-evidence/getpay") Observable<Response<WorksPrepay>> evidgoPay(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-capital/forpay") Observable<Response<CommonBean>> capitalForPay(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-works/certificate") Observable<Response<BaseModel>> worksCertificate(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-works/certlist") Observable<Response<WorkList>> worksCertList(@FieldMap Request obj);
        @FormUrlEncoded @POST("works/peopleInfo") Observable<Response<WorksAuthor>> worksAuthor(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-evidence/save") Observable<Response<RPEvid>> evidenceSave(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-evidence/pay") Observable<Response<BaseModel>> evidencePay(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-appoint/save") Observable<Response<BaseModel>> appointSave(@FieldMap Request obj);
        @FormUrlEncoded @POST("article/list") Observable<Response<RPList<NewsInfo>>> articleList(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-appoint/foradd") Observable<Response<AppointForadd>> appointForadd(@FieldMap Request obj);
        @FormUrlEncoded @POST("assoc-check/list") Observable<Response<WorkList>> assocCheckList(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-appoint/list") Observable<Response<WorkList>> antiFakeList(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-appoint/detail") Observable<Response<AppointDetail>> antiFakeDetail(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-right/save") Observable<Response<BaseModel>> rightsSave(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-right/foradd") Observable<Response<PreRights>> preRights(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-right/list") Observable<Response<WorkList>> rightsList(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-right/detail") Observable<Response<RightsDetail>> rightsDetail(@FieldMap Request obj);
        @FormUrlEncoded @POST("assoc-check/detail") Observable<Response<WorksDetail>> assocCheckDetail(@FieldMap Request obj);
        @FormUrlEncoded @POST("assoc-check/handle") Observable<Response<BaseModel>> checkWorks(@FieldMap Request obj);
        @FormUrlEncoded @POST("court/works") Observable<Response<WorksDetail>> searchWorks(@FieldMap Request obj);
        @FormUrlEncoded @POST("court/evidence") Observable<Response<EvidDetail>> searchEvid(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-evidence/list") Observable<Response<EvidList>> myevidList(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-evidence/applylist") Observable<Response<EvidList>> evidApplyList(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-evidence/detail") Observable<Response<EvidDetail>> myevidDetail(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-evidence/apply") Observable<Response<BaseModel>> evidApply(@FieldMap Request obj);
    }

    // 作品首页
    public static Observable<Response<WorksIndex>> works(Request obj) {
        // Posts to the bare works path and decodes WorksIndex.
        return RetrofitApi.create(IWorksCenter.class).works(obj);
    }

    // 登记作品分类
    public static Observable<Response<WorksType>> worksType(Request obj) {
        // Posts to works/foradd and decodes WorksType; appointForadd and preRights use the
        // matching foradd paths under user-appoint and user-right.
        return RetrofitApi.create(IWorksCenter.class).worksType(obj);
    }

    // 登记作品保存
    public static Observable<Response<WorksPrepay>> worksSave(Request obj) {
        // Posts to works/save and decodes WorksPrepay, the same model that worksgoPay and
        // evidgoPay return, so all three calls yield one prepay shape.
        return RetrofitApi.create(IWorksCenter.class).worksSave(obj);
    }

    // 常用作者
    public static Observable<Response<CommonBean>> worksPeople(Request obj) {
        // worksPeople (works/people) and capitalForPay (user-capital/forpay) both decode into
        // CommonBean, even though their paths are unrelated.
        return RetrofitApi.create(IWorksCenter.class).worksPeople(obj);
    }

    // 分类
    public static Observable<Response<WorksHeader>> worksHeader(Request obj) {
        // Posts to works/category and decodes WorksHeader.
        return RetrofitApi.create(IWorksCenter.class).worksHeader(obj);
    }

    // 作品分类列表
    public static Observable<Response<WorkList>> worksList(Request obj) {
        // Posts to works/list, one of six endpoints decoded as WorkList; every parameter is
        // carried in the Request map.
        return RetrofitApi.create(IWorksCenter.class).worksList(obj);
    }

    // 作品详情
    public static Observable<Response<WorksDetail>> worksDetail(Request obj) {
        // worksDetail (works/detail) and myworksDetail (user-works/detail) decode the same
        // WorksDetail model; only the path prefix differs.
        return RetrofitApi.create(IWorksCenter.class).worksDetail(obj);
    }

    // 我的作品详情
    public static Observable<Response<WorksDetail>> myworksDetail(Request obj) {
        // Posts to user-works/detail; assocCheckDetail and searchWorks also decode WorksDetail,
        // each from its own path.
        return RetrofitApi.create(IWorksCenter.class).myworksDetail(obj);
    }

    // 在线支付
    public static Observable<Response<BaseModel>> worksPay(Request obj) {
        // Posts to works/pay; evidencePay posts to user-evidence/pay, and both return only
        // BaseModel.
        return RetrofitApi.create(IWorksCenter.class).worksPay(obj);
    }

    // 我的作品列表
    public static Observable<Response<WorkList>> myworksList(Request obj) {
        // Posts to user-works/list; like worksCertList, it decodes into WorkList.
        return RetrofitApi.create(IWorksCenter.class).myworksList(obj);
    }

    // 删除作品
    public static Observable<Response<BaseModel>> worksDel(Request obj) {
        // Posts to user-works/delete, and the reply is decoded only as BaseModel.
        return RetrofitApi.create(IWorksCenter.class).worksDel(obj);
    }

    // goPay
    public static Observable<Response<WorksPrepay>> worksgoPay(Request obj) {
        // Posts to works/getpay; evidgoPay makes the same kind of call under user-evidence/getpay,
        // and both decode WorksPrepay.
        return RetrofitApi.create(IWorksCenter.class).worksgoPay(obj);
    }

    // EvidGoPay
    public static Observable<Response<WorksPrepay>> evidgoPay(Request obj) {
        // Mirrors worksgoPay for the user-evidence prefix.
        return RetrofitApi.create(IWorksCenter.class).evidgoPay(obj);
    }

    // 资金余额支付
    public static Observable<Response<CommonBean>> capitalForPay(Request obj) {
        // Posts to user-capital/forpay, a capital path that is routed through this class rather
        // than UserCenter, and decodes CommonBean.
        return RetrofitApi.create(IWorksCenter.class).capitalForPay(obj);
    }

    // 申请证书
    public static Observable<Response<BaseModel>> worksCertificate(Request obj) {
        // Posts to user-works/certificate; the certificate listing is a separate call to
        // user-works/certlist.
        return RetrofitApi.create(IWorksCenter.class).worksCertificate(obj);
    }

    // 证书列表
    public static Observable<Response<WorkList>> worksCertList(Request obj) {
        // Posts to user-works/certlist and decodes WorkList.
        return RetrofitApi.create(IWorksCenter.class).worksCertList(obj);
    }

    // 推荐作者
    public static Observable<Response<WorksAuthor>> worksAuthor(Request obj) {
        // Posts to works/peopleInfo and decodes WorksAuthor; works/people, used by worksPeople, is
        // a different path with a different model.
        return RetrofitApi.create(IWorksCenter.class).worksAuthor(obj);
    }

    // 登记保全
    public static Observable<Response<RPEvid>> evidenceSave(Request obj) {
        // Posts to user-evidence/save and decodes RPEvid, a model that no other call in this class
        // returns.
        return RetrofitApi.create(IWorksCenter.class).evidenceSave(obj);
    }

    // 保全支付
    public static Observable<Response<BaseModel>> evidencePay(Request obj) {
        // Posts to user-evidence/pay and decodes BaseModel.
        return RetrofitApi.create(IWorksCenter.class).evidencePay(obj);
    }

    // 预约保存
    public static Observable<Response<BaseModel>> appointSave(Request obj) {
        // Posts to user-appoint/save; the reply is BaseModel.
        return RetrofitApi.create(IWorksCenter.class).appointSave(obj);
    }

    // 预约文章列表
    public static Observable<Response<RPList<NewsInfo>>> articleList(Request obj) {
        // Posts to article/list, the only article path in this class, and decodes an RPList of
        // NewsInfo.
        return RetrofitApi.create(IWorksCenter.class).articleList(obj);
    }

    // 预约登记推荐作者详情
    public static Observable<Response<AppointForadd>> appointForadd(Request obj) {
        // Posts to user-appoint/foradd and decodes AppointForadd.
        return RetrofitApi.create(IWorksCenter.class).appointForadd(obj);
    }

    // 维权检测列表
    public static Observable<Response<WorkList>> assocCheckList(Request obj) {
        // assocCheckList, assocCheckDetail and checkWorks all use the assoc-check prefix: list
        // decodes WorkList, detail decodes WorksDetail, and handle returns BaseModel.
        return RetrofitApi.create(IWorksCenter.class).assocCheckList(obj);
    }

    // 反假查询列表
    public static Observable<Response<WorkList>> antiFakeList(Request obj) {
        // antiFakeList and antiFakeDetail use the same paths as UserCenter.userAppointList and
        // userAppointDetail, but decode into WorkList and AppointDetail, so one server reply must
        // satisfy both pairs of models.
        return RetrofitApi.create(IWorksCenter.class).antiFakeList(obj);
    }

    // 反假查询详情
    public static Observable<Response<AppointDetail>> antiFakeDetail(Request obj) {
        // Decodes user-appoint/detail as AppointDetail.
        return RetrofitApi.create(IWorksCenter.class).antiFakeDetail(obj);
    }

    // 实时维权保存
    public static Observable<Response<BaseModel>> rightsSave(Request obj) {
        // Posts to user-right/save; preRights, rightsList and rightsDetail use the foradd, list
        // and detail paths under the same user-right prefix.
        return RetrofitApi.create(IWorksCenter.class).rightsSave(obj);
    }

    // 预知维权数据
    public static Observable<Response<PreRights>> preRights(Request obj) {
        // Posts to user-right/foradd and decodes PreRights.
        return RetrofitApi.create(IWorksCenter.class).preRights(obj);
    }

    // 维权列表
    public static Observable<Response<WorkList>> rightsList(Request obj) {
        // Posts to user-right/list and decodes WorkList.
        return RetrofitApi.create(IWorksCenter.class).rightsList(obj);
    }

    // 维权详情
    public static Observable<Response<RightsDetail>> rightsDetail(Request obj) {
        // Posts to user-right/detail and decodes RightsDetail, a model used only here.
        return RetrofitApi.create(IWorksCenter.class).rightsDetail(obj);
    }

    // 维权作品详情
    public static Observable<Response<WorksDetail>> assocCheckDetail(Request obj) {
        // Posts to assoc-check/detail and decodes WorksDetail.
        return RetrofitApi.create(IWorksCenter.class).assocCheckDetail(obj);
    }

    // 登记处理
    public static Observable<Response<BaseModel>> checkWorks(Request obj) {
        // Posts to assoc-check/handle and returns BaseModel.
        return RetrofitApi.create(IWorksCenter.class).checkWorks(obj);
    }

    // 查询著作
    public static Observable<Response<WorksDetail>> searchWorks(Request obj) {
        // searchWorks (court/works) and searchEvid (court/evidence) are the only court paths; they
        // reuse WorksDetail and EvidDetail, the models that myworksDetail and myevidDetail also
        // decode.
        return RetrofitApi.create(IWorksCenter.class).searchWorks(obj);
    }

    // 查询保全
    public static Observable<Response<EvidDetail>> searchEvid(Request obj) {
        // Posts to court/evidence and decodes EvidDetail.
        return RetrofitApi.create(IWorksCenter.class).searchEvid(obj);
    }

    // 我的保全列表
    public static Observable<Response<EvidList>> myevidList(Request obj) {
        // myevidList (user-evidence/list) and evidApplyList (user-evidence/applylist) both decode
        // EvidList.
        return RetrofitApi.create(IWorksCenter.class).myevidList(obj);
    }

    // 查询保全列表
    public static Observable<Response<EvidList>> evidApplyList(Request obj) {
        // Posts to user-evidence/applylist and decodes EvidList.
        return RetrofitApi.create(IWorksCenter.class).evidApplyList(obj);
    }

    // 我的保全详情
    public static Observable<Response<EvidDetail>> myevidDetail(Request obj) {
        // Posts to user-evidence/detail and decodes EvidDetail, the same model searchEvid uses.
        return RetrofitApi.create(IWorksCenter.class).myevidDetail(obj);
    }

    // 申请保全鉴定报告
    public static Observable<Response<BaseModel>> evidApply(Request obj) {
        // Posts to user-evidence/apply and returns BaseModel; the matching listing is
        // evidApplyList at user-evidence/applylist.
        return RetrofitApi.create(IWorksCenter.class).evidApply(obj);
    }
}
