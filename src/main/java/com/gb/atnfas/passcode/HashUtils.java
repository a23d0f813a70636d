/*
 * getSHA1 returns the SHA-1 digest of the text's UTF-8 bytes as 40 lowercase hex characters, two
 * per byte; a null text throws NullPointerException from getBytes.
 */
package com.gb.atnfas.passcode;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {

    public static String getSHA1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // A Byte formats as its unsigned value here, so a byte of -1 gives "ff" and 10
                // gives "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
