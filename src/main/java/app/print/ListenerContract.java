/*
 * Interface that joins Callback and Listener into one type and adds no methods.
 */
package app.print;

public interface ListenerContract extends Callback, Listener {}
