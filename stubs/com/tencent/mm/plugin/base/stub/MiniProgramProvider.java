package com.tencent.mm.plugin.base.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the WeChat app's side of a mini-program launch, which this machine lacks: the
 * provider that the WeChat SDK's sendReq(WXLaunchMiniProgram.Req) queries, as
 * content://com.tencent.mm.sdk.comm.provider/launchWXMiniprogram with the calling app id, the
 * mini program's original id, its path, its version type and extra data. WeChat opens that mini
 * program; here it is kept in {@link #launched} and printed, as the mini program itself is absent.
 * {@link WXEntryActivity#packageInfo()} declares it in WeChat's package.
 */
public class MiniProgramProvider extends ContentProvider {
    public static final String AUTHORITY = "com.tencent.mm.sdk.comm.provider";
    private static final String[] TYPES = {"release", "test", "preview"};

    /** The mini programs opened, as "ORIGINAL_ID (type)[ at PATH] for the app APP_ID", oldest first. */
    public static final List<String> launched = new CopyOnWriteArrayList<>();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // The SDK has checked the request (an original id, a known type) before it sends it.
        if (!"launchWXMiniprogram".equals(uri.getLastPathSegment()) || args == null || args.length < 4) {
            return null;
        }
        String launch = args[1] + " (" + TYPES[Integer.parseInt(args[3])] + ")"
                + (args[2] != null && !args[2].isEmpty() ? " at " + args[2] : "") + " for the app " + args[0];
        launched.add(launch);
        System.out.println("(WeChat opens the mini program " + launch + ")");
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
