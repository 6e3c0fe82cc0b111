package com.zalvobex.cloud.print;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * Another app's content provider, sharing files by their path as content://sharing.app/PATH,
 * with their names and types, the way a file manager or mail app shares a file. Registered under
 * MediaStore's authority too, it is the phone's gallery: its images (_ID, DATA) are the
 * pictures put in it, each opened by its content URI.
 */
public class SharingApp extends ContentProvider {
    static final String AUTHORITY = "sharing.app";
    /** The gallery's pictures, in the order they were added; a picture's _ID is its place from 1. */
    private static final List<File> photos = new ArrayList<>();

    /** Registers the provider and gives the content Uri under which it shares file. */
    public static Uri share(File file) {
        Robolectric.setupContentProvider(SharingApp.class, AUTHORITY);
        return new Uri.Builder().scheme("content").authority(AUTHORITY).path(file.getAbsolutePath()).build();
    }

    /** Puts the pictures in the phone's gallery, added in that order (the last is the newest). */
    public static void gallery(List<File> pictures) {
        photos.addAll(pictures);
        Robolectric.setupContentProvider(SharingApp.class, MediaStore.AUTHORITY);
    }

    private static File file(Uri uri) throws FileNotFoundException {
        if (!MediaStore.AUTHORITY.equals(uri.getAuthority())) return new File(uri.getPath());
        long id = ContentUris.parseId(uri);
        if (id < 1 || id > photos.size()) throw new FileNotFoundException(uri.toString());
        return photos.get((int) id - 1);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            boolean newestFirst = (MediaStore.Images.Media.DATE_ADDED + " DESC").equalsIgnoreCase(order);
            for (int i = 0; i < photos.size(); i++) {
                int id = newestFirst ? photos.size() - i : i + 1;
                cursor.addRow(new Object[]{id, photos.get(id - 1).getPath()});
            }
            return cursor;
        }
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
        try {
            cursor.addRow(new Object[]{file(uri).getName()});
        } catch (FileNotFoundException e) {
            // No such picture: no row.
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        try {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file(uri).getPath()));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean onCreate() {
        return true;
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
