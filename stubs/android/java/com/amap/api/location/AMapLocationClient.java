// Stand-in for AMap location's AMapLocationClient. Locating is a device: the fix comes from the
// setting "amap.location" (Java system property, "lat,lng,address"); when it is unset or
// unreadable the client reports an error location ("unavailable", non-zero error code). Once
// started it reports on the main thread at once and then every interval until stopped (once
// only if the option says so).
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    /**
     * The context is ignored here; AMap's client uses it to reach the device's location services.
     */
    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (listener != null) {
            listener.onLocationChanged(currentLocation());
        }
        if (started && option.isOnceLocation()) {
            started = false;
        }
        if (started) {
            handler.postDelayed(report, option.getInterval());
        }
    }

    static AMapLocation currentLocation() {
        String setting = System.getProperty("amap.location");
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            try {
                return new AMapLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                        parts.length > 2 ? parts[2].trim() : "");
            } catch (RuntimeException unreadable) {
                // falls through to the error location
            }
        }
        return new AMapLocation(AMapLocation.ERROR_CODE_FAILURE_LOCATION, "unavailable");
    }
}
