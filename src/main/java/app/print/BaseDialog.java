/*
 * Wraps an Android Dialog that the constructor builds and fills at once. It sets the translucent
 * style and window animation, drops the title, then takes its content from createBinding, or from
 * getLayoutResId when that returns null. Because the superclass constructor calls these two hooks,
 * an override can read dialogType but none of its own fields. The same dialog gets a back-key
 * listener and, if its layout has a cancel button, a click listener.
 */
package app.print;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.viewbinding.ViewBinding;

public abstract class BaseDialog {

    /**
     * 对话框　Dialog
     */
    public final Dialog dialog;
    /**
     * WebPrintFragment clears this flag together with the Dialog's own cancelable setting.
     */
    public boolean cancelable = true;

    /**
     * 布局资源id
     *
     * @return id
     */
    public int getLayoutResId() {
        return 0;
    }

    public ViewBinding createBinding(LayoutInflater layoutInflater) {
        return null;
    }

    /**
     * Picks the content of subclasses that have several (PermissionDialog). It is set before
     * createBinding and getLayoutResId run, which subclass fields are not.
     */
    public final int dialogType;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int type) {
        dialogType = type;
        //定义了对话框样式
        dialog = new Dialog(context, ThemeResources.translucentDialogStyle);
        //定义了对话框进入和弹出的动画
        dialog.getWindow().setWindowAnimations(ThemeResources.exitAnimDialog);
        //取消对话框标题
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewBinding binding = createBinding(LayoutInflater.from(context));
        if (binding != null) {
            dialog.setContentView(binding.getRoot());
        } else {
            dialog.setContentView(getLayoutResId());
        }
        //点击外部可以取消
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener(new BackKeyListener(this, 0));
        // Looked up only after setContentView, so the content just set is what gets searched;
        // without this id no cancel listener is added.
        View cancelButton = dialog.findViewById(ViewIds.bt_cancel);
        if (cancelButton != null) {
            cancelButton.setOnClickListener(new CancelClickListener(this));
        }
    }

    public final void showDialog() {
        dialog.show();
    }

    public final void dismissDialog() {
        dialog.dismiss();
    }
}
