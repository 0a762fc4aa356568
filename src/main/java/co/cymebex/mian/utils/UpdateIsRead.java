/*
 * Sends a fire-and-forget POST that updates a read status for a given position; both callbacks are
 * empty, so the caller learns nothing about success or failure.
 */
package co.cymebex.mian.utils;

import android.content.Context;

import co.cymebex.mian.global.UrlConfig;
import co.cymebex.mian.net.HttpIntent;

import com.mireren.bean.BaseModel;
import com.mireren.nohttp.CallServer;
import com.mireren.nohttp.HttpListener;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

public class UpdateIsRead {
    public static UpdateIsRead getIntence;

    public UpdateIsRead() {

    }

    /**
     * Lazily creates one shared instance on the first call; the public constructor still allows
     * separate instances.
     */
    public static UpdateIsRead getInstaces() {
        if (getIntence == null) {
            getIntence = new UpdateIsRead();
        }
        return getIntence;
    }

    public void updateReadStatus(String position, String status, Context context) {
        Map<String, String> map = new HashMap<>();
        map.put("position", position);
        map.put("status", status);
        // Uses request code 6020 and parses the response as a plain BaseModel; position and status
        // are sent exactly as given.
        CallServer.getInstance().request(context, 6020, HttpIntent.getInstance().netPostParams(map, UrlConfig.UPDATE_READ_STARUS, context), new HttpListener<String>() {
            @Override
            public void onSucceed(int what, Response<String> response, Object model) {
            }

            @Override
            public void onFailed(int what, Response<String> response, BaseModel baseModel) {

            }
        }, true, false, BaseModel.class);
    }
}
