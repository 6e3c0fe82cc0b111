/*
 * Foreground service that holds one MQTT connection, subscribed to a "print/<code>" topic for each
 * printer in the printers list. A normal start shows the notification and, when the list is empty
 * and an access token is stored, requests the printer list over REST. Results go to
 * MqttServiceConsumer and MqttResponseConsumer callbacks built around this service. Once a config
 * is fetched, applyMqttInfo picks a server, builds the connect options and calls
 * createClientAndConnect. Automatic reconnect is off: scheduleReconnect posts a delayed retry on
 * the main-thread handler, and disconnectClient drops pending retries and resets the backoff. The
 * service starts JobHandleService in onCreate and stops it in onDestroy.
 */
package com.zalvobex.cloud.print.server;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvobex.cloud.print.CPApp;
import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.bean.MQTTInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.ui.main.MainActivity;

import info.mqtt.android.service.Ack;
import info.mqtt.android.service.MqttAndroidClient;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import okhttp3.FormBody;

import org.eclipse.paho.client.mqttv3.MqttConnectOptions;

import app.print.TaskRunnable;
import app.print.PrintSendTask;
import app.print.MqttResponseConsumer;
import app.print.MqttServiceConsumer;
import app.print.ReflectionFactoryImpl;
import app.print.MqttMessageHandler;
import app.print.ResultMapper;
import app.print.ObservableFlatMapper;
import app.print.TextUtil;
import app.print.NotificationHelper;
import app.print.AdapterCallback;
import app.print.Logger;
import app.print.SchedulerTransformer;
import app.print.SubscribeListener;
import app.print.ApiClient;
import app.print.SchedulerProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class MyMQTTService extends Service {

    public static final int START_TYPE_NORMAL = 0;
    public static final int START_TYPE_REFRESH = 1;
    public static final int START_TYPE_REMOVE = 2;
    public static final int START_TYPE_FINISH = 3;
    public static final int defaultServiceType = 0;

    // region 字段声明
    private static final long INITIAL_RECONNECT_INTERVAL_MS = 5_000; // 初始重连间隔 5s
    /**
     * Passed in seconds to setConnectionTimeout in applyMqttInfo.
     */
    private static final int CONNECTION_TIMEOUT_S = 10;

    public ActivityManager activityManager;
    public NotificationHelper notificationHelper;

    // 网络接口与工具
    public AdapterCallback apiManager;
    public final Gson gson;
    public String statusText = "";

    // MQTT 核心组件
    public MqttAndroidClient mqttClient;
    public MqttConnectOptions connectOptions;

    // RxJava 订阅管理（用于 REST 请求）
    public CompositeDisposable disposables;

    // MQTT 配置信息及当前选用的服务器
    public MQTTInfo mqttInfo;
    /**
     * Chosen in applyMqttInfo; createClientAndConnect does nothing while it is null.
     */
    public MQTTInfo.ServerData serverData;

    // 内部列表存储
    public ArrayList<PrinterInfo> printers;

    // 重连相关控制变量
    public long reconnectDelay = INITIAL_RECONNECT_INTERVAL_MS;
    /**
     * Runs on the main looper. scheduleReconnect and disconnectClient both call
     * removeCallbacksAndMessages(null), so at most one retry posted by scheduleReconnect is
     * pending at any time.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onDestroy and never reset. scheduleReconnect and createClientAndConnect return early
     * once it is true.
     */
    public boolean destroyed = false;
    /**
     * Set true in applyMqttInfo just before a connect attempt. Volatile, so a write on one thread
     * is seen by reads on others.
     */
    public volatile boolean connecting = false;
    // endregion

    // region IMqttActionListener（订阅回调）
    public final SubscribeListener subscribeCallback = new SubscribeListener(14);
    public final MqttMessageHandler mqttCallback = new MqttMessageHandler(this);
    // endregion

    public MyMQTTService() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // With HTML escaping off, characters such as < > & are written as-is in the JSON that
        // savePrintCodes stores.
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();
    }


    /**
     * Packs code, state and payload into a PrinterInfo (the payload goes into the name field). The
     * info is sent only to receivers in this process registered for the task-state action.
     */
    public static void broadcastPrinterState(MyMQTTService myMQTTService, String code, String payload, int type) {
        PrinterInfo printerInfo = new PrinterInfo();
        printerInfo.code = code;
        printerInfo.state = type;
        printerInfo.name = payload;
        Intent intent = new Intent("com.zalvobex.cloud.print.task.state");
        intent.putExtra("data", printerInfo);
        LocalBroadcastManager.getInstance(myMQTTService).sendBroadcast(intent);
    }


    // region 重连相关

    public static void scheduleReconnect(MyMQTTService myMQTTService) {
        // Clearing the handler first means repeated failures replace the pending retry instead of
        // stacking several.
        myMQTTService.handler.removeCallbacksAndMessages(null);

        // 如果已经被销毁，立即返回
        if (myMQTTService.destroyed) return;

        // 1. 在重连延迟的基础上增加抖动。
        // 抖动幅度应足够大，以打散不同设备的连接时间。

        double jitterFactor = 0.1 + (Math.random() * 0.2);
        // Math.random gives a value in [0,1), so the factor lies in [0.1,0.3). With a 5000 ms base
        // the jitter is 500 to 1499 ms after truncation, giving a nextDelay of 5500 to 6499 ms.
        long jitter = (long) (myMQTTService.reconnectDelay * jitterFactor);

        // 计算实际的延迟时间
        long nextDelay = myMQTTService.reconnectDelay + jitter;

        Logger.debug("将在 " + nextDelay + "ms 后重试连接，当前退避基数: " + myMQTTService.reconnectDelay + "ms");

        // 3. 使用 Handler 安排重连任务 (使用计算出的 nextDelay)
        myMQTTService.handler.postDelayed(new TaskRunnable(myMQTTService, 5), nextDelay);
    }

    public final void createClientAndConnect() {
        if (destroyed || serverData == null) return;

        try {
            // 先尝试注销旧的 client
            if (mqttClient != null) {
                // The old client is disconnected and closed before a new one is built, and any
                // error is ignored. The sleep then blocks the calling thread for two seconds.
                try {
                    mqttClient.disconnect(0);
                    mqttClient.close();
                    Thread.sleep(2000);
                } catch (Throwable ignored) {
                }
                mqttClient = null;
            }

            String serverUri = "tcp://" + serverData.serverIp + ":" + serverData.port;
            String disPhone = AdapterCallback.getInstance().getString("phoneNumber");

            Long aLong = 0L;
            // An empty or non-numeric stored phone number leaves the value at 0.
            try {
                if (!TextUtils.isEmpty(disPhone)) {
                    aLong = Long.parseLong(disPhone);
                }
            } catch (Exception ignored) {
            }

            // With no usable phone number the id is "ac_" + 310546952782 + CPApp.ID. Long addition
            // wraps without error if the parsed number is very large.
            String clientId = "ac_" + (aLong + 310546952782L) + CPApp.ID;

            Logger.debug("mqtt serverUri:" + serverUri + " id:" + clientId);

            // AUTO_ACK lets the library acknowledge incoming messages itself.
            mqttClient = new MqttAndroidClient(getApplicationContext(), serverUri, clientId, Ack.AUTO_ACK);
            mqttClient.setCallback(mqttCallback);

            // The connect outcome is delivered to a SubscribeListener built with this service.
            mqttClient.connect(connectOptions, null, new SubscribeListener(this, 22));
        } catch (Throwable ex) {
            // A failure here is only logged; no retry is posted from this method.
            Logger.info("createClientAndConnect 异常: " + ex.getMessage());
        }
    }

    public final ArrayList loadPrintCodes() {
        String jsonStr = AdapterCallback.getInstance().getString("printCodes");
        // Returns an empty list when nothing has been stored yet. Otherwise Gson parses the JSON
        // using the type given by ReflectionFactoryImpl.
        if (jsonStr == null) return new ArrayList();
        ReflectionFactoryImpl listType = new ReflectionFactoryImpl();
        return (ArrayList) gson.fromJson(jsonStr, listType.getType());
    }

    public final void requestMqttConfig() {
        Logger.debug("init config: " + mqttInfo);
        // The request is made only when no config is held yet and there is at least one printer;
        // it uses the first printer's code. The sign is the MD5 of the timestamp joined with a
        // fixed suffix.
        if (mqttInfo == null && !printers.isEmpty()) {
            long currentTimeMillis = System.currentTimeMillis();
            String time_stamp = String.valueOf(currentTimeMillis);
            String md5Hash = ApiClient.md5(time_stamp + "&YOUR_SIGN_SECRET");

            String printCode = printers.get(0).code;

            FormBody.Builder builder = new FormBody.Builder();
            builder.add("printer_code", printCode);
            builder.add("sign", md5Hash);
            builder.add("time_stamp", time_stamp);
            builder.add("app_type", "android");

            subscribeWithRetry(apiManager.getApi().getMQTTConfig(builder.build()),
                    new MqttServiceConsumer(this, 3),
                    new MqttServiceConsumer(this, 4));
        }
    }

    /**
     * return_data must be non-empty, or get(0) throws. The first entry with server_type 1 wins,
     * otherwise the first entry. Example: types [2,1,1] select the second entry.
     */
    public final void applyMqttInfo(MQTTInfo mqttInfo) {
        disconnectClient();
        List<MQTTInfo.ServerData> return_data = mqttInfo.return_data;
        MQTTInfo.ServerData serD = return_data.get(0);
        for (MQTTInfo.ServerData serverData1 : return_data) {
            if (serverData1.server_type == 1) {
                serD = serverData1;
                break;
            }
        }
        serverData = serD;


        // 重置重连延迟时间 (关键！)
        reconnectDelay = INITIAL_RECONNECT_INTERVAL_MS;

        // 设置连接选项
        connectOptions = new MqttConnectOptions();
        // 禁用自动重连，由外部逻辑控制
        connectOptions.setAutomaticReconnect(false);

        connectOptions.setCleanSession(false); // 保持订阅关系和未送达消息
        connectOptions.setConnectionTimeout(CONNECTION_TIMEOUT_S); // 连接超时时间 10s

        connectOptions.setKeepAliveInterval(new Random().nextInt(16) + 45); // 45~60 秒 Ping 一次

        connectOptions.setUserName(serD.userName);
        // serD.password must be non-null, or toCharArray throws.
        connectOptions.setPassword(serD.password.toCharArray());

        // 发起异步连接
        connecting = true;
        createClientAndConnect();
    }

    public final boolean isPrinterListChanged(List<PrinterInfo> infos) {
        // A size difference counts as a change. Otherwise each incoming entry only has to match
        // some current entry through isEquals, so lists [A,A] and [A,B] count as unchanged.
        if (infos.size() != printers.size()) return true;
        for (PrinterInfo outer : infos) {
            boolean inner = false;
            for (PrinterInfo inn : printers) {
                inner = outer.isEquals(inn);
                if (inner) break;
            }
            if (!inner) return true;
        }
        return false;
    }

    public final void disconnectClient() {
        // Drops any pending reconnect and resets the backoff base before tearing down the client.
        handler.removeCallbacksAndMessages(null);
        reconnectDelay = INITIAL_RECONNECT_INTERVAL_MS;
        try {
            if (mqttClient != null) {
                // Topics are unsubscribed only over a live connection. close runs either way, and
                // every error is swallowed.
                if (mqttClient.isConnected()) {
                    unsubscribeAll();
                    mqttClient.disconnect(0);
                }
                mqttClient.close();
            }
        } catch (Exception ignored) {
        } // 忽略注销错误
        mqttClient = null;
    }

    public final void subscribeWithRetry(Observable request, Consumer onSuccess, Consumer onError) {
        PrintSendTask onComplete = new PrintSendTask(0);
        // Errors pass through ResultMapper and then the scheduler transformer. retryWhen with
        // ObservableFlatMapper controls resubscription.
        Observable tObservable = request.onErrorResumeNext(new ResultMapper(1));
        SchedulerProvider apiClient = SchedulerProvider.getInstance();
        SchedulerTransformer observableTransformer = new SchedulerTransformer(apiClient);
        ObservableFlatMapper observableFlatMapper = new ObservableFlatMapper();
        Disposable subscribe = tObservable.compose(observableTransformer).retryWhen(observableFlatMapper).subscribe(onSuccess, onError, onComplete);
        // The disposable is kept so that disposables.clear in onDestroy cancels requests still in
        // flight.
        disposables.add(subscribe);
    }

    /**
     * Writes the whole printers list as JSON under "printCodes", the same key loadPrintCodes
     * reads.
     */
    public final void savePrintCodes() {
        ArrayList<PrinterInfo> printerInfos = printers;
        String json = gson.toJson(printerInfos);
        AdapterCallback.getInstance().putString("printCodes", json);
    }

    /**
     * Sends every topic in one call, all at QoS 0. Nothing happens when the list is empty or the
     * client is not connected.
     */
    public final void subscribeAll() {
        if (printers.isEmpty()) return;
        if (mqttClient != null && mqttClient.isConnected()) {
            String[] topics = new String[printers.size()];
            int[] qoss = new int[printers.size()];
            for (int i = 0; i < printers.size(); i++) {
                topics[i] = TextUtil.concat("print/", printers.get(i).code);
                qoss[i] = 0;
            }
            Logger.debug("subscribeAll: " + Arrays.toString(topics));
            mqttClient.subscribe(topics, qoss, null, subscribeCallback);
        }
    }

    public final void subscribeSingle(String printCode) {
        if (mqttClient != null && mqttClient.isConnected()) {
            String targetTopic = TextUtil.concat("print/", printCode);
            Logger.debug("subscribeSingle: " + targetTopic);
            mqttClient.subscribe(targetTopic, 0, null, subscribeCallback);
        }
    }

    /**
     * Mirrors subscribeAll: one unsubscribe call covers every current printer topic.
     */
    public final void unsubscribeAll() {
        if (printers.isEmpty()) return;
        if (mqttClient != null && mqttClient.isConnected()) {
            String[] topics = new String[printers.size()];
            for (int i = 0; i < printers.size(); i++) {
                topics[i] = TextUtil.concat("print/", printers.get(i).code);
            }
            Logger.debug("unSubscribeAll: " + Arrays.toString(topics));
            mqttClient.unsubscribe(topics, null, subscribeCallback);
        }
    }


    @Override
    public final IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is used only through start intents.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        Logger.debug("mqtt 服务启动");
        Context baseContext = getBaseContext();
        int jobType = JobHandleService.defaultJobType;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Starting the watchdog job service here pairs the two services, and onDestroy stops
            // it again.
            ContextCompat.startForegroundService(baseContext, new Intent(baseContext, JobHandleService.class));
        } else {
            baseContext.startService(new Intent(baseContext, JobHandleService.class));
        }
        apiManager = new AdapterCallback(3);

        // The printers list and disposables are created here, before any onStartCommand runs,
        // because every start path reads them.
        printers = new ArrayList<>();

        disposables = new CompositeDisposable();

        notificationHelper = NotificationHelper.getInstance(getBaseContext());
        activityManager = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
    }

    @Override
    public final void onDestroy() {
        // The flag is set first so reconnect paths triggered during teardown return early.
        destroyed = true;
        Context baseContext = getBaseContext();
        int jobType = JobHandleService.defaultJobType;
        baseContext.stopService(new Intent(baseContext, JobHandleService.class));
        statusText = "";
        disposables.clear();

        disconnectClient();

        // Cancels all of the app's notifications and clears the helper's cached instance and
        // context.
        notificationHelper.notificationManager.cancelAll();
        NotificationHelper.instance = null;
        notificationHelper.context = null;
        super.onDestroy();
        Logger.debug("mqtt 服务停止");
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // An intent without a type extra is handled as START_TYPE_NORMAL.
            int type = intent.getIntExtra("type", START_TYPE_NORMAL);
            Logger.debug("onStartCommand: " + type);
            switch (type) {
                case START_TYPE_REFRESH: {
                    String data = intent.getStringExtra("data");
                    Logger.info("refresh list");
                    // The printer list is refreshed only when a token is stored. The config
                    // request for the given code is sent regardless.
                    if (!TextUtils.isEmpty(((AdapterCallback) apiManager.delegate).getString("accessToken"))) {
                        subscribeWithRetry(apiManager.getApi().getPrinter(1), new MqttServiceConsumer(this, 2), new MqttResponseConsumer(this, data, 2));
                    }

                    long currentTimeMillis = System.currentTimeMillis();
                    String time_stamp = String.valueOf(currentTimeMillis);
                    String md5Hash = ApiClient.md5(time_stamp + "&YOUR_SIGN_SECRET");

                    FormBody.Builder builder = new FormBody.Builder();
                    builder.add("printer_code", data);
                    builder.add("sign", md5Hash);
                    builder.add("time_stamp", time_stamp);
                    builder.add("app_type", "android");

                    subscribeWithRetry(apiManager.getApi().getMQTTConfig(builder.build()),
                            new MqttResponseConsumer(this, data, 0),
                            new MqttResponseConsumer(this, data, 1));
                    return START_STICKY;
                }
                case START_TYPE_REMOVE: {
                    String data = intent.getStringExtra("data");
                    PrinterInfo info = null;
                    for (PrinterInfo printer : printers) {
                        if (printer.code.equals(data)) {
                            info = printer;
                            break;
                        }
                    }
                    if (info != null) {
                        // Only the first printer with a matching code is removed, and the stored
                        // list is saved again afterwards.
                        printers.remove(info);
                        // --- 精确取消订阅 ---
                        if (mqttClient != null && mqttClient.isConnected()) {
                            String targetTopic = TextUtil.concat("print/", data);
                            Logger.debug("unSubscribeSingle: " + targetTopic);
                            mqttClient.unsubscribe(targetTopic, null, subscribeCallback);
                        }

                        savePrintCodes();
                    }
                    return START_STICKY;
                }
                case START_TYPE_NORMAL: {
                    // After startForegroundService the service must call startForeground promptly.
                    // Only this branch calls it.
                    startForeground(100000,
                            notificationHelper.createNotificationBuilder(new Intent(getBaseContext(), MainActivity.class)).build());
                    if (printers.isEmpty()) {
                        if (!TextUtils.isEmpty(((AdapterCallback) apiManager.delegate).getString("accessToken"))) {
                            Logger.info("request list");
                            subscribeWithRetry(apiManager.getApi().getPrinter(1), new MqttServiceConsumer(this, 0), new MqttServiceConsumer(this, 1));
                        }
                    }
                    return START_STICKY;
                }
                // Finish and any unknown type stop the service.
                case START_TYPE_FINISH:
                default:
                    stopSelf();
                    return super.onStartCommand(intent, flags, startId);
            }
        }
        // A null intent, as on a sticky restart, returns without calling startForeground or
        // requesting anything.
        return START_STICKY;
    }

    @Override
    public final void onTimeout(int startId, int reason) {
        super.onTimeout(startId, reason);
        Logger.debug("MyMQTTService onTimeout: "+startId+"  "+reason);
        stopForeground(true);
        // The notification is removed, and the service stops only if startId is its latest start.
        stopSelfResult(startId);
    }

    public static void stopService(Context context) {
        // stopService does not deliver the intent to onStartCommand, so the type extra is never
        // read. Cleanup happens in onDestroy.
        context
                .stopService(new Intent(context, MyMQTTService.class)
                        .putExtra("type", START_TYPE_FINISH));
    }

    public static void startService(BaseActivity baseActivity) {
        // Marks the start as START_TYPE_NORMAL, which puts the service in the foreground and loads
        // printers when the list is empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ContextCompat.startForegroundService(baseActivity, new Intent(baseActivity, MyMQTTService.class).putExtra("type", START_TYPE_NORMAL));
        } else {
            baseActivity.startService(new Intent(baseActivity, MyMQTTService.class).putExtra("type", START_TYPE_NORMAL));
        }
    }

}
