package com.zalvobex.cloud.print.printing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;
import com.zalvobex.cloud.print.bean.LoginInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.UserInfo;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import app.print.AdapterCallback;
import app.print.ApiClient;
import app.print.DocumentPrintPresenter;
import app.print.OrderDatabaseHelper;
import app.print.UserSessionStore;
import app.print.ViewIds;
import cloudstub.CloudStub;

/**
 * What the print tests share: a logged-in user with bound printers of each kind on the cloud
 * stand-in, files to print, and the print screens opened as the home list opens them.
 */
final class PrintRig {
    static final String PHONE = "13900000031";
    /** PM (inkjet, category 4), RM (thermal roll, category 1) and other (the stand-in's dot matrix, category 3). */
    static final String PM = "PM20A0000001";
    static final String DCP = "DCP-A0000002";
    static final String RM = "RM58A0000003";
    static final String OTHER = "DP730A000009";

    private PrintRig() {
    }

    /** Registers the test printers the stand-in lacks, logs in through the app's API and binds all to the user. */
    static void logInWithPrinters(CloudStub stub) {
        stub.addDevice(device(PM, "BP-820", 4, "0"));
        stub.addDevice(device(DCP, "DCP-T420", 4, "4"));
        stub.addDevice(device(RM, "CLP-180", 1, "4"));
        // Statics of the app that outlive one test's application.
        OrderDatabaseHelper.instance = null;
        DocumentPrintPresenter.previewCache.clear();
        ApiClient.retrofit = null;
        ApiClient.apiService = null;
        ApiClient.pending.clear();
        logIn(stub);
        for (String code : new String[]{PM, DCP, RM, OTHER}) {
            PrinterInfo info = new PrinterInfo();
            info.code = code;
            info.checkCode = "123456";
            AdapterCallback.getInstance().getApi().addPrinter(info).blockingFirst();
        }
    }

    static void logIn(CloudStub stub) {
        if (!stub.hasUser(PHONE)) stub.addUser(PHONE, "goodpass1");
        LoginInfo info = new LoginInfo();
        info.phoneNumber = PHONE;
        info.password = "goodpass1";
        UserSessionStore store = new UserSessionStore(3);
        UserInfo user = store.getApi().pwdLogin(info).blockingFirst();
        user.phoneNumber = PHONE;
        store.saveUser(user);
    }

    static JsonObject device(String code, String type, int category, String spec) {
        JsonObject d = new JsonObject();
        d.addProperty("code", code);
        d.addProperty("checkCode", "123456");
        d.addProperty("name", type);
        d.addProperty("type", type);
        d.addProperty("typeId", category);
        d.addProperty("category", category);
        d.addProperty("state", 1);
        d.addProperty("dpi", 203);
        d.addProperty("canvaColor", 2);
        d.addProperty("printHeadType", 1);
        d.addProperty("isOrdinaryPrinter", category != 4);
        d.addProperty("isCloudPrint", true);
        d.addProperty("isBluetooth", true);
        d.addProperty("isBluetoothPassword", false);
        d.addProperty("isIntranet", true);
        d.addProperty("vipState", 1);
        d.addProperty("vipDays", 30);
        d.addProperty("spec", spec);
        return d;
    }

    /** The bound printer as the app's printer list has it. */
    static PrinterInfo printer(String code) {
        List<PrinterInfo> list = AdapterCallback.getInstance().getApi().getPrinter(1).blockingFirst();
        for (PrinterInfo info : list) {
            if (code.equals(info.code)) return info;
        }
        throw new AssertionError("printer not bound: " + code);
    }

    /** The print screen a home row's print tap opens, with the print type chooser on top. */
    static DocumentPrintActivity openDocumentPrint(String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentPrintActivity.class);
        intent.putExtra("data", printer(code));
        return Robolectric.buildActivity(DocumentPrintActivity.class, intent).setup().get();
    }

    static Fragment current(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(ViewIds.content);
    }

    static void click(View view) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A PDF of the given number of pages in the app's files folder. */
    static Uri pdf(String name, int pages) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Document document = new Document();
        try (FileOutputStream out = new FileOutputStream(file)) {
            PdfWriter.getInstance(document, out);
            document.open();
            for (int i = 1; i <= pages; i++) {
                if (i > 1) document.newPage();
                document.add(new Paragraph("page " + i));
            }
            document.close();
        }
        return Uri.fromFile(file);
    }

    static Uri text(String name, String content) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return Uri.fromFile(file);
    }

    /** A small PNG made by the JVM's image writer (the app decodes it as a phone would). */
    static Uri png(String name, int width, int height) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height,
                java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, width, height);
        g.setColor(java.awt.Color.BLACK);
        g.drawString(name, 5, height / 2);
        g.dispose();
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        javax.imageio.ImageIO.write(image, "png", file);
        return Uri.fromFile(file);
    }

    /** The tasks the stand-in received for a printer, newest last. */
    static JsonArray tasks(CloudStub stub, String code) {
        return stub.tasksOf(code);
    }

    static JsonObject lastTask(CloudStub stub, String code) {
        JsonArray tasks = stub.tasksOf(code);
        JsonElement last = tasks.size() > 0 ? tasks.get(tasks.size() - 1) : null;
        return last != null ? last.getAsJsonObject() : null;
    }

    /** Whether the app stored the order number for the MQTT task message. */
    static boolean orderStored(String orderNo, String code) {
        SQLiteDatabase db = OrderDatabaseHelper.getInstance(com.zalvobex.cloud.print.CPApp.getInstance()).getReadableDatabase();
        try (Cursor cursor = db.rawQuery("select count(*) from orders where order_id = ? and print_code = ?",
                new String[]{orderNo, code})) {
            return cursor.moveToFirst() && cursor.getInt(0) == 1;
        }
    }

    static boolean finishing(Activity activity) {
        return activity.isFinishing();
    }
}
