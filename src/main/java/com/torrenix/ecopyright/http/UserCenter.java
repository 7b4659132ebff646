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

import retrofit2.b.d;
import retrofit2.b.e;
import retrofit2.b.o;

import rx.e_2;

// 用户中心接口
public class UserCenter {

    /**
     * Kept private so callers reach these endpoints only through the static wrappers below. Adding
     * an endpoint needs both a method here and a public wrapper with the same parameter and return
     * types; changing one without the other breaks the delegation.
     */
    private interface IUserCenter {
        @e @o(a = "user/register") e_2<Response<BaseModel>> reg(@d Request obj);
        @e @o(a = "user/forget") e_2<Response<BaseModel>> forget(@d Request obj);
        /**
         * login and thirdlogin decode into the same User model, so a field added for one login
         * path also appears in the other's result.
         */
        @e @o(a = "user/login") e_2<Response<User>> login(@d Request obj);
        @e @o(a = "user/thirdLogin") e_2<Response<User>> thirdlogin(@d Request obj);
        @e @o(a = "user-main/bind") e_2<Response<BaseModel>> userBind(@d Request obj);
        @e @o(a = "user-main/industry") e_2<Response<IndustryType>> industry(@d Request obj);
        /**
         * userMain and userMainInfo use different paths but both decode into RPUser, so a change
         * to RPUser affects both replies.
         */
        @e @o(a = "user-main/my") e_2<Response<RPUser>> userMain(@d Request obj);
        @e @o(a = "user-capital/forRecharge") e_2<Response<RPRechData>> forrecharge(@d Request obj);
        @e @o(a = "user-capital/recharge") e_2<Response<Order>> recharge(@d Request obj);
        @e @o(a = "pay/dopay") e_2<Response<RPPay>> doPay(@d Request obj);
        @e @o(a = "user-capital/info") e_2<Response<RPBalance>> userCapitalInfo(@d Request obj);
        /**
         * reclist and record both decode into a page of Order. recharge returns a single Order, so
         * Order has to fit a lone order and a list row alike.
         */
        @e @o(a = "user-capital/reclist") e_2<Response<RPList<Order>>> capitalReclist(@d Request obj);
        @e @o(a = "user-capital/record") e_2<Response<RPList<Order>>> capitalRecord(@d Request obj);
        @e @o(a = "user-capital/invoice") e_2<Response<BaseModel>> capitalInvoice(@d Request obj);
        @e @o(a = "user-capital/withdraw") e_2<Response<BaseModel>> capitalWithdraw(@d Request obj);
        @e @o(a = "user-main/update") e_2<Response<BaseModel>> userMainUpdate(@d Request obj);
        @e @o(a = "user-main/info") e_2<Response<RPUser>> userMainInfo(@d Request obj);
        /**
         * These method names do not follow their paths: userCert posts to user-main/people and
         * companyCert to user-main/company.
         */
        @e @o(a = "user-main/people") e_2<Response<BaseModel>> userCert(@d Request obj);
        @e @o(a = "user-main/company") e_2<Response<BaseModel>> companyCert(@d Request obj);
        @e @o(a = "user-main/password") e_2<Response<BaseModel>> userMainPassword(@d Request obj);
        @e @o(a = "user/feedback") e_2<Response<BaseModel>> userFeedback(@d Request obj);
        @e @o(a = "user-main/score") e_2<Response<RPList<Score>>> userMainScore(@d Request obj);
        @e @o(a = "user/reginfo") e_2<Response<Channel>> userReginfo(@d Request obj);
        @e @o(a = "user-main/checkCode") e_2<Response<BaseModel>> userMainCheckcode(@d Request obj);
        @e @o(a = "user-main/change") e_2<Response<BaseModel>> userMainChange(@d Request obj);
        @e @o(a = "user-main/third") e_2<Response<BaseModel>> userMainThird(@d Request obj);
        /**
         * WorksCenter declares the same two user-appoint paths and decodes them into WorkList and
         * AppointDetail. Any change to the server's reply for these paths must suit both sets of
         * models.
         */
        @e @o(a = "user-appoint/list") e_2<Response<RPList<UserAppoint>>> userAppointList(@d Request obj);
        @e @o(a = "user-appoint/detail") e_2<Response<RPAppoint>> userAppointDetail(@d Request obj);
        @e @o(a = "user-main/forpush") e_2<Response<BaseModel>> userMainForpush(@d Request obj);
        @e @o(a = "user-main/verifyInfo") e_2<Response<VerifyInfo>> userVerifyInfo(@d Request obj);
    }

    /**
     * Every member is static, so an instance carries no state and constructing one does nothing
     * beyond creating the object.
     */
    public UserCenter() {
        super();
    }

    // 注册
    public static e_2<Response<BaseModel>> reg(Request obj) {
        // The Request is passed on unchanged. Each call goes through RetrofitApi.create again, and
        // this class keeps no reference to the result.
        return RetrofitApi.create(IUserCenter.class).reg(obj);
    }

    // 忘记密码
    public static e_2<Response<BaseModel>> forget(Request obj) {
        return RetrofitApi.create(IUserCenter.class).forget(obj);
    }

    // 登录
    public static e_2<Response<User>> login(Request obj) {
        return RetrofitApi.create(IUserCenter.class).login(obj);
    }

    // 第三方登录
    public static e_2<Response<User>> thirdlogin(Request obj) {
        return RetrofitApi.create(IUserCenter.class).thirdlogin(obj);
    }

    // 绑定OpenId
    public static e_2<Response<BaseModel>> userBind(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userBind(obj);
    }

    // 获取行业列表
    public static e_2<Response<IndustryType>> industry(Request obj) {
        return RetrofitApi.create(IUserCenter.class).industry(obj);
    }

    // 获取个人中心
    public static e_2<Response<RPUser>> userMain(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userMain(obj);
    }

    // 获取充值数据
    public static e_2<Response<RPRechData>> forrecharge(Request obj) {
        return RetrofitApi.create(IUserCenter.class).forrecharge(obj);
    }


    // 资金充值
    public static e_2<Response<Order>> recharge(Request obj) {
        return RetrofitApi.create(IUserCenter.class).recharge(obj);
    }

    // do pay
    public static e_2<Response<RPPay>> doPay(Request obj) {
        return RetrofitApi.create(IUserCenter.class).doPay(obj);
    }

    // 获取余额及冻结金额
    public static e_2<Response<RPBalance>> userCapitalInfo(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userCapitalInfo(obj);
    }

    // 申请记录列表
    public static e_2<Response<RPList<Order>>> capitalReclist(Request obj) {
        return RetrofitApi.create(IUserCenter.class).capitalReclist(obj);
    }

    // 资金流水记录
    public static e_2<Response<RPList<Order>>> capitalRecord(Request obj) {
        return RetrofitApi.create(IUserCenter.class).capitalRecord(obj);
    }

    // 申请发票
    public static e_2<Response<BaseModel>> capitalInvoice(Request obj) {
        return RetrofitApi.create(IUserCenter.class).capitalInvoice(obj);
    }

    // 申请提现
    public static e_2<Response<BaseModel>> capitalWithdraw(Request obj) {
        return RetrofitApi.create(IUserCenter.class).capitalWithdraw(obj);
    }


    // 编修资料
    public static e_2<Response<BaseModel>> userMainUpdate(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userMainUpdate(obj);
    }

    // 查看个人资料
    public static e_2<Response<RPUser>> userMainInfo(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userMainInfo(obj);
    }

    // 个人实名认证
    public static e_2<Response<BaseModel>> userCert(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userCert(obj);
    }

    // 企业认证
    public static e_2<Response<BaseModel>> companyCert(Request obj) {
        return RetrofitApi.create(IUserCenter.class).companyCert(obj);
    }

    // 修改登录密码
    public static e_2<Response<BaseModel>> userMainPassword(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userMainPassword(obj);
    }

    // 意见反馈
    public static e_2<Response<BaseModel>> userFeedback(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userFeedback(obj);
    }

    // 我的积分
    public static e_2<Response<RPList<Score>>> userMainScore(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userMainScore(obj);
    }

    // 推广注册
    public static e_2<Response<Channel>> userReginfo(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userReginfo(obj);
    }

    // 设置手势请求短信验证码
    public static e_2<Response<BaseModel>> userMainCheckcode(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userMainCheckcode(obj);
    }

    // 手势密码通过短信验证码取消或修改手势
     public static e_2<Response<BaseModel>> userMainChange(Request obj) {
         return RetrofitApi.create(IUserCenter.class).userMainChange(obj);
     }

    // 三方认证
     public static e_2<Response<BaseModel>> userMainThird(Request obj) {
         return RetrofitApi.create(IUserCenter.class).userMainThird(obj);
     }

    // 预约查询列表
    public static e_2<Response<RPList<UserAppoint>>> userAppointList(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userAppointList(obj);
    }

    // 预约详情
    public static e_2<Response<RPAppoint>> userAppointDetail(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userAppointDetail(obj);
    }

    // 推送开关接口
     public static e_2<Response<BaseModel>> userMainForpush(Request obj) {
         return RetrofitApi.create(IUserCenter.class).userMainForpush(obj);
     }

    // 获取认证信息
    public static e_2<Response<VerifyInfo>> userVerifyInfo(Request obj) {
        return RetrofitApi.create(IUserCenter.class).userVerifyInfo(obj);
    }
}
