/*
 * Static one-line setters for ImageDecoder options, each applied to the decoder passed in;
 * ImageDecoder requires API level 28.
 */
package app.print;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderUtils {
    public static void setLowRamMemorySizePolicy(ImageDecoder decoder) {
        decoder.setMemorySizePolicy(ImageDecoder.MEMORY_POLICY_LOW_RAM);
    }

    public static void useSoftwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }

    /**
     * Hardware-allocated bitmaps live in graphics memory and cannot be modified.
     */
    public static void useHardwareAllocator(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_HARDWARE);
    }
}
