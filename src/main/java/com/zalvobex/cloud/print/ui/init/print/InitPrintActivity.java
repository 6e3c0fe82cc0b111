/*
 * Receives shared files from the intent's EXTRA_STREAM list and walks the user through printing
 * them inside the single content container. A DeviceSelectFragment is added first, and every later
 * screen goes in through replaceFragment, which pushes it onto the back stack. openPrintFragment
 * picks one of three print fragments from printerInfo.category, and showPrintResult pushes the
 * result screen. A local receiver for the spec action lives from initData to onDestroy, and
 * printerInfo survives recreation under the "data" key.
 */
package com.zalvobex.cloud.print.ui.init.print;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.ui.main.MainActivity;

import java.util.ArrayList;

import app.print.AnimRes;
import app.print.AppBroadcastReceiver;
import app.print.BasePresenter;
import app.print.ClickTrackingListener;
import app.print.ConfigDialog;
import app.print.DeviceSelectFragment;
import app.print.DocumentPrintPresenter;
import app.print.HomeDataSource;
import app.print.DefaultHelperFactory;
import app.print.Logger;
import app.print.PrintImgFragment;
import app.print.PrintImgFragment3;
import app.print.PrintImgOtherFragment2;
import app.print.PrintResultFragment;
import app.print.ResourceIds;
import app.print.StringIds;
import app.print.ViewIds;

/**
 * 文件分享入口
 */
public class InitPrintActivity extends BaseActivity<DefaultHelperFactory> implements HomeDataSource {

    /**
     * Filled from the EXTRA_STREAM parcelables; it stays null when the intent has no extras or no
     * such list, and initView then closes the screen.
     */
    public ArrayList fileList;//文件列表

    /**
     * Assigned here only on state restore; getPrinterInfo and openPrintFragment dereference it, so
     * it must be set before either is called.
     */
    public PrinterInfo printerInfo;
    /**
     * Created once by showPaperCheckDialog and then reused, so the confirm listener passed on the
     * first call stays in place for later calls.
     */
    public ConfigDialog hintDialog;

    @Override
    public final int getLayoutId() {
        return ResourceIds.activity_fragment_layout;
    }

    @Override
    public final void initData(@Nullable Bundle savedInstanceState) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zalvobex.cloud.print.print.spec");
        // Paired with the unregister call in onDestroy; the receiver instance is the
        // printStateReceiver field.
        LocalBroadcastManager.getInstance(this).registerReceiver(printStateReceiver, filter);
    }

    @Override
    public final void initView(@Nullable Bundle savedInstanceState) {
        Bundle args = getIntent().getExtras();
        if(args != null) {
            fileList = args.getParcelableArrayList(Intent.EXTRA_STREAM);
        }
        // The toast and finish end the screen, and the return keeps the device fragment from being
        // added to a finishing activity.
        if(fileList == null) {
            Logger.showToast(this, "\u65e0\u6cd5\u83b7\u53d6\u6587\u4ef6", Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // On recreation the FragmentManager restores the fragments it already holds, so adding
        // again would stack a second DeviceSelectFragment.
        if(savedInstanceState == null) {
            Fragment fragment = new DeviceSelectFragment();
            getSupportFragmentManager().beginTransaction().add(ViewIds.content, fragment).commit();
        }
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DefaultHelperFactory();
    }

    @Override
    public final void onBackPressed() {
        goBack();
    }

    public final void goBack() {
        // Entries come only from replaceFragment; the first fragment is added without a back stack
        // entry, so back at the root leaves for MainActivity instead of emptying the container.
        if(getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void replaceFragment(Fragment fragment) {
        String tag = null;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The pairs are enter/exit for a push and popEnter/popExit for a pop, so a new screen
        // slides in from the right and a popped one slides back.
        ft.setCustomAnimations(AnimRes.activity_right_in,AnimRes.activity_left_out,AnimRes.activity_left_in,AnimRes.activity_right_out);
        if(TextUtils.isEmpty(tag)) {
            ft.replace(ViewIds.content, fragment);
        } else {
            ft.replace(ViewIds.content, fragment, tag);
        }
        // Lets goBack and the system back key return to the previous fragment.
        ft.addToBackStack(null);
        ft.commit();
    }

    public final void showPrintResult(PrinterResult result) {
        Fragment fragment = new PrintResultFragment();
        Bundle args = new Bundle();
        // PrintResultFragment receives the result under the same "data" key used for the file
        // lists.
        args.putParcelable("data", result);
        fragment.setArguments(args);
        replaceFragment(fragment);
    }

    /**
     * Builds a confirmation message from a paper code: one character names one paper, longer codes
     * use the tens digit for a first name and the units digit for a second. For example "01" gives
     * A4 joined with A5, "15" gives only A6 because units 5 to 8 replace the first name, and a
     * tens digit of 4 with units 4 gives the fallback name.
     */
    public final void showPaperCheckDialog(String paper, View.OnClickListener listener) {
        if(hintDialog == null) {
            hintDialog = new ConfigDialog(this);
            hintDialog.setOnConfirmListener(new ClickTrackingListener(this, listener));
            hintDialog.setConfirmText("\u7ee7\u7eed\u6253\u5370");
            hintDialog.cancelButton.setText("\u8fd4\u56de\u4fee\u6539");
        }
        int type = Logger.parseInt(paper);
        String msg;
        // the defaults stand for the names of paper types 9 and 3
        String paperName1 = "\u884c\u653f\u7eb8";
        String paperName2 = "\u8d22\u7a0e\u7eb8";
        // paper is dereferenced here, so it must not be null; the length check, not the parsed
        // value, decides which branch runs.
        final int length = paper.length();
        // Type 4 and any value outside the listed codes leave the message empty rather than using
        // the fallback name.
        if(length == 1) {
            if (type == 0) {
                msg = getString(StringIds.print_check_hint, "A4");
            } else if (type == 1) {
                msg = getString(StringIds.print_check_hint, "A5");
            } else if (type == 2) {
                msg = getString(StringIds.print_check_hint, "\u51ed\u8bc1\u7eb8");
            } else if (type == 3) {
                msg = getString(StringIds.print_check_hint, "\u8d22\u7a0e\u7eb8");
            } else if (type == 5) {
                msg = getString(StringIds.print_check_hint, "A6");
            } else if (type == 6) {
                msg = getString(StringIds.print_check_hint, "6\u5bf8\u7eb8");
            } else if (type == 7) {
                msg = getString(StringIds.print_check_hint, "B5(JIS)");
            } else if (type == 8) {
                msg = getString(StringIds.print_check_hint, "\u4fe1\u7eb8");
            } else if (type == 9) {
                msg = getString(StringIds.print_check_hint, "\u884c\u653f\u7eb8");
            } else {
                msg = "";
            }
        } else {
            // Tens digit; 4, and anything from 10 up, such as code 100, leaves firstName null.
            int index = type / 10;
            String firstName;
            if(index == 0) {
                firstName = "A4";
            } else if (index == 1) {
                firstName = "A5";
            } else if (index == 2) {
                firstName = "\u51ed\u8bc1\u7eb8";
            } else if (index == 3) {
                firstName = "\u8d22\u7a0e\u7eb8";
            } else if (index == 5) {
                firstName = "A6";
            } else if (index == 6) {
                firstName = "6\u5bf8\u7eb8";
            } else if (index == 7) {
                firstName = "B5(JIS)";
            } else if (index == 8) {
                firstName = "\u4fe1\u7eb8";
            } else if (index == 9) {
                firstName = "\u884c\u653f\u7eb8";
            } else {
                firstName = null;
            }
            // Units digit; together with the tens digit it decides which of the two defaults
            // survive.
            index = type % 10;
            if(index == 0) {
                paperName1 = firstName;
                paperName2 = "A4";
            } else if (index == 1) {
                paperName1 = firstName;
                paperName2 = "A5";
            } else if (index == 2) {
                paperName1 = firstName;
                paperName2 = "\u51ed\u8bc1\u7eb8";
            } else if (index == 3) {
                // Units 3 keeps paperName2 at its default, so for example "93" joins the type 9
                // name with the type 3 name.
                paperName1 = firstName;
            } else {
                // For units 4 to 9 the second name is dropped; 5 to 8 replace the first name with
                // the units paper, 9 keeps the default type 9 name, and 4 falls back to firstName.
                if (index == 5) {
                    paperName1 = "A6";
                } else if (index == 6) {
                    paperName1 = "6\u5bf8\u7eb8";
                } else if (index == 7) {
                    paperName1 = "B5(JIS)";
                } else if (index == 8) {
                    paperName1 = "\u4fe1\u7eb8";
                } else if (index != 9) {
                    paperName1 = firstName;
                }
                paperName2 = null;
            }
            // Both names present are joined with the connector literal; if only one is present it
            // is used alone.
            if(!TextUtils.isEmpty(paperName1)) {
                if(!TextUtils.isEmpty(paperName2)) {
                    paperName1 += "\u4e0e" + paperName2;
                    msg = getString(StringIds.print_check_hint, paperName1);
                } else {
                    msg = getString(StringIds.print_check_hint, paperName1);
                }
            } else if(!TextUtils.isEmpty(paperName2)) {
                msg = getString(StringIds.print_check_hint, paperName2);
            } else {
                // Reached when the tens digit is unmapped and the units digit is 0 to 4.
                msg = getString(StringIds.print_check_hint, "\u672a\u77e5");
            }
        }
        hintDialog.setMessage(msg);
        // The dialog is reused, so this check keeps a second call from showing it again while only
        // its message changes.
        if(!hintDialog.dialog.isShowing()) {
            hintDialog.showDialog();
        }
    }

    /**
     * Registered for the spec action in initData; it is built with this activity and the mode
     * value 3.
     */
    public final AppBroadcastReceiver printStateReceiver = new AppBroadcastReceiver(this, 3);

    @Override
    public final void onDestroy() {
        // Clears the static preview cache of DocumentPrintPresenter so its entries do not outlive
        // this screen. The receiver registered in initData is removed here.
        DocumentPrintPresenter.previewCache.clear();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(printStateReceiver);
        // The hint dialog is dismissed after the superclass teardown, and only if
        // showPaperCheckDialog ever created it.
        super.onDestroy();
        if(hintDialog != null) {
            hintDialog.dismissDialog();
        }
    }

    public final PrinterInfo getPrinterInfo() {
        // An empty or null spec is replaced by "4" in the shared object itself, so later readers
        // of printerInfo see the default too.
        if(TextUtils.isEmpty(printerInfo.spec)) {
            printerInfo.spec = "4";
        }
        return printerInfo;
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Returns null when no printer was saved, which getPrinterInfo and openPrintFragment would
        // then dereference.
        printerInfo = savedInstanceState.getParcelable("data");
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        // Restored in onRestoreInstanceState under the same key.
        outState.putParcelable("data", printerInfo);
        super.onSaveInstanceState(outState);
    }

    /**
     * The parameter shadows the fileList field; isPM is tested before isRM, and any other category
     * gets PrintImgOtherFragment2, each receiving the list under "data".
     */
    public final void openPrintFragment(ArrayList fileList){
        if(PrinterInfo.isPM(printerInfo.category)){
            Fragment fragment = new PrintImgFragment3();
            Bundle args = new Bundle();
            args.putParcelableArrayList("data", fileList);
            fragment.setArguments(args);
            replaceFragment(fragment);
        }else if(PrinterInfo.isRM(printerInfo.category)){
            Fragment fragment = new PrintImgFragment();
            Bundle args = new Bundle();
            args.putParcelableArrayList("data", fileList);
            fragment.setArguments(args);
            replaceFragment(fragment);
        }else {
            Fragment fragment = new PrintImgOtherFragment2();
            Bundle args = new Bundle();
            args.putParcelableArrayList("data", fileList);
            fragment.setArguments(args);
            replaceFragment(fragment);
        }
    }
}
