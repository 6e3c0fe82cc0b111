/*
 * Handles taps on the settings screen's menu entries, where one listener class serves every entry
 * and the action code given at construction picks what a tap does. Codes 0 to 3 each start an
 * activity from the host fragment, two of them a web page described by extras. Any other code
 * shows an exit confirmation dialog that is built once and then kept on the fragment.
 */
package app.print;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zalvobex.cloud.print.databinding.DialogExitBinding;
import com.zalvobex.cloud.print.ui.init.WebActivity;
import com.zalvobex.cloud.print.ui.login.LoginActivity;
import com.zalvobex.cloud.print.ui.main.my.SettingActivity;

/**
 * Each instance is bound to one host fragment and one action code for its whole life.
 */
public final class MenuClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsFragment host;

    public MenuClickListener(SettingsFragment settingsFragment, int i) {
        this.action = i;
        this.host = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                host.startActivity(new Intent(host.getContext(), LoginActivity.class));
                return;
            case 1:
                // WebActivity receives the page address under "weburl" and a title string under
                // "nickName", taken from the fragment's resources.
                Bundle bundle = new Bundle();
                bundle.putString("weburl", "https://help.example/apphelp/app-serviceMap.html");
                bundle.putString("nickName", host.getText(R.string.server_address).toString());
                Intent intent = new Intent(host.getContext(), WebActivity.class);
                intent.putExtras(bundle);
                host.startActivity(intent);
                return;
            case 2:
                Bundle bundle2 = new Bundle();
                bundle2.putString("weburl", "http://print.example/resources/files/videoList.html");
                bundle2.putString("nickName", host.getText(R.string.help_video).toString());
                host.startActivity(new Intent(host.getContext(), WebActivity.class).putExtras(bundle2));
                return;
            case 3:
                host.startActivity(new Intent(host.getContext(), SettingActivity.class));
                return;
            default:
                // Any code other than 0 to 3 ends up here, including negative ones.
                SettingsFragment fragment = host;
                // The dialog is built only on the first exit tap and cached in the fragment, so
                // the confirm button gets its ExitClickListener just once.
                if (fragment.exitDialog == null) {
                    PermissionDialog customDialog = new PermissionDialog(fragment.getContext(), 1);
                    customDialog.dialog.setCanceledOnTouchOutside(false);
                    // The cast below assumes a PermissionDialog built with mode 1 holds an
                    // exit-layout binding.
                    fragment.exitDialog = customDialog;
                    ((DialogExitBinding) customDialog.binding).btConfirm.setOnClickListener(new ExitClickListener(fragment));
                }
                // A repeated tap while the dialog is already visible does nothing, so it is never
                // shown twice.
                if (!fragment.exitDialog.dialog.isShowing()) {
                    fragment.exitDialog.showDialog();
                    return;
                }
                return;
        }
    }
}
