/*
 * Reverses PrefsUtil.put: it Base64-decodes the text without line wrapping, then decrypts it with
 * AES/ECB/PKCS5Padding under the same fixed key, read as UTF-8.
 */
package app.prefs;

import android.util.Base64;

import com.evrimex.core.util.common.ZyLog;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AesDecoder 解密
 */
public final class AesDecoder {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    // AES decrypt
    public static String aesDecrypt(String encryptedData) {
        try {
            byte[] decodedValue = Base64.decode(encryptedData, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec pSecretKey = new SecretKeySpec("AES_KEY_PLACEHOLDER_32_CHARACTER".getBytes(CHARSET), "AES");
            cipher.init(Cipher.DECRYPT_MODE, pSecretKey);
            byte[] decryptResult = cipher.doFinal(decodedValue);
            return new String(decryptResult, CHARSET);
        } catch (Exception e) {
            ZyLog.showException("AESUtils#decrypt", e);
        }
        // Any failure, such as malformed Base64 or a bad padding block, is logged and gives null,
        // so callers must handle null.
        return null;
    }
}
