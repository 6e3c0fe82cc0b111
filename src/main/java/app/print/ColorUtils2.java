package app.print;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.view.View;

import com.google.android.material.color.MaterialColors;

import java.io.File;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.Locale;

/**
 * File helpers: the file log session, folder and file sizes, size texts, image paths and the
 * document MIME types the pickers offer; also the range check and context helpers of the Kotlin
 * library copies, which extend it.
 */
public class ColorUtils2 {

    private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "bmp", "gif", "webp"};

    protected ColorUtils2() {
    }

    /**
     * Returns the shared file log session, opening it on first use. The log goes to log/log.txt in
     * the app's external files folder, or in its internal files folder when there is none.
     */
    public static LogWriter load(Context context) {
        if (LogWriter.instance == null) {
            File dir = context.getExternalFilesDir("log");
            if (dir == null) {
                dir = new File(context.getFilesDir(), "log");
            }
            LogWriter.instance = new LogWriter(new File(dir, "log.txt").getAbsolutePath());
        }
        return LogWriter.instance;
    }

    /**
     * The size in bytes of a file, or of everything under a folder.
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * A size text such as "0B", "512B", "1.5KB" or "12.34MB".
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + "B";
        }
        DecimalFormat format = new DecimalFormat("0.##");
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return format.format(value) + units[unit];
    }

    /**
     * The length of the content behind uri in bytes; 0 when it cannot be read.
     */
    public static long getFileLength(Context context, Uri uri) {
        try (AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            if (descriptor != null && descriptor.getLength() >= 0) {
                return descriptor.getLength();
            }
        } catch (Exception e) {
            Logger.warn("getFileLength: " + e.getMessage());
        }
        long length = 0L;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    length += n;
                }
            }
        } catch (Exception e) {
            Logger.warn("getFileLength: " + e.getMessage());
        }
        return length;
    }

    /**
     * True when the path ends in an image extension (jpg, jpeg, png, bmp, gif, webp).
     */
    public static boolean isImagePath(String path) {
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return false;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        for (String image : IMAGE_EXTENSIONS) {
            if (image.equals(extension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * MIME types of the documents that can be printed: PDF, Word, Excel, PowerPoint and Visio.
     */
    public static String[] getMimeTypes() {
        return new String[]{
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "application/vnd.visio"
        };
    }

    /**
     * Checks a range fromIndex (inclusive) to toIndex (exclusive) against a list of size.
     */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /**
     * The context of a coroutine started in original with appended added. No element here is
     * copied per coroutine, so the two are simply added.
     */
    public static CoroutineContext newContext(CoroutineContext original, CoroutineContext appended, boolean isNewCoroutine) {
        return original.plus(appended);
    }

    /**
     * When context runs undispatched, finds the undispatched coroutine among the callers of
     * continuation and saves the thread state there, for it to restore when it completes.
     */
    public static ThreadLocalDispatchContinuation findUndispatchedCompletion(Continuation continuation, CoroutineContext context, Object oldValue) {
        if (!(continuation instanceof CallerFrame) || context.get(EmptyCoroutineContext.INSTANCE) == null) {
            return null;
        }
        CallerFrame frame = (CallerFrame) continuation;
        while (!(frame instanceof SafeContinuation)) {
            frame = frame.getCallerFrame();
            if (frame == null) {
                return null;
            }
            if (frame instanceof ThreadLocalDispatchContinuation) {
                ThreadLocalDispatchContinuation completion = (ThreadLocalDispatchContinuation) frame;
                completion.setupThreadLocal(context, oldValue);
                return completion;
            }
        }
        return null;
    }

    /**
     * Data Matrix: the encodation to go on in from startPos of msg (the library copy
     * TextX12Encoder calls it; the look-ahead lives with the triplet encodations).
     */
    public static int lookAhead(CharSequence msg, int startPos, int currentMode) {
        return TripletEncoder.lookAhead(msg, startPos, currentMode);
    }

    /**
     * Data Matrix: rejects a character that the encodation can't take.
     */
    public static void reportInvalidChar(char c) {
        throw new IllegalArgumentException("Illegal character: " + c + " (0x" + String.format("%04x", (int) c) + ')');
    }

    /**
     * The color the view's theme gives the color attribute attr (Material's colors, for the
     * library copies).
     */
    public static int getColor(int attr, View view) {
        return MaterialColors.getColor(view, attr);
    }

    /**
     * overlay at the given alpha (0 to 1) drawn over background.
     */
    public static int layer(float overlayAlpha, int background, int overlay) {
        return MaterialColors.layer(background, overlay, overlayAlpha);
    }

    /**
     * color with its alpha multiplied by alpha / 255.
     */
    public static int compositeWithAlpha(int color, int alpha) {
        return MaterialColors.compositeARGBWithAlpha(color, alpha);
    }
}
