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

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.o;

import rx.e_2;

/**
 * Static entry points for works, evidence, appointments, rights checks and court queries. The
 * class holds no state.
 */
public class WorksCenter {

    /**
     * Private, as in UserCenter, so each path here is reachable only through the public wrapper
     * with the same name below. The two must be changed together.
     */
    private interface IWorksCenter {
        /**
         * The bare "works" path has no sub-segment; its reply is the works index model.
         */
        @e @o(a = "works") e_2<Response<WorksIndex>> works(@d Request obj);
        /**
         * Several names differ from their paths: worksType posts to works/foradd, worksHeader to
         * works/category and worksAuthor to works/peopleInfo.
         */
        @e @o(a = "works/foradd") e_2<Response<WorksType>> worksType(@d Request obj);
        /**
         * worksSave, worksgoPay and evidgoPay all decode into WorksPrepay, so the evidence payment
         * flow shares this model with work registration. A change to WorksPrepay affects both
         * flows.
         */
        @e @o(a = "works/save") e_2<Response<WorksPrepay>> worksSave(@d Request obj);
        @e @o(a = "works/people") e_2<Response<CommonBean>> worksPeople(@d Request obj);
        @e @o(a = "works/category") e_2<Response<WorksHeader>> worksHeader(@d Request obj);
        /**
         * WorkList is the page model for the works, my works, certificate, association check,
         * anti-fake and rights lists, so its rows must fit every one of those replies.
         */
        @e @o(a = "works/list") e_2<Response<WorkList>> worksList(@d Request obj);
        /**
         * worksDetail, myworksDetail, assocCheckDetail and searchWorks read four different paths
         * into the same WorksDetail model. A field added for one of them is declared for all four.
         */
        @e @o(a = "works/detail") e_2<Response<WorksDetail>> worksDetail(@d Request obj);
        @e @o(a = "user-works/detail") e_2<Response<WorksDetail>> myworksDetail(@d Request obj);
        @e @o(a = "works/pay") e_2<Response<BaseModel>> worksPay(@d Request obj);
        @e @o(a = "user-works/list") e_2<Response<WorkList>> myworksList(@d Request obj);
        @e @o(a = "user-works/delete") e_2<Response<BaseModel>> worksDel(@d Request obj);
        @e @o(a = "works/getpay") e_2<Response<WorksPrepay>> worksgoPay(@d Request obj);
        @e @o(a = "user-evidence/getpay") e_2<Response<WorksPrepay>> evidgoPay(@d Request obj);
        /**
         * This path sits under user-capital like the capital calls in UserCenter, but it is
         * declared here. Its reply decodes into CommonBean, the same model worksPeople returns.
         */
        @e @o(a = "user-capital/forpay") e_2<Response<CommonBean>> capitalForPay(@d Request obj);
        @e @o(a = "user-works/certificate") e_2<Response<BaseModel>> worksCertificate(@d Request obj);
        @e @o(a = "user-works/certlist") e_2<Response<WorkList>> worksCertList(@d Request obj);
        @e @o(a = "works/peopleInfo") e_2<Response<WorksAuthor>> worksAuthor(@d Request obj);
        @e @o(a = "user-evidence/save") e_2<Response<RPEvid>> evidenceSave(@d Request obj);
        @e @o(a = "user-evidence/pay") e_2<Response<BaseModel>> evidencePay(@d Request obj);
        @e @o(a = "user-appoint/save") e_2<Response<BaseModel>> appointSave(@d Request obj);
        @e @o(a = "article/list") e_2<Response<RPList<NewsInfo>>> articleList(@d Request obj);
        @e @o(a = "user-appoint/foradd") e_2<Response<AppointForadd>> appointForadd(@d Request obj);
        @e @o(a = "assoc-check/list") e_2<Response<WorkList>> assocCheckList(@d Request obj);
        /**
         * antiFakeList and antiFakeDetail post to the same paths as userAppointList and
         * userAppointDetail in UserCenter, but decode the replies into WorkList and AppointDetail
         * instead of RPList and RPAppoint.
         */
        @e @o(a = "user-appoint/list") e_2<Response<WorkList>> antiFakeList(@d Request obj);
        @e @o(a = "user-appoint/detail") e_2<Response<AppointDetail>> antiFakeDetail(@d Request obj);
        @e @o(a = "user-right/save") e_2<Response<BaseModel>> rightsSave(@d Request obj);
        @e @o(a = "user-right/foradd") e_2<Response<PreRights>> preRights(@d Request obj);
        @e @o(a = "user-right/list") e_2<Response<WorkList>> rightsList(@d Request obj);
        @e @o(a = "user-right/detail") e_2<Response<RightsDetail>> rightsDetail(@d Request obj);
        @e @o(a = "assoc-check/detail") e_2<Response<WorksDetail>> assocCheckDetail(@d Request obj);
        @e @o(a = "assoc-check/handle") e_2<Response<BaseModel>> checkWorks(@d Request obj);
        /**
         * The court paths reuse the user-facing detail models: searchWorks shares WorksDetail, and
         * searchEvid shares EvidDetail with myevidDetail.
         */
        @e @o(a = "court/works") e_2<Response<WorksDetail>> searchWorks(@d Request obj);
        @e @o(a = "court/evidence") e_2<Response<EvidDetail>> searchEvid(@d Request obj);
        /**
         * myevidList and evidApplyList both decode into EvidList, so the two lists must keep
         * compatible row shapes.
         */
        @e @o(a = "user-evidence/list") e_2<Response<EvidList>> myevidList(@d Request obj);
        @e @o(a = "user-evidence/applylist") e_2<Response<EvidList>> evidApplyList(@d Request obj);
        @e @o(a = "user-evidence/detail") e_2<Response<EvidDetail>> myevidDetail(@d Request obj);
        @e @o(a = "user-evidence/apply") e_2<Response<BaseModel>> evidApply(@d Request obj);
    }

    // 作品首页
    public static e_2<Response<WorksIndex>> works(Request obj) {
        // As with every wrapper in this class, the Request is passed on unchanged and
        // RetrofitApi.create is called again on each invocation.
        return RetrofitApi.create(IWorksCenter.class).works(obj);
    }

    // 登记作品分类
    public static e_2<Response<WorksType>> worksType(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksType(obj);
    }

    // 登记作品保存
    public static e_2<Response<WorksPrepay>> worksSave(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksSave(obj);
    }

    // 常用作者
    public static e_2<Response<CommonBean>> worksPeople(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksPeople(obj);
    }

    // 分类
    public static e_2<Response<WorksHeader>> worksHeader(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksHeader(obj);
    }

    // 作品分类列表
    public static e_2<Response<WorkList>> worksList(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksList(obj);
    }

    // 作品详情
    public static e_2<Response<WorksDetail>> worksDetail(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksDetail(obj);
    }

    // 我的作品详情
    public static e_2<Response<WorksDetail>> myworksDetail(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).myworksDetail(obj);
    }

    // 在线支付
    public static e_2<Response<BaseModel>> worksPay(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksPay(obj);
    }

    // 我的作品列表
    public static e_2<Response<WorkList>> myworksList(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).myworksList(obj);
    }

    // 删除作品
    public static e_2<Response<BaseModel>> worksDel(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksDel(obj);
    }

    // goPay
    public static e_2<Response<WorksPrepay>> worksgoPay(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksgoPay(obj);
    }

    // EvidGoPay
    public static e_2<Response<WorksPrepay>> evidgoPay(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).evidgoPay(obj);
    }

    // 资金余额支付
    public static e_2<Response<CommonBean>> capitalForPay(Request obj) {
        // The name speaks of a balance payment, but the reply is a CommonBean rather than a
        // payment model.
        return RetrofitApi.create(IWorksCenter.class).capitalForPay(obj);
    }

    // 申请证书
    public static e_2<Response<BaseModel>> worksCertificate(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksCertificate(obj);
    }

    // 证书列表
    public static e_2<Response<WorkList>> worksCertList(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksCertList(obj);
    }

    // 推荐作者
    public static e_2<Response<WorksAuthor>> worksAuthor(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).worksAuthor(obj);
    }

    // 登记保全
    public static e_2<Response<RPEvid>> evidenceSave(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).evidenceSave(obj);
    }

    // 保全支付
    public static e_2<Response<BaseModel>> evidencePay(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).evidencePay(obj);
    }

    // 预约保存
    public static e_2<Response<BaseModel>> appointSave(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).appointSave(obj);
    }

    // 预约文章列表
    public static e_2<Response<RPList<NewsInfo>>> articleList(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).articleList(obj);
    }

    // 预约登记推荐作者详情
    public static e_2<Response<AppointForadd>> appointForadd(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).appointForadd(obj);
    }

    // 维权检测列表
    public static e_2<Response<WorkList>> assocCheckList(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).assocCheckList(obj);
    }

    // 反假查询列表
    public static e_2<Response<WorkList>> antiFakeList(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).antiFakeList(obj);
    }

    // 反假查询详情
    public static e_2<Response<AppointDetail>> antiFakeDetail(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).antiFakeDetail(obj);
    }

    // 实时维权保存
    public static e_2<Response<BaseModel>> rightsSave(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).rightsSave(obj);
    }

    // 预知维权数据
    public static e_2<Response<PreRights>> preRights(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).preRights(obj);
    }

    // 维权列表
    public static e_2<Response<WorkList>> rightsList(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).rightsList(obj);
    }

    // 维权详情
    public static e_2<Response<RightsDetail>> rightsDetail(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).rightsDetail(obj);
    }

    // 维权作品详情
    public static e_2<Response<WorksDetail>> assocCheckDetail(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).assocCheckDetail(obj);
    }

    // 登记处理
    public static e_2<Response<BaseModel>> checkWorks(Request obj) {
        // checkWorks posts to assoc-check/handle, not to a works path. Its reply is a plain
        // BaseModel with no detail payload.
        return RetrofitApi.create(IWorksCenter.class).checkWorks(obj);
    }

    // 查询著作
    public static e_2<Response<WorksDetail>> searchWorks(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).searchWorks(obj);
    }

    // 查询保全
    public static e_2<Response<EvidDetail>> searchEvid(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).searchEvid(obj);
    }

    // 我的保全列表
    public static e_2<Response<EvidList>> myevidList(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).myevidList(obj);
    }

    // 查询保全列表
    public static e_2<Response<EvidList>> evidApplyList(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).evidApplyList(obj);
    }

    // 我的保全详情
    public static e_2<Response<EvidDetail>> myevidDetail(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).myevidDetail(obj);
    }

    // 申请保全鉴定报告
    public static e_2<Response<BaseModel>> evidApply(Request obj) {
        return RetrofitApi.create(IWorksCenter.class).evidApply(obj);
    }
}
