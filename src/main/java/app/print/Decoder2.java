package app.print;

import com.google.zxing.FormatException;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;
import com.google.zxing.common.DecoderResult;

import java.util.ArrayList;
import java.util.List;

/**
 * zxing's symbol decoders under one kind switch, as the shrinker merged them. Kind 1, the only one
 * the copies build, is the Aztec decoder: it reads the data of a detected Aztec symbol through
 * zxing's public Decoder. The flag belongs to another class merged under this name; the Aztec
 * decoder does not read it.
 */
public final class Decoder2 {
    public static final int KIND_AZTEC = 1;

    public final int kind;
    public final boolean flag;

    public Decoder2(int kind, boolean flag) {
        if (kind != KIND_AZTEC) {
            throw new IllegalArgumentException("no decoder of kind " + kind);
        }
        this.kind = kind;
        this.flag = flag;
    }

    /**
     * The symbol's text, raw bytes, byte segments and error correction level as a Payload2; cache
     * keeps what else the decoder reported.
     */
    public Payload2 toPayload(AztecDetectorResult detected) throws FormatException {
        DecoderResult decoded = new Decoder().decode(detected);
        List<byte[]> segments = decoded.getByteSegments();
        Payload2 payload = new Payload2(decoded.getRawBytes(), decoded.getText(),
                segments == null ? null : new ArrayList<>(segments), decoded.getECLevel());
        payload.cache = decoded.getOther();
        return payload;
    }
}
