/*
 * Failure marker whose only behavior is printing itself as "Failed".
 */
package app.print;

public class FailureResult {
    @Override
    public String toString() {
        return "Failed";
    }
}
