/*
 * One class fills two roles through the shared delegate field, which holds an Ean13Encoder from
 * the no-argument constructor or a BottomSheetHolder from the two-argument one. encode casts
 * delegate to Ean13Encoder and onApplyWindowInsets casts it to BottomSheetHolder. Each method
 * therefore works only on an instance built by its matching constructor and throws
 * ClassCastException on the other.
 */
package app.print;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.Map;

/**
 * Encodes UPC-A barcodes by prepending '0' to the contents and encoding them as EAN-13.
 * Also applies the mandatory system gesture bottom inset to a bottom sheet.
 */
public final class UpcAWriter implements BarcodeWriter, OnApplyWindowInsetsListener {

    public final Object delegate;

    public UpcAWriter() {
        delegate = new Ean13Encoder(0);
    }

    @Override
    public BarcodeMatrix encode(String contents,
                                BarcodeType format,
                                int width,
                                int height,
                                Map hints) {
        // Any format other than UPC_A, including null, is rejected before encoding.
        if (format != BarcodeType.UPC_A) {
            throw new IllegalArgumentException("Can only encode UPC-A, but got " + format);
        }
        // For example, contents "12345678901" become "012345678901" and are encoded as EAN-13 with
        // the same size and hints.
        String ean13Contents = new StringBuilder(String.valueOf('0')).append(contents).toString();
        BarcodeType ean13 = BarcodeType.EAN_13;
        return ((Ean13Encoder) delegate).encode(ean13Contents, ean13, width, height, hints);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BottomSheetHolder holder = (BottomSheetHolder) delegate;
        int bottom = insets.getMandatorySystemGestureInsets().bottom;
        BottomSheetBehavior behavior = (BottomSheetBehavior) holder.behavior;
        // Stores the bottom gesture inset in the behavior's j field and then calls p(); the insets
        // are returned unchanged.
        behavior.j = bottom;
        behavior.p();
        return insets;
    }

    /**
     * The options argument is not kept.
     */
    public UpcAWriter(BottomSheetHolder holder, SheetOptions options) {
        this.delegate = holder;
    }

    }
