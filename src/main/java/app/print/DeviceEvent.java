package app.print;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A printer found by a search (Bluetooth or LAN), or a frame the printer sent back over TCP.
 * type is the connection: 1 Bluetooth, 2 LAN. name holds the device name (LAN: the printer code
 * it announces) and address its MAC or IP address.
 */
public final class DeviceEvent implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator(2);

    public int type;
    public String name;
    public String address;
    public String extra;
    public int port;

    // LAN announcement
    public String model;
    public int printStatus;

    // printer reply: code is the frame's tp, 9002 for a print result
    public int code;
    public String taskId;
    public int state;
    public int result;
    public int progress;
    public int status;
    public String message;
    public String detail;

    public DeviceEvent() {
    }

    public DeviceEvent(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(extra);
    }

    @Override
    public String toString() {
        return "DeviceEvent{type=" + type + ", name='" + name + "', address='" + address + "', port=" + port
                + ", model='" + model + "', code=" + code + ", taskId='" + taskId + "', state=" + state
                + ", result=" + result + ", message='" + message + "'}";
    }
}
