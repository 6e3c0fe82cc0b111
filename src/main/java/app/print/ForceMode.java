/*
 * Three force modes (none, square or rectangle), with ordinals in declaration order.
 */
package app.print;

public enum ForceMode {
	FORCE_NONE,
	FORCE_SQUARE,
	FORCE_RECTANGLE
};
