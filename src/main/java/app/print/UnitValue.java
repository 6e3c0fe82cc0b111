/*
 * Stateless singleton whose string form is kotlin.Unit.
 */
package app.print;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
