package app.print;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The app's static helpers: log levels (android.util.Log, plus the file log once setup has run),
 * toasts, printer and task state texts, number parsing, dp conversion and the bitmap helpers of
 * the print paths; also the suspend-call helpers of the coroutine copies and the PDF417 detection
 * of the zxing copy BarcodeDecoder2.
 */
public final class Logger {

    public static final String TAG = "CloudPrint";

    /**
     * The file log; set by setup (MainActivity) and cleared when MainActivity is destroyed.
     */
    public static LogWriter sessionHolder;

    private Logger() {
    }

    public static void setup(LogWriter holder) {
        sessionHolder = holder;
    }

    public static void debug(String msg) {
        log(Log.DEBUG, "D", msg);
    }

    public static void info(String msg) {
        log(Log.INFO, "I", msg);
    }

    public static void warn(String msg) {
        log(Log.WARN, "W", msg);
    }

    public static void error(String msg) {
        log(Log.ERROR, "E", msg);
    }

    /**
     * Logs to android.util.Log and queues the line on the file log session, when there is one.
     */
    private static void log(int priority, String level, String msg) {
        Log.println(priority, TAG, String.valueOf(msg));
        LogWriter holder = sessionHolder;
        LogWriterThread session = holder != null ? holder.thread : null;
        if (session != null) {
            String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            session.enqueue(time + " " + level + "/" + TAG + ": " + msg);
        }
    }

    /**
     * Shows a toast; from a background thread it is posted to the main thread.
     */
    public static void showToast(final Context context, final String text, final int duration) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
        }
    }

    public static void showToast(Context context, int resId) {
        if (context != null) {
            showToast(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    /**
     * A longer message than showToast (a long toast).
     */
    public static void showMessage(Context context, String text) {
        showToast(context, text, Toast.LENGTH_LONG);
    }

    public static void showMessage(Context context, int resId) {
        if (context != null) {
            showMessage(context, context.getString(resId));
        }
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Printer state text, as in the printer list: states 1 and 16 are online (the list shows only
     * these as enabled), every other state offline.
     */
    public static String getStateText(int state) {
        return state == 1 || state == 16 ? "在线" : "离线";
    }

    /**
     * Why a maintenance action cannot start in this printer state.
     */
    public static String getStateMessage(int state) {
        return "打印机当前状态(" + state + ")无法执行该操作，请稍后重试";
    }

    /**
     * Print task state text: 10001 is success, any other state is a failure code.
     */
    public static String getTaskStateText(int state) {
        return state == 10001 ? "打印成功" : "打印失败，错误码" + state;
    }

    /**
     * Parses a trimmed decimal integer; null, empty or malformed text gives 0.
     */
    public static int parseInt(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The power-of-two sample size that brings the bounds in options to at most maxPixels pixels.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int maxPixels) {
        int sampleSize = 1;
        if (maxPixels <= 0) {
            return sampleSize;
        }
        while ((long) (options.outWidth / sampleSize) * (options.outHeight / sampleSize) > maxPixels) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Decodes the image at full size; null when it cannot be read.
     */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            error("loadBitmap: " + e.getMessage());
            return null;
        }
    }

    /**
     * Decodes the image sampled down to about width x height pixels (width x width when height is
     * 0 or less); null when it cannot be read.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, int width, int height) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            byte[] data = readBytes(in);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = calculateInSampleSize(options, height > 0 ? width * height : width * width);
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException | RuntimeException e) {
            error("loadScaledBitmap: " + e.getMessage());
            return null;
        }
    }

    /**
     * Scales the bitmap to fit inside width x height, keeping its aspect ratio; a height of 0 or
     * less fits the width only.
     */
    public static Bitmap fitSize(Bitmap bitmap, int width, int height) {
        float scale = width * 1.0f / bitmap.getWidth();
        if (height > 0) {
            scale = Math.min(scale, height * 1.0f / bitmap.getHeight());
        }
        return scale(bitmap, scale);
    }

    /**
     * Scales the bitmap to the given width, keeping its aspect ratio.
     */
    public static Bitmap fitWidth(Bitmap bitmap, int width) {
        return scale(bitmap, width * 1.0f / bitmap.getWidth());
    }

    private static Bitmap scale(Bitmap bitmap, float scale) {
        if (scale <= 0 || scale == 1.0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Rotates the bitmap by 90 degrees clockwise.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Runs block in the caller's context plus context. A continuation that comes back resumed
     * (the sign bit of its label set) returns the value it was resumed with.
     */
    public static Object suspendInvoke(CoroutineContext context, Callback block, Continuation continuation) {
        CoroutineState state;
        if (continuation instanceof CoroutineState && (((CoroutineState) continuation).label & Integer.MIN_VALUE) != 0) {
            state = (CoroutineState) continuation;
            state.label -= Integer.MIN_VALUE;
        } else {
            state = new CoroutineState(continuation);
        }
        if (state.label != 0) {
            ResultUtils2.throwOnFailure(state.result);
            return state.result;
        }
        state.block = block;
        CoroutineContext target = context != null ? state.getContext().plus(context) : state.getContext();
        Object oldValue = ArgChecks.updateThreadContext(target, null);
        try {
            return block.invoke();
        } finally {
            ArgChecks.restoreThreadContext(target, oldValue);
        }
    }

    /**
     * Runs block in a new scope whose job completes when block does; the caller resumes when the
     * scope completes, or at once when block returns without suspending.
     */
    public static Object runScoped(BinaryOperation block, Continuation continuation) {
        ResumableContinuation coroutine = new ResumableContinuation(continuation, continuation.getContext());
        Object result;
        try {
            result = block.invoke(coroutine, coroutine);
        } catch (RuntimeException | Error exception) {
            coroutine.complete(new FailureResult2(exception));
            throw exception;
        }
        if (result != CoroutineSupport.COROUTINE_SUSPENDED) {
            coroutine.complete(result);
        }
        return result;
    }

    /**
     * The continuation wrapped by the context's interceptor; other continuations are returned as
     * they are.
     */
    public static Continuation intercepted(Continuation continuation) {
        return continuation instanceof ContinuationImpl ? ((ContinuationImpl) continuation).intercepted() : continuation;
    }

    /**
     * The PDF417 symbol found first from the image's top left, unturned (zxing's pdf417 Detector
     * looking for one symbol): a list holding its eight vertices (see Pdf417Scanner.findVertices),
     * or an empty list when neither a start nor a stop pattern is there.
     */
    public static List<ResultPoint[]> findCandidates(BitMatrix matrix) {
        List<ResultPoint[]> candidates = new ArrayList<>();
        ResultPoint[] vertices = Pdf417Scanner.findVertices(matrix, 0, 0);
        if (vertices[0] != null || vertices[3] != null) {
            candidates.add(vertices);
        }
        return candidates;
    }
}
