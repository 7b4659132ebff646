// Stand-in for the Qiniu SDK's UploadManager. Qiniu's cloud cannot be reached, so a file is
// uploaded to the local backend replacement instead: an HTTP POST of its raw bytes to
// <api.base.url>qiniu/upload?key=<key>&token=<token> (api.base.url is a Java system property,
// default http://127.0.0.1:8090/), on a background thread. Progress is reported as the bytes are
// streamed, the cancellation signal is asked between chunks, and the completion handler is called
// on the main thread: HTTP 200 is OK and its JSON body ({"key":...,"hash":...}) is the response.
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.utils.AsyncRun;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class UploadManager {
    private static final int CHUNK = 16 * 1024;
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "qiniu-upload");
        thread.setDaemon(true);
        return thread;
    });

    public UploadManager() {
    }

    public void put(final File file, final String key, final String token,
                    final UpCompletionHandler completionHandler, final UploadOptions options) {
        // One attempt is made and no arguments are checked first: an empty file or a missing token
        // is still posted, and opts.params and opts.checkCrc are never sent. The Qiniu SDK instead
        // answers an empty file or a bad token at once with an error ResponseInfo, retries failed
        // requests, sends params as extra upload fields and sends a CRC32 of the file when
        // checkCrc is set.
        final UploadOptions opts = options != null ? options : new UploadOptions(null, null, false, null, null);
        EXECUTOR.execute(() -> {
            ResponseInfo info;
            JSONObject response = null;
            try {
                Reply reply = upload(file, key, token, opts);
                if (reply == null) {
                    info = new ResponseInfo(ResponseInfo.Cancelled, "cancelled by user");
                } else if (reply.status == HttpURLConnection.HTTP_OK) {
                    response = parse(reply.body);
                    info = new ResponseInfo(reply.status, null);
                } else {
                    info = new ResponseInfo(reply.status, reply.body.isEmpty() ? "HTTP " + reply.status : reply.body);
                }
            } catch (IOException e) {
                info = new ResponseInfo(ResponseInfo.NetworkError, String.valueOf(e.getMessage()));
            }
            final ResponseInfo result = info;
            final JSONObject json = response;
            AsyncRun.runInMain(() -> completionHandler.complete(key, result, json));
        });
    }

    private static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Null when the upload was cancelled. */
    private static Reply upload(File file, String key, String token, UploadOptions opts) throws IOException {
        if (cancelled(opts)) {
            return null;
        }
        String base = System.getProperty("api.base.url", "http://127.0.0.1:8090/");
        URL url = new URL((base.endsWith("/") ? base : base + "/") + "qiniu/upload?key="
                + URLEncoder.encode(key == null ? "" : key, "UTF-8")
                + "&token=" + URLEncoder.encode(token == null ? "" : token, "UTF-8"));
        long total = file.length();
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(60000);
            connection.setRequestProperty("Content-Type",
                    opts.mimeType != null ? opts.mimeType : "application/octet-stream");
            connection.setFixedLengthStreamingMode(total);
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[CHUNK];
                long sent = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (cancelled(opts)) {
                        return null;
                    }
                    out.write(buffer, 0, n);
                    sent += n;
                    if (opts.progressHandler != null) {
                        opts.progressHandler.progress(key, total == 0 ? 1.0 : (double) sent / total);
                    }
                }
            }
            int status = connection.getResponseCode();
            InputStream body = status < 400 ? connection.getInputStream() : connection.getErrorStream();
            return new Reply(status, read(body));
        } finally {
            connection.disconnect();
        }
    }

    private static boolean cancelled(UploadOptions opts) {
        return opts.cancellationSignal != null && opts.cancellationSignal.isCancelled();
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = stream.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            return null;
        }
    }
}
