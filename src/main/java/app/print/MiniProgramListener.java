package app.print;

import android.view.View;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Confirm on the home banner's "是否跳转到微信小程序" prompt: opens the WeChat mini program whose
 * original id the ad carries (the dialog's payload).
 */
public final class MiniProgramListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public MiniProgramListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ConfigDialog dialog = fragment.confirmDialog;
        dialog.dismissDialog();
        // As for the WeChat login, sendReq needs the WeChat app installed.
        IWXAPI api = WXAPIFactory.createWXAPI(fragment.getContext(), "YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            fragment.onMessage("请先安装微信");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = (String) dialog.payload;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
