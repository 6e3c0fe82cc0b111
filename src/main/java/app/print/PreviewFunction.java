/*
 * RxJava function whose behaviour is picked by kind. Kinds 0 and 1 wrap a ResponseBody in an
 * Observable built from ResponseBodyEmitter, passing payload as a string and kind as the mode, and
 * apply the SchedulerProvider transformer. Any other kind treats the argument as a PreviewRequest.
 * It renders the request's image onto a white, page-sized bitmap, scaled and optionally rotated
 * and grayscaled, and returns it in a PreviewResponse.
 */
package app.print;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;

import com.zalvobex.cloud.print.bean.PreviewRequest;
import com.zalvobex.cloud.print.bean.PreviewResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public final class PreviewFunction implements Function {
    public final int kind;
    public final Object payload;

    public PreviewFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object arg) {
          // Cases 0 and 1 differ only in the mode passed to ResponseBodyEmitter.
          switch (kind) {
            case 0:
                ResponseBody body = (ResponseBody) arg;
                Observable observable = Observable.create(new ResponseBodyEmitter(body, (String) this.payload, 0));
                SchedulerProvider apiClient = SchedulerProvider.getInstance();
                apiClient.getClass();
                return observable.compose(new SchedulerTransformer(apiClient));
            case 1:
                body = (ResponseBody) arg;
                observable = Observable.create(new ResponseBodyEmitter(body, (String) this.payload, 1));
                apiClient = SchedulerProvider.getInstance();
                apiClient.getClass();
                return observable.compose(new SchedulerTransformer(apiClient));
            default:
                PreviewRequest request = (PreviewRequest) arg;
                // In this branch payload must be a StateFactory; any other type fails the cast
                // here, outside the try block, before any decoding starts.
                StateFactory factory = (StateFactory) this.payload;
                factory.getClass();
                Context context = request.context;
                Uri uri = Uri.parse(request.pdfUrl);
                int paperWidth = request.paperWidth;
                int paperHeight = request.paperHeight;
                int direction = request.direction;
                int printColor = request.printColor;
                int category = request.category;
                StringBuilder sb = new StringBuilder();
                sb.append(paperWidth);
                sb.append("  ");
                sb.append(paperHeight);
                sb.append("   ");
                sb.append(direction);
                sb.append("  ");
                sb.append(printColor);
                sb.append("   true");
                Logger.debug("syntheticImages: " + sb.toString());
                ContentResolver resolver = context.getContentResolver();
                InputStream inputStream = null;
                Bitmap decodedBitmap = null;
                try {
                    inputStream = resolver.openInputStream(uri);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    // The whole stream is read into memory once, so the bounds pass and the real
                    // decode work on the same bytes without reopening the URI.
                    byte[] data = Logger.readBytes(inputStream);
                    BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    float scale = 1.0f;
                    // Category 1 forces the width to 1080 pixels and keeps the horizontal stretch
                    // factor; for example, paper 384 pixels wide gives scale 1080/384 = 2.8125.
                    if (category == 1) {
                        scale = 1080.0f / paperWidth;
                        paperWidth = 1080;
                    }
                    int maxPixels;
                    // A paper height of 0 means the page has no fixed length, so the pixel budget
                    // used for sampling is the width squared.
                    if (paperHeight == 0) {
                        maxPixels = paperWidth * paperWidth;
                    } else {
                        maxPixels = paperWidth * paperHeight;
                    }
                    options.inSampleSize = Logger.calculateInSampleSize(options, maxPixels);
                    options.inJustDecodeBounds = false;
                    Bitmap original = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    inputStream.close();
                    // already closed; nothing left to close on later failures
                    inputStream = null;
                    int originalWidth = original.getWidth();
                    int originalHeight = original.getHeight();
                    // a rotated image is only fitted to the paper when it does not fit already
                    boolean fitToPaper = true;
                    // Direction 1 rotates the image and swaps its dimensions. After rotation the
                    // image is scaled only if it exceeds the paper, while an unrotated image is
                    // always scaled.
                    if (direction == 1) {
                        originalWidth = original.getHeight();
                        originalHeight = original.getWidth();
                        original = Logger.rotateBitmap(original);
                        fitToPaper = originalWidth > paperWidth || originalHeight > paperHeight;
                    }
                    if (fitToPaper) {
                        // The smaller of the two ratios is used, so the image fits with 20 pixels
                        // on each side and 10 above and below, which matches the draw offset.
                        // Example: paper 1080 by 1520 and image 2000 by 3000 give 1040/2000 = 0.52
                        // and 1500/3000 = 0.5, so the factor 0.5 yields 1000 by 1500.
                        int width = paperWidth - 40;
                        float scaleW = width * 1.0f / originalWidth;
                        float scaleH;
                        if (paperHeight == 0) {
                            scaleH = scaleW;
                        } else {
                            int height = paperHeight - 20;
                            scaleH = height * 1.0f / originalHeight;
                        }
                        float scaleFactor = Math.min(scaleW, scaleH);
                        Matrix matrix = new Matrix();
                        int width2 = original.getWidth();
                        int height2 = original.getHeight();
                        matrix.setScale(scaleFactor, scaleFactor, width2 >> 1, height2 >> 1);
                        original = Bitmap.createBitmap(original, 0, 0, width2, height2, matrix, true);
                    } else if (category == 1) {
                        Matrix matrix2 = new Matrix();
                        int width3 = original.getWidth();
                        int height3 = original.getHeight();
                        matrix2.setScale(scale, 1.0f, width3 >> 1, height3 >> 1);
                        original = Bitmap.createBitmap(original, 0, 0, width3, height3, matrix2, true);
                        Logger.debug("热敏裁剪后的大小: " + original.getWidth() + " * " + original.getHeight());
                    }
                    if (paperHeight != 0) {
                        decodedBitmap = Bitmap.createBitmap(paperWidth, paperHeight, Bitmap.Config.RGB_565);
                    } else {
                        decodedBitmap = Bitmap.createBitmap(paperWidth, original.getHeight() + 20, Bitmap.Config.RGB_565);
                    }
                    Canvas canvas = new Canvas(decodedBitmap);
                    // -1 is opaque white, so the margins the image does not cover print blank.
                    canvas.drawColor(-1);
                    // When printColor is 1 the image is drawn through a zero-saturation filter,
                    // which gives a grayscale page.
                    if (printColor == 1) {
                        Paint paint = new Paint();
                        ColorMatrix matrix3 = new ColorMatrix();
                        matrix3.setSaturation(0.0f);
                        paint.setColorFilter(new ColorMatrixColorFilter(matrix3));
                        canvas.drawBitmap(original, 20, 10, paint);
                    } else {
                        canvas.drawBitmap(original, 20, 10, null);
                    }
                    original.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                    decodedBitmap = null;
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ioException2) {
                            ioException2.printStackTrace();
                        }
                    }
                }
                // The response carries the request's URL and tag back together with the bitmap.
                PreviewResponse response = new PreviewResponse();
                response.previewUrl = request.pdfUrl;
                response.bitmap = decodedBitmap;
                response.tag = request.tag;
                return response;
        }
    }
}
