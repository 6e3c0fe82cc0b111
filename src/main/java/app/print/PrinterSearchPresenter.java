/*
 * Presenter for the print settings screen. It keeps a refresh flag in a key-value store and wipes
 * the orders table of saved print records. It downloads a package through ApiClient and can cancel
 * that download. It listens for a device search result and for print results. attachView and
 * setNeedRefresh cast the model to the NamedItem built in createModel. Both result paths report to
 * the view only if one is attached, and onResult always clears the PrintSession2 devices
 * afterwards.
 */
package app.print;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalvobex.cloud.print.CPApp;
import com.zalvobex.cloud.print.bean.PrinterInfo;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PrinterSearchPresenter extends BasePresenter implements DeviceSearchCallback, PrintResult {

	/**
	 * Set on the first matching device; later matches and a later search failure are then ignored.
	 */
	public boolean found;

	public PrinterConnector deviceHelper;

	public final ArrayList printers = new ArrayList();

    public final ArrayList items = new ArrayList();

	public final ArrayList cache = new ArrayList();

	public List ads = new ArrayList();

	/**
	 * Matched as a substring of the found device's name; the device type must also equal
	 * deviceFlag.
	 */
	public String deviceAddress;

	public int deviceFlag;

	public PrinterSearchPresenter() {

	}

	@Override
	public final AdapterCallback createModel() {

		deviceHelper = new PrinterConnector( 3 );

		NamedItem holder = new NamedItem( 3 );

		holder.key = "need_refresh";

		holder.label = "check_notify";

		return holder;

	}

	public void downloadPackage( String packageName, CallbackHolder callback ) {

		// Every package is written to the same file name in the download directory.
		String path = ((AdapterCallback)model).getDownloadDir() + "/cloud.apk";

		if( ApiClient.apiService == null ) ApiClient.initRetrofit();

		ArrayList list = ApiClient.pending;

		// A package name already in ApiClient.pending means a download is running, so a second
		// request is dropped.
		if( list.contains(packageName) ) return;

		list.add(packageName);

		Observable observable = ApiClient.apiService.download(packageName);

		Disposable disposable = observable.compose(new SchedulerTransformer(SchedulerProvider.getInstance()))
		.retryWhen(new ObservableFlatMapper())
		.flatMap(new PreviewFunction(path, 0))
		.subscribe(new MqttServiceConsumer(callback, 5), new TaskResultConsumer(0, callback, packageName), new CallbackAction(callback, path, packageName, 0));

		// The subscription is kept by package name so cancelDownload can dispose it later.
		ApiClient.cache.put(packageName, disposable);

	}

	@Override
	public void attachView(ViewCallback view) {

		super.attachView((PrintSettingView)view);

		String json = ((AdapterCallback)((NamedItem)model).delegate).getString("ads");

		// A missing or empty "ads" value gives an empty list instead of a parse.
		ads = TextUtils.isEmpty(json) ? new ArrayList() : (List) CPApp.gson.fromJson( json, new DefaultFailure().getType() );

		// Each call appends one more "add" entry.
		printers.add( new PrinterInfo("add") );

	}

    /**
     * The path must be the package name given to downloadPackage. Both the subscription and the
     * pending entry are removed, so the same package can be downloaded again.
     */
    public static void cancelDownload(String path) {

        HashMap cache = ApiClient.cache;

        Disposable disposable = (Disposable)cache.get(path);

        if( disposable == null || disposable.isDisposed() ) {



        }

        else {

            disposable.dispose();

        }

        cache.remove(path);

        ApiClient.pending.remove(path);

    }

	public void deleteAllRecords() {

		( (AdapterCallback)model ).clear();

		setNeedRefresh( true );

		SQLiteDatabase database = OrderDatabaseHelper.getInstance( CPApp.getInstance() ).openReadable();

		database.execSQL( "delete from orders" );

		database.close();

		Logger.debug( "删除所有打印记录" );

	}

	public void reloadPrinters() {

		request( ( (AdapterCallback)model ).getApi().getPrinter(1), new PrintSettingCallback(this, 11), new PrintSettingCallback(this, 12), false );

	}

	public void setNeedRefresh( boolean b ) {
		// This local is the model, not the deviceHelper field; the flag is stored under its key
		// "need_refresh".
		NamedItem deviceHelper = (NamedItem) this.model;
		((AdapterCallback) deviceHelper.delegate).putBoolean(deviceHelper.key, b);
	}

	@Override
	public void onDeviceFound(DeviceEvent deviceInfo) {
		// For example, with deviceAddress "12:34", a device named "Printer 12:34" of type
		// deviceFlag matches.
		if (!this.found && deviceInfo.name.contains(this.deviceAddress) && deviceInfo.type == this.deviceFlag) {
			this.deviceHelper.getClass();
			PrintSession2.getInstance().setScanning(false);
			this.found = true;

			if (getView() != null) {
				getView().onResult(true, 10, deviceInfo);
			}
		}
	}

	@Override
	public void onDeviceSearchFailed() {
		if (!this.found) {
			Logger.debug("查找设备失败：" + this.deviceAddress);
			if (getView() != null) {
				((PrintSettingView) getView()).hideLoading();
				((PrintSettingView) getView()).showMessage("查找设备失败:" + this.deviceAddress);
			}
		}
	}

	@Override
	public void onResult(int i, String str) {
		// Code 3 reports failure as 1002; any other code reports 1000, with success only for 11,
		// so 12 gives false.
		boolean z = true;
		if (getView() != null) {
			if (i == 3) {
				((PrintSettingView) getView()).hideLoading();
				getView().onResult(false, 1002, str);
			} else {
				PrintSettingView view = (PrintSettingView) getView();
				if (i != 11) {
					z = false;
				}
				view.onResult(z, 1000, str);
			}
		}


		// This runs even with no view attached.
		this.deviceHelper.getClass();
		PrintSession2 session = PrintSession2.getInstance();
		session.devices.clear();
		PrintCallback callback = session.callback;
		if (callback != null) {
			callback.onReset();
		}
	}
}
