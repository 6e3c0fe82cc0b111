package com.zalvobex.cloud.print.bean;

import android.graphics.Bitmap;

public class PreviewResponse {
    public boolean isSuccess;
    public String previewUrl;
    public int pageCount;
    public Bitmap bitmap;
    public Object tag;

    @Override
    public String toString() {
        // bitmap and tag are left out of the string.
        return "PreviewResponse{" +
                "isSuccess=" + isSuccess +
                ", previewUrl='" + previewUrl + '\'' +
                ", pageCount=" + pageCount +
                '}';
    }
}
