package com.shockwave.pdfium;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.pdf.PdfReader;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Stand-in for pdfium-android's PdfiumCore, whose native library cannot load on this machine. It
 * gives the print screens what they use, a document's page count, reading the PDF with iText: like
 * the real one, newDocument fails with an IOException when the file is no PDF. Nothing renders.
 */
public class PdfiumCore {

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        PdfDocument document = new PdfDocument();
        document.parcelFileDescriptor = fd;
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            PdfReader reader = password == null ? new PdfReader(in) : new PdfReader(in, password.getBytes());
            // The page count stands where the native document handle would.
            document.mNativeDocPtr = reader.getNumberOfPages();
            reader.close();
        } catch (RuntimeException e) {
            throw new IOException("not a PDF: " + e.getMessage(), e);
        }
        return document;
    }

    public int getPageCount(PdfDocument document) {
        return (int) document.mNativeDocPtr;
    }

    /** Frees the document: here only its file descriptor is closed, as the real one also does. */
    public void closeDocument(PdfDocument document) {
        try {
            document.parcelFileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
