package com.mireren.rxbus;

import android.os.Handler;
import android.os.Looper;

import com.mireren.utils.L;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Program-wide event bus (events are mostly {@link android.os.Message}s with a
 * {@link BusConfig} code). Events are delivered on the main thread. A class's subscriptions are
 * kept under that class and dropped together when it calls {@link #unSubcribe()}.
 */
public class RxBus {

    private static volatile RxBus defaultBus;

    private final Subject<Object> bus = PublishSubject.create().toSerialized();
    private final Map<String, CompositeDisposable> subscriptions = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        if (defaultBus == null) {
            synchronized (RxBus.class) {
                if (defaultBus == null) {
                    defaultBus = new RxBus();
                }
            }
        }
        return defaultBus;
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            bus.onNext(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    bus.onNext(event);
                }
            });
        }
    }

    /**
     * Delivers every later event of the given type to the consumer, until the calling class calls
     * {@link #unSubcribe()}.
     */
    public <T> void subscribe(Class<T> type, final Consumer<? super T> consumer) {
        String owner = callerClass();
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.get(owner);
            if (disposables == null) {
                disposables = new CompositeDisposable();
                subscriptions.put(owner, disposables);
            }
        }
        disposables.add(bus.ofType(type).subscribe(new Consumer<T>() {
            @Override
            public void accept(T event) {
                try {
                    consumer.accept(event);
                } catch (Exception e) {
                    L.e("RxBus", "subscriber failed: " + e);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                L.e("RxBus", "subscriber failed: " + throwable);
            }
        }));
    }

    /**
     * The older classes' form (RxJava 1): later events of the given type, until the returned
     * Observable's subscriber unsubscribes.
     */
    public <T> rx.Observable<T> register(final Class<T> type) {
        return rx.Observable.create(new rx.Observable.OnSubscribe<T>() {
            @Override
            public void call(final rx.Subscriber<? super T> subscriber) {
                final io.reactivex.disposables.Disposable d = bus.ofType(type).subscribe(new Consumer<T>() {
                    @Override
                    public void accept(T event) {
                        subscriber.onNext(event);
                    }
                });
                subscriber.add(rx.subscriptions.Subscriptions.create(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        d.dispose();
                    }
                }));
            }
        });
    }

    /**
     * Drops the subscriptions the calling class made.
     */
    public void unSubcribe() {
        CompositeDisposable disposables;
        synchronized (subscriptions) {
            disposables = subscriptions.remove(callerClass());
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    /**
     * The top-level class of the code that called into the bus (inner and anonymous classes count
     * as their outer class).
     */
    private static String callerClass() {
        String name = new Throwable().getStackTrace()[2].getClassName();
        int inner = name.indexOf('$');
        return inner < 0 ? name : name.substring(0, inner);
    }
}
