/*
 * Base class for API subscribers: onNext passes each item on unchanged, and onError logs the
 * throwable before sorting it.
 */
package com.torrenix.ecopyright.http;

import rx.Subscriber;
import timber.log.Timber;

/**
 * Hands a call's result to _onNext and its failure, sorted by NetErrorType, to _onError.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    /**
     * Empty, so a call cut off by a lifecycle binding reaches neither hook.
     */
    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Timber.e(e, "request failed");
        _onError(NetErrorType.of(e));
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    public abstract void _onNext(T t);

    public abstract void _onError(NetErrorType.ErrorType errorType);
}
