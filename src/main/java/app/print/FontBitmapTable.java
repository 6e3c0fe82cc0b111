package app.print;

import com.google.zxing.pdf417.PDF417Common;

public abstract class FontBitmapTable {

    public static final float[][] bitmaps = new float[2787][8];

    // Each glyph word holds 8 runs of alternating bits (lowest bit first);
    // the run lengths, scaled by 1/17, are stored from the last slot backwards.
    static {
        // 2787 is the length of PDF417Common.SYMBOL_TABLE, one entry per codeword pattern.
        for (int i = 0; i < 2787; i++) {
            int glyphBits = PDF417Common.SYMBOL_TABLE[i];
            boolean mask = (glyphBits & 1) != 0;
            for (int bit = 0; bit < 8; bit++) {
                float count = 0;

                boolean val;
                while ((val = (glyphBits & 1) != 0) == mask) {
                    count = count + 1.0F;
                    glyphBits >>= 1;
                }

                // For example, a run of 17 bits stores 1.0 and a run of 4 stores about 0.235.
                bitmaps[i][7 - bit] = (count / 17F);
                mask = val;
            }
        }
    }
}
