/*
 * Drives one decode loop over camera preview frames. startCamera opens the back camera, and the
 * preview starts once both the camera and the SurfaceView's surface exist. startSpotAndShowRect
 * then asks for a single frame: a one-shot preview callback with a camera, or a delayed post
 * without one. decode hands that frame to the single decoder thread, and onDecoded returns on the
 * main thread either to ask for the next frame or to report the text. The decoding flag makes sure
 * that at most one frame is in flight at a time.
 */
package com.zalvobex.scancode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.camera.StandInCamera;

/**
 * Camera preview with a scan box that decodes preview frames one at a time while spotting and
 * hands the first code found to the delegate on the main thread. A device without a camera gets
 * its frames from the stand-in camera. Subclasses do the decoding.
 */
public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Delay before each StandInCamera frame on a device with no camera; a new frame is asked for
     * only after the last decode ends, so attempts come at least 300 ms apart.
     */
    private static final long STAND_IN_FRAME_INTERVAL_MS = 300;
    /**
     * Average sampled luma, on the 0–255 scale, below which a frame counts as dark: an average of
     * 59 reports dark, while 60 does not.
     */
    private static final int DARK_LUMINANCE = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One daemon thread, so processData never runs twice at once and the thread does not keep the
     * process alive; onDestroy shuts it down.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "qrcode-decode");
        thread.setDaemon(true);
        return thread;
    });
    private final ScanBoxView scanBox;
    private final Runnable standInFrame = () -> decode(StandInCamera.nextFrame(), StandInCamera.WIDTH, StandInCamera.HEIGHT);

    private Delegate delegate;
    private Camera camera;
    private SurfaceHolder surface;
    private boolean cameraStarted;
    private boolean spotting;
    /**
     * True from the moment a frame goes to the decoder until onDecoded runs; while it is set,
     * requestFrame and decode drop their work.
     */
    private boolean decoding;
    private boolean flashlightOn;
    /**
     * Null until the first decode, so that the first brightness reading always reaches the
     * delegate.
     */
    private Boolean dark;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        SurfaceView preview = new SurfaceView(context);
        preview.getHolder().addCallback(this);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scanBox = new ScanBoxView(context);
        scanBox.setVisibility(View.GONE);
        addView(scanBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Opens the back camera; a failure goes to the delegate. Calling it again while started does
     * nothing.
     */
    public void startCamera() {
        if (cameraStarted) return;
        cameraStarted = true;
        if (Camera.getNumberOfCameras() == 0) {
            requestFrame();
            return;
        }
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            // Whichever of the camera and the surface comes second starts the preview, here or in
            // surfaceCreated.
            if (surface != null) startPreview();
        } catch (Exception e) {
            camera = null;
            // Cleared so that a later startCamera call can try again.
            cameraStarted = false;
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    public void stopCamera() {
        // Spotting is stopped first so the one-shot callback is cleared before the camera is
        // released.
        stopSpotAndHiddenRect();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        cameraStarted = false;
        flashlightOn = false;
    }

    public void startSpotAndShowRect() {
        spotting = true;
        scanBox.setVisibility(View.VISIBLE);
        requestFrame();
    }

    public void stopSpotAndHiddenRect() {
        spotting = false;
        scanBox.setVisibility(View.GONE);
        handler.removeCallbacks(standInFrame);
        // A decode already running still ends in onDecoded, which sees spotting is false and
        // reports no text.
        if (camera != null) camera.setOneShotPreviewCallback(null);
    }

    /**
     * Turns the torch on or off and returns whether it is now on.
     */
    public boolean switchFlashlight() {
        // The flag flips even without a camera; if setParameters throws, the torch is reported as
        // off.
        flashlightOn = !flashlightOn;
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(flashlightOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            try {
                camera.setParameters(parameters);
            } catch (RuntimeException e) {
                flashlightOn = false;
            }
        }
        return flashlightOn;
    }

    public void onDestroy() {
        stopCamera();
        // Because delegate is then null, an onDecoded already posted returns right after it clears
        // decoding.
        decoder.shutdownNow();
        delegate = null;
    }

    /**
     * The text of the code in an NV21 frame, or null when it shows none. Runs off the main thread.
     */
    protected abstract String processData(byte[] data, int width, int height);

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surface = holder;
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surface = null;
        if (camera != null) camera.stopPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame array carries no dimensions, so they are read from the camera's preview size.
        Camera.Size size = camera.getParameters().getPreviewSize();
        decode(data, size.width, size.height);
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surface);
            camera.startPreview();
            // If spotting began before the surface existed, the first frame is asked for here.
            if (spotting) requestFrame();
        } catch (Exception e) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
        }
    }

    private void requestFrame() {
        // A frame is asked for only while spotting, with the camera started, and with no decode in
        // flight.
        if (!spotting || !cameraStarted || decoding) return;
        if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        } else {
            handler.postDelayed(standInFrame, STAND_IN_FRAME_INTERVAL_MS);
        }
    }

    private void decode(byte[] data, int width, int height) {
        if (!spotting || decoding) return;
        decoding = true;
        // Decoding and the luminance pass both run on the decoder thread, and the result is posted
        // to the main looper.
        decoder.execute(() -> {
            String result = processData(data, width, height);
            boolean isDark = averageLuminance(data, width, height) < DARK_LUMINANCE;
            handler.post(() -> onDecoded(result, isDark));
        });
    }

    private void onDecoded(String result, boolean isDark) {
        decoding = false;
        if (delegate == null) return;
        // The delegate hears about brightness only when it changes, and this is also checked after
        // spotting stops.
        if (dark == null || dark != isDark) {
            dark = isDark;
            delegate.onCameraAmbientBrightnessChanged(isDark);
        }
        if (!spotting) return;
        // A null or empty result asks for the next frame; a success ends the loop until
        // startSpotAndShowRect is called again.
        if (TextUtils.isEmpty(result)) {
            requestFrame();
        } else {
            delegate.onScanQRCodeSuccess(result);
        }
    }

    private static int averageLuminance(byte[] data, int width, int height) {
        long sum = 0;
        int count = 0;
        // Samples every 16th byte of the Y plane, which is the first width*height bytes of NV21; a
        // 640×480 frame gives 19200 samples.
        for (int i = 0; i < width * height; i += 16) {
            sum += data[i] & 0xFF;
            count++;
        }
        // No samples, as when width*height ≤ 0, gives 0, which counts as dark.
        return count == 0 ? 0 : (int) (sum / count);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    /**
     * The square frame a code is to be held in.
     */
    private static final class ScanBoxView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ScanBoxView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The box side is two thirds of the shorter side; for 1080×1920, side is 720, left is
            // 180 and top is 600.
            int side = Math.min(getWidth(), getHeight()) * 2 / 3;
            int left = (getWidth() - side) / 2;
            int top = (getHeight() - side) / 2;
            canvas.drawRect(left, top, left + side, top + side, paint);
        }
    }
}
