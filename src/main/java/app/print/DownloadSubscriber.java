/*
 * Saves an HTTP response body to a file in the given directory, named from an MD5 of the given
 * name plus a kept suffix, then emits the file's absolute path once and completes. Any exception
 * on the way goes to onError instead, and both streams are closed afterwards.
 */
package app.print;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.ResponseBody;

public final class DownloadSubscriber implements ObservableOnSubscribe {

    public final ResponseBody body;

    public final String fileName;
    public final String directory;

    public DownloadSubscriber(ResponseBody body, String fileName, String directory) {
        this.body = body;
        this.fileName = fileName;
        this.directory = directory;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        int len = 0;
        RandomAccessFile file = null;
        InputStream inputStream = null;

        byte[] buffer = new byte[2048];

        try {
            // contentLength is -1 when the length is unknown; Math.max below turns that into an
            // initial file length of 0.
            long max = body.contentLength();
            inputStream = body.byteStream();

            // The suffix starts at the last dot, or at the last underscore when the name has one:
            // "doc.pdf" keeps ".pdf" and "a_b.pdf" keeps "_b.pdf". A name with no dot makes
            // substring(-1) throw, which reaches onError.
            String tail = fileName.substring(fileName.lastIndexOf("."));
            if (fileName.contains("_")) {
                tail = fileName.substring(fileName.lastIndexOf("_"));
            }
            // 生成文件名称
            String name = ApiClient.md5(fileName) + tail;
            File writeFile = new File(directory, name);
            if (!writeFile.getParentFile().exists()) {
                writeFile.getParentFile().mkdirs();
            }
            // Mode "rwd" writes each content update synchronously to the storage device.
            file = new RandomAccessFile(writeFile, "rwd");
            // 设置分片文件的总长度
            file.setLength(Math.max(max, 0));

            // Copies in 2048-byte chunks from offset 0 until read returns -1.
            while ((len = inputStream.read(buffer)) != -1) {
                file.write(buffer, 0, len);
            }

            emitter.onNext(writeFile.getAbsolutePath());

            // 全部读取结束
            emitter.onComplete();
        } catch (Exception e) {
            emitter.onError(e);
        } finally {
            // Closing runs whether or not the copy succeeded; a failure while closing is only
            // printed, after the emitter has already been signalled.
            try {
                if (file != null) {
                    file.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
