package com.mireren.global;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import com.mireren.rxbus.BusConfig;
import com.mireren.rxbus.RxBus;
import com.mireren.ui.ShowImageActivity;

import java.util.ArrayList;

/**
 * Opens the library's picture and video screens.
 */
public class MirerenConfig {

    private static final MirerenConfig INSTANCE = new MirerenConfig();

    public static MirerenConfig init(Context context) {
        return INSTANCE;
    }

    /**
     * Shows the pictures from the given index; the preview returns the kept paths under "photos"
     * with the given request code.
     */
    public void showImagePreViewforResult(Activity activity, int index, ArrayList<String> paths, int requestCode) {
        Intent intent = new Intent(activity, ShowImageActivity.class);
        intent.putStringArrayListExtra("photos", paths);
        intent.putExtra("index", index);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Plays a video in the device's player.
     */
    public void showPlayVideo(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Hands a chosen video to the post being written: the poster receives it on the bus as
     * {@link BusConfig#SEND_VIDEO_INFO} with the path under "video_path".
     */
    public void showPreViewPlayView(Activity activity, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("video_path", path);
        Message message = new Message();
        message.what = BusConfig.SEND_VIDEO_INFO;
        message.obj = bundle;
        RxBus.getDefault().post(message);
    }
}
