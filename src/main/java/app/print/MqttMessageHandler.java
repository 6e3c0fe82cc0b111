/*
 * Handles MQTT client callbacks for the service. On connect it resets reconnect state and
 * resubscribes, and on connection loss it schedules a reconnect. Each incoming message is a
 * slash-separated payload whose first part picks the type ("p", "t", "d" or "s"), and the topic's
 * second segment names the printer. While the app is in the foreground, "s" messages and messages
 * that match the visible screen go out as local broadcasts; otherwise a system notification is
 * posted through the service's shared NotificationHelper. The service's statusText field holds the
 * last payload and is used to drop repeats.
 */
package app.print;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvobex.cloud.print.CPApp;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.server.MyMQTTService;
import com.zalvobex.cloud.print.ui.main.MainActivity;
import com.zalvobex.cloud.print.ui.main.home.RecordActivity;

import java.util.List;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * 消息监听
 */
public final class MqttMessageHandler implements MqttCallbackExtended {
    public final MyMQTTService service;

    public MqttMessageHandler(MyMQTTService service) {
        this.service = service;
    }

    @Override
    public void connectComplete(boolean reconnect, String serverURI) {
        Logger.debug("connectComplete: " + serverURI + "   " + reconnect);
        // A successful connect restores the reconnect delay to 5000, clears pending handler
        // callbacks such as queued reconnect attempts, and marks the service as no longer
        // connecting.
        service.reconnectDelay = 5000;
        service.handler.removeCallbacksAndMessages(null);
        service.connecting = false;
        if (reconnect) {
            // After a reconnect the last-payload memory is cleared, so a message identical to the
            // one before the drop is not discarded as a repeat.
            service.statusText = "";
        }
        // Subscriptions are renewed on every connect, including the first one.
        service.subscribeAll();
    }

    @Override
    public void connectionLost(Throwable cause) {
        Logger.error("connectionLost: " + cause);
        // Reconnection is delegated to the service, which owns the delay and connecting state that
        // connectComplete resets.
        MyMQTTService.scheduleReconnect(service);
    }

    @Override
    public void deliveryComplete(IMqttDeliveryToken token) {
        Logger.debug("deliveryComplete: " + token.toString());
    }

    @Override
    public void messageArrived(String topic, MqttMessage message) {
        String content = message.toString();
        Logger.error("messageArrived: " + topic + "   message: " + message.getId() + "  " + content);
        // Only a payload equal to the immediately preceding one is skipped. For example, "p/1"
        // followed by "p/1" drops the second message, but "p/1", "p/2", "p/1" processes all three.
        if (service.statusText.equals(content)) return;
        service.statusText = content;

        // The topic needs at least two segments, and the printer code is the second. For example,
        // "x/ABC" gives the device id "ABC"; a topic without a slash is ignored.
        String[] topics = topic.split("/");
        if (topics.length >= 2) {
            String[] contents = content.split("/");
            // "p" and "s" payloads need two parts and every other type needs three. For example,
            // "t/123/2" passes, while "t/123" is dropped before any index such as contents[2] is
            // read.
            if (contents.length < (contents[0].equals("p") || contents[0].equals("s") ? 2 : 3)) return;
            // Task messages are handled only for orders stored in the local "orders" table; an
            // unknown order id ends processing. The cursor and database are closed before that
            // early return.
            if (contents[0].equals("t")) {
                OrderDatabaseHelper databaseHelper = OrderDatabaseHelper.getInstance(CPApp.getInstance());
                SQLiteDatabase database = databaseHelper.openReadable();
                Cursor cursor = database.query("orders", null, "order_id=?", new String[]{contents[1]}, null, null, null);
                boolean isExist = cursor != null && cursor.moveToNext();
                if (cursor != null) {
                    cursor.close();
                }
                database.close();
                Logger.error("订单号:"+contents[1]+" 是否存在："+isExist);
                if (!isExist)return;
            }else if (!contents[0].equals("p") && !contents[0].equals("d") && !contents[0].equals("s")) return;


            final String deviceId = topics[1];
            PrinterInfo temp = null;
            // Looks up a known printer by code. If none matches, a bare PrinterInfo with only the
            // code is used, so notification text and intent extras still have the device id.
            for (PrinterInfo printer : service.printers) {
                if (printer.code.equals(deviceId)) {
                    temp = printer;
                    break;
                }
            }
            if (temp == null) {
                temp = new PrinterInfo();
                temp.code = deviceId;
            }
            final PrinterInfo printer = temp;

            boolean isRunningForeground = false;
            String packageName = service.getApplicationContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses = service.activityManager.getRunningAppProcesses();
            // If the process list is null, the foreground checks are skipped and the message goes
            // straight to the notification path.
            if (appProcesses != null) {
                for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                    // The app counts as foreground only when a process with this package name has
                    // foreground importance.
                    if (appProcess.processName.equals(packageName) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                        isRunningForeground = true;
                        break;
                    }
                }
                if (isRunningForeground) {
                    // While in the foreground, a spec message is always broadcast and never
                    // produces a notification, whichever screen is showing.
                    if (contents[0].equals("s")) {
                        final String propValue = contents[1];
                        PrinterInfo printerSpec = new PrinterInfo();
                        printerSpec.code = deviceId;
                        printerSpec.spec = propValue;

                        Intent intent = new Intent("com.zalvobex.cloud.print.print.spec");
                        intent.putExtra("data", printerSpec);
                        LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
                        return;
                    }

                    // With the main screen visible, p, t and d are each broadcast to it and the
                    // method returns, so no notification is posted.
                    if (MainActivity.isForeground) {
                        if (contents[0].equals("p")) {
                            int printerState = Logger.parseInt(contents[1]);
                            PrinterInfo printerState2 = new PrinterInfo();
                            printerState2.code = deviceId;
                            printerState2.state = printerState;
                            Intent intent = new Intent("com.zalvobex.cloud.print.print.state");
                            intent.putExtra("data", printerState2);
                            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
                        } else if (contents[0].equals("t")) {
                            final String taskId = contents[1];
                            int taskState = Logger.parseInt(contents[2]);
                            MyMQTTService.broadcastPrinterState(service, deviceId, taskId, taskState);
                        } else if (contents[0].equals("d")) {// 续费相关
                            final int vipState = Logger.parseInt(contents[1]);
                            final int vipDays = Logger.parseInt(contents[2]);

                            PrinterInfo printerPush = new PrinterInfo();
                            printerPush.code = deviceId;
                            printerPush.vipState = vipState;
                            printerPush.vipDays = vipDays;

                            Intent intent = new Intent("com.zalvobex.cloud.print.print.vip");
                            intent.putExtra("data", printerPush);
                            LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
                        }

                        return;
                    } else if (RecordActivity.isForeground && contents[0].equals("t")) {
                        final String taskId = contents[1];
                        int taskState = Logger.parseInt(contents[2]);
                        MyMQTTService.broadcastPrinterState(service, deviceId, taskId, taskState);
                        return;
                    }
                }
            }

            // Without notification permission, the message is logged and dropped after statusText
            // has already been updated.
            boolean isEnable = NotificationManagerCompat.from(service.getApplicationContext()).areNotificationsEnabled();
            if (!isEnable) {
                Logger.error("无通知权限");
                return;
            }

            String title = "";
            String text = "";

            // Tapping the notification opens the main screen by default. Task messages instead
            // open the record screen with the printer attached.
            Intent intent = new Intent(service.getBaseContext(), MainActivity.class);
            if (contents[0].equals("p")) {
                title = "打印机状态";
                text = printer.code + "状态：" + contents[1] + "(" + Logger.getStateText(Logger.parseInt(contents[1])) + ")";
            } else if (contents[0].equals("t")) {
                title = "打印任务状态";
                int taskState = Logger.parseInt(contents[2]);
                text = printer.code + "打印状态：" + contents[2] + "(" + Logger.getTaskStateText(taskState) + ")";

                intent = new Intent(service.getBaseContext(), RecordActivity.class);
                intent.putExtra("data", printer);
            } else if (contents[0].equals("d")) {
                final int vipState = Logger.parseInt(contents[1]);
                final int vipDays = Logger.parseInt(contents[2]);

                title = "打印机状态";
                text = "打印机(" + printer.code + ")";
                // State 1 and any unlisted value show the trial text, 2 shows renewed, and 3 shows
                // disabled. Remaining days are appended only for state 2; for example, state 2
                // with 30 days adds the renewed text followed by 30 days remaining.
                switch (vipState) {
                    case 1:
                        text += "免费试用";
                        break;
                    case 2:
                        text += "已续费";
                        break;
                    case 3:
                        text += "已停用";
                        break;
                    default:
                        text += "免费试用";
                        break;
                }
                if (vipState == 2) {
                    text += "当前剩余使用天数" + vipDays + "天";
                }

                intent = new Intent(service.getBaseContext(), MainActivity.class);
                intent.putExtra("data", printer);
            }

            NotificationHelper notificationHelper = service.notificationHelper;
            int icon = IconResources.ic_launcher;
            // The builder is created once and cached on the helper. Later messages reuse it and
            // only refresh the fields set further down.
            if (notificationHelper.builder == null) {
                NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationHelper.context, "com.zalvobex.cloud.print");
                boolean Maw = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
                // FLAG_IMMUTABLE is added only from API 23 on, where it exists.
                // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same request
                // code.
                PendingIntent pendingIntent = PendingIntent.getActivity(notificationHelper.context, 0, intent, Maw ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);
                builder.setContentTitle(title).setSmallIcon(IconResources.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(notificationHelper.context.getResources(), icon)).setDefaults(Notification.DEFAULT_LIGHTS).setWhen(System.currentTimeMillis()).setContentText(text).setOngoing(false).setAutoCancel(true).setVisibility(Notification.VISIBILITY_PUBLIC).setPriority(Notification.PRIORITY_MAX).setContentIntent(pendingIntent);
                notificationHelper.builder = builder;
            }

            // On API 26 and above the channel is registered on every notification before posting,
            // so the channel id used by the builder exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationHelper.notificationManager.createNotificationChannel(notificationHelper.channel);
                notificationHelper.channel.setVibrationPattern(notificationHelper.vibrationPattern);
            }

            boolean Maw = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
            // The content intent is rebuilt for each message because the cached builder would
            // otherwise keep the first message's target. Request code 0 is shared, so each new
            // intent replaces the previous one.
            PendingIntent pendingIntent = PendingIntent.getActivity(notificationHelper.context, 0, intent, Maw ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);
            // -1 is Notification.DEFAULT_ALL, so sound, vibration and lights defaults apply,
            // overriding the lights-only default set when the builder was created.
            notificationHelper.builder.setDefaults(-1);
            notificationHelper.builder.setContentTitle(title).setContentText(text).setLargeIcon(BitmapFactory.decodeResource(notificationHelper.context.getResources(), icon)).setWhen(System.currentTimeMillis()).setContentIntent(pendingIntent);
            notificationHelper.notificationManager.notify(notificationHelper.notificationId, notificationHelper.builder.build());
            // Incrementing the id makes each message a separate notification instead of replacing
            // the previous one.
            notificationHelper.notificationId++;
        }
    }
}
