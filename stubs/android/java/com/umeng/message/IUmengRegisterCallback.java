// Stand-in for Umeng Push's IUmengRegisterCallback: told the device token once registration ends.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String s, String s1);
}
