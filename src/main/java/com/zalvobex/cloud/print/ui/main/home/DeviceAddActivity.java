/*
 * Registers a printer by serial number and code. The launching intent's "data" text, which may be
 * a bare serial or a scanned link, is parsed in initData into the serial and code fields. Each
 * edit of the serial field checks its format again, switches the code hint and enables the add
 * button only for a valid serial. When the presenter reports success, onResult starts the
 * messaging service with the serial, returns RESULT_OK and closes.
 */
package com.zalvobex.cloud.print.ui.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.base.BaseActivity;
import com.zalvobex.cloud.print.databinding.ActivityAddDeviceBinding;
import com.zalvobex.cloud.print.server.MyMQTTService;

import app.print.MultiHandler;
import app.print.BasePresenter;
import app.print.DeviceAddClickListener;
import app.print.IconResources;
import app.print.Logger;
import app.print.PrintSettingView;
import app.print.PrinterSearchPresenter;
import app.print.StringIds;

public class DeviceAddActivity extends BaseActivity<PrinterSearchPresenter> implements PrintSettingView, TextWatcher {

    /**
     * Registered at field initialisation, before the activity starts, as the activity-result API
     * requires; the handler receives the scan result.
     */
    public final ActivityResultLauncher scanLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new MultiHandler(this, 10));

    public static final int scanRequestCode = 0;
    /**
     * Assigned in getViewBinding; initData and initView use it, so the binding has to be inflated
     * before they run.
     */
    public ActivityAddDeviceBinding binding;
    public String serialNumber;

    @Override
    public final void initData(Bundle savedInstanceState) {
        String value = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(value)) {
            // Lengths 10 to 16 are read as a serial, optionally followed by "-" and a code. For
            // example "X1234567890-55" has length 14, so the serial is "1234567890" after the
            // leading letter is dropped and the code is "55".
            if (value.length() >= 10 && value.length() < 17) {
                String[] values = value.split("-");
                String number = values[0];
                // A leading letter is dropped only when the serial part is 10 to 13 characters
                // long; longer parts stay whole.
                if (number.length() >= 10 && number.length() < 14) {
                    char firstChar = number.charAt(0);
                    if ((firstChar >= 'A' && firstChar <= 'Z') || (firstChar >= 'a' && firstChar <= 'z')) {
                        number = number.substring(1, number.length());
                    }
                }
                binding.etSn.setText(number);
                // Puts the cursor after the inserted serial.
                binding.etSn.setSelection(binding.etSn.length());
                if (values.length > 1) {
                    binding.etCode.setText(values[1]);
                }
            } else {
                // Other values are treated as links or longer codes, and each branch cuts the
                // serial out after a known marker; a value with none of the markers is used as is.
                if (value.contains("fapiao.jolimark.com/Invoice/Printer")) {
                    // Keeps the last path segment and then drops any query string.
                    int start = value.lastIndexOf("/") + 1;
                    value = value.substring(start, value.length());
                    if (value.contains("?")) {
                        value = value.substring(0, value.indexOf("?"));
                    }
                } else if (value.contains("PrinterCode=")) {
                    // 12 is the length of "PrinterCode=", so the serial starts right after "=".
                    // For example "a=1&PrinterCode=ABC123&x=1" gives "ABC123"; with no following
                    // "&" the rest of the string is kept.
                    int start = value.indexOf("PrinterCode=") + 12;
                    value = value.substring(start);
                    int end = value.indexOf("&");
                    if (end == -1) {
                        end = value.length();
                    }
                    value = value.substring(0, end);
                } else if (value.contains("sn=")) {
                    // 3 is the length of "sn=", and cutting works as in the branch above.
                    int start = value.indexOf("sn=") + 3;
                    value = value.substring(start);
                    int end = value.indexOf("&");
                    if (end == -1) {
                        end = value.length();
                    }
                    value = value.substring(0, end);
                } else if (value.contains("https://we.qq.com/d/") || value.contains("http://we.qq.com/d/")) {
                    // The serial follows the last "#"; with no "#", lastIndexOf gives -1, the
                    // start becomes 0 and the whole string is kept.
                    int start = value.lastIndexOf("#") + 1;
                    value = value.substring(start, value.length());
                } else if (value.contains("-")) {
                    String[] values = value.split("-");
                    String number = values[0];
                    // A first part shorter than 10 characters leaves the value unsplit.
                    if (number.length() >= 10) {
                        value = number;
                    }
                }
                binding.etSn.setText(value);
                binding.etName.requestFocus();
            }
        }

        binding.viewBack.ibBack.setOnClickListener(new DeviceAddClickListener(this, 0));
        binding.btAdd.setOnClickListener(new DeviceAddClickListener(this, 1));
        binding.ibScan.setOnClickListener(new DeviceAddClickListener(this, 2));
    }

    @Override
    public final void initView(Bundle bundle) {
        // This activity watches the field itself; of the three watcher methods only onTextChanged
        // does any work.
        binding.etSn.addTextChangedListener(this);
    }

    @Override
    public final ViewBinding getViewBinding() {
        return binding = ActivityAddDeviceBinding.inflate(getLayoutInflater());
    }

    @Override
    public final BasePresenter createPresenter() {
        return new PrinterSearchPresenter();
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Disabled on every change and enabled again only at the end, so each early return leaves
        // adding blocked.
        binding.btAdd.setEnabled(false);
        serialNumber = binding.etSn.getText().toString();
        if (TextUtils.isEmpty(serialNumber)) {
            return;
        }
        // Accepts 10 to 15 letters and digits that are neither all digits nor all letters, e.g.
        // "AB12345678" passes while "1234567890" fails.
        if (!serialNumber.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{10,15}$")) {
            return;
        }
        // Serials containing "DCP" show the scan button and a code hint whose characters at
        // positions 2 and 3 are red and 1.2 times larger.
        if (serialNumber.contains("DCP")) {
            binding.ivHint.setImageResource(IconResources.img_code_dcp);
            binding.ibScan.setVisibility(View.VISIBLE);
            String text = getText(StringIds.pls_input_code1).toString();
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(foregroundColorSpan, 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.2f);
            spannableString.setSpan(sizeSpan, 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            binding.etCode.setHint(spannableString);
            binding.etCode.setTextSize(14);
        } else {
            binding.ivHint.setImageResource(IconResources.img_code_hint);
            binding.ibScan.setVisibility(View.GONE);
            binding.etCode.setHint(StringIds.pls_input_code);
            binding.etCode.setTextSize(16);
        }
        binding.btAdd.setEnabled(true);
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onResult(boolean success, int code, Object data) {
        if (success) {
            // The last text seen by onTextChanged, not a value from the result, is what goes to
            // the service.
            String addCode = serialNumber;
            int defaultServiceType = MyMQTTService.defaultServiceType;
            Logger.debug("addCode: " + addCode);
            Intent intent = new Intent(this, MyMQTTService.class);
            // The service gets the serial under "data" and 1 under "type"; a failed result does
            // nothing here.
            intent.putExtra("data", addCode);
            intent.putExtra("type", 1);
            startService(intent);
            Logger.showToast(this, "添加成功", 0);
            setResult(RESULT_OK);
            finish();
        }
    }
}
