// Stand-in for the Qiniu SDK's UpCancellationSignal: asked during an upload whether to stop.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
