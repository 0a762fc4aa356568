package com.mireren.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * Sends every request of the program through one queue.
 */
public class CallServer {

    private static CallServer callServer;

    private final RequestQueue requestQueue;

    private CallServer() {
        requestQueue = NoHttp.newRequestQueue();
    }

    public static synchronized CallServer getInstance() {
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * Sends the request; the answer is parsed into modelClass and handed to the listener.
     *
     * @param canCancel  the loading dialog may be cancelled, which cancels the request
     * @param showLoading show a loading dialog while the request runs (needs an Activity)
     */
    public void request(Context context, int what, Request<String> request, HttpListener<String> listener,
                        boolean canCancel, boolean showLoading, Class<?> modelClass) {
        requestQueue.add(what, request,
                new HttpResponseListener(context, request, listener, canCancel, showLoading, modelClass));
    }

    /**
     * The same without a screen, so without a loading dialog.
     */
    public void request(int what, Request<String> request, HttpListener<String> listener,
                        boolean canCancel, boolean showLoading, Class<?> modelClass) {
        request(null, what, request, listener, canCancel, showLoading, modelClass);
    }
}
