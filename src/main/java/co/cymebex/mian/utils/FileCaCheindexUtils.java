/*
 * Reads a text file in the background and hands its contents back to one registered listener, and
 * writes a file in the background. getNetCacheIndex runs the read on a shared thread pool, then
 * posts the result to the Handler. The Handler calls onSuccess with the text and file name, or
 * onFiled with the file name. All callers share one instance, so they share the Handler and a
 * single listener, which must be set before results are handled.
 */
package co.cymebex.mian.utils;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import co.cymebex.mian.model.OnReadFileListener;

import com.mireren.threadpool.MyThreadPool;
import com.mireren.utils.PFileUtils;

import java.io.IOException;

public class FileCaCheindexUtils {
    /**
     * Created on the first getInstaces call and reused afterwards.
     */
    public static FileCaCheindexUtils ryDialogUtils;

    public static FileCaCheindexUtils getInstaces() {
        if (ryDialogUtils == null) {
            ryDialogUtils = new FileCaCheindexUtils();
        }
        return ryDialogUtils;
    }

    /**
     * Read at delivery time, so results from an earlier request go to whichever listener is set
     * when the message is handled.
     */
    private OnReadFileListener onReadFileListener;
    private final int SUCCESS = 1000;
    private final int FILED = 1002;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, so
     * listener callbacks run there and not on a pool thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case SUCCESS:
                    Bundle b = (Bundle) msg.obj;
                    if (onReadFileListener != null) {
                        // Unpacks the two Bundle keys written in getNetCacheIndex.
                        onReadFileListener.onSuccess(b.getString("cache").toString(), b.getString("fileName").toString());
                    }
                    break;
                case FILED:
                    if (onReadFileListener != null) {
                        onReadFileListener.onFiled(msg.obj.toString());
                    }
                    break;
            }
        }
    };


    /**
     * The result never comes back as a return value, only later through the listener.
     */
    public void getNetCacheIndex(final String fileName) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    String abc = PFileUtils.readSDFile(fileName);
                    // Null or empty text is treated like an IOException: both send the file name
                    // with the failure code.
                    if (!TextUtils.isEmpty(abc)) {
                        Bundle b = new Bundle();
                        b.putString("cache", abc);
                        b.putString("fileName", fileName);
                        Message msg = new Message();
                        msg.obj = b;
                        // The literal 1000 here and 1002 below must match SUCCESS and FILED, or
                        // handleMessage ignores the message.
                        msg.what = 1000;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = new Message();
                        msg.obj = fileName;
                        msg.what = 1002;
                        handler.sendMessage(msg);
                    }
                } catch (IOException e) {
                    Message msg = new Message();
                    msg.obj = fileName;
                    msg.what = 1002;
                    handler.sendMessage(msg);
                }
            }
        });
    }


    /**
     * Writes content to fileName on the pool, and no callback reports completion.
     */
    public void setNetWite(final String content, final String fileName) {
        MyThreadPool.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                try {
                    PFileUtils.writeSDFile(content, fileName);
                } catch (IOException e) {
                }
            }
        });

    }

    public void setOnReadFileListener(OnReadFileListener onReadFileListener) {
        this.onReadFileListener = onReadFileListener;
    }

}
