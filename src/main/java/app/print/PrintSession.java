/*
 * Mutable holder pairing a DeviceEvent with PrintData; both fields start null.
 */
package app.print;

public final class PrintSession {
    public DeviceEvent document;
    public PrintData printer;
}
