/*
 * Callback interface that receives an EncoderContext for each event.
 */
package app.print;

public interface Listener {
    void onEvent(EncoderContext encoderContext);
}
