/*
 * Turns a string into a hex digest with the platform MessageDigest.
 */
package com.torrenix.ecopyright.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Password digest sent instead of the plain password: lowercase hex MD5 of its UTF-8 bytes.
 */
public class HashUtils {

    public static String hash(String text) {
        try {
            // A null text throws NullPointerException here.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes the signed byte positive: -1 becomes 255 and is written "ff", and
                // %02x pads 10 to "0a", so the result is always 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch does not occur on a working
            // runtime.
            throw new IllegalStateException(e);
        }
    }
}
