/*
 * Fragment for printing one or more picked images. It reads the image URIs from its arguments and
 * offers a grid of paper sizes or a custom width and height, an effect choice, a copy count and a
 * print type, then hands the work to DocumentPrintPresenter. The preview button checks the size
 * and replaces the fragment with a preview fragment. The print button checks the size and stores
 * the chosen settings per printer code. It then generates a PDF for the cloud path, goes through
 * Bluetooth enabling and permissions, or submits directly. Results come back through onResult,
 * whose request codes chain the steps together and share url, resultSuccess and resultData across
 * calls.
 */
package app.print;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.gyf.immersionbar.ImmersionBar;
import com.zalvobex.cloud.print.bean.PrintParameters;
import com.zalvobex.cloud.print.bean.PrinterInfo;
import com.zalvobex.cloud.print.bean.PrinterResult;
import com.zalvobex.cloud.print.databinding.FragmentPrintImgOtherBinding;
import com.zalvobex.cloud.print.ui.init.print.InitPrintActivity;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class PrintImgOtherFragment2 extends BaseBluetoothFragment<DocumentPrintPresenter> implements PrintStatusCallback, View.OnClickListener{

    public PrinterInfo printerInfo;

    /**
     * Holds 0, 1 or 2, set from the print type radio group when printing starts; it is passed on
     * with print jobs and print records.
     */
    public int printType = 0;
    public FragmentPrintImgOtherBinding binding;

    public PaperSizeAdapter sizeAdapter;

    /**
     * Image URIs from the "data" argument; the first entry supplies the file name shown on screen.
     */
    public ArrayList uris;

    /**
     * Set when PDF generation reports back with request 0; while it is empty, a cloud print
     * generates the PDF first.
     */
    public String url;
    public int copies = 1;

    /**
     * Kept from a request-1000 result so that a later request-1004 result can build the
     * PrinterResult.
     */
    public boolean resultSuccess = false;
    public String resultData;

    /**
     * Scratch value shared by the size checks and the plus and minus buttons; each click reads it
     * only right after setting it.
     */
    public int pendingSize;

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentPrintImgOtherBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // copies would read 0 if the key were absent, but saveState always writes it.
        url = savedInstanceState.getString("url");
        copies = savedInstanceState.getInt("copies");
    }

    @Override
    public final void saveState(Bundle outState) {
        if(!TextUtils.isEmpty(url))
        outState.putString("url", url);
        outState.putInt("copies", copies);
        // The grid index is read back from the saved bundle in initViews.
        outState.putInt("index", sizeAdapter.selectedIndex);
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(R.color.gray_bj_color);
        immersionBar.k();
        immersionBar.v(R.color.gray_bj_color);
        immersionBar.w();
        immersionBar.g();

        // The list must hold at least one URI, because the file name is taken from the first
        // entry; when there is more than one, "..." is appended.
        uris = getArguments().getParcelableArrayList("data");
        binding.iv1.setVisibility(View.GONE);
        binding.reChooseFile.setEnabled(false);
        binding.rvSize.setLayoutManager(new GridLayoutManager(getContext(), 3));
        sizeAdapter = new PaperSizeAdapter(getContext());
        binding.rvSize.setAdapter(sizeAdapter);

        // Picking a grid size unchecks the custom-size radio, and clicking that radio sets the
        // grid selection to -1, so only one of the two is active at a time.
        sizeAdapter.onSizeSelectedListener = size -> binding.rbCusSize.setChecked(false);

        // The width and height fields accept input only while the custom size is checked.
        binding.rbCusSize.setOnCheckedChangeListener((buttonView, isChecked) -> {
            binding.etWSize.setEnabled(isChecked);
            binding.etHSize.setEnabled(isChecked);
        });

        binding.tvFileName.setText(((DocumentPrintPresenter)presenter).getFileName(getContext(), (Uri) uris.get(0)));
        if(uris.size()>1)
            binding.tvFileName.append("...");

        // Printer details come from the hosting InitPrintActivity; the Bluetooth and Wi-Fi options
        // show only when the printer's isBluetooth or isIntranet flag is set.
        printerInfo = ((InitPrintActivity)getActivity()).getPrinterInfo();
        binding.rbBt.setVisibility(printerInfo.isBluetooth?View.VISIBLE:View.GONE);
        binding.rbWifi.setVisibility(printerInfo.isIntranet?View.VISIBLE:View.GONE);

        TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);

        // After a restart the saved grid index is used; otherwise the last settings stored for
        // this printer code are applied.
        if(savedInstanceState!=null)
        {
            sizeAdapter.setSelectedIndex(savedInstanceState.getInt("index"));
        }else {
            String pp = presenter.getPrintParam(printerInfo.code);
            if(!TextUtils.isEmpty(pp)) {
                // The stored form is "index/effect", as written by the print button: "3/0" selects
                // grid item 3 and the rb_zs effect, and "-1/1" checks the custom size and
                // rb_no_zs.
                String[] ps = pp.split("/");
                if (ps.length >= 2) {
                    int size = Logger.parseInt(ps[0]);
                    sizeAdapter.setSelectedIndex(size);
                    if (size==-1)
                        binding.rbCusSize.setChecked(true);
                    if (Logger.parseInt(ps[1]) == 0)
                        binding.rgEffect.check(R.id.rb_zs);
                    else
                        binding.rgEffect.check(R.id.rb_no_zs);
                }
            }
        }

        binding.viewBack.ibBack.setOnClickListener(this);
        binding.btPreview.setOnClickListener(this);
        binding.reChooseFile.setOnClickListener(this);
        binding.btJian.setOnClickListener(this);
        binding.btJia.setOnClickListener(this);
        binding.btPrint.setOnClickListener(this);
        binding.rbCusSize.setOnClickListener(this);

        binding.btWMinus.setOnClickListener(this);
        binding.btWAdd.setOnClickListener(this);
        binding.btHMinus.setOnClickListener(this);
        binding.btHAdd.setOnClickListener(this);
    }

    @Override
    public final boolean shouldRegisterLauncher() {
        return true;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DocumentPrintPresenter();
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.view_back)
        {
            ((InitPrintActivity)getActivity()).goBack();
        }
        else if(v.getId()==R.id.bt_preview)
        {
            // For a preview, the custom width must be 1 to 208 and the height 1 to 590. A value
            // out of range shows a toast, focuses the field with the cursor at the end and stops.
            // Valid values are written into the selected PaperSize before the conversion.
            PaperSize size = sizeAdapter.getSelectedPaperSize();
            if(binding.rbCusSize.isChecked())
            {
                pendingSize = TextUtil.getIntValue(binding.etWSize);
                if(pendingSize<1||pendingSize>208)
                {
                    showStringToast(R.string.cus_paper_size_width_error);
                    binding.etWSize.requestFocus();
                    binding.etWSize.setSelection(binding.etWSize.length());
                    return;
                }
                size.width = pendingSize;

                pendingSize = TextUtil.getIntValue(binding.etHSize);
                if(pendingSize<1||pendingSize>590)
                {
                    showStringToast(R.string.cus_paper_size_height_error);
                    binding.etHSize.requestFocus();
                    binding.etHSize.setSelection(binding.etHSize.length());
                    return;
                }
                size.height = pendingSize;
            }
            // The size is converted to pixels with the printer's dpi for the preview fragment.
            int[] so = ArgChecks.toPixelSize(size.width, size.height, printerInfo.dpi);

            boolean ce = binding.rgEffect.getCheckedRadioButtonId()==R.id.rb_zs;

            ((InitPrintActivity)getActivity()).replaceFragment(ImagePrintPreviewFragment.newInstance(uris, so, 0, 1, ce, printerInfo.category));
        }else if(v.getId()==R.id.bt_jian)
        {
            // Copies never drop below 1; at 1, a message is shown instead.
            if(copies>1)
            {
                copies--;
                TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);
            }else
                onMessage("打印最小数量为1份");
        }else if(v.getId()==R.id.bt_jia)
        {
            copies++;
            TextUtil.appendAndSetText(new StringBuilder(), copies, "", binding.tvCopies);
        }
        else if(v.getId()==R.id.rb_cus_size)
        {
            sizeAdapter.setSelectedIndex(-1);
        }
        else if(v.getId()==R.id.bt_w_minus)
        {
            // The minus buttons stop at 1. The plus buttons apply no limit here; the 208 and 590
            // limits are checked at preview and print.
            pendingSize = Logger.parseInt(binding.etWSize.getText().toString())-1;
            if(pendingSize<1)
                pendingSize=1;
            binding.etWSize.setText(String.valueOf(pendingSize));
            binding.etWSize.setSelection(binding.etWSize.length());
        }
        else if(v.getId()==R.id.bt_w_add)
        {
            pendingSize = Logger.parseInt(binding.etWSize.getText().toString())+1;
            binding.etWSize.setText(String.valueOf(pendingSize));
            binding.etWSize.setSelection(binding.etWSize.length());
        }
        else if(v.getId()==R.id.bt_h_minus)
        {
            pendingSize = Logger.parseInt(binding.etHSize.getText().toString())-1;
            if(pendingSize<1)
                pendingSize=1;
            binding.etHSize.setText(String.valueOf(pendingSize));
            binding.etHSize.setSelection(binding.etHSize.length());
        }
        else if(v.getId()==R.id.bt_h_add)
        {
            pendingSize = Logger.parseInt(binding.etHSize.getText().toString())+1;
            binding.etHSize.setText(String.valueOf(pendingSize));
            binding.etHSize.setSelection(binding.etHSize.length());
        }else if(v.getId()==R.id.bt_print)
        {
            // The same range checks as for preview. A valid custom size is stored for the printer
            // as the raw field texts joined by "-", for example "100-150".
            if(binding.rbCusSize.isChecked())
            {
                pendingSize = TextUtil.getIntValue(binding.etWSize);
                if(pendingSize<1||pendingSize>208)
                {
                    showStringToast(R.string.cus_paper_size_width_error);
                    binding.etWSize.requestFocus();
                    binding.etWSize.setSelection(binding.etWSize.length());
                    return;
                }

                pendingSize = TextUtil.getIntValue(binding.etHSize);
                if(pendingSize<1||pendingSize>590)
                {
                    showStringToast(R.string.cus_paper_size_height_error);
                    binding.etHSize.requestFocus();
                    binding.etHSize.setSelection(binding.etHSize.length());
                    return;
                }

                ((DocumentPrintPresenter)presenter).saveCustomSize(printerInfo.code, binding.etWSize.getText().toString()+"-"+binding.etHSize.getText().toString());
            }

            // Settings are stored in the form that initViews parses: grid index 2 with rb_no_zs
            // gives "2/1", and a custom size stores index -1.
            String pp = sizeAdapter.selectedIndex+"/"+(binding.rgEffect.getCheckedRadioButtonId()==R.id.rb_zs?0:1);
            ((DocumentPrintPresenter)presenter).savePrintParam(printerInfo.code, pp);

            // rb_cloud maps to 0 and rb_bt to 1; any other choice, including none checked, maps to
            // 2.
            int pt = binding.rgPrintType.getCheckedRadioButtonId();
            if(pt == R.id.rb_cloud)
                printType = 0;
            else if(pt == R.id.rb_bt)
                printType = 1;
            else
                printType = 2;
            if(printType==0)
            {
                // Without a url, the PDF is generated first at the chosen pixel size. Its result
                // arrives in onResult with request 0, which stores the url and calls
                // submitPreviewJob.
                if(TextUtils.isEmpty(url))
                {
                    PaperSize size = sizeAdapter.getSelectedPaperSize();
                    if(binding.rbCusSize.isChecked())
                    {
                        size.width = TextUtil.getIntValue(binding.etWSize);
                        size.height = TextUtil.getIntValue(binding.etHSize);
                    }
                    int[] so = ArgChecks.toPixelSize(size.width, size.height, printerInfo.dpi);
                    ((DocumentPrintPresenter)presenter).generatePdfAsync(getContext(), uris, so[0], so[1],
                            printerInfo.category,
                            binding.rgEffect.getCheckedRadioButtonId()==R.id.rb_zs);
                }else
                    submitPreviewJob();
            }else if(printType==1) {
                // When the presenter reports that it cannot print, Bluetooth enabling is
                // requested; onBluetoothResult continues with permTask on success.
                if(!((DocumentPrintPresenter)presenter).canPrint(getContext())) {
                    requestEnableBluetooth();
                    return;
                }

                permTask();
            }else
            {
                submitPrintJob();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // On return from request 16061 without Bluetooth permissions, the location notice is shown.
        // With them, the job is submitted.
        if(requestCode == SETTINGS_REQUEST_CODE)
        {
            if(!hasBluetoothPermissions())
            {
                showStringToast(R.string.perm_location2);
            }
            else
            {
                submitPrintJob();
            }
        }
    }

    public final void submitPrintJob()
    {
        // Both submit methods build the same parameters except the fourth argument, which is 2
        // here and 1 in submitPreviewJob. A checked custom size then overrides the paper width and
        // height.
        PrintParameters pp = DocumentPrintPresenter.createParameters(binding.tvFileName.getText().toString(),
                                printerInfo.code, printerInfo.category, 2, url, copies, sizeAdapter.getSelectedPaperSize(),
                                binding.rgEffect.getCheckedRadioButtonId()==R.id.rb_zs?0:1);
        if(binding.rbCusSize.isChecked())
        {
            pp.paperWidth = TextUtil.getIntValue(binding.etWSize);
            pp.paperHeight = TextUtil.getIntValue(binding.etHSize);
        }

        ((DocumentPrintPresenter)presenter).printListWithParams(getContext(), printerInfo, pp, uris, printType);
    }

    public final void submitPreviewJob()
    {
        // Sends the parameters, including the url from PDF generation, to submitPrintTask, instead
        // of the list call with URIs and print type that submitPrintJob uses.
        PrintParameters pp = DocumentPrintPresenter.createParameters(binding.tvFileName.getText().toString(),
                printerInfo.code, printerInfo.category, 1, url, copies, sizeAdapter.getSelectedPaperSize(),
                binding.rgEffect.getCheckedRadioButtonId()==R.id.rb_zs?0:1);
        if(binding.rbCusSize.isChecked())
        {
            pp.paperWidth = TextUtil.getIntValue(binding.etWSize);
            pp.paperHeight = TextUtil.getIntValue(binding.etHSize);
        }

        ((DocumentPrintPresenter)presenter).submitPrintTask(pp);
    }


    @Override
    public final void notifyResult(String result, boolean success) {

    }

    /**
     * EasyPermissions calls this method again once the STORAGE_PERMS_RC request is granted. With
     * Bluetooth permissions present it submits the job; otherwise it asks for them.
     */
    @AfterPermissionGranted(STORAGE_PERMS_RC)
    public void permTask() {
        if (hasBluetoothPermissions()) {
            submitPrintJob();
        } else {
            requestBluetoothPermissions();
        }
    }

    @Override
    public final void onBluetoothResult(boolean success){
        if (success) {
            permTask();
        } else {
            super.onBluetoothResult(success);
        }
    }

    @Override
    public final void onResult(boolean success, int req, Object result) {
        // Request 1000 stores the outcome and adds a print record with status 1 on success or 2 on
        // failure. A later request 1004 turns those stored values into the shown result, so it
        // relies on 1000 having come first.
        if(req==1000)
        {
            resultSuccess = success;
            resultData = result.toString();
            ((DocumentPrintPresenter)presenter).addPrintRecord2(binding.tvFileName.getText().toString(),
                    printerInfo.code,
                    resultData,
                    printType,
                    success?1:2);
        }else if(req==1004)
        {
            PrinterResult result1 = new PrinterResult(resultSuccess?1:0, resultData, printType);
            ((InitPrintActivity)getActivity()).showPrintResult(result1);
        }else {
            // Other codes go to super first. On success, request 0 carries the url string and any
            // other request carries a PrinterResult. On failure, only request 1 shows a result,
            // built with 0 and the result text.
            super.onResult(success, req, result);
            if (success) {
                if(req==0) {
                    url = (String) result;
                    submitPreviewJob();
                }else {
                    PrinterResult result1 = (PrinterResult) result;
                    ((InitPrintActivity)getActivity()).showPrintResult(result1);
                }
            }else if(req==1)
            {
                PrinterResult result1 = new PrinterResult(0, result.toString());
                ((InitPrintActivity)getActivity()).showPrintResult(result1);
            }
        }
    }
}
