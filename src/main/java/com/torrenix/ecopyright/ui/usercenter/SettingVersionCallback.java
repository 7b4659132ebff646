package com.torrenix.ecopyright.ui.usercenter;

import com.torrenix.ecopyright.model.Version;

final class SettingVersionCallback implements rx.c.c {
    private final SettingActivity activity;
    private final Version version;

    private SettingVersionCallback(SettingActivity activity, Version version) {
        this.activity = activity;
        this.version = version;
    }

    public static rx.c.c create(SettingActivity activity, Version version) {
        return build(activity, version);
    }

    private static rx.c.c build(SettingActivity activity, Version version) {
        return new SettingVersionCallback(activity, version);
    }

    /**
     * The result must be a Boolean or null, since null passes the cast unchanged. Any other type
     * throws ClassCastException before the activity is reached.
     */
    @Override
    public void call(Object result) {
        activity.onPermissionResult(version, (Boolean) result);
    }
}
