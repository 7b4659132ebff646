/*
 * Exposes the shared server calls as static methods, plus a local countdown timer. Each server
 * method creates the ICommon Retrofit interface through RetrofitApi and returns its Observable.
 * The form calls send the Request as URL-encoded fields, and the server's answer arrives wrapped
 * in Response. Nothing is sent until the caller subscribes.
 */
package com.torrenix.ecopyright.http;

import com.torrenix.ecopyright.model.BaseModel;
import com.torrenix.ecopyright.model.Message;
import com.torrenix.ecopyright.model.Qiniu;
import com.torrenix.ecopyright.model.RPList;
import com.torrenix.ecopyright.model.RPShare;
import com.torrenix.ecopyright.model.Version;
import com.torrenix.ecopyright.model.usercenter.ChatInfo;

import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

// 公共接口
public class Common {

    private interface ICommon {
        @FormUrlEncoded @POST("common/getverifycode") Observable<Response<BaseModel>> getverifycode(@FieldMap Request obj);
        @FormUrlEncoded @POST("common/qiniutoken") Observable<Response<Qiniu>> getQiniuToken(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/msg") Observable<Response<RPList<Message>>> userMainMsg(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/chatlist") Observable<Response<RPList<ChatInfo>>> chatList(@FieldMap Request obj);
        @FormUrlEncoded @POST("user-main/chatsend") Observable<Response<ChatInfo>> chatSend(@FieldMap Request obj);
        @FormUrlEncoded @POST("common/share") Observable<Response<RPShare>> shareGet(@FieldMap Request obj);
        @FormUrlEncoded @POST("common/checkupdate") Observable<Response<Version>> checkUpdate(@FieldMap Request obj);
        @GET Observable<ResponseBody> downloadFile(@Url String url);
    }

    // 获取短信验证码
    public static Observable<Response<BaseModel>> getverifycode(Request obj) {
        return RetrofitApi.create(ICommon.class).getverifycode(obj);
    }

    /**
     * Emits the seconds left, from seconds down to 1, one a second on the main thread, then completes.
     */
    public static Observable<Integer> countdown(int seconds) {
        // interval fires first at once, then every second, on RxJava's computation scheduler. take
        // keeps ticks 0 to seconds-1, so for 3 the values are 3, 2, 1. With 0 it completes without
        // emitting.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds)
                .map(tick -> seconds - tick.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 上传凭证
    public static Observable<Response<Qiniu>> getQiniuToken(Request obj) {
        return RetrofitApi.create(ICommon.class).getQiniuToken(obj);
    }

    // 我的消息
    public static Observable<Response<RPList<Message>>> userMainMsg(Request obj) {
        return RetrofitApi.create(ICommon.class).userMainMsg(obj);
    }

    // 客服消息列表
    public static Observable<Response<RPList<ChatInfo>>> chatList(Request obj) {
        return RetrofitApi.create(ICommon.class).chatList(obj);
    }

    // 发送客服消息
    public static Observable<Response<ChatInfo>> chatSend(Request obj) {
        return RetrofitApi.create(ICommon.class).chatSend(obj);
    }

    // 分享内容
    public static Observable<Response<RPShare>> shareGet(Request obj) {
        return RetrofitApi.create(ICommon.class).shareGet(obj);
    }

    // 版本检查
    public static Observable<Response<Version>> checkUpdate(Request obj) {
        return RetrofitApi.create(ICommon.class).checkUpdate(obj);
    }

    // 下载文件
    public static Observable<ResponseBody> downloadFile(String url) {
        // The subscriber must close or fully read the returned body.
        return RetrofitApi.create(ICommon.class).downloadFile(url);
    }
}
