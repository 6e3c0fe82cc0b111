/*
 * User identity and access token, passed between components as a Parcelable. Only the five strings
 * are parceled, so data, phoneNumberEmpty and passwordEmpty come back false after unparceling.
 */
package com.zalvobex.cloud.print.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfo implements Parcelable {

    public String phoneNumber;
    public String accessToken;
    public String avatarUrl;
    public String openId;
    public String unionId;

    public boolean data;
    public boolean phoneNumberEmpty;
    public boolean passwordEmpty;

    /**
     * The read order must match writeToParcel: phone number, token, avatar, open id, union id.
     */
    public UserInfo(Parcel in) {
        phoneNumber = in.readString();
        accessToken = in.readString();
        avatarUrl = in.readString();
        openId = in.readString();
        unionId = in.readString();
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phoneNumber);
        dest.writeString(accessToken);
        dest.writeString(avatarUrl);
        dest.writeString(openId);
        dest.writeString(unionId);
    }
}
