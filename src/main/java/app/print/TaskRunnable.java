package app.print;

import android.app.Activity;

import androidx.core.app.ActivityCompat;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.zalvobex.cloud.print.server.MyMQTTService;

import info.mqtt.android.service.MqttAndroidClient;

import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Job;

/**
 * Runs one of several deferred actions on {@code target}, chosen by {@code type}: 5 is the MQTT
 * reconnect retry. Types 3 (CoroutineWorker), 4 (InvalidationTracker) and 6 (ImmersionBar's
 * NotchUtils) have no branch: what they ran is private to their libraries.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // The cast in each branch must match type, or it throws ClassCastException. Every type
        // above 6 goes to the default branch.
        switch (this.type) {
            case 0:
                ActivityCompat.recreate((Activity) this.target);
                return;
            case 1:
                ((ConstraintTrackingWorker) this.target).startWork();
                return;
            case 2:
                ((Job) this.target).cancel(null);
                return;
            case 5:
                MyMQTTService myMQTTService = (MyMQTTService) this.target;
                // Does nothing once the service is destroyed, so a pending retry cannot reconnect
                // it.
                if (!myMQTTService.destroyed) {
                    MqttAndroidClient mqttAndroidClient = myMQTTService.mqttClient;
                    // Already connected: reset the backoff to its base of 5000 and skip this
                    // attempt.
                    if (mqttAndroidClient != null && mqttAndroidClient.isConnected()) {
                        Logger.info("\u91cd\u8bd5\u524d\u68c0\u6d4b\u5230\u5df2\u8fde\u63a5\uff0c\u8df3\u8fc7");
                        myMQTTService.reconnectDelay = 5000L;
                        return;
                    }
                    // Each failed retry grows the delay: from 5000 it runs 10000, 20000, 40000,
                    // 80000, then stays at 120000.
                    Logger.info("\u6267\u884c\u8fde\u63a5\u91cd\u8bd5");
                    myMQTTService.createClientAndConnect();
                    // Double the delay for the next attempt, capped at two minutes
                    myMQTTService.reconnectDelay = Math.min(myMQTTService.reconnectDelay * 2L, 120000L);
                    return;
                }
                return;
            default:
                ((Function0) this.target).invoke();
                return;
        }
    }
}
