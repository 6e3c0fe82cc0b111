/*
 * Preview options for a document: its links and code, paper size, direction, color and effect.
 * context and tag are transient, so serializers that honor that modifier skip them.
 */
package com.zalvobex.cloud.print.bean;

import android.content.Context;

public class PreviewRequest {
    public String pdfUrl;
    public String code;
    public String fileUrl;
    // Used on the phone by the local preview; not part of the JSON.
    public transient Context context;
    public transient Object tag;

    public int category;
    public int paperWidth;
    public int paperHeight;
    public int direction = 0;
    public int printColor = 1;
    public int effect = 0;

    public PreviewRequest() {
    }

    public PreviewRequest(String code, int category) {
        this.code = code;
        this.category = category;
    }

    /**
     * Fields are joined with no separator. For example, pdfUrl "a.pdf", 100 by 150, direction 0,
     * color 1 and effect 0 give "a.pdf100150010"; a null pdfUrl becomes "null".
     */
    public String toKey() {
        return pdfUrl + paperWidth + paperHeight + direction + printColor + effect;
    }
}
