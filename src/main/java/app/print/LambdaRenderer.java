package app.print;

public abstract class LambdaRenderer {
    private static final String FUNCTIONS_PACKAGE = "app.print.";

    /**
     * A lambda's text is the function type it implements, for example "BinaryOperation".
     */
    public static String render(ArityFunction lambda) {
        String result = lambda.getClass().getGenericInterfaces()[0].toString();
        if (result.startsWith("interface ")) {
            result = result.substring("interface ".length());
        }
        return result.startsWith(FUNCTIONS_PACKAGE) ? result.substring(FUNCTIONS_PACKAGE.length()) : result;
    }
}
