package common;

/**
 * File limits for opened and shared files. StartActivity calls init() before each size check; the
 * limit itself (20 MB in all) is kept by FileSizeChecker, so there is nothing to set up here.
 */
public final class AppConfig {
    private AppConfig() {
    }

    public static void init() {
    }
}
