/*
 * Keeps a random eight-character key for scrambling upload payloads, and the form of that key that
 * is sent along with them. encrypt adds the key's bytes to the payload's bytes and Base64-encodes
 * the result. updateConfig takes the server's settings and may wrap the local key with an RSA
 * public key, which changes the transmit key and its version. Without a usable public key and
 * version it falls back to sending the local key itself, with version "-1". Upload code reads
 * isEncrypt, getTransmitKey and getKeyVersion alongside encrypt's output.
 */
package com.mivaro.sastatistics.crypto;

import android.text.TextUtils;

import com.mivaro.sastatistics.entity.Config;
import com.mivaro.sastatistics.encoding.Base64Encoder;
import com.mivaro.sastatistics.tools.Logger;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Random;

import javax.crypto.Cipher;

public final class DataEncryptor {
    /**
     * Starts as true, so payloads are scrambled until updateConfig copies the server flag.
     */
    private boolean encryptEnabled;
    private String localKey;
    private String transmitKey;
    /**
     * "-1" marks that transmitKey is the plain local key, not an RSA-wrapped one.
     */
    private String keyVersion;

    public DataEncryptor() {
        this.encryptEnabled = true;
        this.keyVersion = "-1";
        this.localKey = randomString();
        // The transmit key starts equal to the local key, so uploads made before any config still
        // carry a key with version "-1".
        this.transmitKey = localKey;
    }

    private static String randomString() {
        Random random = new SecureRandom();
        StringBuffer buffer = new StringBuffer();

        // Eight picks from a 62-character ASCII alphabet, so the key's UTF-8 form is always eight
        // bytes.
        for (int i = 0; i < 8; i++) {
            String chars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
            int index = random.nextInt(chars.length());
            buffer.append(chars.charAt(index));
        }
        return buffer.toString();
    }

    /**
     * encrypt by adding the key bytes to the value bytes.
     *
     * @param rawValue the value to encrypt.
     */

    public final String encrypt(String rawValue) {
        try {
            String key = this.localKey;
            String value = rawValue;
            // Stays null when key or value is empty, so empty input returns null rather than
            // rawValue; only an exception returns rawValue unchanged.
            String result = null;
            if (!(TextUtils.isEmpty(key) || TextUtils.isEmpty(value))) {

                key = key.trim();
                byte[] keys = key.getBytes("UTF-8");
                // Both key and value are trimmed first, so leading or trailing whitespace in the
                // payload is dropped before scrambling.
                value = value.trim();
                byte[] values = value.getBytes("UTF-8");
                int length = values.length;
                byte[] encrypted = new byte[length];
                for (int i = 0; i < length; i++) {
                    byte valueByte = values[i];
                    // The key repeats cyclically and the byte cast wraps the sum modulo 256: value
                    // byte 0x7F plus key byte 'a' (0x61) gives 0xE0, stored as -32; for a 10-byte
                    // value, bytes 8 and 9 reuse key bytes 0 and 1.
                    encrypted[i] = (byte) (valueByte + keys[i % keys.length]);
                }

                result = Base64Encoder.encode(encrypted);
            }
            return result;
        } catch (Exception e) {
            Logger.error("Encrypt", "value encrypt error ", e);
        }
        return rawValue;
    }

    /**
     * update encryptEnabled,transmitKey key,keyVersion
     * <p>如果服务器返回key与version均满足，进行RSA加密后，得到一个transmitKey用于替换原生key和version。</p>
     * <p>如果服务器返回不含有效公钥和版本，需要使用原生key进行加密，这个时候直接使用原生key进行加密</p>
     * <p>即使加密过程中出现异常，也需要使用原生key进行加密</p>
     */

    public final synchronized void updateConfig(Config.EncryptConfig config) {
        // When the server flag is false, the method ends here and leaves transmitKey and
        // keyVersion as they were.
        this.encryptEnabled = config.encryptFlag;
        if (config.encryptFlag) {
            boolean flag = false;
            // RSA wrapping is tried only with a non-empty public key and a version that is
            // non-empty and not "-1".
            if ((!(TextUtils.isEmpty(config.pubEntry))) && (!(TextUtils.isEmpty(config.versionType)))
                    && (!(TextUtils.equals("-1", config.versionType)))) {
                try {
                    String key = config.pubEntry;
                    String data = this.localKey;
                    byte[] keys = Base64Encoder.decode(key);
                    X509EncodedKeySpec x509Spec = new X509EncodedKeySpec(keys);
                    KeyFactory localKeyfactory = KeyFactory.getInstance("RSA");
                    PublicKey pubKey = localKeyfactory.generatePublic(x509Spec);
                    byte[] datas = data.getBytes("UTF-8");
                    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                    cipher.init(Cipher.ENCRYPT_MODE, pubKey);
                    // The eight-byte local key is encrypted with RSA and PKCS#1 padding, then
                    // Base64-encoded to form the transmit key.
                    byte encryptedData[] = cipher.doFinal(datas);
                    String transmitKey = Base64Encoder.encode(encryptedData);
                    // Transmit key and version are replaced together, and only after a non-empty
                    // result.
                    if (!(TextUtils.isEmpty(transmitKey))) {
                        flag = true;
                        this.transmitKey = transmitKey;
                        this.keyVersion = config.versionType;
                    }

                } catch (Exception e) {
                    Logger.error("Encrypt", "nativeKey RSA encrypt error ", e);
                }
            }

            if (flag) {
                return;
            }

            // Reached when the config lacks a key or version or the RSA step failed; the pair is
            // reset to the local key and "-1" even if an earlier config had set a wrapped key.
            this.keyVersion = "-1";
            this.transmitKey = this.localKey;
        }
    }

    public final boolean isEncrypt() {
        return this.encryptEnabled;
    }

    public final String getKeyVersion() {
        return keyVersion;
    }

    public final String getTransmitKey() {
        return transmitKey;
    }

}
