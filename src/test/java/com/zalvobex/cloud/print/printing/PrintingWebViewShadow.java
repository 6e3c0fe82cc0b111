package com.zalvobex.cloud.print.printing;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.webkit.WebView;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.RandomAccessFile;

/**
 * Robolectric's WebView renders nothing, and has no print adapter. This one gives the page a print
 * adapter as the platform's does: it lays the page out as two pages and writes them, as a PDF
 * naming the loaded URL, into the file it is given.
 */
@Implements(WebView.class)
public class PrintingWebViewShadow extends ShadowWebView {

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter() {
        return createPrintDocumentAdapter("default");
    }

    @Implementation
    protected PrintDocumentAdapter createPrintDocumentAdapter(String name) {
        String url = getLastLoadedUrl();
        return new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal,
                                 LayoutResultCallback callback, Bundle extras) {
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(name).setPageCount(2).build(), true);
            }

            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal,
                                WriteResultCallback callback) {
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    Document pdf = new Document();
                    PdfWriter.getInstance(pdf, out);
                    pdf.open();
                    pdf.add(new Paragraph(url + " (1)"));
                    pdf.newPage();
                    pdf.add(new Paragraph(url + " (2)"));
                    pdf.close();
                    // Robolectric's descriptor keeps the file it was opened on.
                    RandomAccessFile file = ReflectionHelpers.callInstanceMethod(Shadow.extract(destination), "getFile");
                    file.write(out.toByteArray());
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
                } catch (Exception e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }
        };
    }
}
