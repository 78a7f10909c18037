package com.altevan.ungout.common.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a password before it leaves the app: login, register and reset send the same digest, so
 * the server compares what it stored with what it gets.
 */
public class EncryptUtils {

    /**
     * Lower-case hex MD5 of the UTF-8 text; null stays null.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns each byte into 0-255, and %02x pads it to two digits. Byte -1
                // gives "ff" and byte 5 gives "05", so the result is always 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Every Java platform must support both MD5 and UTF-8, so this line is not expected to
            // run.
            throw new IllegalStateException(e);
        }
    }
}
