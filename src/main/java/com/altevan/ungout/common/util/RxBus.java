/*
 * One process-wide event bus built on a PublishSubject. Subscribers get only events posted after
 * they subscribe, filtered by class.
 */
package com.altevan.ungout.common.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post 的事件发给所有订阅了该类型的观察者
 */
public class RxBus {

    private static final RxBus DEFAULT = new RxBus();

    /**
     * Wrapped in SerializedSubject so onNext calls from different threads are serialized.
     */
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType passes events that are instances of eventType, subclasses included.
        return bus.ofType(eventType);
    }
}
