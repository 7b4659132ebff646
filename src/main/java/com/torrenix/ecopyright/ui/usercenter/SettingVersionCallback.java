/*
 * Pairs an emitted result with a Version captured at creation and passes both to
 * SettingActivity.onPermissionResult, so one subscription carries the version it was started for.
 */
package com.torrenix.ecopyright.ui.usercenter;

import com.torrenix.ecopyright.model.Version;

final class SettingVersionCallback implements rx.functions.Action1 {
    private final SettingActivity activity;
    private final Version version;

    private SettingVersionCallback(SettingActivity activity, Version version) {
        this.activity = activity;
        this.version = version;
    }

    public static rx.functions.Action1 create(SettingActivity activity, Version version) {
        return build(activity, version);
    }

    private static rx.functions.Action1 build(SettingActivity activity, Version version) {
        return new SettingVersionCallback(activity, version);
    }

    @Override
    public void call(Object result) {
        // The raw Action1 receives Object, so the value is cast to Boolean here; any other emitted
        // type fails with ClassCastException before the activity is called.
        activity.onPermissionResult(version, (Boolean) result);
    }
}
