// Stand-in for AMap location's AMapLocation: a fix (latitude, longitude, address parts) or, with a
// non-zero error code, the reason there is none.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    /** Error code of a location that could not be had. */
    public static final int ERROR_CODE_FAILURE_LOCATION = 12;

    private String address = "";
    /**
     * City and district stay empty in this stub, unlike AMap, which fills them from the address
     * lookup.
     */
    private String city = "";
    private String district = "";
    private String poiName = "";
    private int errorCode;
    private String errorInfo = "success";

    AMapLocation(double latitude, double longitude, String address) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        this.address = address;
        this.poiName = address;
    }

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getPoiName() {
        return poiName;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
