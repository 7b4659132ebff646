/*
 * Exposes the server's account, capital, certification, appointment and settings endpoints as
 * static methods, each returning an RxJava Observable of a Response typed with the model the reply
 * is decoded into. Every method asks RetrofitApi.create for an implementation of the private
 * IUserCenter interface and passes the caller's Request to it unchanged. The annotations on that
 * interface alone fix the path, the POST verb and the form encoding. No fields are kept, so the
 * methods can be called in any order, and sequencing a flow is left to the code that subscribes.
 */
package com.torrenix.ecopyright.http;

import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.Channel;
import com.torrenix.ecopyright.model.Order;
import com.torrenix.ecopyright.model.RPAppoint;
import com.torrenix.ecopyright.model.RPBalance;
import com.torrenix.ecopyright.model.RPList;
import com.torrenix.ecopyright.model.RPPay;
import com.torrenix.ecopyright.model.RPRechData;
import com.torrenix.ecopyright.model.RPUser;
import com.torrenix.ecopyright.model.Score;
import com.torrenix.ecopyright.model.UserAppoint;
import com.torrenix.ecopyright.model.usercenter.IndustryType;
import com.torrenix.ecopyright.model.usercenter.User;
import com.torrenix.ecopyright.model.usercenter.VerifyInfo;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

// 用户中心接口
public class UserCenter {

    private interface IUserCenter {
        @FormUrlEncoded @POST("user/register") Observable<Response<BaseModel>> reg(@FieldMap Request obj);
        @FormUrlEncoded @POST("user/forget") Observable<Response<BaseModel>> forget(@FieldMap Request obj);
        @FormUrlEncoded @POST("user/login") Observable<Response<User>> login(@FieldMap Request obj);
        @FormUrlEncoded @POST("user/thirdLogin") Observable<Response<User>> thirdlogin(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/bind") Observable<Response<BaseModel>> userBind(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/industry") Observable<Response<IndustryType>> industry(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/my") Observable<Response<RPUser>> userMain(@FieldMap Request obj);
        /**
         * Recharge spans three endpoints: user-capital/forRecharge yields RPRechData,
         * user-capital/recharge yields an Order, and pay/dopay yields RPPay. Any data passed
         * between these steps travels in the callers' Request maps.
         */
        @FormUrlEncoded @POST("user-capital/forRecharge") Observable<Response<RPRechData>> forrecharge(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-capital/recharge") Observable<Response<Order>> recharge(@FieldMap Request obj);
        @FormUrlEncoded @POST("pay/dopay") Observable<Response<RPPay>> doPay(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-capital/info") Observable<Response<RPBalance>> userCapitalInfo(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-capital/reclist") Observable<Response<RPList<Order>>> capitalReclist(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-capital/record") Observable<Response<RPList<Order>>> capitalRecord(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-capital/invoice") Observable<Response<BaseModel>> capitalInvoice(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-capital/withdraw") Observable<Response<BaseModel>> capitalWithdraw(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/update") Observable<Response<BaseModel>> userMainUpdate(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/info") Observable<Response<RPUser>> userMainInfo(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/people") Observable<Response<BaseModel>> userCert(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/company") Observable<Response<BaseModel>> companyCert(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/password") Observable<Response<BaseModel>> userMainPassword(@FieldMap Request obj);
        @FormUrlEncoded @POST("user/feedback") Observable<Response<BaseModel>> userFeedback(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/score") Observable<Response<RPList<Score>>> userMainScore(@FieldMap Request obj);
        @FormUrlEncoded @POST("user/reginfo") Observable<Response<Channel>> userReginfo(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/checkCode") Observable<Response<BaseModel>> userMainCheckcode(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/change") Observable<Response<BaseModel>> userMainChange(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/third") Observable<Response<BaseModel>> userMainThird(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-appoint/list") Observable<Response<RPList<UserAppoint>>> userAppointList(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-appoint/detail") Observable<Response<RPAppoint>> userAppointDetail(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/forpush") Observable<Response<BaseModel>> userMainForpush(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/verifyInfo") Observable<Response<VerifyInfo>> userVerifyInfo(@FieldMap Request obj);
    }

    /**
     * Every member is static and no field exists, so an instance has nothing to hold; super() only
     * runs Object's constructor.
     */
    public UserCenter() {
        super();
    }

    // 注册
    public static Observable<Response<BaseModel>> reg(Request obj) {
        // Posts the Request to user/register and decodes the body as a plain BaseModel rather than
        // a user model.
        return RetrofitApi.create(IUserCenter.class).reg(obj);
    }

    // 忘记密码
    public static Observable<Response<BaseModel>> forget(Request obj) {
        // Has the same shape as reg but posts to user/forget; nothing here checks which fields the
        // map holds before it is sent.
        return RetrofitApi.create(IUserCenter.class).forget(obj);
    }

    // 登录
    public static Observable<Response<User>> login(Request obj) {
        // Posts to user/login and decodes the reply into User, the same model thirdlogin returns,
        // so both sign-in paths hand callers one User shape.
        return RetrofitApi.create(IUserCenter.class).login(obj);
    }

    // 第三方登录
    public static Observable<Response<User>> thirdlogin(Request obj) {
        // Posts to user/thirdLogin; the Java method name is all lower case, but the path keeps its
        // capital L, and only the path reaches the server.
        return RetrofitApi.create(IUserCenter.class).thirdlogin(obj);
    }

    // 绑定OpenId
    public static Observable<Response<BaseModel>> userBind(Request obj) {
        // Posts to user-main/bind and returns only BaseModel.
        return RetrofitApi.create(IUserCenter.class).userBind(obj);
    }

    // 获取行业列表
    public static Observable<Response<IndustryType>> industry(Request obj) {
        // Posts to user-main/industry and returns the single IndustryType as Retrofit decodes it.
        return RetrofitApi.create(IUserCenter.class).industry(obj);
    }

    // 获取个人中心
    public static Observable<Response<RPUser>> userMain(Request obj) {
        // userMain (user-main/my) and userMainInfo (user-main/info) both decode into RPUser from
        // different paths, so a change to RPUser affects both.
        return RetrofitApi.create(IUserCenter.class).userMain(obj);
    }

    // 获取充值数据
    public static Observable<Response<RPRechData>> forrecharge(Request obj) {
        // First of the recharge endpoints described on the interface; nothing here stores its
        // RPRechData reply for the later steps.
        return RetrofitApi.create(IUserCenter.class).forrecharge(obj);
    }


    // 资金充值
    public static Observable<Response<Order>> recharge(Request obj) {
        // Posts to user-capital/recharge and decodes an Order, the same model the two capital list
        // calls return inside RPList.
        return RetrofitApi.create(IUserCenter.class).recharge(obj);
    }

    // do pay
    public static Observable<Response<RPPay>> doPay(Request obj) {
        // Posts to pay/dopay, the only path in this class outside the user and user-* prefixes,
        // and decodes RPPay.
        return RetrofitApi.create(IUserCenter.class).doPay(obj);
    }

    // 获取余额及冻结金额
    public static Observable<Response<RPBalance>> userCapitalInfo(Request obj) {
        // Posts to user-capital/info and decodes RPBalance.
        return RetrofitApi.create(IUserCenter.class).userCapitalInfo(obj);
    }

    // 申请记录列表
    public static Observable<Response<RPList<Order>>> capitalReclist(Request obj) {
        // capitalReclist (user-capital/reclist) and capitalRecord (user-capital/record) share the
        // return type RPList<Order>, so the same decoding applies to both replies.
        return RetrofitApi.create(IUserCenter.class).capitalReclist(obj);
    }

    // 资金流水记录
    public static Observable<Response<RPList<Order>>> capitalRecord(Request obj) {
        return RetrofitApi.create(IUserCenter.class).capitalRecord(obj);
    }

    // 申请发票
    public static Observable<Response<BaseModel>> capitalInvoice(Request obj) {
        // Posts to user-capital/invoice; like capitalWithdraw, it returns only BaseModel.
        return RetrofitApi.create(IUserCenter.class).capitalInvoice(obj);
    }

    // 申请提现
    public static Observable<Response<BaseModel>> capitalWithdraw(Request obj) {
        return RetrofitApi.create(IUserCenter.class).capitalWithdraw(obj);
    }


    // 编修资料
    public static Observable<Response<BaseModel>> userMainUpdate(Request obj) {
        // Posts to user-main/update; the edited values go out as form fields from the Request map,
        // and the reply is decoded only as BaseModel.
        return RetrofitApi.create(IUserCenter.class).userMainUpdate(obj);
    }

    // 查看个人资料
    public static Observable<Response<RPUser>> userMainInfo(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userMainInfo(obj);
    }

    // 个人实名认证
    public static Observable<Response<BaseModel>> userCert(Request obj) {
        // userCert posts to user-main/people and companyCert posts to user-main/company, and both
        // return BaseModel. Verification data is read back separately through userVerifyInfo as
        // VerifyInfo.
        return RetrofitApi.create(IUserCenter.class).userCert(obj);
    }

    // 企业认证
    public static Observable<Response<BaseModel>> companyCert(Request obj) {
        return RetrofitApi.create(IUserCenter.class).companyCert(obj);
    }

    // 修改登录密码
    public static Observable<Response<BaseModel>> userMainPassword(Request obj) {
        // Posts to user-main/password, which is a different endpoint from forget's user/forget.
        return RetrofitApi.create(IUserCenter.class).userMainPassword(obj);
    }

    // 意见反馈
    public static Observable<Response<BaseModel>> userFeedback(Request obj) {
        // Posts to user/feedback, one of the user/ paths rather than user-main/.
        return RetrofitApi.create(IUserCenter.class).userFeedback(obj);
    }

    // 我的积分
    public static Observable<Response<RPList<Score>>> userMainScore(Request obj) {
        // Posts to user-main/score and decodes an RPList of Score entries.
        return RetrofitApi.create(IUserCenter.class).userMainScore(obj);
    }

    // 推广注册
    public static Observable<Response<Channel>> userReginfo(Request obj) {
        // Posts to user/reginfo and decodes a Channel model.
        return RetrofitApi.create(IUserCenter.class).userReginfo(obj);
    }

    // 设置手势请求短信验证码
    public static Observable<Response<BaseModel>> userMainCheckcode(Request obj) {
        // userMainCheckcode (user-main/checkCode) and userMainChange (user-main/change) are
        // separate requests, and nothing here enforces the order between them.
        return RetrofitApi.create(IUserCenter.class).userMainCheckcode(obj);
    }

    // 手势密码通过短信验证码取消或修改手势
     public static Observable<Response<BaseModel>> userMainChange(Request obj) {
         // Posts to user-main/change and returns BaseModel; any code obtained through
         // userMainCheckcode has to be placed in this Request map by the caller.
         return RetrofitApi.create(IUserCenter.class).userMainChange(obj);
     }

    // 三方认证
     public static Observable<Response<BaseModel>> userMainThird(Request obj) {
         // Posts to user-main/third, a different path from thirdlogin's user/thirdLogin and
         // userBind's user-main/bind.
         return RetrofitApi.create(IUserCenter.class).userMainThird(obj);
     }

    // 预约查询列表
    public static Observable<Response<RPList<UserAppoint>>> userAppointList(Request obj) {
        // Decodes user-appoint/list as RPList<UserAppoint>. WorksCenter.antiFakeList posts to the
        // same path but decodes the reply as WorkList.
        return RetrofitApi.create(IUserCenter.class).userAppointList(obj);
    }

    // 预约详情
    public static Observable<Response<RPAppoint>> userAppointDetail(Request obj) {
        // Decodes user-appoint/detail as RPAppoint. WorksCenter.antiFakeDetail decodes the same
        // path as AppointDetail, so the server reply has to fit both models.
        return RetrofitApi.create(IUserCenter.class).userAppointDetail(obj);
    }

    // 推送开关接口
     public static Observable<Response<BaseModel>> userMainForpush(Request obj) {
         // Posts to user-main/forpush; the setting travels in the Request map, and the reply is
         // BaseModel.
         return RetrofitApi.create(IUserCenter.class).userMainForpush(obj);
     }

    // 获取认证信息
    public static Observable<Response<VerifyInfo>> userVerifyInfo(Request obj) {
        // Posts to user-main/verifyInfo and decodes VerifyInfo.
        return RetrofitApi.create(IUserCenter.class).userVerifyInfo(obj);
    }
}
