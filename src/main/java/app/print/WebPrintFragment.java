/*
 * Shows a web page and, on the print button, turns it into a PDF and prints it. The first tap
 * creates an empty temporary PDF, opens a read-write descriptor on it and drives the WebView's
 * PrintDocumentAdapter directly. It calls onLayout with a callback built by CallbackProxyBuilder
 * around a mode 0 PrintCallbackHandler, then onStart. writePdf writes all pages through a mode 1
 * handler using that same adapter and descriptor, so it has to run after that tap. Code 0 in
 * onResult sends the uploaded file name to printPdf, which counts the pages and submits the job;
 * code 1 opens the result page.
 */
package app.print;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintWebPreviewBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.io.File;
import java.io.IOException;

public class WebPrintFragment extends BaseBluetoothFragment<DocumentPrintPresenter>
        implements PrintStatusCallback, View.OnClickListener {
    public FragmentPrintWebPreviewBinding binding;
    /**
     * Kept open after onClick so writePdf can write through it.
     */
    public ParcelFileDescriptor fileDescriptor;
    public PrintDocumentAdapter printAdapter;
    /**
     * Path from the presenter's createTempPdfPath; printPdf reopens this file read-only to count
     * its pages.
     */
    public String pdfPath;
    /**
     * The private dex directory; both proxy builders put their cache in its v1 subfolder.
     */
    public File cacheDir;
    /**
     * Once set, later print taps only show the progress message, hide it again and do nothing
     * else. Nothing in this class resets it.
     */
    public boolean started=false;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintWebPreviewBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(ColorIds.gray_bj_color);
        immersionBar.k();
        immersionBar.v(ColorIds.gray_bj_color);
        immersionBar.w();
        immersionBar.g();
        binding.myWeb.setWebViewClient(new WebViewClientImpl(1));
        // The page address is read from the arguments under weburl, the same key printPdf later
        // sends; getArguments must not be null.
        String weburl = getArguments().getString("weburl");
        binding.myWeb.loadUrl(weburl);
        binding.viewBack.ibBack.setOnClickListener(this);
        binding.btPrint.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.bt_print) {
            // Shown on every tap, before the started check.
            showLoading("正在生成打印文件...");
            // Both the wrapper's flag and the Dialog's own cancelable setting are cleared while
            // the PDF is built.
            if (loadingDialog!= null) {
                loadingDialog.cancelable = false;
                loadingDialog.dialog.setCancelable(false);
            }
            WebView myWeb = binding.myWeb;
            if (!started) {
                started=true;
                // A private "dex" directory is handed to the callback proxy builder. It is created
                // if absent.
                cacheDir = getContext().getDir("dex", Context.MODE_PRIVATE);
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                }
                try {
                    pdfPath = presenter.createTempPdfPath();
                    File pdfFile =new File(pdfPath);
                    // Deleting and recreating the file leaves it empty for the write step to fill.
                    if (pdfFile.exists()) {
                        pdfFile.delete();
                    }
                    pdfFile.createNewFile();
                    fileDescriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_WRITE);

                    // A missing size parcelable leaves size null, which gives ISO_A5 just as A5 or
                    // Letter would.
                    PaperSize size = getArguments().getParcelable("size");
                    // The A4 paper lays the page out on A4; any other paper on A5.
                    boolean a4 = size != null && "A4".equals(size.name);
                    // 720 by 720 resolution, colour and no margins; the same attributes are passed
                    // to onLayout as both the old and the new layout.
                    PrintAttributes attrs = new PrintAttributes.Builder()
                            .setMediaSize(a4 ? PrintAttributes.MediaSize.ISO_A4 : PrintAttributes.MediaSize.ISO_A5)
                            .setResolution(new PrintAttributes.Resolution("id", "print", 720, 720))
                            .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                            .build();
                    // Stored so that writePdf calls onWrite on the adapter that was laid out.
                    printAdapter = myWeb.createPrintDocumentAdapter();
                    CancellationSignal cancellationSignal = new CancellationSignal();
                    PrintCallbackHandler layoutHandler = new PrintCallbackHandler(this, 0);
                    // The v1 subfolder of this directory is created for the layout builder; the
                    // result of mkdir is ignored, so an existing folder is reused.
                    File proxyDir = cacheDir;
                    // The layout callback comes from CallbackProxyBuilder, which gets the "dex" directory.
                    CallbackProxyBuilder layoutBuilder = new CallbackProxyBuilder(PrintDocumentAdapter.LayoutResultCallback.class);
                    (layoutBuilder.dexCacheDir = new File(proxyDir, "v" + Integer.toString(1))).mkdir();
                    layoutBuilder.handler = layoutHandler;
                    printAdapter.onLayout(attrs, attrs, cancellationSignal, (PrintDocumentAdapter.LayoutResultCallback) layoutBuilder.build(), new Bundle());
                    printAdapter.onStart();
                    return;
                } catch (IOException e) {
                    // On any I/O failure the loading view is hidden and the error is shown;
                    // started stays true, so later taps will not try again.
                    e.printStackTrace();
                    onHide();
                    onMessage("操作异常:" + e.getMessage());
                    return;
                }
            } else {
                onHide();
            }
        } else if (view.getId() == ViewIds.view_back) {
            // The cast assumes the host activity is DocumentPrintActivity; any other host throws
            // ClassCastException.
            DocumentPrintActivity documentPrintActivity = (DocumentPrintActivity) getActivity();
            documentPrintActivity.navigateBack();
        }
    }

    @Override
    public final void onDestroyView() {
        // The WebView is destroyed before the superclass tears down the view; binding stays null
        // if createBinding never ran.
        if (binding != null) {
            binding.myWeb.destroy();
        }
        super.onDestroyView();
    }

    /**
     * Needs cacheDir, printAdapter and fileDescriptor from the first print tap; before that tap
     * they are null.
     */
    public static void writePdf(WebPrintFragment fragment) {
        PrintCallbackHandler writeHandler = new PrintCallbackHandler(fragment, 1);
        File proxyDir = fragment.cacheDir;
        // The write callback comes from CallbackProxyBuilder, which gets the "dex" directory.
        CallbackProxyBuilder writeBuilder = new CallbackProxyBuilder(PrintDocumentAdapter.WriteResultCallback.class);
        (writeBuilder.dexCacheDir = new File(proxyDir, "v" + Integer.toString(1))).mkdir();
        writeBuilder.handler = writeHandler;
        PrintDocumentAdapter.WriteResultCallback callback = (PrintDocumentAdapter.WriteResultCallback) writeBuilder.build();
        // All pages go into the temporary PDF; the outcome reaches the mode 1 PrintCallbackHandler
        // through the proxy callback.
        fragment.printAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, fragment.fileDescriptor, new CancellationSignal(), callback);
    }

    @Override
    public final void notifyResult(String path, boolean success) {
    }

    /**
     * Code 0 is the upload of the written PDF (its server name, or the error), which is then
     * printed; code 1 is the print task's result.
     */
    @Override
    public final void onResult(boolean success, int code, Object data) {
        super.onResult(success, code, data);
        // A failed code 1 result is turned into a PrinterResult built from 0 and the error text,
        // so the result page can still show it; other codes are left to the superclass.
        if (code == 0) {
            if (success) {
                printPdf((String) data);
            } else {
                onMessage(data.toString());
            }
        } else if (code == 1) {
            ((DocumentPrintActivity) getActivity()).showResultPage(success ? (PrinterResult) data
                    : new PrinterResult(0, data.toString()));
        }
    }

    /**
     * Prints the uploaded PDF, all its pages, with the settings of the web print screen. That
     * screen passes no colour, so black is sent as printSimple does.
     */
    public final void printPdf(String fileUrl) {
        Bundle args = getArguments();
        PrinterInfo printer = ((DocumentPrintActivity) getActivity()).getSpecPrinterInfo();
        // Stays 1 if the file cannot be opened; the IOException is only logged.
        int pages = 1;
        // try-with-resources closes this read-only descriptor after counting; fileDescriptor is a
        // separate handle.
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY)) {
            PdfiumCore core = new PdfiumCore(getContext());
            PdfDocument document = core.newDocument(fd, null);
            pages = core.getPageCount(document);
            core.closeDocument(document);
        } catch (IOException e) {
            Logger.error("count pages: " + e.getMessage());
        }
        showLoading("任务上传中...");
        // Copies, level, size, mode, side and direction come from the arguments, where a missing
        // int reads as 0; pages is the count above, and the other numbers are fixed.
        presenter.printWithParameters(args.getString("weburl"), printer.code, printer.category, 1, fileUrl,
                args.getInt("copies"), args.getInt("level"), (PaperSize) args.getParcelable("size"),
                args.getInt("mode"), args.getInt("side"), 0, 1, pages, args.getInt("direction"), 1);
    }
}
