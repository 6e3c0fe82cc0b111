package common;

import java.net.URLConnection;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The file types the app can print: images and the office documents the file chooser lists.
 */
public final class FileTypeUtil {
    private static final List<String> EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "bmp", "gif", "webp",
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "vsd", "vxd", "mpp");

    private FileTypeUtil() {
    }

    /** Judges a path by the MIME type its name maps to: images only. */
    public static boolean isSupportedPath(String path) {
        if (path == null) {
            return false;
        }
        String type = URLConnection.guessContentTypeFromName(path);
        return type != null && type.startsWith("image/");
    }

    /** Judges a bare extension such as "pdf" (no dot); null is not supported. */
    public static boolean isSupportedExtension(String extension) {
        return extension != null && EXTENSIONS.contains(extension.toLowerCase(Locale.ROOT));
    }
}
