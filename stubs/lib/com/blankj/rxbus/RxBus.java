/*
 * Stand-in for com.blankj:rxbus (not served here): a process-wide event bus. post(event, tag)
 * reaches the callbacks subscribed under that tag whose type argument matches the event's type,
 * on the main thread.
 */
package com.blankj.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();

    private final List<Subscription> mSubscriptions = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public <T> void subscribe(Object subscriber, String tag, Callback<T> callback) {
        Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Class<?> eventType = type instanceof ParameterizedType
                ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
        mSubscriptions.add(new Subscription(subscriber, tag, eventType, callback));
    }

    public void post(final Object event, String tag) {
        for (final Subscription subscription : mSubscriptions) {
            if (subscription.tag.equals(tag) && subscription.eventType.isInstance(event)) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    subscription.deliver(event);
                } else {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            subscription.deliver(event);
                        }
                    });
                }
            }
        }
    }

    public void unregister(Object subscriber) {
        for (Subscription subscription : mSubscriptions) {
            if (subscription.subscriber == subscriber) {
                mSubscriptions.remove(subscription);
            }
        }
    }

    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }

    private final class Subscription {
        final Object subscriber;
        final String tag;
        final Class<?> eventType;
        final Callback<Object> callback;

        @SuppressWarnings("unchecked")
        Subscription(Object subscriber, String tag, Class<?> eventType, Callback<?> callback) {
            this.subscriber = subscriber;
            this.tag = tag;
            this.eventType = eventType;
            this.callback = (Callback<Object>) callback;
        }

        void deliver(Object event) {
            // A subscriber unregistered while events were queued gets none of them.
            if (mSubscriptions.contains(this)) {
                callback.onEvent(event);
            }
        }
    }
}
