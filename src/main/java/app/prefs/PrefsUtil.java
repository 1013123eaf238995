/*
 * Encrypted key-value helper over SharedPreferences. put turns a value into its string form,
 * encrypts it with the same cipher and key as AesDecoder, and stores it as Base64. prefs must be
 * assigned first, which SplashActivity does in onCreate.
 */
package app.prefs;

import android.content.SharedPreferences;
import android.util.Base64;

import com.evrimex.core.util.common.ZyLog;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class PrefsUtil {
    public static SharedPreferences prefs;

    public static void put(String key,Object value){
        SharedPreferences.Editor editor = prefs.edit();
        // The value is stored as text, so Boolean.TRUE becomes "true" and a null value becomes
        // "null".
        String plainValue = String.valueOf(value);
        String enValue;
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec("AES_KEY_PLACEHOLDER_32_CHARACTER".getBytes(AesDecoder.CHARSET), "AES"));
            enValue = Base64.encodeToString(cipher.doFinal(plainValue.getBytes(AesDecoder.CHARSET)), Base64.NO_WRAP);
        } catch (Exception e) {
            ZyLog.showException("AESUtils#encrypt", e);
            enValue = null;
        }
        // If encryption failed, null is passed, and SharedPreferences treats putString with null
        // as removing the key.
        editor.putString(key,enValue).apply();
    }

    public static boolean isPrivacyAgreed(){
        String enValue = prefs.getString("KEY_AGREE_PRIVACY",null);
        if (enValue == null) {
            return false;
        }
        // A failed decrypt returns null, and parseBoolean(null) is false; only a decrypted "true",
        // in any letter case, yields true.
        return Boolean.parseBoolean(AesDecoder.aesDecrypt(enValue));
    }

    public static void remove(String key){
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        editor.apply();
    }
}
