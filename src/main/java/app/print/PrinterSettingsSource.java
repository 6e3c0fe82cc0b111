package app.print;

/**
 * Marker interface: declares nothing beyond Decoder.
 */
public interface PrinterSettingsSource extends Decoder {
}
