/*
 * Reads the major Java version from the java.version system property once, when the class loads,
 * and falls back to 6 if no number can be found.
 */
package app.print;

public abstract class JavaVersion {
    public static final int MAJOR_VERSION;
    
    static {
        String version = System.getProperty("java.version");
        int major = -1;
        try {
            // "1.8.0_292" splits into 1, 8, 0, 292; the leading 1 moves the major to the second
            // part, giving 8. "17.0.2" gives 17.
            String[] parts = version.split("[._]");
            major = Integer.parseInt(parts[0]);
            if (major == 1 && parts.length > 1) {
                major = Integer.parseInt(parts[1]);
            }
        } catch (NumberFormatException e) {
            major = -1;
        }
        if (major == -1) {
            // Fall back to the leading digits of the version string
            try {
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < version.length(); i++) {
                    char c = version.charAt(i);
                    if (!Character.isDigit(c)) {
                        break;
                    }
                    digits.append(c);
                }
                major = Integer.parseInt(digits.toString());
            } catch (NumberFormatException e) {
            }
        }
        MAJOR_VERSION = major == -1 ? 6 : major;
    }
}
