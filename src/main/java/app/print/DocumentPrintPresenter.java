/*
 * Presenter that turns print requests into server calls or into prints on a printer found by
 * device search, and also uploads files, converts them to PDF, loads cached previews and stores
 * settings for each printer. For a device print, printFlow zips a PublishSubject with an
 * observable that carries the PrintData and its files. The device-search callbacks onDeviceFound
 * and onDeviceSearchFailed feed that subject. startDeviceSearch runs after printFlow, so
 * findSubject exists before any device event arrives. The device code, device type, found flag and
 * retry count are instance state shared by the print methods and these callbacks. Outcomes reach
 * the view as onResult codes such as 1000, 1001, 1002 and 1005.
 */
package app.print;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import com.zalvobex.cloud.print.bean.FileInfo;
import com.zalvobex.cloud.print.bean.PreviewRequest;
import com.zalvobex.cloud.print.bean.PreviewResponse;
import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.bean.PrintTaskInfo;
import com.zalvobex.cloud.print.bean.PrinterInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class DocumentPrintPresenter extends BasePresenter implements DeviceSearchCallback, PrintResult {

    /**
     * Code and type of the printer being searched for; onDeviceFound accepts only events whose
     * name contains deviceCode and whose type equals deviceType.
     */
    public String deviceCode;
    public int deviceType;
    /**
     * Reset to 0 by each device print; onDeviceFound shows the file-processing message only while
     * it is 0.
     */
    public int retryCount = 0;
    /**
     * Set to false by startDeviceSearch and to true by the first matching device, so later matches
     * and a late search failure are ignored.
     */
    public boolean devicesFound = false;
    public int printStatus;

    /**
     * Subject for the current search, replaced by each printFlow call; onDeviceFound emits into it
     * and completes it, and onDeviceSearchFailed errors it.
     */
    public PublishSubject findSubject;

    public void printWithParameters(String documentName,
                                    String printerCode, int category, int type, String context,
                                    int copies, int quality,
                                    PaperSize paperSize,
                                    int model,
                                    int paperWay,
                                    int effect,
                                    int startRange,
                                    int endRange,
                                    int direction,
                                    int printColor) {

        // Builds the base parameters, adds range, quality, direction, paperWay, model and
        // printColor, and submits them as a server print task; no device search is started on this
        // path.
        PrintParameters parameters = createParameters(documentName,
                printerCode, category, type, context, copies, paperSize, effect);

        parameters.startRange = startRange;
        parameters.endRange = endRange;
        parameters.quality = quality;
        parameters.direction = direction;
        parameters.paperWay = paperWay;
        parameters.model = model;
        parameters.printColor = printColor;
        submitPrintTask(parameters);
    }

    public void printSimple(String documentName,
                            String printerCode, int category, int type, String context,
                            int copies,
                            PaperSize paperSize, int effect) {

        // Defaults passed on: quality 1, model 1, paperWay 0, effect as given, start and end range
        // 0, direction 0 and printColor 1.
        printWithParameters(documentName, printerCode, category, type, context, copies, 1,
                paperSize, 1, 0, effect,
                0, 0, 0, 1);

    }

    public void printWithParams(Context context, PrinterInfo printer, int type, String displayName, List fileList,
                                int copies, int paperWidth, int effect) {
        // The type argument selects the device type for the search only; the parameters always get
        // type 2 and an empty context.
        String code = printer.code;
        int category = printer.category;
        PrintParameters parameters = new PrintParameters();
        parameters.code = code;
        parameters.category = category;
        parameters.type = 2;
        parameters.context = "";
        parameters.copies = copies;
        parameters.paperWidth = paperWidth;
        // Height is set to the width, so the paper is square; e.g. a width of 58 gives 58 by 58.
        parameters.paperHeight = paperWidth;
        parameters.displayName = displayName;
        parameters.effect = effect;
        PrintData printData = buildPrintTask(printer, parameters);
        retryCount = 0;
        // The file list is collected into a single List emission so that the zip in buildPrintFlow
        // pairs it with the one PrintData.
        printFlow(context, buildPrintFlow(printData, Observable.fromIterable(fileList).toList().toObservable()));
        // The search starts only after printFlow has set findSubject, because the device callbacks
        // emit into that subject.
        startDeviceSearch(context, printer.code, type);
    }

    public void printListWithParams(Context context, PrinterInfo printer, PrintParameters parameters, List fileList, int type) {
        // Same flow as printWithParams, but the caller supplies fully built parameters.
        PrintData printData = buildPrintTask(printer, parameters);
        Observable fileO = Observable.fromIterable(fileList).toList().toObservable();
        retryCount = 0;
        printFlow(context, buildPrintFlow(printData, fileO));
        startDeviceSearch(context, printer.code, type);
    }

    // 先获取打印图片地址，再查找设备打印
    public void printImage(Context context, PrinterInfo printer, PrintParameters parameters, int type) {
        Observable<FileInfo> imageAddressO = ((PrinterConnector) model).getApi().getPrintImageAddress(parameters);
        // Runs on the io scheduler and resubscribes at most twice when the RxHelper predicate
        // allows it, then maps the address through ImageAddressFunction.
        Observable fileO = imageAddressO.subscribeOn(Schedulers.io()).retry(2L, new RxHelper(15))
                .flatMap(new ImageAddressFunction(this));
        // Errors from the address stage are routed through DownloadConvertFunction kind 1 before
        // they reach the zip.
        Observable observable = fileO.observeOn(AndroidSchedulers.mainThread())
                .onErrorResumeNext(new DownloadConvertFunction(this, 1));
        PrintData printData = buildPrintTask(printer, parameters);
        // Only this image path marks the PrintData as cloud; the list-based prints leave the flag
        // unset.
        printData.cloud = true;
        retryCount = 0;
        printFlow(context, buildPrintFlow(printData, observable));
        startDeviceSearch(context, printer.code, type);
    }

    // 找到设备后与打印数据合并，再执行打印
    public void printFlow(Context context, Observable observable) {
        // zipWith emits once both sides have emitted, so printing waits for the slower of the
        // device search and file preparation. An error on either side, including a failed search,
        // ends the chain in the ActionHandler.
        PublishSubject subject = PublishSubject.create();
        findSubject = subject;

        Disposable bindD = subject.subscribeOn(Schedulers.io())
                .zipWith(observable, new ZipFunction(15))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TaskResultConsumer(4, this, context), new ActionHandler(this, 12), new PrintSendTask(1));

        // Registered with addDisposable like the other subscriptions of this presenter.
        addDisposable(bindD);
    }

    // 提交打印任务参数进行打印
    public void submitPrintTask(PrintParameters parameters) {
        // Unlike the device flows, no search or zip is involved; the server's reply goes to
        // TaskResultConsumer kind 2 together with the parameters.
        request(((PrinterConnector) model).getApi().printTask(parameters), new TaskResultConsumer(2, this, parameters), new ActionHandler(this,10), true);
    }

    public Observable buildPrintFlow(PrintData task, Observable filesO) {
        // Observable.just emits once, so only the first emission of filesO is paired and any later
        // ones are dropped. The doOnNext step then runs on the main thread for the paired item
        // before it reaches the zip in printFlow.
        Observable taskO = Observable.just(task).zipWith(filesO, new ZipFunction(16));
        return taskO.observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new PrintCompletionConsumer(this))
                ;

    }

    // 打印记录保存到服务器
    public void addPrintRecord2(String file, String comCode, String type, int model, int success) {
        // Uploads a single record with type 1, printWay taken from model, state from success and
        // the result text as message; the fragment passes 1 for success and 2 for failure.
        PrintTaskInfo record = new PrintTaskInfo();
        record.displayName = file;
        record.type = 1;
        record.printWay = model;
        record.state = success;
        record.message = type;
        record.deviceCode = comCode;

        getView().showLoading("打印完成，记录上传中...");
        request(((PrinterConnector) this.model).getApi().addPrintRecord(record), new ActionHandler(this,0), new ActionHandler(this,9), false);
    }


    // -------------------------------文件转pdf、获取预览图---------------------------------------




    //是否为pdf文件
    public boolean isPdfUri(Context context, Uri uri) {
        // A null uri gives false. Document URIs are judged by a DocumentFile type containing
        // application/pdf, and other content URIs by the extension mapped from the resolver's MIME
        // type. Anything else is judged by the text after the last dot of the path, e.g. /x/a.PDF
        // gives true and /x/a gives false.
        if (uri != null) {
            if (DocumentFile.isDocumentUri(context, uri)) {
                DocumentFile file = DocumentFile.fromSingleUri(context, uri);
                Logger.error("name= " + file.getName() + "  -  " + file.getType());
                String type = file.getType();
                if (type == null || !type.contains("application/pdf")) {
                    return false;
                }
            } else {
                if ("content".equals(uri.getScheme())) {
                    return "pdf".equalsIgnoreCase(MimeTypeMap.getSingleton()
                            .getExtensionFromMimeType(context.getContentResolver().getType(uri)));
                }
                String path = uri.getPath();
                int lastIndexOf = path.lastIndexOf(".");
                if (lastIndexOf == -1 || !path.substring(lastIndexOf + 1).equalsIgnoreCase("pdf")) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }


    // 读取uri内容上传，服务端转换为pdf
    public void uploadFileConvertPdfFirst(Context context, Uri uri, String fileName) {

        // The three convert variants send the same multipart body, with isConvertPDF true and the
        // file, and differ only in their result handlers.
        getView().showLoading("文件处理中...");
        // readBytes returns the whole content as one byte array, so the full file is held in
        // memory before the request is built.
        RequestBody requestBody = RequestBody.create(ResultUtils2.readBytes(context, uri));
        MultipartBody.Part convert = MultipartBody.Part.createFormData("isConvertPDF", "true");
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", fileName, requestBody);
        Observable o_upload = ((PrinterConnector) model).getApi().fileUpload(convert,file);
        // PrintResultConsumer kind 1 handles success here; uploadFileConvertPdfAlt uses kind 0
        // with the same arguments.
        request(o_upload, new PrintResultConsumer(this, context, uri, 1), new ActionHandler(this,1), false);
    }

    // 读取uri内容上传，服务端转换为pdf
    public void uploadFileConvertPdfAlt(Context context, Uri uri, String fileName) {

        getView().showLoading("文件处理中...");
        RequestBody requestBody = RequestBody.create(ResultUtils2.readBytes(context, uri));
        MultipartBody.Part convert = MultipartBody.Part.createFormData("isConvertPDF", "true");
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", fileName, requestBody);
        Observable o_upload = ((PrinterConnector) model).getApi().fileUpload(convert,file);
        request(o_upload, new PrintResultConsumer(this, context, uri, 0), new ActionHandler(this,6), false);
    }

    // 读取uri内容上传，服务端转换为pdf
    public void uploadFileConvertPdfFallback(Context context, Uri uri, String fileName) {

        getView().showLoading("文件处理中...");
        RequestBody requestBody = RequestBody.create(ResultUtils2.readBytes(context, uri));
        MultipartBody.Part convert = MultipartBody.Part.createFormData("isConvertPDF", "true");
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", fileName, requestBody);
        Observable o_upload = ((PrinterConnector) model).getApi().fileUpload(convert,file);
        // Both outcomes go to ActionHandler, kind 2 on success and kind 3 on error, with no
        // PrintResultConsumer step.
        request(o_upload, new ActionHandler(this,2), new ActionHandler(this,3), false);
    }

    // 读取uri内容直接上传，不转换pdf
    public void uploadFileAsIs(Context context, Uri uri, String fileName) {
        getView().showLoading("文件处理中...");
        RequestBody requestBody = RequestBody.create(ResultUtils2.readBytes(context, uri));
        MultipartBody.Part convert = MultipartBody.Part.createFormData("isConvertPDF", "false");
        MultipartBody.Part file = MultipartBody.Part.createFormData("file", fileName, requestBody);
        Observable o_upload = ((PrinterConnector) model).getApi().fileUpload(convert,file);
        request(o_upload, new ActionHandler(this,4), new ActionHandler(this,5), false);
    }

    public String getFileName(Context context, Uri uri) {
        // Tried in order: the DocumentFile name, the last path segment for file URIs, then the
        // _display_name column of a content query. If that column is missing or the query throws,
        // the extension for the resolver's MIME type is returned in place of a name, e.g. pdf for
        // application/pdf.
        if (DocumentFile.isDocumentUri(context, uri)) {
            return DocumentFile.fromSingleUri(context, uri).getName();
        }
        if ("file".equals(uri.getScheme())) {
            return new File(uri.getPath()).getName();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(uri, new String[]{"_display_name"}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            // 查询不到文件名时返回mime类型对应的扩展名
            return MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } catch (Exception e) {
            return MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.getContentResolver().getType(uri));
        } finally {
            // Runs on every path, including the early return of the display name, so the cursor is
            // always closed once opened.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // 预览结果缓存，按请求key保存
    public static final HashMap previewCache = new HashMap<>();

    // pdf转换图片预览
    public void loadPreview(PreviewRequest parameters) {
        // The cache is static and keyed by toKey. Only a cached successful response is reused,
        // delivered at once with code 1005. A miss or a cached failure repeats the PdfToImage
        // request, whose result goes to TaskResultConsumer kind 3 with the key.
        String key = parameters.toKey();
        PreviewResponse file = (PreviewResponse) previewCache.get(key);
        if (file == null || !file.isSuccess) {
            getView().showLoading("预览效果加载中...");
            request(((PrinterConnector) model).getApi().PdfToImage(parameters), new TaskResultConsumer(3, this, key), new ActionHandler(this,11), false);
        } else {
            getView().onResult(file.isSuccess, 1005, file);
        }
    }



    // --------------------------------打印机相关方法-------------------------------------------

    public void startDeviceSearch(Context context, String code, int type) {
        // Resetting devicesFound lets the callbacks accept the first matching device of this
        // search; findOrConnect gets this presenter as its callback.
        deviceCode = code;
        deviceType = type;
        devicesFound = false;
        // The view can be absent here, so the loading message is guarded.
        if (getView() != null) {
            getView().showLoading("搜索设备中...");
        }
        PrinterConnector.findOrConnect(context, code, type, this);
    }

    public static PrintParameters createParameters(String documentName,
                                                   String printerCode, int category, int type, String context,
                                                   int copies,
                                                   PaperSize paperSize, int effect) {
        // Static and free of presenter state; the PaperSize object supplies both width and height.
        PrintParameters parameters = new PrintParameters();
        parameters.code = printerCode;
        parameters.category = category;
        parameters.type = type;
        parameters.context = context;
        parameters.copies = copies;
        parameters.paperWidth = paperSize.width;
        parameters.paperHeight = paperSize.height;
        parameters.displayName = documentName;
        parameters.effect = effect;
        return parameters;
    }

    public static PrintData buildPrintTask(PrinterInfo printer, PrintParameters parameters) {
        PrintData printData = new PrintData();
        // Device prints always use quality 4, whatever the parameters carry.
        printData.quality = 4;

        // Category to printType: 1 gives 3, 6 gives 1, and any other category gives 2.
        if (printer.category == 1) {
            printData.printType = 3;
        } else if(printer.category == 6) {
            printData.printType = 1;
        } else {
            printData.printType = 2;
        }

        printData.copies = parameters.copies;
        printData.paperWidth = parameters.paperWidth;
        printData.paperHeight = parameters.paperHeight;
        printData.effect = parameters.effect;
        printData.dpi = printer.dpi;
        printData.printModel = printer.type;

        // For printers with a Bluetooth password, the PIN is the first four characters of the
        // printer code, e.g. ABCD1234 gives ABCD; the code must therefore have at least four
        // characters.
        if (printer.isBluetoothPassword) {
            printData.pin =printer.code.substring(0, 4);
        }
        return printData;
    }

    @Override
    public final AdapterCallback createModel() {
        return new PrinterConnector(3);
    }

    // 文件转pdf
    public void convertFileToPdf(String code) {
        getView().showLoading("文件转换中...");
        // The converted result is written to a new temp PDF path whose outcome is reported through
        // FileDownloadCallback.
        String fileName = createTempPdfPath();
        FileDownloadCallback callback = new FileDownloadCallback(this);
        // Creates the shared API service on first use.
        if (ApiClient.apiService == null) {
            ApiClient.initRetrofit();
        }
        ArrayList pendingCodes = ApiClient.pending;
        // 同一文件正在转换时不重复请求
        if (pendingCodes.contains(code)) {
            return;
        }
        // The code is marked pending before the request starts, so a repeat call with the same
        // code returns early while it remains in the list.
        pendingCodes.add(code);
        Observable observable = ApiClient.apiService.getConvertResult(code);
        SchedulerProvider rxHelper = SchedulerProvider.getInstance();
        // retryWhen with ObservableFlatMapper decides when to repeat the request, and
        // PreviewFunction receives the target path. All three subscriber callbacks receive the
        // callback, and the disposable is stored in ApiClient.cache under the code.
        Disposable disposable = observable.compose(new SchedulerTransformer(rxHelper)).retryWhen(new ObservableFlatMapper())
                .flatMap(new PreviewFunction(fileName, 1))
                .subscribe(new CallbackConsumer(callback, 1), new TaskResultConsumer(1, callback, code),
                        new CallbackAction(callback, fileName, code, 1));
        ApiClient.cache.put(code, disposable);
    }

    // 生成临时pdf文件路径
    public String createTempPdfPath() {
        // The name is the current time in milliseconds, e.g. tempDir/1234567890123.pdf, so two
        // calls in the same millisecond yield the same path.
        return ((PrinterConnector) model).getTempDir() + File.separator + System.currentTimeMillis() + ".pdf";
    }

    // 自定义纸的尺寸
    public void saveCustomSize(String code, String width) {
        AdapterCallback model = (PrinterConnector) this.model;
        // Stored as text under cus_size_ plus the printer code, e.g. cus_size_P01, in the model's
        // delegate store.
        String key = "cus_size_" + code;
        ((AdapterCallback) model.delegate).putString(key, width);
    }

    // 获取自定义纸的尺寸
    public String getCustomSize(String code) {
        AdapterCallback model = (PrinterConnector) this.model;
        String key = "cus_size_" + code;
        AdapterCallback store = (AdapterCallback) model.delegate;
        String value;
        // Reads under the store's lock from the SharedPreferences it wraps; returns null when
        // nothing was saved.
        synchronized (store) {
            value = ((SharedPreferences) store.delegate).getString(key, null);
        }
        return value;
    }

    public void savePrintParam(String code, String parameter) {
        AdapterCallback model = (PrinterConnector) this.model;
        // The fragment reads this string by splitting on / and taking the first field as the
        // effect.
        String key = "print_param_" + code;
        ((AdapterCallback) model.delegate).putString(key, parameter);
    }

    public String getPrintParam(String code) {
        AdapterCallback model = (PrinterConnector) this.model;
        String key = "print_param_" + code;
        AdapterCallback store = (AdapterCallback) model.delegate;
        String value;
        synchronized (store) {
            value = ((SharedPreferences) store.delegate).getString(key, null);
        }
        return value;
    }

    public void saveRemainWidth(int width, String code) {
        AdapterCallback model = (PrinterConnector) this.model;
        // The value is either a preset index (0, 1 or 2) or a custom width in mm of at least 30;
        // the fragment tells the two apart by width < 10.
        String key = "rm_width_" + code;
        AdapterCallback store = (AdapterCallback) model.delegate;
        synchronized (store) {
            SharedPreferences.Editor editor = ((SharedPreferences) store.delegate).edit();
            editor.putInt(key, width);
            // commit writes synchronously while the store's lock is held.
            editor.commit();
        }
    }


    public int getRemainWidth(String code) {
        AdapterCallback model = (PrinterConnector) this.model;
        String key = "rm_width_" + code;
        AdapterCallback store = (AdapterCallback) model.delegate;
        int width;
        synchronized (store) {
            // Defaults to 0 when unset, which the fragment treats as the first preset width.
            width = ((SharedPreferences) store.delegate).getInt(key, 0);
        }
        return width;
    }

    // 处理文档生成的pdf文件
    public void generatePdfAsync(Context context, List uriList, float width, float height, int orientation, boolean isPdfFit) {

        // The path is wrapped in an array because execute takes varargs; page size, orientation,
        // URIs and callback travel on the task.
        String[] pdfPath = {createTempPdfPath()};
        FileDownloadCallback callback = new FileDownloadCallback(this);
        PdfConvertTask task = new PdfConvertTask();
        task.context = context;
        task.uris = uriList;
        task.pageWidth = width;
        task.pageHeight = height;
        task.orientation = orientation;
        task.callback = callback;
        task.execute(pdfPath);
    }

    // --------------------------------打印机相关状态回调接口---------------------------------------------------------

    @Override
    public void onResult(int type, String message) {
        if (getView() != null) {
            // 失败时显示消息
            if (type == 3) {
                getView().onHide();
                getView().onResult(false, 1002, message);
            } else if (type != 100) {
                // 100 only says the printer is connected; the outcome (11 or a failure) follows.
                boolean result = (type == 11) ? true : false;
                getView().onResult(result, 1000, message);
            }
        }
    }


    @Override
    public void onDeviceFound(DeviceEvent event) {
        Logger.debug("findDevices：" + event.toString());

        // Only the first event whose name contains the searched code and whose type matches is
        // used. It stops scanning, emits the event and completes findSubject, which lets the zip
        // in printFlow proceed.
        if (!devicesFound &&
                event.name.contains(deviceCode) &&
                event.type == deviceType) {

            PrintSession2.getInstance().setScanning(false);
            devicesFound = true;
            findSubject.onNext(event);
            findSubject.onComplete();
            if (retryCount == 0 && getView() != null) {
                getView().showLoading("打印文件处理中...");
            }
        }
    }

    @Override
    public void onDeviceSearchFailed() {
        // Ignored once a device was found; otherwise the error on findSubject ends the printFlow
        // chain in its error handler, and the view gets code 1001.
        if (!devicesFound) {
            Logger.error("查找设备失败：" + deviceCode);
            Throwable error = new Throwable("查找设备失败:" + deviceCode);
            findSubject.onError(error);
            if (getView() != null) {
                getView().onHide();
                getView().onResult(false, 1001, "查找设备失败:" + deviceCode);
            }
        }
    }

    public boolean canPrint(Context context) {
        // Only checks that Bluetooth is enabled; permissions are not checked here.
        return PrinterConnector.isBluetoothEnabled(context);
    }
}
