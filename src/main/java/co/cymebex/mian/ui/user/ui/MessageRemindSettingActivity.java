/*
 * Shows the message-reminder settings screen, where each of three click handlers asks the server
 * for notice info of one category ("1", "2" or "3") and shows the reply in a dialog. Before each
 * request, isOpenNotification checks whether system notifications are enabled. If they are off, it
 * shows a prompt that can open system settings, and that click sends no request. The category is
 * stored in the type field between the request and onSucceedV2, and request code 6139 pairs them.
 */
package co.cymebex.mian.ui.user.ui;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import co.cymebex.R;
import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;
import co.cymebex.mian.ui.user.bean.UserNoticeInfoModel;
import co.cymebex.mian.utils.AppTools;
import co.cymebex.mian.utils.RyDialogUtils;

import com.mireren.base.ActivitySupport;
import com.mireren.model.MyOnCliclListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息提醒设置
 *
 */

public class MessageRemindSettingActivity extends ActivitySupport {
    /**
     * Set once the notification prompt has been shown. From then on isOpenNotification returns
     * false even if notifications are still off, so later clicks go straight to the request.
     */
    boolean isOpen = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_remind_setting);
        setCtenterTitle("消息提醒设置");
    }

    /**
     * Returns true only on the call that shows the prompt, which tells the click handler to skip
     * its request. Below API 19 it never checks and always returns false. Example: the first click
     * with notifications off shows the dialog and returns true; the second click returns false and
     * the request is sent.
     */
    public boolean isOpenNotification() {
        if (!isOpen && Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            if (!AppTools.isNotificationEnabled(context)) {
                // The first listener opens the system settings screen; the dismiss listener does
                // nothing.
                RyDialogUtils.getInstaces(context).showDialogNotifyMessage(new MyOnCliclListener() {
                    @Override
                    public void onClick(View view) {
                        AppTools.toSetting(context);
                    }
                }, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
                isOpen = true;
                return true;
            }
        }
        return false;
    }

    public void onMessageBYClick(View view) {
        if (!isOpenNotification()) {
            showUserNoticeInfo("1");
        }
    }

    public void onMessageBXClick(View view) {
        if (!isOpenNotification()) {
            showUserNoticeInfo("2");
        }
    }

    public void onMessageWZClick(View view) {
        if (!isOpenNotification()) {
            showUserNoticeInfo("3");
        }
    }

    /**
     * Remembered so onSucceedV2 can pass the category to the dialog; each click overwrites it, so
     * the handler uses the last one requested.
     */
    String type;

    public void showUserNoticeInfo(String type) {
        this.type = type;
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("type", type);
        // 6139: request code of the notice info query
        request(6139, HttpIntent.getInstance().netPostParams(maps, UrlConfig.USER_NOTICE_INFO, context), true, true, UserNoticeInfoModel.class);
    }

    @Override
    public void onSucceedV2(int what, Object model) {
        super.onSucceedV2(what, model);
        // Only request code 6139 is handled here; an empty data list shows no dialog at all.
        switch (what) {
            case 6139:
                UserNoticeInfoModel userNoticeInfoModel = (UserNoticeInfoModel) model;
                if (userNoticeInfoModel.getData().size() > 0) {
                    RyDialogUtils.getInstaces(context).showUserNoticeInfo(type, userNoticeInfoModel.getData(), onAdapterToastListener);
                }
                break;
            default:
                break;
        }
    }
}
