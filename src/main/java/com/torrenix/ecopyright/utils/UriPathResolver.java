/*
 * Tries three routes in order and returns the first one that yields a path: the Uri's own path,
 * the provider's data column, then a copy made through the content stream. A failing query falls
 * through to the copy, and a failing copy returns null.
 */
package com.torrenix.ecopyright.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

/**
 * Turns the Uri a gallery, file manager or recorder hands back into a local file path: a file Uri
 * gives its path, a content Uri its media data column when that file can be read, else a copy of
 * its content in the cache folder. Null when nothing can be read.
 */
public class UriPathResolver {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String name = null;
        // Queries all columns and reads the first row; try-with-resources closes the cursor even
        // on the early return.
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                String path = data < 0 ? null : cursor.getString(data);
                // The data column can name a file this app may not read, so the path is returned
                // only after canRead passes.
                if (path != null && new File(path).canRead()) {
                    return path;
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                // The display name is kept so the copy can be named after it.
                name = display < 0 ? null : cursor.getString(display);
            }
        } catch (RuntimeException e) {
            // no provider answers queries for this Uri: fall back to reading its content
        }
        if (StringUtils.isEmpty(name)) {
            name = uri.getLastPathSegment();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            // The random UUID prefix keeps copies of files with the same name apart. new
            // File(name).getName() drops any folder part, so "a/b.jpg" becomes "b.jpg".
            File file = FileUtils.getCacheFile(context, AppConstants.cacheDirName,
                    UUID.randomUUID() + "_" + (StringUtils.isEmpty(name) ? "file" : new File(name).getName()));
            // The whole content is read into memory before it is written out.
            FileUtils.writeFile(FileUtils.readBytes(in), file.getPath());
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
