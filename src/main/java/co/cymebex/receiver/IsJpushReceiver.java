/*
 * Handles JPush broadcasts; only an opened notification does anything. For that action it checks
 * the ISLOGIN preference, then either passes the intent extras to PushIntent or sends the user to
 * LoginActivity. showStatus parses the push extra as JSON, sets a preference flag chosen by the
 * action code, and posts an empty MSG_RECEIVER message on the default RxBus.
 */
package co.cymebex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import co.cymebex.mian.ui.notification.bean.ActionIntentBase;
import co.cymebex.mian.ui.user.ui.LoginActivity;
import co.cymebex.mian.utils.PushIntent;

import com.alibaba.fastjson.JSON;
import com.mireren.global.AppConfig;
import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.utils.L;
import com.mireren.utils.LCSharedPreferencesHelper;
import com.mireren.utils.StrUtil;

public class IsJpushReceiver extends BroadcastReceiver {
    /**
     * Written only by showStatus; onReceive uses the helper below.
     */
    protected LCSharedPreferencesHelper sharedPreferencesHelper = null;
    private LCSharedPreferencesHelper lcSharedPreferencesHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        L.d("onReceive - " + intent.getAction());
        // Rebuilt on every broadcast from the incoming Context.
        lcSharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        // The registration, custom-message and notification-received actions match but do nothing.
        // Unmatched actions fall through in the same way.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            // Logged-in users have the push routed; anyone else is sent to log in first.
            if (lcSharedPreferencesHelper.getBoolean("ISLOGIN")) {
                L.d("收到了自定义消息。消息内容是：" + bundle.getString("cn.jpush.android.EXTRA"));
                PushIntent.getInstaces(context).pushIntent(context, bundle, true, null);
            } else {
                // NEW_TASK is required to start an Activity from a non-Activity Context. CLEAR_TOP
                // clears activities above an existing LoginActivity, and type=home goes along as
                // an extra.
                context.startActivity(new Intent(context, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("type", "home"));
            }

        }
    }

    private void showStatus(Bundle bundle, Context context) {
        String  extras = bundle.getString("cn.jpush.android.EXTRA");
        L.e("__________________"+extras);
        // StrUtil.parseInt converts the action text, and the result selects the case below.
        int action= StrUtil.parseInt(JSON.parseObject(extras, ActionIntentBase.class).getAction());
        sharedPreferencesHelper = new LCSharedPreferencesHelper(context, AppConfig.SHARED_PATH);
        Message msg ;
        // Each code sets one flag and posts the same empty message, so subscribers learn only that
        // a flag changed. Some codes share a flag: 1005, 1030 and 1031 set "1005"; 1007, 1032 and
        // 1033 set "1007"; 1006, 1008 and 1009 each set their own key.
        switch (action) {

            case 1005:
                sharedPreferencesHelper.putBoolean("1005",true);
                // A fresh Message is built for each post; what tags it as MSG_RECEIVER.
                msg = new Message();
                msg.obj = "";
                msg.what = BusConfig.MSG_RECEIVER;
                RxBus.getDefault().post(msg);
                break;
            case 1006:
                sharedPreferencesHelper.putBoolean("1006",true);
                msg = new Message();
                msg.obj = "";
                msg.what = BusConfig.MSG_RECEIVER;
                RxBus.getDefault().post(msg);
                break;
            case 1007:
                sharedPreferencesHelper.putBoolean("1007",true);
                msg = new Message();
                msg.obj = "";
                msg.what = BusConfig.MSG_RECEIVER;
                RxBus.getDefault().post(msg);
                break;
            case 1008:
                sharedPreferencesHelper.putBoolean("1008",true);
                msg = new Message();
                msg.obj = "";
                msg.what = BusConfig.MSG_RECEIVER;
                RxBus.getDefault().post(msg);
                break;
            case 1009:
                sharedPreferencesHelper.putBoolean("1009",true);
                msg = new Message();
                msg.obj = "";
                msg.what = BusConfig.MSG_RECEIVER;
                RxBus.getDefault().post(msg);
                break;
            case 1030:
                sharedPreferencesHelper.putBoolean("1005",true);
                msg = new Message();
                msg.obj = "";
                msg.what = BusConfig.MSG_RECEIVER;
                RxBus.getDefault().post(msg);
                break;
            case 1031:
                sharedPreferencesHelper.putBoolean("1005",true);
                msg = new Message();
                msg.obj = "";
                msg.what = BusConfig.MSG_RECEIVER;
                RxBus.getDefault().post(msg);
                break;
            case 1032:
                sharedPreferencesHelper.putBoolean("1007",true);
                msg = new Message();
                msg.obj = "";
                msg.what = BusConfig.MSG_RECEIVER;
                RxBus.getDefault().post(msg);
                break;
            case 1033:
                sharedPreferencesHelper.putBoolean("1007",true);
                msg = new Message();
                msg.obj = "";
                msg.what = BusConfig.MSG_RECEIVER;
                RxBus.getDefault().post(msg);
                break;
            // Any other code changes no flag and posts nothing.
            default:
                break;
        }
    }
}
