// Part of the stand-in for the app's server (not available): the state shared by all modules,
// in memory. API handlers run one at a time under this object's lock; its methods are also
// synchronized for callers outside a handler (tests, raw file handlers).
package com.torrenix.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Store {
    public static final int PERSON = 1, COMPANY = 2, ASSOCIATION = 3, COURT = 4;
    public static final int VERIFY_NONE = 0, VERIFY_PENDING = 1, VERIFY_DONE = 2, VERIFY_REJECTED = 3;

    private static final SecureRandom RANDOM = new SecureRandom();

    /** An account. Its non-transient fields are the JSON the app's User model reads. */
    public static final class User {
        public String uid;
        public String username;
        public String mobile = "";
        public String nickname = "";
        public String face = "";
        public int sex;
        public String email = "";
        public String birthday = "";
        public String job = "";
        public String hobby = "";
        public String realname = "";
        public String address = "";
        public int user_type = PERSON;
        public int is_verify = VERIFY_NONE;
        public String is_sys = "0";
        public double score;
        public double total; // balance
        public String invite;
        public int msg_num;
        public List<Bind> new_bind = new ArrayList<>(); // bound third-party accounts
        int[] bind; // their types, derived
        int is_bind; // 1 when the account has a mobile, derived

        transient String salt;
        transient String passwordHash;
        public transient String inviter; // uid of the user whose invite code was used
        public transient String deviceToken; // push

        void sync() {
            bind = new_bind.stream().mapToInt(b -> b.typeid).toArray();
            is_bind = mobile.isEmpty() ? 0 : 1;
        }

        public boolean hasMobile() {
            return !mobile.isEmpty();
        }
    }

    /** A bound third-party account (type 1 WeChat, 2 QQ, 3 Sina). */
    public static final class Bind {
        public int typeid;
        public String nickname;
        public transient String openid;

        public Bind(int typeid, String openid, String nickname) {
            this.typeid = typeid;
            this.openid = openid;
            this.nickname = nickname;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>(); // token -> uid
    private final Map<String, String> codes = new HashMap<>(); // "mobile/type" -> unused code
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>(); // key -> content
    private int nextUid = 10001;
    final Records records = new Records(this); // works, evidence, bills, messages… shared by the modules

    public synchronized User user(String uid) {
        return users.get(uid);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users.values());
    }

    /** The user with this login name or mobile. */
    public synchronized User byLogin(String name) {
        if (name == null || name.isEmpty()) return null;
        for (User u : users.values()) if (name.equals(u.username)) return u;
        return byMobile(name);
    }

    public synchronized User byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    public synchronized User byOpenid(int type, String openid) {
        for (User u : users.values())
            for (Bind b : u.new_bind) if (b.typeid == type && b.openid.equals(openid)) return u;
        return null;
    }

    public synchronized User byInvite(String invite) {
        for (User u : users.values()) if (u.invite.equalsIgnoreCase(invite)) return u;
        return null;
    }

    /** Adds an account with a fresh uid and invite code; passwordHash as the client sends it. */
    public synchronized User addUser(String username, String mobile, String passwordHash, int type) {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.username = username;
        u.mobile = mobile == null ? "" : mobile;
        u.user_type = type;
        do u.invite = randomHex(3).toUpperCase(); while (byInvite(u.invite) != null);
        if (passwordHash != null) setPassword(u, passwordHash);
        users.put(u.uid, u);
        return u;
    }

    /** Stores a salted hash of the value the client sends (already HashUtils.hash of the plain text). */
    public synchronized void setPassword(User u, String clientHash) {
        u.salt = randomHex(8);
        u.passwordHash = sha256(u.salt + clientHash);
    }

    public synchronized boolean checkPassword(User u, String clientHash) {
        return u.passwordHash != null && u.passwordHash.equals(sha256(u.salt + clientHash));
    }

    public synchronized String newSession(User u) {
        String token = randomHex(16);
        sessions.put(token, u.uid);
        return token;
    }

    /** The user of a session token, or null. */
    public synchronized User session(String token) {
        return token == null ? null : users.get(sessions.get(token));
    }

    /** A fresh 6-digit code for (mobile, type), replacing any earlier one. */
    public synchronized String issueCode(String mobile, String type) {
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(mobile + "/" + type, code);
        lastCodes.put(mobile + "/" + type, code);
        return code;
    }

    /** Consumes the code issued for (mobile, type); a wrong or unissued one answers 400. */
    public synchronized void useCode(String mobile, String type, String code) {
        if (code == null || code.isEmpty() || !code.equals(codes.get(mobile + "/" + type)))
            throw new Backend.ApiError(Backend.BAD_INPUT, "验证码错误");
        codes.remove(mobile + "/" + type);
    }

    public synchronized String lastCode(String mobile, String type) {
        return lastCodes.get(mobile + "/" + type);
    }

    /** Stores a file (served at /files/<key>, see Call.fileUrl) and returns its SHA-1 hex. */
    public String putFile(String key, byte[] data) {
        files.put(key, data);
        return digest("SHA-1", data);
    }

    /** A stored file, or null. */
    public byte[] file(String key) {
        return files.get(key);
    }

    public static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    public static String sha256(String text) {
        return digest("SHA-256", text.getBytes(StandardCharsets.UTF_8));
    }

    public static String digest(String algorithm, byte[] data) {
        try {
            return hex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }
}
