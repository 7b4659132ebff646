/*
 * Gson wrapper that reads the "share" member of a response into a ShareInfo, leaving it null when
 * that key is missing.
 */
package com.torrenix.ecopyright.model;

import com.google.gson.annotations.SerializedName;
import com.torrenix.ecopyright.pay.ShareInfo;

public class RPShare  {

	@SerializedName("share")
    private ShareInfo share;

    public ShareInfo getShare() {
        return share;
    }

    public void setShare(ShareInfo share) {
        this.share = share;
    }
}
