/*
 * Builds dialogs whose content depends on a type code passed to BaseDialog. Type 2 uses the
 * dialog_pro layout, types 0, 1 and 3 inflate view bindings, and other types fall back to
 * BaseDialog. The shared binding field holds whatever the type produced, so callers must cast it
 * to match the type.
 */
package app.print;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import com.zalvobex.cloud.print.databinding.DialogEditNameBinding;
import com.zalvobex.cloud.print.databinding.DialogExitBinding;
import com.zalvobex.cloud.print.databinding.DialogRequestPermissionBinding;

public final class PermissionDialog extends BaseDialog {

    /**
     * Holds a ViewBinding for types 0, 1 and 3, but a TextView for the type 2 loading dialog.
     */
    public Object binding;

    public PermissionDialog(Context context, int type) {
        // BaseDialog keeps the type, so the overrides below already see it when its constructor
        // calls them.
        super(context, type);
    }

    @Override
    public int getLayoutResId() {
        switch (this.dialogType) {
            case 2:
                return ResourceIds.dialog_pro;
            default:
                return super.getLayoutResId();
        }
    }

    @Override
    public ViewBinding createBinding(LayoutInflater layoutInflater) {
        switch (this.dialogType) {
            case 0:
                DialogEditNameBinding editNameBinding = DialogEditNameBinding.inflate(layoutInflater);
                this.binding = editNameBinding;
                return editNameBinding;
            case 1:
                DialogExitBinding exitBinding = DialogExitBinding.inflate(layoutInflater);
                this.binding = exitBinding;
                return exitBinding;
            case 3:
                DialogRequestPermissionBinding permissionBinding = DialogRequestPermissionBinding.inflate(layoutInflater);
                this.binding = permissionBinding;
                return permissionBinding;
            default:
                return super.createBinding(layoutInflater);
        }
    }

    public PermissionDialog(FragmentActivity activity) {
        super(activity, 2);
        this.dialog.setCanceledOnTouchOutside(false);
        // tv_show comes from the dialog_pro layout that getLayoutResId chooses for type 2.
        TextView tvShow = (TextView) this.dialog.findViewById(ViewIds.tv_show);
        this.binding = tvShow;
        tvShow.setText("加载中...");
    }

    public PermissionDialog(Context context) {
        // Type 3 is the permission dialog whose binding ChooseFileFragment casts to
        // DialogRequestPermissionBinding; touching outside it does not close it.
        super(context, 3);
        this.dialog.setCanceledOnTouchOutside(false);
    }
}
