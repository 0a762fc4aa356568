/*
 * WeChat callback screen built on the Umeng WXCallbackActivity. It adds handlers that relaunch
 * this app or show, as a toast, the extension info carried in a WeChat request.
 */
package co.cymebex.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调页
 */
public class WXEntryActivity extends WXCallbackActivity {
    /**
     * 作用：收到微信请求的消息时，启动本应用。
     */
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        if (msg != null) {
            // Uses the package's own launcher intent, so the app opens at its normal entry screen.
            Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(iLaunchMyself);
        }
    }

    /**
     * 作用：显示微信传来的扩展信息。
     */
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only WXAppExtendObject payloads are shown; other media types are ignored.
        if (msg != null && msg.mediaObject != null && (msg.mediaObject instanceof WXAppExtendObject)) {
            Toast.makeText(this, ((WXAppExtendObject) msg.mediaObject).extInfo, Toast.LENGTH_SHORT).show();
        }
    }
}
