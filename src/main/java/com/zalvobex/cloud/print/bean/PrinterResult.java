/*
 * Result of a printer operation carrying a number, state, error text, type, success flag, order id
 * and message. Only no, state, error and type are parceled, so isSuccess, orderId and message come
 * back as false, null and null.
 */
package com.zalvobex.cloud.print.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 带状态的返回值
 */
public class PrinterResult implements Parcelable {
    public String no;
    public int state;
    public String error;
    /**
     * The two-argument constructor leaves type at 0.
     */
    public int type = 0;
    public boolean isSuccess;
    public String orderId;
    public String message;

    public PrinterResult(int state, String error) {
        this.state = state;
        this.error = error;
    }

    public PrinterResult(int state, String error, int type) {
        this.state = state;
        this.error = error;
        this.type = type;
    }

    /**
     * Reads no, state, error and type in the same order writeToParcel writes them.
     */
    public PrinterResult(Parcel in) {
        no = in.readString();
        state = in.readInt();
        error = in.readString();
        type = in.readInt();
    }

    public static final Creator<PrinterResult> CREATOR = new Creator<PrinterResult>() {
        @Override
        public PrinterResult createFromParcel(Parcel in) {
            return new PrinterResult(in);
        }

        @Override
        public PrinterResult[] newArray(int size) {
            return new PrinterResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(no);
        parcel.writeInt(state);
        parcel.writeString(error);
        parcel.writeInt(type);
    }
}
