package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the WeChat app, which this machine lacks: the activity the WeChat SDK sends a
 * request to. For a login request (SendAuth) its user agrees, it asks the WeChat sign-in service
 * for a one-time code (the cloud stand-in, cloudstub.CloudStub, plays that service on the "wx"
 * domain: GET /standin/wx/authorize) and hands the answer back to the calling app's
 * {@code <package>.wxapi.WXEntryActivity} as WeChat does. System properties: wechat.user (the
 * WeChat account that signs in, default "wechat-user"), wechat.deny=true (the user refuses),
 * retrofiturlmanager.domain.wx (where the sign-in service is). {@link #packageInfo()} is the
 * package the SDK checks for before it sends anything, with the provider that takes a
 * mini-program launch ({@link MiniProgramProvider}); a test installs it in the device's package
 * manager.
 */
public class WXEntryActivity extends Activity {

    /** WeChat's signing certificate, the one the SDK checks the installed WeChat against. */
    public static final String SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** The package record of an installed WeChat. */
    public static PackageInfo packageInfo() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.versionName = "8.0.0";
        info.signatures = new Signature[]{new Signature(SIGNATURE)};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.name = "WeChat";
        ProviderInfo provider = new ProviderInfo();
        provider.authority = MiniProgramProvider.AUTHORITY;
        provider.name = MiniProgramProvider.class.getName();
        provider.packageName = info.packageName;
        provider.applicationInfo = info.applicationInfo;
        provider.exported = true;
        info.providers = new ProviderInfo[]{provider};
        return info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String caller = intent.getStringExtra("_mmessage_appPackage");
        if (extras == null || caller == null
                || extras.getInt("_wxapi_command_type") != ConstantsAPI.COMMAND_SENDAUTH) {
            finish();
            return;
        }
        SendAuth.Req req = new SendAuth.Req(extras);
        String content = intent.getStringExtra("_mmessage_content");
        String appId = content != null ? Uri.parse(content).getQueryParameter("appid") : null;
        new Thread(() -> {
            SendAuth.Resp resp = authorize(req, appId);
            runOnUiThread(() -> {
                reply(caller, resp);
                finish();
            });
        }, "wechat-standin").start();
    }

    private static SendAuth.Resp authorize(SendAuth.Req req, String appId) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.transaction = req.transaction;
        resp.state = req.state;
        resp.lang = "zh_CN";
        resp.country = "CN";
        if (Boolean.getBoolean("wechat.deny")) {
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            return resp;
        }
        try {
            String service = System.getProperty("retrofiturlmanager.domain.wx", "https://api.weixin.qq.com");
            URL url = new URL(service + "/standin/wx/authorize?appid=" + encode(appId) + "&scope="
                    + encode(req.scope) + "&user=" + encode(System.getProperty("wechat.user", "wechat-user")));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            try (InputStream in = connection.getInputStream()) {
                JsonObject body = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (body.has("code")) {
                    resp.errCode = BaseResp.ErrCode.ERR_OK;
                    resp.code = body.get("code").getAsString();
                    resp.authResult = true;
                } else {
                    resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
                    resp.errStr = body.has("errmsg") ? body.get("errmsg").getAsString() : "auth denied";
                }
            }
        } catch (Exception e) {
            resp.errCode = BaseResp.ErrCode.ERR_COMM;
            resp.errStr = String.valueOf(e.getMessage());
        }
        return resp;
    }

    private void reply(String caller, SendAuth.Resp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The key the SDK's handleIntent checks to accept a message as coming from WeChat.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = caller;
        args.targetClassName = caller + ".wxapi.WXEntryActivity";
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(this, args);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text != null ? text : "", "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
