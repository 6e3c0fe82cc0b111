/*
 * Printer description that can be passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order and with the same types, or the
 * values shift. typeId, checkCode and inkQuantity are never written, so after unparceling they
 * hold 0, null and 0. isEquals matches printers by code and name. The static isRM and isPM test an
 * int against fixed values.
 */
package com.zalvobex.cloud.print.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PrinterInfo implements Parcelable {

    public static final Creator<PrinterInfo> CREATOR = new Creator<PrinterInfo>() {
        @Override
        public PrinterInfo createFromParcel(Parcel in) {
            return new PrinterInfo(in);
        }

        @Override
        public PrinterInfo[] newArray(int size) {
            return new PrinterInfo[size];
        }
    };

    public int id;
    public String name;
    public String code;
    public String type;
    public int state;
    public int typeId;
    public int category;
    public int canvaColor;
    public int dpi;
    public int printHeadType;
    public boolean isOrdinaryPrinter;

    public boolean isCloudPrint;
    public boolean isBluetooth;
    public boolean isBluetoothPassword;
    public boolean isIntranet;
    public String checkCode;

    /**
     * These defaults hold for newly built objects; the Parcel constructor overwrites vipState,
     * vipDays and spec with the parceled values.
     */
    public int vipState = -1;
    public int vipDays = 30;
    public String spec = "4";
    public int inkQuantity;

    public PrinterInfo() {
    }

    public PrinterInfo(String type) {
        this.type = type;
    }

    public PrinterInfo(String name, String code, String checkCode) {
        this.name = name;
        this.code = code;
        this.checkCode = checkCode;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, name, code, type, category, state, dpi,
     * three flags, canvaColor, two flags, vipState, vipDays, spec, printHeadType.
     */
    public PrinterInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        code = in.readString();
        type = in.readString();
        category = in.readInt();
        state = in.readInt();
        dpi = in.readInt();
        // Booleans travel as one byte each; any nonzero byte reads as true.
        isCloudPrint = in.readByte() != 0;
        isBluetooth = in.readByte() != 0;
        isIntranet = in.readByte() != 0;
        canvaColor = in.readInt();
        isBluetoothPassword = in.readByte() != 0;
        isOrdinaryPrinter = in.readByte() != 0;
        vipState = in.readInt();
        vipDays = in.readInt();
        spec = in.readString();
        printHeadType = in.readInt();
    }

    /**
     * Same code and same name; a printer may have no name (null), which equals only no name.
     */
    public boolean isEquals(PrinterInfo info) {
        // info and info.code must be non-null, or this throws; this.code may be null, in which
        // case the result is false.
        return info.code.equals(this.code) && Objects.equals(info.name, this.name);
    }

    @Override
    public String toString() {
        return "PrinterInfo{" + "name='" + name + '\'' + ", code='" + code + '\'' + ", state=" + state
                + ", vipState=" + vipState + ", vipDays=" + vipDays + ", spec=" + spec + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(code);
        dest.writeString(type);
        dest.writeInt(category);
        dest.writeInt(state);
        dest.writeInt(dpi);
        // Each boolean is written as byte 1 or 0, matching the nonzero test on read.
        dest.writeByte((byte) (isCloudPrint ? 1 : 0));
        dest.writeByte((byte) (isBluetooth ? 1 : 0));
        dest.writeByte((byte) (isIntranet ? 1 : 0));
        dest.writeInt(canvaColor);
        dest.writeByte((byte) (isBluetoothPassword ? 1 : 0));
        dest.writeByte((byte) (isOrdinaryPrinter ? 1 : 0));
        dest.writeInt(vipState);
        dest.writeInt(vipDays);
        dest.writeString(spec);
        dest.writeInt(printHeadType);
    }

    public static boolean isRM(int temp) {
        return temp == 1;
    }

    public static boolean isPM(int temp) {
        // True only for 4, 5, 7 and 8; for example, 6 gives false.
        return temp == 4 || temp == 5 || temp == 7 || temp == 8;
    }
}
