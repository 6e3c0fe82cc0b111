package app.print;

/**
 * Marker interface: declares nothing beyond kotlin.Function.
 */
public interface PrinterSettingsSource extends kotlin.Function {
}
