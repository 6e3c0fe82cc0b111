/*
 * Implements QRCodeView's frame decoding with zxing's QRCodeReader: each NV21 frame is read as a
 * luminance source, binarized, and decoded with fixed hints, and the code's text or null goes back
 * to the scan loop.
 */
package com.zalvobex.scancode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zalvobex.scancode.core.QRCodeView;

import java.util.EnumMap;
import java.util.Map;

/**
 * The scan view that decodes QR codes with zxing.
 */
public class ZXingView extends QRCodeView {
    private final QRCodeReader reader = new QRCodeReader();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    public ZXingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // TRY_HARDER spends more time per frame looking for a code, and the text is decoded as
        // UTF-8.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    @Override
    protected String processData(byte[] data, int width, int height) {
        // The whole frame is used, with no crop and no horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Reset after every attempt, found or not, because the reader is reused across frames.
            reader.reset();
        }
    }
}
