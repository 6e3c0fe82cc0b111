/*
 * Lets the user browse external storage and pick a document to print, passing fileTypes to
 * FileListTask as the extensions to use. initViews fills that list, wires the adapter and calls
 * writeTask. writeTask loads the storage root once read permission is held, and otherwise shows a
 * permission dialog; the settings-screen result and the EasyPermissions callback both lead back to
 * loading. loadFiles and the "lately" shortcut run FileListTask with the presenter's model, and
 * accept puts the returned list on screen. Tapping a folder descends into it, back climbs one
 * level or leaves at the root, and tapping a file hands its Uri to DocumentPrintActivity and
 * closes the picker.
 */
package app.print;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.DialogRequestPermissionBinding;
import com.zalvobex.cloud.print.databinding.FragmentChooseFileBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ChooseFileFragment extends BaseBluetoothFragment<DefaultHolder> implements ListConsumer, View.OnClickListener {

    /**
     * Set in onCreate; it receives the chosen file's Uri and handles leaving the picker.
     */
    public DocumentPrintActivity activity;

    public FragmentChooseFileBinding binding;

    public PrintListAdapter adapter;

    public PermissionDialog permissionDialog;

    public File currentFile;

    /**
     * Directory the list currently shows; navigateUp compares it with rootPath to decide between
     * climbing a level and leaving.
     */
    public String currentPath;

    public String rootPath;

    /**
     * Extensions are filled once in initViews and handed to every FileListTask.
     */
    public final ArrayList fileTypes = new ArrayList();

    public final void navigateUp() {
        // At the root the picker closes; elsewhere the parent directory loads, so
        // rootPath/Download goes back to rootPath.
        if (currentPath.equals(rootPath)) {
            activity.navigateBack();
        } else {
            String parent = new File(currentPath).getParent();
            loadFiles(parent);
        }
    }

    public final void loadFiles(String path) {
        // The shortcut to recently received files is offered only at the root.
        binding.linLately.setVisibility(path.equals(rootPath) ? View.VISIBLE : View.GONE);
        currentPath = path;
        DefaultHolder presenter = this.presenter;
        FileSizeChecker helper = (FileSizeChecker) presenter.model;
        new FileListTask(helper, presenter, fileTypes).execute(path);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return from the settings screen the permission is checked again, because the user may
        // or may not have granted it there.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (EasyPermissions.hasPermissions(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
                loadFiles(rootPath);
                return;
            } else {
                onMessage("权限申请失败");
                activity.navigateBack();
                return;
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.lin_lately) {
            binding.linLately.setVisibility(View.GONE);
            // currentPath is set to rootPath/tencent so that navigateUp goes to its parent,
            // rootPath, and shows the shortcut again, even though the list merges four separate
            // folders.
            currentPath = rootPath + "/tencent";
            DefaultHolder presenter = this.presenter;
            FileSizeChecker helper = (FileSizeChecker) presenter.model;
            new FileListTask(helper, presenter, fileTypes).execute(rootPath + "/tencent/QQfile_recv"
                    , rootPath + "/tencent/MicroMsg/Download"
                    , rootPath + "/Android/data/com.tencent.mm/MicroMsg/Download"
                    , rootPath + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv");
        } else if (view.getId() == ViewIds.view_back) {
            navigateUp();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (DocumentPrintActivity)getActivity();
    }

    @Override
    public final void onDestroyView() {
        // Dismissing here keeps the dialog from outliving the fragment's view.
        if (permissionDialog != null && permissionDialog.dialog.isShowing()) {
            permissionDialog.dismissDialog();
        }
        super.onDestroyView();
    }

    @Override
    public final BasePresenter createPresenter() {
        return new DefaultHolder();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        binding = FragmentChooseFileBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        boolean isPmPrinter = ((DocumentPrintActivity) getActivity()).isPmPrinter();
        if (isPmPrinter) {
            // Both branches add the same nine extensions; only the isPmPrinter branch adds mpp.
            fileTypes.add("pdf");
            fileTypes.add("doc");
            fileTypes.add("docx");
            fileTypes.add("xls");
            fileTypes.add("xlsx");
            fileTypes.add("ppt");
            fileTypes.add("pptx");
            fileTypes.add("vsd");
            fileTypes.add("vxd");
            fileTypes.add("mpp");
        } else {
            fileTypes.add("pdf");
            fileTypes.add("doc");
            fileTypes.add("docx");
            fileTypes.add("xls");
            fileTypes.add("xlsx");
            fileTypes.add("ppt");
            fileTypes.add("pptx");
            fileTypes.add("vsd");
            fileTypes.add("vxd");
        }
        adapter = new PrintListAdapter(getContext(), new ArrayList<>(), 0);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        adapter.itemClickListener = this::openItem;
        // The external storage root is both the starting folder and the level at which back leaves
        // the picker.
        rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        currentPath = rootPath;
        writeTask();
        binding.viewBack.ibBack.setOnClickListener(this);
        binding.linLately.setOnClickListener(this);
    }

    /**
     * EasyPermissions calls this method again when the request with code 111 is granted, so the
     * list loads without another tap.
     */
    @AfterPermissionGranted(111)
    public void writeTask(){
        if (EasyPermissions.hasPermissions(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            loadFiles(rootPath);
        } else {
            String string = getString(StringIds.perm_write_file);
            // The dialog and its button listeners are created once and reused; only the message
            // text is set on each call.
            if (permissionDialog == null) {
                permissionDialog = new PermissionDialog(getContext());
                ((DialogRequestPermissionBinding) permissionDialog.binding).btAgree.setOnClickListener(new AgreeClickListener(this));
                ((DialogRequestPermissionBinding) permissionDialog.binding).btDisagree.setOnClickListener(new DisagreeClickListener(this));
            }
            ((DialogRequestPermissionBinding) permissionDialog.binding).tvText.setText(string);
            // Checking isShowing keeps repeated calls from showing the dialog again.
            if (!permissionDialog.dialog.isShowing()) {
                permissionDialog.showDialog();
            }
        }
    }

    /**
     * A folder is opened; a file becomes the activity's chosen file and the picker closes.
     */
    public final void openItem(int position) {
        File file = (File) adapter.items.get(position);
        if (file.isDirectory()) {
            loadFiles(file.getAbsolutePath());
        } else {
            currentFile = file;
            activity.fileUri = Uri.fromFile(file);
            activity.navigateBack();
        }
    }

    @Override
    public final void accept(List result){
        adapter.replaceItems(result);
        // An empty result hides the list and shows the empty view; a non-empty one does the
        // opposite.
        binding.recyclerView.setVisibility((result.isEmpty()) ? View.GONE : View.VISIBLE);
        binding.linEmpty.setVisibility((!result.isEmpty()) ? View.GONE : View.VISIBLE);
    }
}
