/*
 * Carries login inputs: phone number and verification code, password, open and union ids, avatar,
 * and an int way.
 */
package com.zalvobex.cloud.print.bean;

public class LoginInfo {

    public String phoneNumber;
    public String verifyCode;
    public String openId;
    public String unionId;
    public String avatarUrl;
    public String password;

    public int way;
}
