package util;

import com.blankj.utilcode.util.EncryptUtils;

public final class HashUtils {
    /**
     * MD5 of the text as hex.
     */
    public static String hash(String text) {
        // 32 hex digits; StartupChecker upper-cases them before sending.
        return EncryptUtils.encryptMD5ToString(text);
    }
}
