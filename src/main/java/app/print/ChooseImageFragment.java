/*
 * Lets the user pick images from the device's shared image collection for printing. After the
 * views are set up, writeTask checks the image-read permission for the running Android version. If
 * it is granted, a CursorLoader fills the images list with content URIs that the grid adapter
 * shows; if not, a reusable permission dialog is shown. The chosen URIs live in the adapter and
 * are saved under the "data" key, so a recreated fragment can restore them before the adapter
 * exists. On return from settings the permission is checked again, and the fragment leaves the
 * screen if it is still missing.
 */
package app.print;

import android.Manifest;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.DialogRequestPermissionBinding;
import com.zalvobex.cloud.print.databinding.FragmentChooseImageBinding;
import com.zalvobex.cloud.print.ui.main.documentprint.DocumentPrintActivity;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ChooseImageFragment extends BaseBluetoothFragment<DefaultHolder> implements ListConsumer, LoaderManager.LoaderCallbacks {
    /**
     * The adapter is given this same list by reference in initViews, so onLoadFinished refills it
     * in place and only has to notify the adapter.
     */
    public final ArrayList images = new ArrayList<>();
    public FragmentChooseImageBinding binding;
    public ImageGridAdapter adapter;
    public PermissionDialog permissionDialog;
    public DocumentPrintActivity activity;
    /**
     * Holds the restored selection because restoreState can run before initViews creates the
     * adapter.
     */
    public ArrayList selectedImages;

    @Override
    public final BasePresenter createPresenter() {
        return new DefaultHolder();
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // This is null when nothing was saved under the key, and initViews then keeps the
        // adapter's new empty list.
        selectedImages = savedInstanceState.getParcelableArrayList("data");
    }

    @Override
    public final void saveState(Bundle outState) {
        // Saves the adapter's live selection; if the view was never built, the restored list is
        // written back so it survives another recreation.
        outState.putParcelableArrayList("data", adapter != null ? adapter.selectedUris : selectedImages);
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        binding = FragmentChooseImageBinding.inflate(inflater, container, false);
        return binding;
    }

    @Override
    public final void accept(List list) {

    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        // status bar styling, with the top bar as title area
        com.gyf.immersionbar.a immersionBar = com.gyf.immersionbar.a.z(this);
        immersionBar.j(R.color.status_bar_color);
        immersionBar.k();
        immersionBar.v(R.color.status_bar_color);
        immersionBar.w();
        RelativeLayout topBar = binding.topBar;
        if (topBar != null) {
            if (immersionBar.B == 0) {
                immersionBar.B = 2;
            }
            immersionBar.j.o = topBar;
        }
        immersionBar.g();

        binding.rvImage.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Spacing is 5dp in pixels, rounded by adding 0.5 before truncating: at density 2.75 that
        // is 13.75 + 0.5 = 14 px; 4 matches the grid's span count.
        binding.rvImage.addItemDecoration(new GridSpacingDecoration2(
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources()
                        .getDisplayMetrics()) + 0.5f), 4));

        adapter = new ImageGridAdapter();
        adapter.selectedUris = new ArrayList<>();
        adapter.uris = images;
        adapter.context = getContext();
        binding.rvImage.setAdapter(adapter);

        // The restored selection replaces the empty list set above, so images chosen earlier stay
        // marked.
        if (selectedImages != null) {
            adapter.selectedUris = selectedImages;
        }

        // Must run after the adapter is attached, because the loader callback writes into images
        // and notifies the adapter.
        writeTask();
        binding.viewBack.ibBack.setOnClickListener(new PrintClickListener(this, 0));
        binding.btPreview.setOnClickListener(new PrintClickListener(this, 1));
        binding.btDone.setOnClickListener(new PrintClickListener(this, 2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (DocumentPrintActivity) getActivity();
    }

    public final boolean hasStoragePermission() {
        // From API 33, reading images needs READ_MEDIA_IMAGES; older versions need
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_MEDIA_IMAGES);
        } else {
            return EasyPermissions.hasPermissions(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * EasyPermissions calls this method again once request code 111 is granted.
     */
    @AfterPermissionGranted(111)
    public void writeTask() {
        if (hasStoragePermission()) {
            // initLoader with id 0 reuses this fragment's existing loader instead of creating a
            // new one.
            LoaderManager.getInstance(this).initLoader(0, null, this);
        } else {
            String str = getString(R.string.perm_write_img);
            // The dialog and its button listeners are built once and reused; only the message text
            // is set on each call.
            if (permissionDialog == null) {
                permissionDialog = new PermissionDialog(getContext());
                ((DialogRequestPermissionBinding) permissionDialog.binding).btAgree
                        .setOnClickListener(new AgreeClickListener(this));
                ((DialogRequestPermissionBinding) permissionDialog.binding).btDisagree
                        .setOnClickListener(new DisagreeClickListener(this));
            }
            ((DialogRequestPermissionBinding) permissionDialog.binding).tvText.setText(str);
            // Keeps a second call from showing the dialog again while it is already visible.
            if (!permissionDialog.dialog.isShowing()) {
                permissionDialog.showDialog();
            }
        }
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Queries all external images for _ID and DATA, newest first by DATE_ADDED; only _ID is
        // read when loading finishes.
        return new CursorLoader(
                getContext(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA
                },
                null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC"
        );
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (cursor == null) {
            return;
        }
        images.clear();
        // Rewinds to before the first row, because a reused cursor may already have been read on
        // an earlier delivery.
        cursor.moveToPosition(-1);
        int idIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
        while (cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            // Turns each row id into a content URI: id 42 gives the images collection URI with /42
            // appended.
            Uri contentUri = ContentUris.withAppendedId(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            images.add(contentUri);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is judged by checking the permission again, not by resultCode.
        if (requestCode == SETTINGS_REQUEST_CODE) {
            if (hasStoragePermission()) {
                LoaderManager.getInstance(this).initLoader(0, null, this);
            } else {
                onMessage("权限申请失败");
                // Without permission the picker cannot list images, so the host activity navigates
                // back.
                activity.navigateBack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Closing the dialog here keeps it from outliving the fragment's view.
        if (permissionDialog != null) {
            if (permissionDialog.dialog.isShowing()) {
                permissionDialog.dismissDialog();
            }
        }
        super.onDestroyView();
    }
}
