/*
 * Computes the MD5 digest of UTF-8 text as lowercase hex.
 */
package cn.uc.gamesdk.lib.util.security;

import java.math.BigInteger;
import java.security.MessageDigest;

public class HashUtil {

    /**
     * 文本的MD5，32位小写十六进制
     */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            // %032x restores leading zeros BigInteger drops: a digest starting 0x0a prints "0a…",
            // staying 32 characters.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            // Checked failures, and null text, surface unchecked.
            throw new RuntimeException(e);
        }
    }
}
