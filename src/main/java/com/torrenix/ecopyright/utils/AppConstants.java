/*
 * Names of the subfolders that FileUtils.createDir makes under the app's root folder; for example,
 * ApkUpdater writes to "download".
 */
package com.torrenix.ecopyright.utils;

/**
 * Folder names under the app's root folder (FileUtils.getRootPath).
 */
public class AppConstants {
    public static final String cacheDirName = "cache";
    public static final String downloadDirName = "download";
    public static final String recordDirName = "record";
    public static final String txtDirName = "txt";
}
