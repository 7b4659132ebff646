/*
 * Builds the app's folder paths and does whole-file reads and writes. getRootPath picks the base
 * folder, createDir and the file helpers build on it, and readBytes and writeFile move whole byte
 * arrays, turning IOExceptions into UncheckedIOException so they work inside Rx lambdas.
 */
package com.torrenix.ecopyright.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

/**
 * Files under the app's own external folder (internal storage when there is none).
 */
public class FileUtils {

    public static String getRootPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, so the internal
        // files folder is used instead.
        return (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
    }

    public static File createDir(Context context, String dirName) {
        File dir = new File(getRootPath(context), dirName);
        // The mkdirs result is not checked; it is false when the folder already exists, which is
        // fine here.
        dir.mkdirs();
        return dir;
    }

    /**
     * A new empty file in the named folder; null when it can't be made.
     */
    public static File createFile(Context context, String dirName, String fileName) {
        File file = new File(createDir(context, dirName), fileName);
        try {
            // Removing any old file first makes createNewFile succeed even when the name was
            // already taken.
            file.delete();
            // createNewFile returns false when the file could not be made; that becomes null, so
            // callers must check the result.
            return file.createNewFile() ? file : null;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The path of a file in the named folder, which is made if missing; the file itself is not.
     */
    public static File getCacheFile(Context context, String dirName, String fileName) {
        return new File(createDir(context, dirName), fileName);
    }

    /**
     * Reads the stream to its end and closes it; a read failure is thrown unchecked (callers in
     * an Rx onNext get it in their _onError).
     */
    public static byte[] readBytes(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads 8 KB at a time; a stream of 20000 bytes takes three reads before -1.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The stream is closed here only after reading to the end.
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void writeFile(byte[] data, String path) {
        File file = new File(path);
        // getParentFile is null for a bare file name, and then no folder is made.
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // FileOutputStream truncates an existing file, and try-with-resources closes it on every
        // path.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
