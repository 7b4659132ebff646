/*
 * Checks the file system for a device-specific mount point for the external card; isDirectory is
 * false when the path is missing.
 */
package com.torrenix.ecopyright.video;

import java.io.File;

public class DeviceUtils {

    /**
     * Whether the device mounts its external card as sdcard-ext.
     */
    public static boolean usesExtSdcard() {
        return new File("/mnt/sdcard-ext").isDirectory();
    }
}
