/*
 * Delivers named values between screens over one static stream. post wraps a name and a value into
 * a two-element array, and each subscription filters that stream by name, casts the value and runs
 * its action on the main thread. Only events posted after a subscription exists reach it, and
 * unsubscribeAll ends only this instance's subscriptions.
 */
package com.torrenix.ecopyright.event;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * A named-event bus. Every screen owns an instance, but all instances share one process-wide
 * stream, so an event posted in one screen reaches the subscribers of every other. Each instance
 * tracks its own subscriptions and drops them in unsubscribeAll.
 */
public class EventManager {

    /**
     * The serialized wrapper lets post be called from several threads without overlapping onNext
     * calls.
     */
    private static final Subject<Object[], Object[]> bus = new SerializedSubject<>(PublishSubject.<Object[]>create());

    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The action runs on the main thread for each event posted under name.
     */
    @SuppressWarnings("unchecked")
    public <T> void subscribe(final String name, final Action1<T> action) {
        // The cast is unchecked, so subscribers must expect the type that is posted under that
        // name.
        subscriptions.add(bus.filter(event -> name.equals(event[0]))
                .map(event -> (T) event[1])
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action));
    }

    public void post(String name, Object value) {
        bus.onNext(new Object[]{name, value});
    }

    public void unsubscribeAll() {
        subscriptions.clear();
    }
}
