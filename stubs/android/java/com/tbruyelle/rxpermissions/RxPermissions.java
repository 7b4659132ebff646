// Stand-in for RxPermissions (RxJava 1 line): there is no user to ask on this host, so a request
// is granted exactly when every permission asked for is declared in the app's manifest (its
// requested permissions as the PackageManager reports them), and refused otherwise.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class RxPermissions {
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** Emits once: true when all the permissions are granted. */
    public Observable<Boolean> request(final String... permissions) {
        // An empty permission list emits true here, while RxPermissions throws
        // IllegalArgumentException for it.
        return Observable.defer(() -> Observable.just(allDeclared(permissions)));
    }

    private boolean allDeclared(String... permissions) {
        try {
            PackageInfo info = activity.getPackageManager()
                    .getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS);
            List<String> declared = info.requestedPermissions == null
                    ? Arrays.<String>asList() : Arrays.asList(info.requestedPermissions);
            return declared.containsAll(Arrays.asList(permissions));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
