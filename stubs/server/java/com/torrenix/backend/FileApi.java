// Part of the stand-in for the app's server (not available): the upload target of the Qiniu
// stand-in, file downloads, and the upload-token path. The files are kept in the Store.
package com.torrenix.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class FileApi implements Backend.Module {
    public static final String FILES = "/files/";

    private Store store;
    private final Set<String> uploadTokens = ConcurrentHashMap.newKeySet();

    @Override
    public void register(Backend backend) {
        store = backend.store();
        // {type}: an upload token and the download prefix for the keys uploaded with it
        backend.post("common/qiniutoken", c -> {
            c.user();
            String token = Store.randomHex(16);
            uploadTokens.add(token);
            JsonObject data = new JsonObject();
            data.addProperty("token", token);
            data.addProperty("domain", "http://" + c.host() + FILES);
            return data;
        });
        backend.raw("/qiniu/upload", this::upload);
        backend.raw(FILES, this::download);
    }

    // POST /qiniu/upload?key=K&token=T with the raw bytes; answers like Qiniu, without envelope
    private void upload(HttpExchange ex) throws IOException {
        Map<String, String> query = Backend.parseForm(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        JsonObject reply = new JsonObject();
        int status = 200;
        // Qiniu upload tokens are signed put policies with a deadline. Here a token is any random
        // value handed out by common/qiniutoken while this server runs, and it never expires.
        if (!uploadTokens.contains(query.getOrDefault("token", ""))) {
            status = 401;
            reply.addProperty("error", "bad token");
        } else {
            String key = query.getOrDefault("key", "");
            // Qiniu answers with its own etag of the file, whereas this hash is a plain SHA-1
            // digest of the body.
            String hash = Store.digest("SHA-1", body);
            if (key.isEmpty()) key = hash;
            store.putFile(key, body);
            reply.addProperty("key", key);
            reply.addProperty("hash", hash);
            System.out.println("[upload] " + key + " " + body.length + " bytes");
        }
        Backend.send(ex, status, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    // GET /files/<key>
    private void download(HttpExchange ex) throws IOException {
        String key = URLDecoder.decode(ex.getRequestURI().getRawPath().substring(FILES.length()), StandardCharsets.UTF_8);
        byte[] data = store.file(key);
        if (data == null) {
            Backend.send(ex, 404, "text/plain", ("no such file: " + key).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = URLConnection.guessContentTypeFromName(key);
        Backend.send(ex, 200, type != null ? type : "application/octet-stream", data);
    }
}
