/*
 * Transformers for compose: io_main sets the threads, and the two overloads stack it with an
 * RxLifecycle binding for an activity or a fragment.
 */
package com.torrenix.ecopyright.http;

import com.trello.rxlifecycle.android.ActivityEvent;
import com.trello.rxlifecycle.android.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs a call on the io threads and delivers it on the main thread; given a screen, the call is
 * dropped when the screen is destroyed.
 */
public class RxScheduler {

    public static <T> Observable.Transformer<T, T> io_main() {
        // subscribeOn places the upstream call on io whatever its position in the chain; observeOn
        // moves onNext and onError to the main thread.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> Observable.Transformer<T, T> io_main(RxAppCompatActivity activity) {
        // Ending at DESTROY completes the stream rather than failing it, so neither hook of an
        // RxSubscriber is called.
        return observable -> observable.compose(RxScheduler.<T>io_main())
                .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }

    public static <T> Observable.Transformer<T, T> io_main(RxFragment fragment) {
        return observable -> observable.compose(RxScheduler.<T>io_main())
                .compose(fragment.<T>bindUntilEvent(FragmentEvent.DESTROY));
    }
}
