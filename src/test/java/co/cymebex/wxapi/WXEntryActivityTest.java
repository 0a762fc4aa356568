/*
 * A Robolectric test writes a WeChat SDK message into a Bundle, sends it with MMessageActV2 from a
 * bare host activity, captures the intent that call starts, and builds WXEntryActivity from it.
 * For the sign-in answer, LoginUtil's private pendingListener is first set by reflection, so the
 * entry screen hands its result to a recording listener. The same helper then delivers a
 * show-message request, checked through the latest toast, and a get-message request, checked
 * through the activity it starts.
 */
package co.cymebex.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mireren.shareutil.LoginUtil;
import com.mireren.shareutil.login.LoginListener;
import com.mireren.shareutil.login.LoginResult;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.GetMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** WeChat's answer to a sign-in, and its requests, delivered to the app's WeChat entry screen the way WeChat sends it. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void aSignInAnswerReachesTheSignInThatAskedAndTheScreenCloses() throws Exception {
        final List<String> heard = new ArrayList<>();
        // the state LoginUtil.login leaves once WeChat (not installed here) has taken the request
        Field pending = LoginUtil.class.getDeclaredField("pendingListener");
        // The field is private, so it is made accessible before being set on the LoginUtil
        // singleton.
        pending.setAccessible(true);
        pending.set(LoginUtil.getInstance(), new LoginListener() {
            @Override
            public void loginSuccess(LoginResult result) {
                // Each callback appends one entry, so the final list shows which callbacks ran and
                // how many times.
                heard.add("signed in " + result.getToken().getOpenid());
            }

            @Override
            public void loginFailure(Throwable e) {
                heard.add("failed");
            }

            @Override
            public void loginCancel() {
                heard.add("cancelled");
            }
        });

        SendAuth.Resp resp = new SendAuth.Resp();
        // ERR_OK with a code and an openId makes a successful sign-in answer; toBundle writes it
        // in the form the entry screen reads back.
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code-1";
        resp.openId = "wx-open-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        WXEntryActivity entry = fromWeChat(bundle);
        // Only loginSuccess ran, exactly once, and it got the openId carried in the answer.
        assertEquals("[signed in wx-open-1]", heard.toString());
        // The entry screen finishes once it has passed the answer on.
        assertTrue(entry.isFinishing());

        // WeChat asks the app to show a message it carries, then to open itself
        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "来自微信的消息";
        ShowMessageFromWX.Req show = new ShowMessageFromWX.Req();
        // The text travels as the extend object's extInfo, and the entry screen shows it as a
        // toast.
        show.message = new WXMediaMessage(extend);
        bundle = new Bundle();
        show.toBundle(bundle);
        fromWeChat(bundle);
        assertEquals("来自微信的消息", ShadowToast.getTextOfLatestToast());
        bundle = new Bundle();
        new GetMessageFromWX.Req().toBundle(bundle);
        Intent launched = shadowOf(fromWeChat(bundle)).getNextStartedActivity();
        // A get-message request launches the app's welcome screen.
        assertEquals("co.cymebex.mian.ui.welcome.WelcomeActivity", launched.getComponent().getClassName());
    }

    /** The entry screen opened with what WeChat sends, the way WeChat sends it. */
    private static WXEntryActivity fromWeChat(Bundle bundle) {
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = "co.cymebex";
        args.token = "com.tencent.mm.openapi.token";
        args.bundle = bundle;
        // A bare activity acts as the sender, giving send a context whose started intent
        // Robolectric records.
        Activity wechat = Robolectric.buildActivity(Activity.class).setup().get();
        MMessageActV2.send(wechat, args);
        Intent answer = shadowOf(wechat).getNextStartedActivity();
        // The send must resolve to the app's own entry screen, or the rest of the test would be
        // aimed at the wrong screen.
        assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
        answer.putExtra("wx_token_key", "com.tencent.mm.openapi.token"); // WeChat's mark on its messages
        // Building from the captured intent runs the entry screen's lifecycle with the data as
        // delivered.
        return Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
    }
}
