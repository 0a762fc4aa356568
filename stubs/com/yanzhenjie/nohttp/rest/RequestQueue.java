// Stand-in for NoHttp's rest.RequestQueue: runs requests on worker threads and answers on the main looper.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor;
    private final Set<Request<?>> pending = ConcurrentHashMap.newKeySet();

    /**
     * Real NoHttp queues built with this constructor run nothing until start() is called, but this
     * stub has no start() and its threads run each request as soon as add queues it.
     */
    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    /** onStart, then onSucceed or onFailed, then onFinish; nothing is delivered for a canceled request. */
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        pending.add(request);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    listener.onStart(what);
                }
            }
        });
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Response<T> response = request.isCanceled() ? null : request.execute();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        pending.remove(request);
                        if (response == null || request.isCanceled()) {
                            return;
                        }
                        if (response.isSucceed()) {
                            listener.onSucceed(what, response);
                        } else {
                            listener.onFailed(what, response);
                        }
                        listener.onFinish(what);
                    }
                });
            }
        });
    }

    public void cancelBySign(Object sign) {
        for (Iterator<Request<?>> it = pending.iterator(); it.hasNext(); ) {
            Request<?> r = it.next();
            if (sign != null && sign.equals(r.getCancelSign())) {
                r.cancel();
                it.remove();
            }
        }
    }

    public void cancelAll() {
        for (Request<?> r : pending) {
            r.cancel();
        }
        pending.clear();
    }

    /** Cancels what is waiting and lets no new request run. */
    public void stop() {
        cancelAll();
        executor.shutdownNow();
    }
}
