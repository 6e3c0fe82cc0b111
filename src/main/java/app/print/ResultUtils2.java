package app.print;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;

import java.io.InputStream;

/**
 * File helpers of the upload and image-to-PDF paths; also the result and job-state helpers of the
 * coroutine copies.
 */
public final class ResultUtils2 {

    private ResultUtils2() {
    }

    /**
     * The whole content behind uri, or null when it cannot be read.
     */
    public static byte[] readBytes(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : Logger.readBytes(in);
        } catch (Exception e) {
            Logger.error("readBytes " + uri + ": " + e.getMessage());
            return null;
        }
    }

    /**
     * Width and height of the encoded image, read from its header only.
     */
    public static int[] getImageSize(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * A page of the given width. Its height is the given one, or, when that is 0 (roll paper),
     * follows the image's aspect ratio. orientation carries the printer category the callers pass;
     * the page does not depend on it.
     */
    public static PdfDocument.PageInfo createPageInfo(float width, float height, int[] imageSize, int orientation,
                                                      int pageNumber) {
        int pageWidth = Math.max(1, Math.round(width));
        int pageHeight = Math.round(height);
        if (pageHeight <= 0) {
            pageHeight = imageSize[0] > 0 ? Math.round(width * imageSize[1] / imageSize[0]) : pageWidth;
        }
        return new PdfDocument.PageInfo.Builder(pageWidth, Math.max(1, pageHeight), pageNumber).create();
    }

    /**
     * Marks a delayed task that was disposed and must not be scheduled again.
     */
    public static final Object CLOSED = new AdapterCallback("REMOVED_TASK", 29);

    /**
     * Rethrows the exception of a failed result.
     */
    public static void throwOnFailure(Object result) {
        if (result instanceof ErrorResult) {
            ResultUtils2.<RuntimeException>rethrow(((ErrorResult) result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    /**
     * The value boxed by a completed job when the value itself looks like an incomplete state.
     */
    public static Object unwrapState(Object state) {
        if (state instanceof ResultValue) {
            Object value = ((ResultValue) state).value;
            if (value instanceof IncompleteState || value instanceof ResultHolder) {
                return value;
            }
        }
        return state;
    }

    /**
     * The result to resume a caller with from a job's final state: a failure for an exceptional
     * completion, else the value.
     */
    public static Object toResult(Object state) {
        if (state instanceof FailureResult2) {
            return ResultFailures.create(((FailureResult2) state).cause);
        }
        return unwrapState(state);
    }

    /**
     * Reports a failure that is not rethrown (the logcat file logger's failed write) as a warning.
     */
    public static void reportFailure(Throwable error) {
        android.util.Log.w("ResultUtils2", "Can't log into file : " + error, error);
    }
}
