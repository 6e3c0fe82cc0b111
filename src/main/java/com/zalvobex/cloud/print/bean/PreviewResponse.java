package com.zalvobex.cloud.print.bean;

import android.graphics.Bitmap;

public class PreviewResponse {
    public boolean isSuccess;
    public String previewUrl;
    public int pageCount;
    // Filled on the phone by the local preview; not part of the JSON.
    public transient Bitmap bitmap;
    public transient Object tag;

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
