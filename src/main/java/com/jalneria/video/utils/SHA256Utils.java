package com.jalneria.video.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** The request signature: the SHA-256 hex of the timestamp sent beside it (no secret is held). */
public class SHA256Utils {

    public static String generateSignature(String timestamp) {
        try {
            // The exact timestamp string is hashed as UTF-8, so the receiver must hash the
            // identical characters.
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(timestamp.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // %02x keeps the leading zero of each byte, so the result is always 64 lowercase
                // hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java and Android platform must provide SHA-256, so this path is not expected
            // to run.
            throw new IllegalStateException(e);
        }
    }
}
