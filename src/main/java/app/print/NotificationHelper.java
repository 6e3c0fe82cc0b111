package app.print;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The app's notifications: the one channel, the foreground-service notification of the MQTT
 * services, and the message builder MqttMessageHandler fills. One instance, dropped when
 * MyMQTTService stops.
 */
public final class NotificationHelper {
    private static final String CHANNEL_ID = "com.zalvobex.cloud.print";

    public static NotificationHelper instance;

    public Context context;
    public final NotificationManager notificationManager;
    public NotificationCompat.Builder builder;
    public NotificationChannel channel;
    public final long[] vibrationPattern = {0, 300, 200, 300};
    public int notificationId = 1;

    private NotificationHelper(Context context) {
        this.context = context;
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channel = new NotificationChannel(CHANNEL_ID, context.getString(StringIds.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
        }
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * The notification a foreground service shows while it runs; a tap opens intent. The channel
     * must exist before startForeground, so it is created here.
     */
    public NotificationCompat.Builder createNotificationBuilder(Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(channel);
        }
        int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                : PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, flags);
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(IconResources.ic_launcher)
                .setContentTitle(context.getString(StringIds.app_name))
                .setOngoing(true)
                .setContentIntent(pendingIntent);
    }
}
