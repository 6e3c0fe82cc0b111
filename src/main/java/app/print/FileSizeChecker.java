/*
 * Checks whether the files behind a list of URIs together fit in 20 MiB. isWithinSizeLimit adds up
 * the sizes that getFileSize returns for each URI. getFileSize picks a lookup by URI kind:
 * DocumentFile for document URIs, the file system for file URIs, and otherwise a content-resolver
 * query for the "_size" column. When that query gives no value or throws,
 * ColorUtils2.getFileLength is used instead.
 */
package app.print;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.List;

/**
 * 文件大小检查工具类
 */
public final class FileSizeChecker extends AdapterCallback {

    // ==================== 常量定义 ====================

    /** 文件总大小限制：20MB */
    private static final long SIZE_LIMIT_20MB  = 20L * 1024 * 1024;

    public FileSizeChecker(int kind) {
        super(kind);
    }

    // ==================== 公共方法 ====================

    /**
     * 累加多个文件的大小，判断总大小是否在限制内
     *
     * @param context 上下文对象，用于获取文件大小
     * @param paths 文件URI列表（null元素按0计算）
     * @return 如果总大小小于等于20MB返回true，否则返回false
     */
    public static boolean isWithinSizeLimit(@NonNull Context context, @NonNull List<Uri> paths) {
        // The sum is a long and the check is inclusive: exactly 20,971,520 bytes passes, while
        // three 8 MiB files (25,165,824 bytes) give false.
        long totalSize = 0L;

        // 累加每个文件的大小
        for (Uri uri : paths) {
            // 跳过null元素
            if (uri != null) {
                // 获取单个文件大小并累加
                long fileSize = getFileSize(context, uri);
                totalSize += fileSize;
            }
        }

        // 最终检查：总大小是否在限制内
        return totalSize <= SIZE_LIMIT_20MB;
    }

    // ==================== 私有静态方法 ====================

    /**
     * 获取单个文件大小
     *
     * @param context 上下文对象，用于访问内容解析器
     * @param uri 文件URI地址
     * @return 文件大小（字节），uri为null时返回0
     */
    private static long getFileSize(@NonNull Context context, @Nullable Uri uri) {
        if (uri == null) {
            return 0L;
        }

        // 文档URI通过DocumentFile获取大小
        if (DocumentFile.isDocumentUri(context, uri)) {
            DocumentFile documentFile = DocumentFile.fromSingleUri(context, uri);
            return documentFile.length();
        }

        // 处理文件协议URI
        String scheme = uri.getScheme();
        if ("file".equals(scheme)) {
            // File.length() returns 0 for a missing path, so a missing local file adds nothing to
            // the total.
            return new File(uri.getPath()).length();
        }

        // 处理内容提供者URI（如content://）
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    uri,
                    new String[]{"_size"},
                    null,
                    null,
                    null
            );

            // 优先从查询结果获取大小
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                // Column 0 is the only column requested, "_size"; a null value goes to the
                // fallback instead of counting as 0.
                return cursor.getLong(0);
            }

            // 查询无结果时使用备用方式获取
            return ColorUtils2.getFileLength(context, uri);

        } catch (Exception e) {
            // 发生异常时使用备用方式获取
            return ColorUtils2.getFileLength(context, uri);

        } finally {
            // 确保游标被关闭，避免资源泄漏
            if (cursor != null) {
                // Runs after every return, including the one in catch, so an opened cursor is
                // closed exactly once.
                cursor.close();
            }
        }
    }
}
