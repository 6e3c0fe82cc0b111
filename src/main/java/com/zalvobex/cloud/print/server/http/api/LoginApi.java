/*
 * Declares the account endpoints as a Retrofit interface: each method builds one HTTP request and
 * returns an RxJava Observable that emits the parsed reply, or a bare Response<Void> when only the
 * status matters. The two WeChat calls carry a Domain-Name header and a JsonFormat marker, and
 * emit the reply as a raw String.
 */
package com.zalvobex.cloud.print.server.http.api;

import com.zalvobex.cloud.print.bean.LoginInfo;
import com.zalvobex.cloud.print.bean.UserInfo;

import io.reactivex.Observable;

import java.util.Map;

import app.print.JsonFormat;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LoginApi {
    @POST("/account/signIn")
    Observable<UserInfo> login(@Body LoginInfo info);

    /**
     * Posts the same body type to the same path as login, so the two requests are identical on the
     * wire.
     */
    @POST("/account/signIn")
    Observable<UserInfo> pwdLogin(@Body LoginInfo info);
    @POST("/account/setPwd")
    Observable<Response<Void>> setPwd(@Body LoginInfo info);

    @POST("/account/wxSignIn")
    Observable<UserInfo> wxLogin(@Body LoginInfo info);

    @POST("/account/wxSignUp")
    Observable<UserInfo> wxBindPhone(@Body LoginInfo info);
    /**
     * 获取短信验证码
     */
    @POST("/verifyCode/sms/{phoneNumber}")
    Observable<Response<Void>> getSmsCode(@Path("phoneNumber") String phoneNumber);

    @GET("/account/isExist/{phoneNumber}")
    Observable<UserInfo> isExist(@Path("phoneNumber") String phoneNumber);

    @POST("/account/resetPwd")
    Observable<UserInfo> resetPwd(@Body LoginInfo info);

    @JsonFormat("string")
    @GET("/sns/oauth2/access_token")
    @Headers("Domain-Name: wx")
    Observable<String> getWXToken(@QueryMap Map<String, Object> args);

    /**
     * Without a leading slash, Retrofit resolves this path against the base URL's own path rather
     * than the host root.
     */
    @JsonFormat("string")
    @GET("sns/userinfo")
    @Headers("Domain-Name: wx")
    Observable<String> getWXInfo(@QueryMap Map<String, Object> args);

    @GET("/account/AccountRepeal")
    Observable<Response<Void>> logoff(@Query("phoneNumber") String phoneNumber);

}
