/*
 * Describes a file by name, preview link and address, with a nested success flag and message.
 */
package com.zalvobex.cloud.print.bean;

public class FileInfo {

    public String fileName;
    public String previewUrl;
    public String httpAddress;
    public ResultData result;

    public static class ResultData {

        public String message;
        public boolean isSuccess;
    }
}
