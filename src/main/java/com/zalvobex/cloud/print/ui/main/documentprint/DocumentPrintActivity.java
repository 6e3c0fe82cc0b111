/*
 * Hosts the document-print flow as a stack of fragments in one content container. It starts on the
 * print-type chooser, and the file chooser, web preview, image chooser and result pages are
 * swapped in through replaceFragment, each joining the back stack. The printer from the launching
 * intent is kept in printerInfo for the pages to read, a local receiver listens for the print-spec
 * action while the activity lives, and the paper dialog turns a numeric code into a warning
 * message. Back first lets the file chooser or a web view step back inside itself before a page is
 * popped, and onDestroy resets the shared print session singleton under its lock.
 */
package com.zalvobex.cloud.print.ui.main.documentprint;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;

import java.lang.ref.Reference;
import java.util.ArrayList;

import app.print.AnimRes;
import app.print.AppBroadcastReceiver;
import app.print.BasePresenter;
import app.print.ChooseImageFragment;
import app.print.ConfigDialog;
import app.print.ConfirmListener;
import app.print.DocumentChoosePrintTypeFragment;
import app.print.DocumentPrintPresenter;
import app.print.ChooseFileFragment;
import app.print.Logger;
import app.print.MultiHandler;
import app.print.PaperSize;
import app.print.PairingController;
import app.print.PrintProgressListener;
import app.print.PrintResultFragment;
import app.print.PrintSession2;
import app.print.ResourceIds;
import app.print.StateFactory;
import app.print.StringIds;
import app.print.ViewIds;
import app.print.WebFragment;
import app.print.WebPrintFragment;
import app.print.WifiPrinter;

public class DocumentPrintActivity extends BaseActivity<StateFactory> {

    /**
     * Read from the launching intent's "data" extra in initView; getSpecPrinterInfo and
     * isPmPrinter read it directly, so it has to be set before they are called.
     */
    public PrinterInfo printerInfo;
    /**
     * Built on the first showPaperSizeDialog call and reused afterwards, so its listener and
     * button texts are set only once; it is dismissed in onDestroy.
     */
    public ConfigDialog paperDialog;
    /**
     * Registered for the print-spec action in initData and unregistered in onDestroy, so it only
     * receives while the activity exists.
     */
    public final AppBroadcastReceiver printStateReceiver = new AppBroadcastReceiver(this, 2);

    /**
     * Kept so onBackPressed can hand Back to the file chooser while it is visible; it is set when
     * the page is shown and found again by its "chooseFile" tag after recreation.
     */
    public ChooseFileFragment chooseFileFragment;
    public Uri fileUri;
    public ArrayList fileList;
    /**
     * After recreation only one of these two is filled from the "web" tag, depending on the
     * fragment's actual class; onKeyDown uses whichever is set to step back through its web view.
     */
    public WebPrintFragment webPreviewFragment;
    public WebFragment webFragment;

    @Override
    public final int getLayoutId() {
        return ResourceIds.activity_fragment_layout;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalvobex.cloud.print.print.spec");
        // Local broadcasts only reach receivers in this process; the registration is undone in
        // onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(printStateReceiver, filter);
    }

    @Override
    public final void initView(Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null) {
            this.printerInfo = intent.getParcelableExtra("data");
        }
        // A null bundle means a fresh start, so the first page is added without going on the back
        // stack. After recreation the fragment manager restores the fragments itself, so only the
        // field references are rebuilt from their tags.
        if (bundle == null) {
            Fragment fragment = new DocumentChoosePrintTypeFragment();
            fragment.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction().add(ViewIds.content, fragment).commit();
        } else {
            chooseFileFragment = (ChooseFileFragment) getSupportFragmentManager().findFragmentByTag("chooseFile");
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("web");
            if (fragment instanceof WebPrintFragment) {
                webPreviewFragment = (WebPrintFragment) fragment;
            } else if (fragment instanceof WebFragment) {
                webFragment = (WebFragment) fragment;
            }
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new StateFactory();
    }

    public final PrinterInfo getSpecPrinterInfo() {
        // Writes "4" into the printer when it has no spec and returns that same object, so later
        // readers of printerInfo see the default too.
        if (TextUtils.isEmpty(printerInfo.spec)) {
            printerInfo.spec = "4";
        }
        return printerInfo;
    }

    public final boolean isPmPrinter() {
        return PrinterInfo.isPM(printerInfo.category);
    }

    public final void showChooseFile() {
        ChooseFileFragment fragment = new ChooseFileFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        // Stored before the transaction so onBackPressed sees it at once; the "chooseFile" tag
        // lets initView find it again after recreation.
        chooseFileFragment = fragment;
        replaceFragment(fragment, "chooseFile");
    }

    public final void showResultPage(PrinterResult printerResult) {
        Fragment fragment = new PrintResultFragment();
        Bundle bundle = new Bundle();
        // The result reaches the page under "data"; the page is untagged, so nothing looks it up
        // again after recreation.
        bundle.putParcelable("data", printerResult);
        fragment.setArguments(bundle);
        replaceFragment(fragment, null);
    }

    /**
     * One digit names a single paper; two digits are read as a number whose tens and units digits
     * each name a paper. For example "15" gives 15, tens 1 and units 5, so the message names A5
     * and A6 joined. Digit 4 is not in the table, and with three or more digits the tens part
     * exceeds 9 and names nothing.
     */
    public final void showPaperSizeDialog(String code, View.OnClickListener confirmListener) {
        // Created once; later calls only update the message and show it again if needed.
        if (paperDialog == null) {
            paperDialog = new ConfigDialog(this);
            paperDialog.setOnConfirmListener(new ConfirmListener(this, confirmListener));
            paperDialog.setConfirmText("继续打印");
            paperDialog.cancelButton.setText("返回修改");
        }
        String pageTip = "";
        int pageSize = Logger.parseInt(code);
        // The string length, not the parsed value, picks the branch below.
        int codeLength = code.length();
        String first = null;
        String second = null;
        // An unmatched single digit such as 4 leaves pageTip empty, so the dialog shows an empty
        // message.
        if (codeLength == 1) {
            if (pageSize == 0) {
                pageTip = getString(StringIds.print_check_hint, "A4");
            } else if (pageSize == 1) {
                pageTip = getString(StringIds.print_check_hint, "A5");
            } else if (pageSize == 2) {
                pageTip = getString(StringIds.print_check_hint, "凭证纸");
            } else if (pageSize == 3) {
                pageTip = getString(StringIds.print_check_hint, "财税纸");
            } else if (pageSize == 5) {
                pageTip = getString(StringIds.print_check_hint, "A6");
            } else if (pageSize == 6) {
                pageTip = getString(StringIds.print_check_hint, "6寸纸");
            } else if (pageSize == 7) {
                pageTip = getString(StringIds.print_check_hint, "B5(JIS)");
            } else if (pageSize == 8) {
                pageTip = getString(StringIds.print_check_hint, "信纸");
            } else if (pageSize == 9) {
                pageTip = getString(StringIds.print_check_hint, "行政纸");
            }
        } else {
            // Tens digit picks the first paper, e.g. 37 gives 3.
            int firstSize = pageSize / 10;
            if (firstSize == 0) {
                first = "A4";
            } else if (firstSize == 1) {
                first = "A5";
            } else if (firstSize == 2) {
                first = "凭证纸";
            } else if (firstSize == 3) {
                first = "财税纸";
            } else if (firstSize == 5) {
                first = "A6";
            } else if (firstSize == 6) {
                first = "6寸纸";
            } else if (firstSize == 7) {
                first = "B5(JIS)";
            } else if (firstSize == 8) {
                first = "信纸";
            } else if (firstSize == 9) {
                first = "行政纸";
            }
            // Units digit picks the second paper, e.g. 37 gives 7.
            int secondSize = pageSize % 10;
            if (secondSize == 0) {
                second = "A4";
            } else if (secondSize == 1) {
                second = "A5";
            } else if (secondSize == 2) {
                second = "凭证纸";
            } else if (secondSize == 3) {
                second = "财税纸";
            } else if (secondSize == 5) {
                second = "A6";
            } else if (secondSize == 6) {
                second = "6寸纸";
            } else if (secondSize == 7) {
                second = "B5(JIS)";
            } else if (secondSize == 8) {
                second = "信纸";
            } else if (secondSize == 9) {
                second = "行政纸";
            }
            // Two known names are joined with a connector; one known name is used alone; with
            // neither, the unknown-paper text is shown.
            if (!TextUtils.isEmpty(first)) {
                if (!TextUtils.isEmpty(second)) {
                    pageTip = getString(StringIds.print_check_hint, first + "与" + second);
                } else {
                    pageTip = getString(StringIds.print_check_hint, first);
                }
            } else {
                if (!TextUtils.isEmpty(second)) {
                    pageTip = getString(StringIds.print_check_hint, second);
                } else {
                    pageTip = getString(StringIds.print_check_hint, "未知");
                }
            }
        }
        paperDialog.setMessage(pageTip);
        // Shows only when not already visible, so repeated calls update the open dialog's message
        // instead of opening it again.
        if (!paperDialog.dialog.isShowing()) {
            paperDialog.showDialog();
        }
    }

    /**
     * Each swap slides the new page in from the right, and the reverse animations run when it is
     * popped. Adding to the back stack is what lets navigateBack and the Back key return to the
     * previous page. An empty or null tag replaces without a tag.
     */
    public final void replaceFragment(Fragment fragment, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(AnimRes.activity_right_in, AnimRes.activity_left_out, AnimRes.activity_left_in, AnimRes.activity_right_out);
        if (TextUtils.isEmpty(tag)) {
            transaction.replace(ViewIds.content, fragment);
        } else {
            transaction.replace(ViewIds.content, fragment, tag);
        }
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public final void onStart() {
        super.onStart();
        registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new MultiHandler(this, 11));
    }

    public final void showSettingsPage() {
        // Pushes the image chooser page, untagged, onto the back stack.
        Fragment fragment = new ChooseImageFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        replaceFragment(fragment, null);
    }

    public final void openWebPreview(String html, int copies, PaperSize size, int direction) {
        WebFragment fragment = new WebFragment();
        Bundle bundle = new Bundle();
        // Content and print options go to the fragment under "weburl", "copies", "size" and
        // "effect", the last carrying the direction value.
        bundle.putString("weburl", html);
        bundle.putInt("copies", copies);
        bundle.putParcelable("size", size);
        bundle.putInt("effect", direction);
        fragment.setArguments(bundle);
        // Kept so onKeyDown can step back through this fragment's web view history.
        webFragment = fragment;
        replaceFragment(fragment, "web");
    }


    public final void navigateBack() {
        // Pops one page when any is stacked; with an empty back stack the first page is showing,
        // so the activity closes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        // While the file chooser is visible, Back goes to its navigateUp instead of popping the
        // page.
        if (chooseFileFragment != null && chooseFileFragment.isVisible()) {
            chooseFileFragment.navigateUp();
        } else {
            navigateBack();
        }
    }

    @Override
    public final void onDestroy() {
        // Empties the static preview cache so stored previews do not outlive this screen.
        DocumentPrintPresenter.previewCache.clear();
        // release every connection held by the print session
        PrintSession2 session = PrintSession2.getInstance();
        // Locked on the singleton so no other thread sees the session half reset while its
        // controller, printer, listeners and pending tasks are released.
        synchronized (session) {
            Logger.debug("releaseAll");
            PairingController controller = session.pairingController;
            if (controller != null) {
                controller.close();
                // The context reference and the instance and static callbacks are dropped, so the
                // controller no longer holds this activity or its listeners.
                Reference reference = controller.contextRef;
                if (reference != null) {
                    reference.clear();
                    controller.contextRef = null;
                }
                controller.callback = null;
                controller.listener = null;
                PairingController.sCallback = null;
                PairingController.sListener = null;
                session.pairingController = null;
            }
            WifiPrinter wifiPrinter = session.wifiPrinter;
            if (wifiPrinter != null) {
                wifiPrinter.release();
                session.wifiPrinter = null;
            }
            session.currentPrinter = null;
            // Removes the pending timeout so it cannot fire after the session is reset.
            session.getHandler().removeCallbacks(session.timeoutRunnable);
            PrintProgressListener progressListener = session.progressListener;
            if (progressListener != null) {
                // The progress listener gets a last onStart call before it is removed.
                progressListener.onStart();
                session.progressListener = null;
            }
            session.pendingTasks.clear();
            session.connectListener = null;
            session.printListener = null;
            PrintSession2.sStateListener = null;
            PrintSession2.sResultListener = null;
        }
        LocalBroadcastManager.getInstance(this).unregisterReceiver(printStateReceiver);
        super.onDestroy();
        // The dialog exists only if showPaperSizeDialog ran at least once.
        if (paperDialog != null) {
            paperDialog.dismissDialog();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the history of whichever web fragment is present; the
        // binding is checked because a fragment can exist without its view. Only when neither can
        // go back does the key reach the default handling.
        if (webPreviewFragment != null && webPreviewFragment.binding != null && keyCode == KeyEvent.KEYCODE_BACK && webPreviewFragment.binding.myWeb.canGoBack()) {
            webPreviewFragment.binding.myWeb.goBack();
            return true;
        }
        if (webFragment != null && webFragment.binding != null && keyCode == KeyEvent.KEYCODE_BACK && webFragment.binding.myWeb.canGoBack()) {
            webFragment.binding.myWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
