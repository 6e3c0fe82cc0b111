/*
 * Runs a real mosquitto broker on a free loopback port for each test and hands its address to the
 * app through the cloudstub.mqtt system properties. The test takes the MyMQTTService start queued
 * at launch, builds and starts that service itself, and waits for its client to connect. A
 * separate Paho client then publishes retained messages on print/<code>. The test checks the home
 * row, the presenter's VIP state and, through an order stored in OrderDatabaseHelper, the result
 * dialog on MainActivity. @After destroys the service, resets the properties, and stops the broker
 * before it deletes the config.
 */
package com.zalvobex.cloud.print.devices;

import static com.zalvobex.cloud.print.account.StandInRule.nextStarted;
import static com.zalvobex.cloud.print.account.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zalvobex.cloud.print.account.StandInRule;
import com.zalvobex.cloud.print.CPApp;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.ui.main.MainActivity;
import com.zalvobex.cloud.print.ui.main.home.RecordActivity;
import com.zalvobex.cloud.print.server.MyMQTTService;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.print.AdapterCallback;
import app.print.HomeFragment;
import app.print.OrderDatabaseHelper;
import app.print.ViewIds;

/**
 * Live printer state: the MQTT service started at launch connects to the broker (Debian's
 * mosquitto on a loopback port) the stand-in names, subscribes print/<code>, and the messages it
 * gets reach the home list through the local broadcasts.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttStateTest {
    /**
     * One printer code serves the device, the binding, the MQTT topic and the stored order.
     */
    private static final String CODE = "PM20B0000401";

    @Rule
    public final StandInRule standIn = new StandInRule();

    private Process broker;
    private int port;
    private File config;
    private ServiceController<MyMQTTService> service;

    @Before
    public void startBroker() throws Exception {
        // Clears the static helper instance before this test uses OrderDatabaseHelper.getInstance.
        OrderDatabaseHelper.instance = null;
        // Port 0 lets the system pick a free port; the socket is closed at once so mosquitto can
        // bind the same port.
        try (ServerSocket free = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        config = File.createTempFile("mosquitto", ".conf");
        Files.write(config.toPath(), ("listener " + port + " 127.0.0.1\nallow_anonymous true\n")
                .getBytes(StandardCharsets.UTF_8));
        // The broker's output is discarded; a broker that fails to start shows up as the probe
        // below running out of time.
        broker = new ProcessBuilder("/usr/sbin/mosquitto", "-c", config.getPath())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Tries 500 ms connects with 50 ms sleeps in between for up to ten seconds, and rethrows
        // the last connection error once the deadline passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try (Socket probe = new Socket()) {
                probe.connect(new InetSocketAddress("127.0.0.1", port), 500);
                break;
            } catch (java.io.IOException notYet) {
                if (System.currentTimeMillis() > end) throw notYet;
                Thread.sleep(50);
            }
        }
        // Set only after the broker accepts connections.
        System.setProperty("cloudstub.mqtt.host", "127.0.0.1");
        System.setProperty("cloudstub.mqtt.port", String.valueOf(port));
    }

    @After
    public void stopBroker() throws Exception {
        // Skipped when the test failed before it built the service.
        if (service != null) service.destroy();
        System.clearProperty("cloudstub.mqtt.host");
        System.clearProperty("cloudstub.mqtt.port");
        // Publishing is set to false rather than cleared, so it ends up off even though the test
        // turned it on.
        System.setProperty("cloudstub.mqtt.publish", "false");
        broker.destroy();
        // Blocks until the broker process has exited before its config file is deleted.
        broker.waitFor();
        config.delete();
    }

    @Test
    public void publishedStateVipAndTaskResultReachTheScreensAndVipThreeBlocksPrinting() throws Exception {
        DevicesRig.device(standIn, CODE, "Live", 0, null);
        standIn.logIn("13900000531", "goodpass1");
        DevicesRig.bind(CODE, null);
        HomeFragment home = DevicesRig.startHome();
        // Registered with state 0, the row starts offline, so the online label later can only come
        // from the MQTT message.
        assertEquals("离线", DevicesRig.text(DevicesRig.waitForRow(home, "Live"), ViewIds.tv_net_status));

        // The launch started the service for the logged-in user.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Skips other queued service starts until the MyMQTTService one; if none is queued, start
        // ends up null and the next line throws.
        while (start != null && !MyMQTTService.class.getName().equals(start.getComponent().getClassName())) {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        assertEquals(MyMQTTService.START_TYPE_NORMAL, start.getIntExtra("type", -1));
        // Robolectric only records started services, so the test builds the service from the
        // captured intent and delivers onStartCommand with flags 0 and start id 1.
        service = Robolectric.buildService(MyMQTTService.class, start).create().startCommand(0, 1);
        MyMQTTService mqtt = service.get();
        // mqttClient is null until the service creates it, hence the null check before
        // isConnected.
        waitFor("the connection", () -> mqtt.mqttClient != null && mqtt.mqttClient.isConnected());

        // A second client, with its own id and in-memory persistence, publishes as the cloud
        // would.
        MqttClient cloud = new MqttClient("tcp://127.0.0.1:" + port, "cloud-test", new MemoryPersistence());
        cloud.connect();
        try {
            // Retained, so the message waits for the app's subscription to print/<code>.
            cloud.publish("print/" + CODE, "p/1".getBytes(StandardCharsets.UTF_8), 0, true);
            waitFor("the online state", () -> {
                View row = DevicesRig.row(home, "Live");
                return row != null && "在线".equals(DevicesRig.text(row, ViewIds.tv_net_status));
            });
            DevicesRig.row(home, "Live").findViewById(ViewIds.bt_print).performClick();
            assertEquals(DocumentPrintActivity.class.getName(), nextStarted().getComponent().getClassName());

            // The payload d/3/0 sets vipState to 3 on item 0, which is the only bound printer.
            cloud.publish("print/" + CODE, "d/3/0".getBytes(StandardCharsets.UTF_8), 0, true);
            waitFor("the VIP state", () -> ((PrinterInfo) home.presenter.items.get(0)).vipState == 3);
            DevicesRig.row(home, "Live").findViewById(ViewIds.bt_print).performClick();
            // With vipState 3, the print button starts nothing.
            assertNull(nextStarted());

            // A cloud task the app stored: the stand-in publishes its end (t/<no>/<state>) and
            // the main screen shows the result, whose 查看 opens the records.
            System.setProperty("cloudstub.mqtt.publish", "true");
            // The sink answers 500 for the task, and the main screen reports that as a failed
            // print.
            standIn.stub.setTaskSink(task -> 500);
            PrinterResult sent = (PrinterResult) AdapterCallback.getInstance().getApi().testPrint(CODE).blockingFirst();
            // The order is stored under the number that testPrint returned, so the t/<no>/<state>
            // message for that task matches it.
            OrderDatabaseHelper.getInstance(CPApp.getInstance()).insertOrder(sent.no, "测试页", CODE);
            MainActivity main = (MainActivity) home.requireActivity();
            waitFor("the result dialog", () -> main.tipDialog != null && main.tipDialog.dialog.isShowing());
            assertEquals(CODE + "打印失败", main.tipDialog.titleView.getText().toString());
            assertTrue(main.tipDialog.message.getText().toString().startsWith("失败原因："));
            main.tipDialog.binding.btConfirm.performClick();
            assertEquals(RecordActivity.class.getName(), nextStarted().getComponent().getClassName());
        } finally {
            // Runs whether or not the assertions pass, so the publishing client never outlives the
            // test.
            cloud.disconnect();
            cloud.close();
        }
    }
}
