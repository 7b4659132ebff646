/*
 * Lets the Qiniu uploader poll for cancellation. Each check asks
 * UploadHistoryAdapter.isCancelRequested, which turns true once the hosting activity flags itself
 * destroyed.
 */
package com.torrenix.ecopyright.adapter;

import com.qiniu.android.storage.UpCancellationSignal;

final class UploadCancelSignal implements UpCancellationSignal {
    private final UploadHistoryAdapter owner;

    private UploadCancelSignal(UploadHistoryAdapter owner) {
        this.owner = owner;
    }

    public static UpCancellationSignal create(UploadHistoryAdapter owner) {
        return new UploadCancelSignal(owner);
    }

    @Override
    public boolean isCancelled() {
        return owner.isCancelRequested();
    }
}
