package com.zalvobex.cloud.print.printing;

import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;

import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Robolectric has no native part for android.graphics.pdf.PdfDocument. This shadow plays it: it
 * keeps the pages started (their sizes in points) and writes a real PDF of that many pages with
 * iText, so the images-to-PDF path runs and the stand-in server can count the pages. What is drawn
 * on the pages is not kept.
 */
@Implements(PdfDocument.class)
public class PdfDocumentShadow {
    private static final Map<Long, List<int[]>> DOCUMENTS = new HashMap<>();
    private static long next = 1;

    @Implementation
    protected long nativeCreateDocument() {
        synchronized (DOCUMENTS) {
            long id = next++;
            DOCUMENTS.put(id, new ArrayList<>());
            return id;
        }
    }

    @Implementation
    protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
        synchronized (DOCUMENTS) {
            DOCUMENTS.get(document).add(new int[]{width, height});
        }
        // The page's canvas takes this handle and releases it when the page is finished: it is
        // made by Canvas's own native initializer (under native and legacy graphics alike), so
        // that canvas alone owns it.
        return ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster", ClassParameter.from(long.class, 0L));
    }

    @Implementation
    protected void nativeFinishPage(long document) {
    }

    @Implementation
    protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws Exception {
        List<int[]> pages;
        synchronized (DOCUMENTS) {
            pages = new ArrayList<>(DOCUMENTS.get(document));
        }
        Document pdf = new Document();
        PdfWriter writer = PdfWriter.getInstance(pdf, out);
        writer.setCloseStream(false);
        for (int i = 0; i < pages.size(); i++) {
            pdf.setPageSize(new Rectangle(pages.get(i)[0], pages.get(i)[1]));
            if (i == 0) pdf.open(); else pdf.newPage();
            writer.setPageEmpty(false);
        }
        pdf.close();
    }

    @Implementation
    protected void nativeClose(long document) {
        synchronized (DOCUMENTS) {
            DOCUMENTS.remove(document);
        }
    }
}
