/*
 * Static helpers that read typed values out of Bundles and Intents through the platform overloads
 * that take the expected class, plus ordinals of the ICU DateFormat.HourCycle constants. Each
 * reader returns null when nothing is stored under its key.
 */
package app.print;

import android.app.Notification;
import android.content.Intent;
import android.icu.text.DateFormat;
import android.os.Bundle;

import info.mqtt.android.service.ParcelableMqttMessage;
import info.mqtt.android.service.Status;

import java.io.Serializable;

public abstract class NotificationExtras {
    public static int getHourCycle11Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static Serializable getCallbackStatus(Bundle bundle) {
        return bundle.getSerializable(".callbackStatus", Status.class);
    }
    public static Object getNotification(Intent intent, String str) {
        // Unlike the other readers, this one takes its key from the caller.
        return intent.getParcelableExtra(str, Notification.class);
    }
    public static Object getMqttMessage(Bundle bundle) {
        return bundle.getParcelable(".PARCEL", ParcelableMqttMessage.class);
    }

    public static int getHourCycle12Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }

    public static Serializable getException(Bundle bundle) {
        // Reads the same key as getThrowable but asks for Exception, so callers choose the
        // stricter type.
        return bundle.getSerializable(".exception", Exception.class);
    }

    public static int getHourCycle23Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }

    public static Serializable getErrorMessage(Bundle bundle) {
        return bundle.getSerializable(".errorMessage", String.class);
    }

    public static int getHourCycle24Ordinal() {
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }

    public static Serializable getThrowable(Bundle bundle) {
        return bundle.getSerializable(".exception", Throwable.class);
    }
}
